/*
 * Creates filter instances from two kinds of selector: a DistortionType for the face warp filters
 * and an ItemInfo for preset and lookup filters. createFilter sends built-in items to
 * createPresetFilter, which matches the lowercased name against a fixed table, and other items to
 * a LookupFilter built from an image path checked through ImageLoader. Every method returns either
 * a new instance or null, and FilterBuilder treats null as adding nothing.
 */
package com.evdedex.tracker;

import com.evdedex.gpu.filter.core.LookupFilter;
import com.evdedex.filter.base.BaseFilter;
import com.evdedex.gpu.filter.core.base.BrightnessFilter;
import com.evdedex.gpu.filter.core.base.ContrastFilter;
import com.evdedex.gpu.filter.core.base.ExposureFilter;
import com.evdedex.gpu.filter.core.base.HueFilter;
import com.evdedex.gpu.filter.core.base.SaturationFilter;
import com.evdedex.gpu.filter.core.base.SharpenFilter;
import com.evdedex.gpu.filter.preset.AmaroFilter;
import com.evdedex.gpu.filter.preset.AntiqueFilter;
import com.evdedex.gpu.filter.preset.BlackCatFilter;
import com.evdedex.gpu.filter.preset.BrannanFilter;
import com.evdedex.gpu.filter.preset.BrooklynFilter;
import com.evdedex.gpu.filter.preset.CalmFilter;
import com.evdedex.gpu.filter.preset.CoolFilter;
import com.evdedex.gpu.filter.preset.CrayonFilter;
import com.evdedex.gpu.filter.preset.EarlyBirdFilter;
import com.evdedex.gpu.filter.preset.EmeraldFilter;
import com.evdedex.gpu.filter.preset.EvergreenFilter;
import com.evdedex.gpu.filter.preset.FairytaleFilter;
import com.evdedex.gpu.filter.preset.Filter1977;
import com.evdedex.gpu.filter.preset.FreudFilter;
import com.evdedex.gpu.filter.preset.HealthyFilter;
import com.evdedex.gpu.filter.preset.HefeFilter;
import com.evdedex.gpu.filter.preset.HudsonFilter;
import com.evdedex.gpu.filter.preset.ImageAdjustFilter;
import com.evdedex.gpu.filter.preset.InkwellFilter;
import com.evdedex.gpu.filter.preset.KevinFilter;
import com.evdedex.gpu.filter.preset.LatteFilter;
import com.evdedex.gpu.filter.preset.LomoFilter;
import com.evdedex.gpu.filter.preset.NashvilleFilter;
import com.evdedex.gpu.filter.preset.NostalgiaFilter;
import com.evdedex.gpu.filter.preset.PixarFilter;
import com.evdedex.gpu.filter.preset.RiseFilter;
import com.evdedex.gpu.filter.preset.RomanceFilter;
import com.evdedex.gpu.filter.preset.SakuraFilter;
import com.evdedex.gpu.filter.preset.SierraFilter;
import com.evdedex.gpu.filter.preset.SketchFilter;
import com.evdedex.gpu.filter.preset.SkinWhitenFilter;
import com.evdedex.gpu.filter.preset.SunriseFilter;
import com.evdedex.gpu.filter.preset.SunsetFilter;
import com.evdedex.gpu.filter.preset.SutroFilter;
import com.evdedex.gpu.filter.preset.SweetsFilter;
import com.evdedex.gpu.filter.preset.TenderFilter;
import com.evdedex.gpu.filter.preset.Toaster2Filter;
import com.evdedex.gpu.filter.preset.ValenciaFilter;
import com.evdedex.gpu.filter.preset.WaldenFilter;
import com.evdedex.gpu.filter.preset.WarmFilter;
import com.evdedex.gpu.filter.preset.WhiteCatFilter;
import com.evdedex.gpu.filter.preset.XproIIFilter;
import com.evdedex.tracker.bean.ItemInfo;
import com.evdedex.util.AppContext;
import com.evdedex.tracker.filter.BigEyeFilter;
import com.evdedex.tracker.filter.BulgeFilter;
import com.evdedex.tracker.filter.EyeZoomFilter;
import com.evdedex.tracker.filter.FaceWarpFilter;
import com.evdedex.tracker.filter.FaceWarpNewFilter;
import com.evdedex.tracker.filter.FatFaceFilter;
import com.evdedex.tracker.filter.SlimFaceFilter;
import com.evdedex.tracker.filter.ThinFaceFilter;
import com.evdedex.tracker.geometry.ImageLoader;

import java.io.File;

public class FilterFactory {

    /**
     * Maps each distortion mode to a new filter; the mapping does not follow the enum names, e.g.
     * DISTORTION_PEAR_FACE yields BigEyeFilter and DISTORTION_HALF_PINCH yields ThinFaceFilter. A
     * null mode throws NullPointerException at the switch, which is why FilterBuilder checks for
     * null first.
     */
    public static BaseFilter createDistortionFilter(DistortionType distortionType) {
        switch (distortionType) {
            case NONE:
            case DISTORTION_NO:
                return null;
            case DISTORTION_ET:
                return new FaceWarpFilter();
            case DISTORTION_EYE:
                return new EyeZoomFilter();
            case DISTORTION_HALF_PINCH:
                return new ThinFaceFilter();
            case DISTORTION_PEAR_FACE:
                return new BigEyeFilter();
            case DISTORTION_ET_NEW:
                return new FaceWarpNewFilter();
            case DISTORTION_FAT_FACE:
                return new FatFaceFilter();
            case DISTORTION_SLIM_FACE:
                return new SlimFaceFilter();
            case DISTORTION_STRETCH:
                return new BulgeFilter();
        }
        // Every constant of DistortionType returns inside the switch, so this line is reached by
        // none of them.
        return null;
    }

    // Built-in filters are looked up by name; others need a filter.png in their folder.
    public static BaseFilter createFilter(ItemInfo filterInfo) {
        // The literal's equals is used, so a null category goes to the lookup branch instead of
        // throwing.
        if ("inner".equals(filterInfo.getCategory())) {
            // Built-ins are selected by the item's name, while lookup filters use its label for
            // the folder.
            return createPresetFilter(filterInfo.getName());
        } else {
            // Builds a relative path with the platform separator, e.g. label x gives
            // filter/x/filter.png.
            String path = "filter" + File.separator + filterInfo.getLabel() + File.separator + "filter.png";
            // The image is loaded only to check that the load returns non-null; the result is
            // discarded and LookupFilter receives the path, not the loaded image.
            if (ImageLoader.load(AppContext.getContext(), path) == null)
                return null;
            return new LookupFilter(path);
        }
    }

    /**
     * Each call builds a new instance; no filter is cached or shared between callers.
     */
    private static BaseFilter createPresetFilter(String name) {
        BaseFilter filter;
        // Lowercasing makes matching case-insensitive, so "WhiteCat" and "WHITECAT" both reach
        // WhiteCatFilter; a null name throws NullPointerException here.
        switch (name.toLowerCase()) {
            case "whitecat":
                filter = new WhiteCatFilter();
                break;
            case "blackcat":
                filter = new BlackCatFilter();
                break;
            case "skinwhiten":
                filter = new SkinWhitenFilter();
                break;
            case "romance":
                filter = new RomanceFilter();
                break;
            case "sakura":
                filter = new SakuraFilter();
                break;
            case "amaro":
                filter = new AmaroFilter();
                break;
            case "walden":
                filter = new WaldenFilter();
                break;
            case "antique":
                filter = new AntiqueFilter();
                break;
            case "calm":
                filter = new CalmFilter();
                break;
            case "brannan":
                filter = new BrannanFilter();
                break;
            case "brooklyn":
                filter = new BrooklynFilter();
                break;
            case "earlybird":
                filter = new EarlyBirdFilter();
                break;
            case "freud":
                filter = new FreudFilter();
                break;
            case "hefe":
                filter = new HefeFilter();
                break;
            case "hudson":
                filter = new HudsonFilter();
                break;
            case "inkwell":
                filter = new InkwellFilter();
                break;
            case "kevin":
                filter = new KevinFilter();
                break;
            case "lomo":
                filter = new LomoFilter();
                break;
            case "1977":
                filter = new Filter1977();
                break;
            case "nashville":
                filter = new NashvilleFilter();
                break;
            case "pixar":
                filter = new PixarFilter();
                break;
            case "rise":
                filter = new RiseFilter();
                break;
            case "sierra":
                filter = new SierraFilter();
                break;
            case "sutro":
                filter = new SutroFilter();
                break;
            case "toaster2":
                filter = new Toaster2Filter();
                break;
            case "valencia":
                filter = new ValenciaFilter();
                break;
            case "xproii":
                filter = new XproIIFilter();
                break;
            case "evergreen":
                filter = new EvergreenFilter();
                break;
            case "healthy":
                filter = new HealthyFilter();
                break;
            case "cool":
                filter = new CoolFilter();
                break;
            case "emerald":
                filter = new EmeraldFilter();
                break;
            case "latte":
                filter = new LatteFilter();
                break;
            case "warm":
                filter = new WarmFilter();
                break;
            case "tender":
                filter = new TenderFilter();
                break;
            case "sweets":
                filter = new SweetsFilter();
                break;
            case "nostalgia":
                filter = new NostalgiaFilter();
                break;
            case "fairytale":
                filter = new FairytaleFilter();
                break;
            case "sunrise":
                filter = new SunriseFilter();
                break;
            case "sunset":
                filter = new SunsetFilter();
                break;
            case "crayon":
                filter = new CrayonFilter();
                break;
            case "sketch":
                filter = new SketchFilter();
                break;
            // The keys from here down select single adjustment filters from the core base package
            // rather than preset looks, except image_adjust, the one key with an underscore, which
            // returns a preset-package filter.
            case "brightness":
                filter = new BrightnessFilter();
                break;
            case "contrast":
                filter = new ContrastFilter();
                break;
            case "exposure":
                filter = new ExposureFilter();
                break;
            case "hue":
                filter = new HueFilter();
                break;
            case "saturation":
                filter = new SaturationFilter();
                break;
            case "sharpen":
                filter = new SharpenFilter();
                break;
            case "image_adjust":
                filter = new ImageAdjustFilter();
                break;
            // Unknown names give null, which createFilter passes straight back to its caller.
            default:
                filter = null;
        }
        return filter;
    }
}
