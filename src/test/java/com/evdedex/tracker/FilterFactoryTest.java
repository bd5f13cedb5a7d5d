/*
 * Checks how FilterFactory maps distortion constants, and ItemInfo records parsed by Gson, to
 * filter classes; AppContext is initialised first in each test. Half pinch gives ThinFaceFilter,
 * pear face gives BigEyeFilter and no distortion gives null. Inner filters are matched by name in
 * any letter case, while an unknown inner name and a store item both give null.
 */
package com.evdedex.tracker;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evdedex.gpu.filter.preset.Filter1977;
import com.evdedex.gpu.filter.preset.WhiteCatFilter;
import com.evdedex.tracker.bean.ItemInfo;
import com.evdedex.tracker.filter.BigEyeFilter;
import com.evdedex.tracker.filter.ThinFaceFilter;
import com.evdedex.util.AppContext;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    /**
     * Parses a JSON literal straight into ItemInfo, so each case sets only the fields it needs.
     */
    private static ItemInfo item(String json) {
        return new Gson().fromJson(json, ItemInfo.class);
    }

    @Test
    public void distortionsMapByConstantAndNoneGivesNoFilter() {
        AppContext.init(RuntimeEnvironment.getApplication());

        assertTrue(FilterFactory.createDistortionFilter(DistortionType.DISTORTION_HALF_PINCH) instanceof ThinFaceFilter);
        assertTrue(FilterFactory.createDistortionFilter(DistortionType.DISTORTION_PEAR_FACE) instanceof BigEyeFilter);
        assertNull(FilterFactory.createDistortionFilter(DistortionType.DISTORTION_NO));
    }

    @Test
    public void innerFiltersGoByNameInAnyCaseAndOthersNeedTheirLookupImage() {
        AppContext.init(RuntimeEnvironment.getApplication());

        assertTrue(FilterFactory.createFilter(item("{\"category\":\"inner\",\"name\":\"WHITECAT\"}")) instanceof WhiteCatFilter);
        assertTrue(FilterFactory.createFilter(item("{\"category\":\"inner\",\"name\":\"1977\"}")) instanceof Filter1977);
        assertNull(FilterFactory.createFilter(item("{\"category\":\"inner\",\"name\":\"nosuch\"}")));
        // A store item gets no filter here because there is no lookup image for it.
        assertNull(FilterFactory.createFilter(item("{\"category\":\"store\",\"label\":\"pink\"}")));
    }
}
