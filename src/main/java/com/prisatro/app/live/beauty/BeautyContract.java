package com.prisatro.app.live.beauty;

public abstract class BeautyContract {

    /**
     * View contract tied to BeautyFragment. BeautyViewBase is its matching base class.
     */
    public interface BeautyView extends dagger.android.AndroidInjector<BeautyFragment> {

        abstract class BeautyViewBase extends dagger.android.AndroidInjector.Builder<BeautyFragment> {
        }

    }
}
