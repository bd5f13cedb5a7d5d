/*
 * Supplies SmartImageView with its external services: the Fresco pipeline config from
 * BaseApplication, a bitmap memory cache, a disk cache, a downlink bandwidth check and fixed
 * loading settings. init() registers an instance only when SmartImageView reports standalone mode.
 * Both caches are static fields, so every instance returns the same two objects.
 */
package com.prisatro.call_base.widget;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.prisatro.call_base.FrescoDiskCache;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.util.cache.BitmapMemoryCache;
import com.prisatro.corefacade.network.BandwidthEstimator;
import com.prisatro.corefacade.network.connection_quality;

import me.tango.android.widget.RoundedParams;
import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.SmartImageViewChild;
import me.tango.android.widget.SyncDiskCache;

public class SmartImageConfig implements SmartImageView.External {
	/**
	 * Created once when the class loads and shared by all instances.
	 */
	private static final MemoryCache<CacheKey, CloseableImage> memoryCache = BitmapMemoryCache.getInstance();
	private static final FrescoDiskCache diskCache = new FrescoDiskCache();

	@Override
	public boolean isDownlinkBandwidthGoodEnough() {
		// An UNKNOWN quality counts as good enough along with MODERATE, GOOD and EXCELLENT, so
		// only the remaining quality values return false.
		connection_quality quality = BandwidthEstimator.getDownlinkConnectionQuality();
		return quality == connection_quality.MODERATE ||
			   quality == connection_quality.GOOD     ||
			   quality == connection_quality.EXCELLENT||
			   quality == connection_quality.UNKNOWN;
	}

	@Override
	public ImagePipelineConfig getFrescoImagePipelineConfig() {
		return BaseApplication.getFrescoImagePipelineConfig();
	}

	@Override
	public MemoryCache<CacheKey, CloseableImage> getImageMemoryCache() {
		return memoryCache;
	}

	@Override
	public SyncDiskCache getSyncDiskCache() {
		return diskCache;
	}

    @Override
    public int getHighResDelayMillisec() {
        // A fixed 1000 ms, whatever the connection quality.
        return 1000;
    }

	@Override
	public void prefetch(@android.support.annotation.NonNull String resource) {
	}

	public static void init() {
		// Outside standalone mode, the external already set on SmartImageView is left in place.
		if (SmartImageView.isInStandaloneMode()) {
			SmartImageView.setExternal(new SmartImageConfig());
		}
	}

	@Override
	public SmartImageViewChild createChild(Context context,
										   int width, int height,
										   int imageWidth, int imageHeight,
										   SmartImageView.ScaleType scaleType, SmartImageView.ScaleType placeholderScaleType, SmartImageView.ScaleType failureScaleType,
										   boolean isCircular, RoundedParams overlayParams, float sizeMultiplier, int decodeDelayMs) {
		return null;
	}

	@Override
	public boolean getUseFresco() {
		return true;
	}

	@Override
	public boolean isProgressiveImageLoadingEnabled() {
		return true;
	}
}
