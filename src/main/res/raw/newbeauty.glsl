// Skin smoothing with tone: params.x is how much of the texel stays against the blur (1 = no
// smoothing), params.y the same for high-contrast texels, params.zw the tone lift; brightness is
// added, pinkness mixes toward a warm pink.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 singleStepOffset;
uniform vec4 params;
uniform float brightness;
uniform float pinkness;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 sum = color.rgb * 4.0;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, 0.0)).rgb * 2.0;
    sum += texture2D(inputImageTexture, textureCoordinate - vec2(singleStepOffset.x, 0.0)).rgb * 2.0;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, singleStepOffset.y)).rgb * 2.0;
    sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, singleStepOffset.y)).rgb * 2.0;
    sum += texture2D(inputImageTexture, textureCoordinate + singleStepOffset).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate - singleStepOffset).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, -singleStepOffset.y)).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(-singleStepOffset.x, singleStepOffset.y)).rgb;
    vec3 blurred = sum / 16.0;
    float contrast = clamp(length(color.rgb - blurred) * 6.0, 0.0, 1.0);
    float keep = mix(params.x, params.y, contrast);
    vec3 smoothed = mix(blurred, color.rgb, keep);
    vec3 toned = smoothed + params.zw.xxy * (1.0 - smoothed) * smoothed;
    vec3 bright = clamp(toned + brightness, 0.0, 1.0);
    gl_FragColor = vec4(mix(bright, bright * vec3(1.0, 0.85, 0.9) + vec3(0.08, 0.0, 0.04), pinkness), color.a);
}
