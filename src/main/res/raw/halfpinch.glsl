// Thins the face: texels near the face sides (location0, location2) and chin sides (location6,
// location7) sample from farther out, toward the sides, so the cheeks move in toward the nose
// (location3). thinparam 1.0 leaves the face as it is, lower values thin it more, higher values
// widen it; aspectRatio
// (height over width) keeps the falloff round. No warp while the nose is unset (near 0).
precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform lowp vec2 location0;
uniform lowp vec2 location1;
uniform lowp vec2 location2;
uniform lowp vec2 location3;
uniform lowp vec2 location4;
uniform lowp vec2 location5;
uniform lowp vec2 location6;
uniform lowp vec2 location7;
uniform float thinparam;
uniform float aspectRatio;

vec2 pull(vec2 coord, vec2 point, vec2 toward, float radius, float strength) {
    vec2 d = coord - point;
    float dist = length(vec2(d.x, d.y * aspectRatio));
    if (dist >= radius) {
        return coord;
    }
    float weight = 1.0 - dist / radius;
    return coord - (toward - point) * weight * weight * strength;
}

void main() {
    vec2 coord = textureCoordinate;
    if (location3.x > 0.03 && location3.y > 0.03) {
        float strength = clamp(1.0 - thinparam, -1.0, 1.0) * 4.0;
        float radius = distance(location4, location5);
        coord = pull(coord, location0, location3, radius, strength);
        coord = pull(coord, location2, location3, radius, strength);
        coord = pull(coord, location6, location1, radius * 0.8, strength);
        coord = pull(coord, location7, location1, radius * 0.8, strength);
    }
    gl_FragColor = texture2D(inputImageTexture, coord);
}
