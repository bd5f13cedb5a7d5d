/*
 * Hosts the GL video view on which effects are drawn and wires the selection pipeline around it.
 * The hosting activity must implement ConfigProvider. onAttach fetches the Config, and
 * onCreateView builds the unlock models, points the shared state tracker at them, creates the
 * navigator seeded with one item from createNone, and builds the download router. Navigator
 * selections go through the router and then always through the config's primary handler, while
 * onItemSelected routes without that extra step. Lifecycle events are forwarded to the video
 * controller.
 */
package com.prisatro.call_base.photobooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.avatar.AvatarNavigator;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.call_base.masks.AgoraMaskItem;
import com.prisatro.call_base.photobooth.unlock.UnlockTimer;
import com.prisatro.call_base.photobooth.unlock2.UnlockManager;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoEntertainmentFragment extends Fragment {
    private Config config;

    private PhotoboothDownloadRouter router;
    @Nullable
    private GLSurfaceView glView;
    private AvatarNavigator gestureController;
    private UnlockManager previewModel;
    private UnlockTimer shareModel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Failing here, at attach time, exposes a missing ConfigProvider before any view is built.
        if (!(activity instanceof ConfigProvider)) {
            throw new IllegalStateException("Activity should implement ConfigProvider interface");
        }

        config = ((ConfigProvider) activity).getConfig2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // config is null here only if getConfig2 returned null; every later method dereferences
        // it, so creation stops here instead.
        if (config == null) {
            String message = String.format("%s not configured before onCreateView. Please provide configuration during onAttachFragment", this.getClass().getName());
            throw new IllegalStateException(message);
        }

        previewModel = new UnlockManager();
        shareModel = new UnlockTimer(new Handler());

        // The tracker's model is the unlock manager's selected effect, while the router below
        // compares against the controller's effect state, so the two use different sources.
        config.stateTracker.setModelSource(previewModel.getSelectedEffect());
        config.stateTracker.setFlagSource(shareModel.getUnlockedState());
        gestureController = new AvatarNavigator(getTouchSource(), config.stateTracker, gestureListener, config.sourceType);
        List<Entertainment> unlocks = new ArrayList<>(1);
        unlocks.add(AgoraMaskItem.createNone(getContext()));
        gestureController.replaceRange(unlocks, Integer.MIN_VALUE);

        // The router's primary slot gets this fragment's resultHandler, which applies the effect;
        // config.primaryHandler is not passed to the router.
        router = new PhotoboothDownloadRouter(getTouchSource(), config.stateTracker, config.fallbackHandler, resultHandler, config.secondaryHandler, config.sourceType);

        // The cast requires the controller to return a GLSurfaceView; media-overlay Z order places
        // this surface above a regular SurfaceView in the window but still behind the window
        // itself.
        glView = (GLSurfaceView) config.controller.createVideoView(inflater.getContext(), null);
        glView.setZOrderMediaOverlay(true);

        return glView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attaching waits until onActivityCreated, after onCreateView has produced the view.
        config.controller.attachView(glView);
    }

    @Override
    public void onResume() {
        super.onResume();
        config.controller.onActivityResumed();
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the controller before the superclass call, while resume reaches
        // it after.
        config.controller.onActivityPaused();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        config.controller.onActivityDestroyed();
        super.onDestroy();
    }

    public ObservableValue<EffectDescriptor> getTouchSource() {
        return config.controller.getEffectState();
    }

    @NonNull
    public AvatarNavigator getGestureController() {
        return gestureController;
    }

    public long getUnlockIntervalMillis() {
        return shareModel.getUnlockIntervalMillis();
    }

    public boolean isPreviewing() {
        return previewModel.hasCandidates();
    }

    public Pair<Entertainment, Boolean> getCurrentDrawerItem() {
        return previewModel.tryUnlock();
    }

    public boolean applyDrawerItems(List<? extends Entertainment> items, int selectedIndex) {
        gestureController.replaceRange(items, selectedIndex);
        // The navigator is updated first; the return value is the unlock manager's result from
        // addCandidates.
        return previewModel.addCandidates(items);
    }

    @SuppressLint("StringFormatInvalid")
    public void showFacebookSharedToast() {
        if (previewModel.hasCandidates()) {
            // unlockAll returns a duration, and only a positive one produces a toast, shown in
            // whole minutes by truncation: 90,000 ms shows 1, and 59,000 ms shows 0.
            long millis = shareModel.unlockAll();
            if (millis > 0) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                String message = this.getString(R.string.photobooth_preview_fragment__facebook_shared_successfull, minutes);
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    private final PhotoboothResultHandler resultHandler = new PhotoboothResultHandler() {
        @Override
        public void run(@NonNull Entertainment item) {
            config.controller.applyEffect(item.getEffectInfo());
        }
    };

    @NonNull
    private final EntertainmentAdapter.EntertainmentSelectionListener gestureListener = new EntertainmentAdapter.EntertainmentSelectionListener() {
        @Override
        public void onEntertainmentSelected(Entertainment entertainment) {
            router.onEntertainmentSelected(entertainment);
            // Runs after routing for every navigator selection, whichever branch the router took.
            config.primaryHandler.run(entertainment);
        }
    };

    public void onItemSelected(Entertainment entertainment) {
        router.onEntertainmentSelected(entertainment);
    }

    public void onModelChanged(EffectDescriptor descriptor) {
        config.controller.applyEffect(descriptor);
    }

    public interface ConfigProvider {
        Config getConfig2();
    }

    /**
     * Immutable bundle of the collaborators supplied by the activity; the same stateTracker
     * instance is rewired by each onCreateView.
     */
    static public class Config {
        @NonNull
        final public VideoEffectController controller;
        @NonNull
        final public PhotoboothResultHandler primaryHandler;
        @NonNull
        final public PhotoboothResultHandler fallbackHandler;
        @NonNull
        final public PhotoboothResultHandler secondaryHandler;
        @NonNull
        final public PhotoboothStateTracker stateTracker;
        @NonNull
        final public FeedbackLogger.VideoEffectDrawerSourceType sourceType;

        public Config(@NonNull VideoEffectController controller, @NonNull PhotoboothResultHandler primaryHandler, @NonNull PhotoboothResultHandler fallbackHandler, @NonNull PhotoboothResultHandler secondaryHandler, @NonNull PhotoboothStateTracker stateTracker, @NonNull FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
            this.controller = controller;
            this.primaryHandler = primaryHandler;
            this.fallbackHandler = fallbackHandler;
            this.secondaryHandler = secondaryHandler;
            this.stateTracker = stateTracker;
            this.sourceType = sourceType;
        }
    }
}
