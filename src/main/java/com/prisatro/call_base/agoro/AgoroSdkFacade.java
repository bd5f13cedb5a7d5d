package com.prisatro.call_base.agoro;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.evdedex.tracker.AgoraFilterEngine;
import com.evdedex.tracker.TrackerConfig;
import com.evdedex.tracker.bean.effect.ResourceInfo;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoEffectExternal;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Connects the activity lifecycle and the EffectController calls to one AgoraFilterEngine instance. The instance
 * is dropped on pause and rebuilt on start or resume, so every use must allow manager to be null.
 * The read/write lock keeps lifecycle rebuilds and start/stop apart from frame rendering.
 */
class AgoroSdkFacade implements DefaultLifecycleObserver, EffectController {

    private static final String TAG = "Agoro";

    private static final String MODULE_NAME = AgoroSdkFacade.class.getName();

    /**
     * Keys are prefixed with the class name and stored in a preferences file of that same name, so
     * renaming or moving the class abandons settings already saved.
     */
    private static final String PREF_BEAUTY_ENABLED = MODULE_NAME + ".beautyEnabled";
    private static final String PREF_BEAUTY_BLEMISH_VALUE = MODULE_NAME + ".blemishValue";
    private static final String PREF_BEAUTY_SATURATION_VALUE = MODULE_NAME + ".saturationValue";
    private static final String PREF_BEAUTY_SMOOTHNESS_VALUE = MODULE_NAME + ".smoothnessValue";
    private static final String PREF_BEAUTY_SKINWHITENINGVALUE_VALUE = MODULE_NAME + ".skinwhiteningValue";

    private final String pathPrefix;
    private boolean beautyEnabled;
    private int blemishValue;
    private int saturationValue;
    private int smoothnessValue;
    private int skinWhiteningValue;


    /**
     * Values used when nothing has been saved yet: effect off, smoothness 1, the other three 95.
     */
    private void loadSettings() {
        final SharedPreferences preferences = getPreferences();
        this.beautyEnabled = preferences.getBoolean(PREF_BEAUTY_ENABLED, false);
        this.blemishValue = preferences.getInt(PREF_BEAUTY_BLEMISH_VALUE, 95);
        this.saturationValue = preferences.getInt(PREF_BEAUTY_SATURATION_VALUE, 95);
        this.smoothnessValue = preferences.getInt(PREF_BEAUTY_SMOOTHNESS_VALUE, 1);
        this.skinWhiteningValue = preferences.getInt(PREF_BEAUTY_SKINWHITENINGVALUE_VALUE, 95);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so onStop does not
     * block on I/O.
     */
    private void saveSettings() {
        final SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(PREF_BEAUTY_ENABLED, this.beautyEnabled);
        editor.putInt(PREF_BEAUTY_BLEMISH_VALUE, this.blemishValue);
        editor.putInt(PREF_BEAUTY_SATURATION_VALUE, this.saturationValue);
        editor.putInt(PREF_BEAUTY_SMOOTHNESS_VALUE, this.smoothnessValue);
        editor.putInt(PREF_BEAUTY_SKINWHITENINGVALUE_VALUE, this.skinWhiteningValue);
        editor.apply();
    }

    /**
     * Reads through activity, so it must not run before the constructor assigns that field.
     */
    private SharedPreferences getPreferences() {
        return activity.getSharedPreferences(MODULE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * These "default" getters return the last value set or loaded, not the fixed fallbacks in
     * loadSettings.
     */
    @Override
    public boolean isEnabledByDefault() {
        return beautyEnabled;
    }

    @Override
    public int getDefaultValueG() {
        return blemishValue;
    }

    @Override
    public int getDefaultValueA() {
        return saturationValue;
    }

    @Override
    public int getDefaultValueC() {
        return smoothnessValue;
    }

    @Override
    public int getDefaultValueB() {
        return skinWhiteningValue;
    }

    @NonNull private final AppCompatActivity activity;
    @Nullable private AgoraFilterEngine manager;
    private ReadWriteLock lock;
    private ExceptionReporter errorReporter;
    /**
     * -1 never equals a real frame size, so the first renderFrame after a reset always passes the
     * size to setSize.
     */
    private int lastWidth = -1;
    private int lastHeight = -1;
    /**
     * True from start until stop or onPause, so onPause calls release only when start ran on the
     * current instance.
     */
    private boolean mStarted;

    AgoroSdkFacade(@NonNull final AppCompatActivity activity, @NonNull final ExceptionReporter errorReporter) {
        this.activity = activity;
        this.manager = createManager(activity);
        // Fair ordering lets waiting writers from lifecycle and start/stop get the lock between
        // the per-frame read locks.
        lock = new ReentrantReadWriteLock(true);
        manager.setMute(true);
        // Resource paths passed to createVideoEffect are expected to begin with this prefix, which
        // is stripped before use.
        pathPrefix = com.evdedex.tracker.config.TrackerConfig.getStickerDir();
        this.errorReporter = errorReporter;
        // getPreferences needs the activity field assigned above.
        loadSettings();
        // Last: adding an observer to an activity already created replays onCreate (and onStart,
        // onResume) at once, and those use the lock, the instance and the reporter set above.
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Never returns null: if the configured build throws a RuntimeException, the unconfigured
     * instance is returned instead.
     */
    @NonNull
    private AgoraFilterEngine createManager(Context context) {
        final TrackerConfig config = new TrackerConfig()
            .setStickerEnabled(true)
            .setBeautyEnabled(true);

        AgoraFilterEngine createdManager = new AgoraFilterEngine(context);
        createdManager.setMute(true);
        try {
            return createdManager.setConfig(config).build();
        } catch (RuntimeException exception) {
            config.setCameraOrientation(90);
            return createdManager;
        }
    }

    @Override
    public void onCreate(@NonNull final LifecycleOwner owner) {
        Log.d(TAG,"onCreate");
        lock.readLock().lock();
        try {
            if (manager != null) {
                this.manager.onCreate(activity);
            }
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Fully releases the instance: release only if started, then onDestroy, then the field is cleared so
     * onStart or onResume builds a new one. The size cache is reset so the new instance gets setSize on
     * its first frame.
     */
    @Override
    public void onPause(@NonNull final LifecycleOwner owner) {
        Log.d(TAG,"onPause");
        lock.writeLock().lock();
        try {
            if (manager != null) {
                manager.onPause(activity);
                if (mStarted) {
                    manager.release();
                    mStarted = false;
                }
                manager.onDestroy(activity);
                manager = null;
                lastWidth = -1;
                lastHeight = -1;
            }
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * If onPause released the instance, a new one is created and given onCreate before onResume.
     */
    @Override
    public void onResume(@NonNull final LifecycleOwner owner) {
        Log.d(TAG,"onResume");
        lock.writeLock().lock();
        try {
            if (manager == null) {
                manager = createManager(activity);
                manager.onCreate(activity);
            }
            manager.onResume(activity);
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * After onPause the field is already null, so onDestroy is skipped here. Removing the observer stops
     * further lifecycle calls to this facade.
     */
    @Override
    public void onDestroy(@NonNull final LifecycleOwner owner) {
        Log.d(TAG,"onDestory");
        lock.readLock().lock();
        activity.getLifecycle().removeObserver(this);
        try {
            if (manager != null) {
                manager.onDestroy(activity);
            }
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void setEffectLevel(final int rotation) {
        final AgoraFilterEngine manager = this.manager;
        if (manager != null) {
            manager.setCameraRotation(rotation);
        }
    }

    /**
     * Keeps the instance but resets the size cache and started flag, so the next start and first
     * frame set it up again.
     */
    void stop() {
        lock.writeLock().lock();
        try {
            if (manager != null) {
                manager.release();
                lastWidth = -1;
                lastHeight = -1;
                mStarted = false;
            }
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns 0 when there is no instance or the call throws. setSize is called only when the size
     * changes: 640x480 after 1280x720 calls it once, repeated 640x480 frames do not.
     */
    int renderFrame(final int externalTexture, final int width, final int height) {
        lock.readLock().lock();
        try {
            if (manager == null) {
                return 0;
            }
            if (width != lastWidth || height != lastHeight) {
                manager.setSize(width, height, width, height);
                lastWidth = width;
                lastHeight = height;
            }
            return manager.processFrame(externalTexture, width, height, 1);
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.readLock().unlock();
        }
        return 0;
    }

    /**
     * Does nothing without an instance, so a start between onPause and onResume is lost and
     * mStarted stays false.
     */
    void start(final Context mContext) {
        lock.writeLock().lock();
        try {
            if (manager != null) {
                this.mStarted = true;
                this.manager.initialize(mContext);
            }
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.writeLock().unlock();
        }

    }

    /**
     * Uses identity as the sticker path when resourcePath is null, empty or lacks pathPrefix; with
     * prefix "/x/" and path "/x/a/b", setThumbnail receives "a/b". Exceptions are not caught here; the lock
     * is still released. An effect is returned even with no instance.
     */
    @Override
    public VideoEffectExternal createVideoEffect(final Context context, final String identity, final String resourcePath) {
        lock.writeLock().lock();
        try {
            final String stickerPath;
            if (TextUtils.isEmpty(resourcePath)) {
                Log.e(TAG, "No path specified");
                stickerPath = identity;
            } else if (resourcePath.startsWith(pathPrefix)) {
                stickerPath = resourcePath.substring(pathPrefix.length());
            } else {
                Log.e(TAG, "Path: %s, not started with expected prefix:%s", resourcePath, pathPrefix);
                stickerPath = identity;
            }

            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.setSelected(true);
            resourceInfo.setName(identity);
            resourceInfo.setThumbnail(stickerPath);
            if (null != manager) {
                manager.setSticker(resourceInfo);
            }
        } finally {
            lock.writeLock().unlock();
        }
        return new AgoroVideoEffect(this, context);
    }

    @Override
    public VideoEffectExternal getVideoEffect() {
        return new AgoroVideoEffect(this, activity);
    }

    /**
     * The flag is stored even with no instance, so it is still saved in onStop and returned by
     * isEnabledByDefault.
     */
    @Override
    public void setEffectEnabled(final boolean enabled) {
        this.beautyEnabled = enabled;
        final AgoraFilterEngine manager = this.manager;
        if (manager != null) {
            manager.setMirror(enabled);
        }
    }

    /**
     * With no instance the call is ignored and the stored value is left unchanged; the same holds
     * for X, Y and Z.
     */
    @Override
    public void setEffectParamW(final int w) {
        if (manager != null) {
            lock.writeLock().lock();
            try {
                manager.setWhiteness(w);
                skinWhiteningValue = w;
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void setEffectParamX(final int x) {
        if (manager != null) {
            lock.writeLock().lock();
            try {
                blemishValue = x;
                manager.setDermabrasion(x);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void setEffectParamY(final int y) {
        if (manager != null) {
            lock.writeLock().lock();
            try {
                manager.setSaturation(y);
                saturationValue = y;
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void setEffectParamZ(final int z) {
        if (manager != null) {
            lock.writeLock().lock();
            try {
                manager.setPinkness(z);
                smoothnessValue = z;
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void clearState() {
        //remove the current sticker
        final AgoraFilterEngine manager = this.manager;
        if (manager != null) {
            manager.setSticker(ResourceInfo.EMPTY);
        }
    }

    /**
     * Saved on every stop, so values set while visible persist for the next loadSettings.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "Saving beaty settings");
        saveSettings();
    }

    /**
     * Rebuilds an instance released in onPause; onResume then finds it present and only resumes
     * it.
     */
    @Override
    public void onStart(@NonNull final LifecycleOwner owner) {
        Log.d(TAG, "onStart");
        lock.writeLock().lock();
        try {
            if (manager == null) {
                Log.d(TAG, "manager is null recreating");
                manager = createManager(this.activity);
                manager.onCreate(activity);
            }
        } catch (Exception e) {
            errorReporter.reportHandledException(e);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
