package com.prisatro.app.live.beauty;

public abstract class BeautyContract {

    /**
     * View contract tied to BeautyFragment. BeautyViewBase is its matching base class.
     */
    public interface BeautyView extends b.a.b_2<BeautyFragment> {

        abstract class BeautyViewBase extends b.a.b_2.a_2<BeautyFragment> {
        }

    }
}
