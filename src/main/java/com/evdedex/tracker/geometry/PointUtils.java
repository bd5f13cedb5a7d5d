/*
 * Geometry helpers for 2D points: the angle and distance between two points, and the rotation of a
 * point within a canvas of a given size. createTransformer picks a PointMapper for a Rotation and
 * stores it in a PointTransformer together with the width and height that mapper expects, and
 * callers then run transform on each point. The rotating mappers change the passed PointF in place
 * and return that same object. rotationFromDegrees converts an angle into a Rotation by
 * subtracting it from 360.
 */
package com.evdedex.tracker.geometry;

import android.graphics.PointF;

import com.evdedex.util.Rotation;

public class PointUtils {

    /**
     * For internal use only.
     */
    interface PointMapper {
        PointF map(PointF point, int canvasWidth, int canvasHeight);
    }

    public static class PointTransformer {
        public PointMapper mapper;
        public int width;
        public int height;

        public PointTransformer(PointMapper mapper, int width, int height) {
            this.mapper = mapper;
            this.width = width;
            this.height = height;
        }

        public PointF transform(PointF point) {
            return mapper.map(point, width, height);
        }
    }

    private static class Rotate270 implements PointMapper {
        @Override
        public PointF map(PointF point, int pointW, int pointH) {
            float swap = point.x;
            point.x = point.y;
            // With pointW = 100 (the canvas height, because of the swap in createTransformer), the
            // point (10, 20) becomes (20, 90).
            point.y = pointW - swap;
            return point;
        }
    }

    private static class Rotate180 implements PointMapper {
        @Override
        public PointF map(PointF point, int pointW, int pointH) {
            // Both axes are mirrored: (10, 20) in a 100 x 50 canvas becomes (90, 30).
            point.x = pointW - point.x;
            point.y = pointH - point.y;
            return point;
        }
    }

    private static class Rotate90 implements PointMapper {
        @Override
        public PointF map(PointF point, int pointW, int pointH) {
            float swap = point.x;
            // pointH 为旋转后的目标高度，即原始宽度
            point.x = pointH - point.y;
            point.y = swap;
            return point;
        }
    }

    private static class Identity implements PointMapper {
        @Override
        public PointF map(PointF point, int canvasWidth, int canvasHeight) {
            return point;
        }
    }

    public static float getAngleDegrees(PointF startPoint, PointF endPoint) {
        return (float) Math.toDegrees(getAngleRadians(startPoint, endPoint));
    }


    public static float getAngleRadians(PointF startPoint, PointF endPoint) {
        // atan2 returns a result in the range -π to π and handles vertical lines; two identical
        // points give 0.
        return (float) Math.atan2((endPoint.y - startPoint.y), (endPoint.x - startPoint.x));
    }


    public static float getDistance(PointF startPoint, PointF endPoint) {
        // Euclidean distance: from (0, 0) to (3, 4) gives 5.
        return (float) Math.sqrt(Math.pow(endPoint.x - startPoint.x, 2) + Math.pow(endPoint.y - startPoint.y,2));
    }

    public static PointTransformer createTransformer(Rotation rotation, int canvasWidth, int canvasHeight) {
        switch (rotation) {
            case ROTATION_90:
                // For the 90 and 270 cases the width and height are passed swapped, so the
                // mapper's width parameter holds the canvas height and its height parameter holds
                // the canvas width.
                return new PointTransformer(new Rotate90(), canvasHeight, canvasWidth);
            case ROTATION_180:
                return new PointTransformer(new Rotate180(), canvasWidth, canvasHeight);
            case ROTATION_270:
                return new PointTransformer(new Rotate270(), canvasHeight, canvasWidth);
            default:
                return new PointTransformer(new Identity(), canvasWidth, canvasHeight);
        }
    }

    public static Rotation rotationFromDegrees(int degrees) {
        // 90 becomes Rotation.fromDegrees(270), and an input of 0 is passed on as 360.
        return Rotation.fromDegrees((360 - degrees));
    }
}
