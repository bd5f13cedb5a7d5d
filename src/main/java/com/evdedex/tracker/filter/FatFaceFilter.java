package com.evdedex.tracker.filter;

/**
 * The thin-face warp run the other way: cheeks and chin sides pushed outward.
 */
public class FatFaceFilter extends ThinFaceFilter {
    public FatFaceFilter() {
        setThin(1.1f);
    }
}
