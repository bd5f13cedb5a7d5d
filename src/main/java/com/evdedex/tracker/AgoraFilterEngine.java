/*
 * Wires a camera-preview pipeline of face tracking, beauty filters and stickers behind one object.
 * The constructor initializes shared state. build() assembles the config, sticker source, filter
 * builder and TrackerEngine and registers them with a LifecycleDispatcher, and the Activity and
 * surface callbacks are then forwarded to that dispatcher. Each frame goes through processFrame,
 * which transforms the input texture and then draws it through the engine's filter chain. Setters
 * update the shared TrackerConfig and hand the derived value to the engine, which applies it at
 * its next frame. build() must run before any lifecycle call or setter, because lifecycleManager,
 * engine and lifecycleHelper are only assigned there.
 */
package com.evdedex.tracker;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.filter.group.TrackerFilterGroup;
import com.evdedex.util.AppContext;
import com.evdedex.sticker.SoundEffectPlayer;
import com.evdedex.sticker.StickerManager;
import com.evdedex.support.lib.core.LibraryInitializer;
import com.evdedex.tracker.bean.FrameSequence;
import com.evdedex.tracker.bean.effect.ResourceInfo;
import com.evdedex.tracker.callback.LifecycleTracker;
import com.evdedex.tracker.callback.TrackerCallback;
import com.evdedex.util.AppContext;
import com.evdedex.tracker.geometry.CameraOrientation;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AgoraFilterEngine implements LifecycleTracker {
    /**
     * Runs once when the class loads and logs a fixed epoch-millisecond value, formatted as a
     * build time, at error level.
     */
    static
    {
        Log.e("tracker", "agora filter build time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(1505270138122L));
    }
    private LifecycleDispatcher lifecycleManager;
    private TrackerEngine engine;
    private TrackerConfig config;
    private FilterBuilder filterBuilder;
    private TrackerCallback beanSource;
    private Handler handler;
    /**
     * Shared with the sticker source and the engine's mute listener; setMute also toggles it
     * directly.
     */
    private SoundEffectPlayer muteController;
    private boolean renderOnThread = false;
    private String license;
    private ExecutorService renderExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AGGLRenderThread");
        }
    });

    private LifecycleHelper lifecycleHelper;

    /**
     * Initializes the shared environment first so build() can read
     * AppContext.getContext(). The Handler binds to the calling thread's Looper, so
     * construct this on a thread that has one.
     */
    public AgoraFilterEngine(Context context, String license) {
        LibraryInitializer.init(context);
        AppContext.init(context);
        AppContext.init(context);
        this.license = license;
        handler = new Handler();
        muteController = new SoundEffectPlayer();
    }

    public AgoraFilterEngine(Context context) {
        this(context, null);
    }


    @Override
    public void onCreate(final Activity activity) {
        lifecycleManager.onCreate(activity);
    }

    @Override
    public void onPause(final Activity activity) {
        lifecycleManager.onPause(activity);
    }

    @Override
    public void onDestroy(final Activity activity) {
        // When set, teardown is queued on the engine's render queue, so it runs on the drawing
        // thread right after the next frame is drawn instead of on the caller's thread.
        if (renderOnThread) {
            engine.postRenderTask(new Runnable() {
                @Override
                public void run() {
                    lifecycleManager.onDestroy(activity);
                }
            });
        } else {
            lifecycleManager.onDestroy(activity);
        }
    }

    @Override
    public void onResume(final Activity activity) {
        lifecycleManager.onResume(activity);
    }

    @Override
    public void initialize(final Context context) {
        lifecycleManager.initialize(context);
    }

    @Override
    public void setSize(int surfaceWidth, int surfaceHeight, int previewWidth, int previewHeight) {
        lifecycleManager.setSize(surfaceWidth, surfaceHeight, previewWidth, previewHeight);
    }

    @Override
    public void release() {
        lifecycleManager.release();
    }

    public AgoraFilterEngine setConfig(TrackerConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Creates defaults only for parts that are still null, so a repeated call keeps the existing
     * dispatcher, config, source and builder but creates a fresh TrackerEngine and
     * LifecycleHelper. The builder receives the config only when it is first created.
     */
    public AgoraFilterEngine build() {
        if (lifecycleManager == null) {
            lifecycleManager = new LifecycleDispatcher();
        }
        if (config == null) {
            config = new TrackerConfig();
        }
        if (beanSource == null) {
            beanSource = new StickerManager();
        }
        if (filterBuilder == null) {
            filterBuilder = new FilterBuilder();
            filterBuilder.setConfig(config);
        }
        // The engine calls this on every drawn frame with whether detection succeeded, so sound
        // resumes on success and pauses on failure.
        TrackerEngine.MuteListener muteListener = new TrackerEngine.MuteListener() {
            @Override
            public void onStateChanged(boolean success) {
                if (muteController == null) {
                    return;
                }
                if (success) {
                    muteController.resumeSound();
                } else {
                    muteController.pauseSound();
                }
            }
        };
        // The engine starts with the builder's default chain wrapped in one group, and keeps the
        // builder so it can rebuild that chain when a GL surface is created.
        engine = new TrackerEngine(
                new TrackerFilterGroup(filterBuilder.createFilters()),
                config.getCameraFacing(), beanSource, license, filterBuilder, muteListener);
        beanSource.setFilterParams(muteController);
        lifecycleHelper = new LifecycleHelper(engine, config, lifecycleManager);
        // Both listener lists are cleared first, so a repeated build() does not leave the previous
        // engine registered beside the new one.
        lifecycleManager.clearFrameListeners();
        lifecycleManager.addFrameListener(engine);
        lifecycleManager.clearLifecycleListeners();
        lifecycleManager.addLifecycleListener(engine);
        lifecycleManager.addLifecycleListener(beanSource);
        lifecycleManager.addLifecycleListener(muteController);
        lifecycleManager.addLifecycleListener(lifecycleHelper);
        // Needs AppContext, which the constructor initialized; the orientation is derived from the
        // configured facing and stored back into the config.
        int cameraOrientation = CameraOrientation.getDisplayOrientation(AppContext.getContext(), config.getCameraFacing());
        config.setCameraOrientation(cameraOrientation);
        return this;
    }

    public void setMute(boolean mute) {
        muteController.setMuted(mute);
    }

    /**
     * The argument is stored as the camera facing and used to recompute the display orientation.
     * The detector picks up the new facing only when the engine drains its task queue at the next
     * frame.
     */
    public void setCameraRotation(int rotation) {
        config.setCameraFacing(rotation);
        config.setCameraOrientation(CameraOrientation.getDisplayOrientation(AppContext.getContext(), rotation));
        engine.setFacing(rotation);
    }

    public void setSticker(ResourceInfo sticker) {
        // keep the current beans so they can be released later
        List<FrameSequence> old = beanSource.getFilters();
        // new config set into bean source
        beanSource.setSticker(sticker);
        // rebuild the filter chain
        List<BaseFilter> chain = filterBuilder.buildWithEffect(sticker);
        // The new chain is only queued here and installed at the engine's next frame, so the old
        // beans may still be in use. Their release therefore waits 2000 ms on the handler and is
        // then queued onto the engine's task queue, so it runs on the drawing thread between
        // frames.
        dispatchFilters(chain);
        // release the old beans after a delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                releaseBeans(old);
            }
        }, 2000);
    }

    /**
     * Each bean is released inside one task that the engine drains at the start of its next
     * drawFrame, not on the handler's thread.
     */
    private void releaseBeans(final List<FrameSequence> beans) {
        engine.postTask(new Runnable() {
            @Override
            public void run() {
                for (FrameSequence bean : beans) {
                    bean.release();
                }
            }
        });
    }

    /**
     * Stores the mirror flag, then rebuilds the chain with the toggle and queues it on the engine,
     * so the change shows from the next frame.
     */
    public void setMirror(boolean mirror) {
        config.setMirror(mirror);
        List<BaseFilter> chain = filterBuilder.buildWithToggle(mirror);
        dispatchFilters(chain);
    }

    private void dispatchFilters(List<BaseFilter> chain) {
        engine.setFilters(chain);
    }


    public int processFrame(int texture, int w, int h, int rotation) {
        return drawFrame(transformTexture(texture, w, h), w, h, rotation);
    }

    public int transformTexture(int texture, int w, int h) {
        return engine.transformTexture(texture, w, h);
    }

    /**
     * Detection runs only when the config reports that some effect needs it; otherwise the engine
     * draws with an error result. Returns the texture id produced by the chain.
     */
    public int drawFrame(int texture, int w, int h, int rotation) {
        return engine.detectAndDraw(texture, w, h, rotation, config.needsProcessing());
    }

    /**
     * Each skin setter maps an integer level through the config's linear range and sends the
     * stored float to the engine, which applies it at its next frame. For example, level 50 gives
     * whiteness 0.2 * 50 / 100 + 0.4 = 0.5.
     */
    public void setWhiteness(int whiteness) {
        config.getSkinParams().setWhiteness(whiteness);
        engine.setWhiteness(config.getSkinParams().getWhiteness());
    }

    public void setDermabrasion(int dermabrasion) {
        config.getSkinParams().setDermabrasion(dermabrasion);
        engine.setDermabrasion(config.getSkinParams().getDermabrasion());
    }

    public void setSaturation(int saturation) {
        config.getSkinParams().setSaturation(saturation);
        engine.setSaturation(config.getSkinParams().getSaturation());
    }

    public void setPinkness(int pinkness) {
        config.getSkinParams().setPinkness(pinkness);
        engine.setPinkness(config.getSkinParams().getPinkness());
    }
}
