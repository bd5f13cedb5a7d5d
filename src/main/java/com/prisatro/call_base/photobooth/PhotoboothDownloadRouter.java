/*
 * Routes an entertainment selection to exactly one of three handlers after logging where it came
 * from. If the state tracker says the item needs no deferral, the fallback handler runs. Otherwise
 * the primary handler runs when the item's effect equals the model source's current value, is
 * already downloaded or is incomplete, and the secondary handler runs in every other case.
 */
package com.prisatro.call_base.photobooth;

import android.support.annotation.NonNull;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.corefacade.logger.FeedbackLogger;

public class PhotoboothDownloadRouter implements EntertainmentAdapter.EntertainmentSelectionListener {
    @NonNull
    private final ObservableValue<EffectDescriptor> modelSource;
    @NonNull
    private final PhotoboothStateTracker stateTracker;
    @NonNull
    private final PhotoboothResultHandler fallbackHandler;
    @NonNull
    private final PhotoboothResultHandler primaryHandler;
    @NonNull
    private final PhotoboothResultHandler secondaryHandler;
    @NonNull
    private final FeedbackLogger.VideoEffectDrawerSourceType sourceType;

    public PhotoboothDownloadRouter(@NonNull ObservableValue<EffectDescriptor> modelSource, @NonNull PhotoboothStateTracker stateTracker, @NonNull PhotoboothResultHandler fallbackHandler, @NonNull PhotoboothResultHandler primaryHandler, @NonNull PhotoboothResultHandler secondaryHandler, @NonNull FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        this.modelSource = modelSource;
        this.stateTracker = stateTracker;
        this.fallbackHandler = fallbackHandler;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.sourceType = sourceType;
    }

    @Override
    public void onEntertainmentSelected(@NonNull Entertainment entertainment) {
        entertainment.logSource(sourceType);

        boolean isDownloaded = entertainment.isDownloaded();
        // Compared against the model source's value at the moment of selection.
        boolean isAlreadySelected = EffectDescriptor.areEqual(modelSource.getValue(), entertainment.getEffectInfo());
        boolean isPlaceholder = EffectDescriptor.isIncomplete(entertainment.getEffectInfo());
        boolean shouldDefer = stateTracker.needsDeferral(entertainment);

        // Example: an item that is not owned, not featured, complete and not blocked needs no
        // deferral, so fallback runs whatever its download state.
        if (!shouldDefer) {
            fallbackHandler.run(entertainment);
        } else if (isAlreadySelected || isDownloaded || isPlaceholder) {
            primaryHandler.run(entertainment);
        } else {
            secondaryHandler.run(entertainment);
        }
    }
}
