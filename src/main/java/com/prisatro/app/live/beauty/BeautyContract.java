package com.prisatro.app.live.beauty;

public abstract class BeautyContract {

    /**
     * View contract tied to MagicWandFragment. BeautyViewBase is its matching base class.
     */
    public interface BeautyView extends dagger.android.AndroidInjector<MagicWandFragment> {

        abstract class BeautyViewBase extends dagger.android.AndroidInjector.Builder<MagicWandFragment> {
        }

    }
}
