/*
 * Narrows the face outline in the image by warping texture lookups around tracked landmarks.
 * initLocations maps the eight shader uniforms location0 to location7 onto named fields. drawFrame
 * then, after the base drawFrame, normalizes ten landmarks into eight points, with two pairs
 * averaged, and writes them into those uniforms. The fragment shader pulls the cheek points toward
 * the nose and nudges the chin points slightly, and leaves the frame untouched when location3 sits
 * near the origin. A subclass or caller can supply its own fragment shader through the
 * one-argument constructor, as long as it keeps the same uniform names.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/*
 * 瘦脸滤镜
 */
public class SlimFaceFilter extends FaceTrackFilter {

    //左脸初始位置
    private int faceLeftLocation;
    //右脸初始位置
    private int faceRightLocation;
    //下巴左位置和右位置
    private int chinLeftLocation;
    private int chinRightLocation;
    //下巴中心位置
    private int chinLocation;
    //鼻子定位点
    private int noseLocation;
    //两个眼睛点
    private int eyeALocation;
    private int eyeBLocation;


    /**
     * getFragmentShader is static, so it can be evaluated before the delegating constructor call.
     */
    public SlimFaceFilter() {
        this(getFragmentShader());
    }


    /**
     * The vertex shader multiplies positions by uMVPMatrix and passes texture coordinates through.
     * Any fragment shader given here must declare textureCoordinate and the location uniforms it
     * wants filled.
     */
    public SlimFaceFilter(String fragmentShader) {
        super(
                "" +
                        "uniform mat4 uMVPMatrix;\n" +
                        "\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = uMVPMatrix * position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                fragmentShader);
    }

    @Override
    protected void initLocations() {
        super.initLocations();
        // The uniform-to-field pairing is not in numeric order: location1 holds the chin and
        // location2 the right face point. This matches the #define aliases inside the shader.
        faceLeftLocation = GLES20.glGetUniformLocation(program, "location0");
        chinLocation = GLES20.glGetUniformLocation(program, "location1");
        faceRightLocation = GLES20.glGetUniformLocation(program, "location2");
        noseLocation = GLES20.glGetUniformLocation(program, "location3");
        eyeALocation = GLES20.glGetUniformLocation(program, "location4");
        eyeBLocation = GLES20.glGetUniformLocation(program, "location5");
        chinLeftLocation = GLES20.glGetUniformLocation(program, "location6");
        chinRightLocation = GLES20.glGetUniformLocation(program, "location7");
    }

    @Override
    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexStride, int vertexOffset, FloatBuffer texCoordBuffer, int texCoordStride) {
        super.drawFrame(mvpMatrix, vertexBuffer, vertexStride, vertexOffset, texCoordBuffer, texCoordStride);

        PointF[] landmarkPoints = getLandmarks();

        // The fixed indices must exist in the landmark array, or the reads throw
        // ArrayIndexOutOfBoundsException.
        PointF location0 = landmarkPoints[4];
        PointF location1 = landmarkPoints[8];
        PointF location2 = landmarkPoints[12];
        PointF location3 = landmarkPoints[30];
        PointF location4_1 = landmarkPoints[37];
        PointF location4_2 = landmarkPoints[40];
        PointF location5_1 = landmarkPoints[44];
        PointF location5_2 = landmarkPoints[47];
        PointF location6 = landmarkPoints[7];
        PointF location7 = landmarkPoints[9];

        PointF _location0 = toNormalizedPoint(location0,true);
        PointF _location1 = toNormalizedPoint(location1,true);
        PointF _location2 = toNormalizedPoint(location2,true);
        PointF _location3 = toNormalizedPoint(location3,true);
        // Each eye uniform receives one point built by midpointNormalized from two landmarks (37
        // with 40, and 44 with 47). The shader uses only their distance, as face_width, to size
        // the warp radius.
        PointF _location4 = midpointNormalized(location4_1, location4_2,true);
        PointF _location5 = midpointNormalized(location5_1, location5_2,true);
        PointF _location6 = toNormalizedPoint(location6,true);
        PointF _location7 = toNormalizedPoint(location7,true);

        setPoint(faceLeftLocation, _location0);
        setPoint(chinLocation, _location1);
        setPoint(faceRightLocation, _location2);
        setPoint(noseLocation, _location3);
        setPoint(eyeALocation, _location4);
        setPoint(eyeBLocation, _location5);
        setPoint(chinLeftLocation, _location6);
        setPoint(chinRightLocation, _location7);

    }

    /**
     * faceStretch clamps the origin-to-target vector to length radius and scales it by (1 -
     * distance/radius)^curve, clamped to [0,1]. Example: origin (0.2, 0.5), target (0.29, 0.5),
     * radius 0.2 and a pixel at (0.25, 0.5) give direction (0.09, 0) and influence 0.75. The
     * result is (0.0675, 0), which falls to zero at the radius and beyond.
     */
    public static String getFragmentShader(){
        // main scales every coordinate and point by x_a and y_a, applies four displacements in
        // turn, then divides the scale back out before sampling. Each step reads the newCoord left
        // by the previous step, so their order matters. The cheek targets lie 30% of the way
        // toward the nose (para1 0.7), within radius face_width, and are subtracted. The chin
        // targets lie 2% toward chinCenter, 70% of the way from nose to chin, within radius
        // 1.2*face_width, and are added. If location3 has x or y <= 0.03, the unwarped sample
        // stays.
        return""+
                " \n"+
                " precision highp float;\n"+
                " varying highp vec2 textureCoordinate;\n"+
                " \n"+
                " uniform sampler2D inputImageTexture;\n" +
                " \n"+
                " \n"+
                " uniform lowp vec2 location0;\n"+
                " uniform lowp vec2 location1;\n"+
                " uniform lowp vec2 location2;\n"+
                " uniform lowp vec2 location3;\n"+
                " uniform lowp vec2 location4;\n"+
                " uniform lowp vec2 location5;\n"+
                " uniform lowp vec2 location6;\n"+
                " uniform lowp vec2 location7;\n"+
                " \n"+
                "#define p_faceleft location0\n"+
                "#define p_chin location1\n"+
                "#define p_faceright location2\n"+
                "#define p_nose location3\n"+
                "#define p_eyea location4\n"+
                "#define p_eyeb location5\n"+
                "#define p_chinleft location6\n"+
                "#define p_chinright location7\n"+
                " \n"+
                "#define x_a 0.72\n"+
                "#define y_a 1.28\n"+
                " \n"+
                " \n"+
                " vec2 faceStretch(vec2 textureCoord, vec2 originPosition, vec2 targetPosition, float radius, float curve)\n"+
                "{\n"+
                "    vec2 direction = targetPosition - originPosition;\n"+
                "    float lengthA = length(direction);\n"+
                "    float lengthB = min(lengthA, radius);\n"+
                "    direction *= lengthB / lengthA;\n"+
                "    float infect = distance(textureCoord, originPosition)/radius;\n"+
                "    infect = clamp(1.0-infect,0.0,1.0);\n"+
                "    infect = pow(infect, curve);\n"+
                "    \n"+
                "    return direction * infect;\n"+
                "}\n"+
                " \n"+
                " void main()\n"+
                "{\n"+
                "    \n"+
                "    gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n"+
                "    \n"+
                "    vec2 newCoord = vec2(textureCoordinate.x*x_a,textureCoordinate.y*y_a);\n"+
                "    \n"+
                "    \n"+
                "    if(location3.x>0.03 && location3.y>0.03)\n"+
                "    {\n"+
                "        vec2 eyea = vec2(p_eyea.x * x_a, p_eyea.y * y_a);\n"+
                "        vec2 eyeb = vec2(p_eyeb.x * x_a, p_eyeb.y * y_a);\n"+
                "        \n"+
                "        vec2 faceleft = vec2(p_faceleft.x * x_a, p_faceleft.y * y_a);\n"+
                "        vec2 faceright = vec2(p_faceright.x * x_a, p_faceright.y * y_a);\n"+
                "        \n"+
                "        vec2 chinleft = vec2(p_chinleft.x * x_a, p_chinleft.y * y_a);\n"+
                "        vec2 chinright = vec2(p_chinright.x * x_a, p_chinright.y * y_a);\n"+
                "        \n"+
                "        vec2 nose = vec2(p_nose.x * x_a, p_nose.y * y_a);\n"+
                "        vec2 chin = vec2(p_chin.x * x_a, p_chin.y * y_a);\n"+
                "        \n"+
                "        vec2 chinCenter = nose + (chin - nose) * 0.7;\n"+
                "        \n"+
                "        \n"+
                "        float weight = 0.0;\n"+
                "        float face_width = distance(eyea,eyeb);\n"+
                "        \n"+
                "        \n"+
                "        float para1 = 0.7;\n"+
                "        float radius = face_width*1.0;\n"+
                "        vec2 leftF = faceleft;\n"+
                "        vec2 targetleftF = nose + (leftF - nose) * para1;\n"+
                "        vec2 leftFplus = vec2(0.0);\n"+
                "        leftFplus = faceStretch(newCoord, leftF, targetleftF, radius, 1.0);\n"+
                "        newCoord = newCoord - leftFplus;\n"+
                "        \n"+
                "        vec2 rightF = faceright;\n"+
                "        vec2 targetrightF = nose + (rightF - nose) * para1;\n"+
                "        vec2 rightFplus = vec2(0.0);\n"+
                "        rightFplus = faceStretch(newCoord, rightF, targetrightF, radius, 1.0);\n"+
                "        newCoord = newCoord - rightFplus;\n"+
                "        \n"+
                "        \n"+
                "        float para2 = 0.98;\n"+
                "        radius = face_width*1.2;\n"+
                "        vec2 leftC = chinleft;\n"+
                "        vec2 targetleftC = chinCenter + (leftC - chinCenter) * para2;\n"+
                "        vec2 leftCplus = vec2(0.0);\n"+
                "        leftCplus = faceStretch(newCoord, leftC, targetleftC, radius, 1.0);\n"+
                "        newCoord = newCoord + leftCplus;\n"+
                "        \n"+
                "        vec2 rightC = chinright;\n"+
                "        vec2 targetrightC = chinCenter + (rightC - chinCenter) * para2;\n"+
                "        vec2 rightCplus = vec2(0.0);\n"+
                "        rightCplus = faceStretch(newCoord, rightC, targetrightC, radius, 1.0);\n"+
                "        newCoord = newCoord + rightCplus;\n"+
                "        \n"+
                "        \n"+
                "        newCoord = vec2(newCoord.x/x_a, newCoord.y/y_a);\n"+
                "        gl_FragColor = texture2D(inputImageTexture, newCoord);\n"+
                "    }\n"+
                "}" ;
    }
    @Override
    public String toString() {
        return "SlimFaceDistortionFilter";
    }
}
