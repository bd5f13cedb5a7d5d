// Magnifies two circles of the picture, around center and newcenter (the eyes): within radius a
// texel samples closer to the centre, by up to scale at the middle, fading to none at the rim.
// aspectRatio (height over width) keeps the circles round.
precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float scale;
uniform float radius;
uniform vec2 center;
uniform vec2 newcenter;
uniform float aspectRatio;

vec2 zoom(vec2 coord, vec2 eye) {
    vec2 scaled = vec2(coord.x, (coord.y - eye.y) * aspectRatio + eye.y);
    float dist = distance(scaled, eye);
    if (radius <= 0.0 || dist >= radius) {
        return coord;
    }
    float amount = 1.0 - (1.0 - dist * dist / (radius * radius)) * scale;
    return eye + (coord - eye) * amount;
}

void main() {
    vec2 coord = zoom(textureCoordinate, center);
    coord = zoom(coord, newcenter);
    gl_FragColor = texture2D(inputImageTexture, coord);
}
