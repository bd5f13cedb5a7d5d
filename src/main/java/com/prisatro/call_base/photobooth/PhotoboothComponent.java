package com.prisatro.call_base.photobooth;

public abstract class PhotoboothComponent {
    /**
     * Subcomponent type for PhotoboothActivity. Its Builder adds nothing of its own.
     */
    public interface PhotoboothActivitySubcomponent extends b.a.b_2<PhotoboothActivity> {
        abstract class Builder extends b.a.b_2.a_2<PhotoboothActivity> {
        }
    }
}
