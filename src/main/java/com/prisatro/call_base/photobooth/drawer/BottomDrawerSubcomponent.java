package com.prisatro.call_base.photobooth.drawer;

public abstract class BottomDrawerSubcomponent {
    /**
     * Builder type for PhotoboothBottomDrawerFragment. It adds no members of its own.
     */
    public interface Builder extends b.a.b_2<PhotoboothBottomDrawerFragment> {
        abstract class BuilderBase extends b.a.b_2.a_2<PhotoboothBottomDrawerFragment> {
        }
    }
}
