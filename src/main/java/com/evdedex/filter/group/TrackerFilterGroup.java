/*
 * FilterGroup variant that renders every filter, including the last, offscreen so the final image
 * stays in a texture the caller reads through getTextureId. FaceTrackFilter instances are skipped
 * while they report no faces, and updateTrackers pushes each detection result to them.
 */
package com.evdedex.filter.group;

import android.util.Log;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.tracker.bean.DetectResult;
import com.evdedex.tracker.filter.FaceTrackFilter;

import java.util.List;

public class TrackerFilterGroup extends FilterGroup {
    public TrackerFilterGroup(List<BaseFilter> filters) {
        super(filters);
        Log.i("Tracker", "filter group size:" + filters.size());
    }

    @Override
    protected boolean isLastOffscreen() {
        return true;
    }

    @Override
    protected int getFramebufferCount(int filterCount) {
        // one framebuffer per filter, since the last filter also renders offscreen
        return filterCount;
    }

    @Override
    protected boolean isFilterEnabled(BaseFilter filter) {
        if (filter instanceof FaceTrackFilter) {
            if (((FaceTrackFilter) filter).hasNoFaces()) {
                return false;
            }
        }
        return true;
    }

    public void updateTrackers(DetectResult data) {
        for (BaseFilter filter : filters) {
            if (filter instanceof FaceTrackFilter) {
                ((FaceTrackFilter) filter).setFaceData(data);
            }
        }
    }

    /**
     * Returns the first filter in list order that is an instance of clazz, subclasses included, or
     * null if none matches.
     */
    public BaseFilter findFilter(Class<? extends BaseFilter> clazz) {
        for (BaseFilter filter : filters) {
            if (clazz.isInstance(filter)) {
                return filter;
            }
        }
        return null;
    }

    /**
     * E.g. with two enabled filters this is framebufferTextures[1]; if the second is skipped,
     * framebufferTextures[0].
     */
    public int getTextureId() {
        return textureId;
    }
}
