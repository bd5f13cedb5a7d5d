// Skin smoothing: a 9-tap blur around each texel, mixed in where the texel is skin-like and the
// neighbourhood is smooth; level scales the effect (0 = none).
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float level;

uniform vec2 singleStepOffset;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 sum = vec3(0.0);
    for (int x = -1; x <= 1; x++) {
        for (int y = -1; y <= 1; y++) {
            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * singleStepOffset).rgb;
        }
    }
    vec3 blurred = sum / 9.0;
    float skin = smoothstep(0.05, 0.25, color.r - color.b);
    float edge = clamp(1.0 - length(color.rgb - blurred) * 8.0, 0.0, 1.0);
    gl_FragColor = vec4(mix(color.rgb, blurred, clamp(level, 0.0, 1.0) * skin * edge), color.a);
}
