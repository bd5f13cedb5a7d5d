/*
 * Loads sticker sets from per-name directories under TrackerConfig.getStickerDir() and serves
 * their frame sequences to the renderer. setSticker hands parsing to a single-thread executor, and
 * loadSticker publishes the parsed StickerSet under configLock. A thread started in onResume
 * repeatedly calls loadFrames on the current set, at most once per 100 ms, and waits on loadSignal
 * while idle; onPause stops it. Sound goes to a SoundCallback, a no-op until setFilterParams
 * supplies one.
 */
package com.evdedex.sticker;

import android.app.Activity;
import android.util.Log;

import com.evdedex.tracker.bean.FrameSequence;
import com.evdedex.tracker.bean.StickerSet;
import com.evdedex.tracker.bean.effect.ResourceInfo;
import com.evdedex.tracker.callback.TrackerCallback;
import com.evdedex.tracker.config.TrackerConfig;
import com.common.util.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StickerManager implements TrackerCallback {
    private static final String TAG = "com.evdedex.b.a";
    class NoOpSoundCallback implements SoundCallback {
        @Override
        public boolean loadSound(String path) {
            return true;
        }

        @Override
        public void stopSound() {

        }
    }

    public interface SoundCallback {
        // path maybe be null,if no sounds
        boolean loadSound(String path);
        void stopSound();
    }

    /**
     * Acts as a run token: a loader thread keeps looping only while it is the thread stored here.
     */
    private volatile Thread loadThread;
    private StickerSet currentConfig;
    private volatile boolean paused = false;
    /**
     * True while no sticker is selected, so the loader waits instead of polling.
     */
    private boolean idle = true;
    private Object loadSignal = new Object();
    /**
     * Guards currentConfig and currentName between the executor, the loader and the render thread.
     */
    private final Object configLock = new Object();
    private String currentName = null;
    private ResourceInfo currentType = ResourceInfo.EMPTY;
    /**
     * One worker, so sticker loads run one at a time in call order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private SoundCallback soundCallback = new NoOpSoundCallback();

    @Override
    public void setFilterParams(SoundCallback callback) {
        this.soundCallback = callback;
    }

    @Override
    public void onCreate(Activity activity) {
        bindActivity(activity);
    }

    /**
     * Each call starts a new loader; a previous one exits once it is no longer loadThread.
     */
    @Override
    public void onResume(Activity activity) {
        paused = false;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                while (!paused && loadThread == Thread.currentThread()) {
                    try {
                        if (idle) {
                            synchronized (loadSignal) {
                                // Checked under the lock so a stop from onPause between the idle
                                // test and wait is not missed.
                                if (loadThread == Thread.currentThread()) {
                                    loadSignal.wait();
                                }
                            }
                        }
                        StickerSet filter;
                        synchronized (configLock) {
                            filter = currentConfig;
                        }
                        long start = System.currentTimeMillis();
                        if (filter != null) {
                            filter.loadFrames();
                        }
                        long diff = System.currentTimeMillis() - start;
                        // E.g. a pass taking 30 ms sleeps 70 ms; a pass of 100 ms or more does not
                        // sleep.
                        if (diff < 100) {
                            Thread.sleep(100 - diff);
                        }
                    } catch (Exception e) {
                        // Any exception, including an interrupted sleep, is logged and the loop
                        // goes on.
                        Log.e(TAG, e.toString());
                    }
                }
            }
        };
        loadThread = new Thread(r, "sticker_load_thread");
        loadThread.start();
    }

    @Override
    public List<FrameSequence> getStickers() {
        List<FrameSequence> items;
        synchronized (configLock) {
            if (currentConfig == null) {
                return null;
            }
            items = currentConfig.getItems();
        }
        for (FrameSequence item : items) {
            item.bindNextTexture();
        }
        return items;
    }

    @Override
    public void setSticker(ResourceInfo info) {
        // The thumbnail value doubles as the sticker's directory name.
        final String name = info.getThumbnail();
        currentType = info;
        // Compared by identity with EMPTY; sound stops and the loader idles, but currentConfig is
        // kept, so getStickers still returns the previous set.
        if (currentType == ResourceInfo.EMPTY) {
            soundCallback.stopSound();
            idle = true;
            return;
        } else {
            idle = false;
        }
        // Wakes a loader waiting while idle.
        synchronized (loadSignal) {
            loadSignal.notify();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadSticker(name);
            }
        });
    }
    /**
     * Runs on the executor; without config.json it returns and the current set stays.
     */
    public void loadSticker(String name) {
        String dirPath = TrackerConfig.getStickerDir() + File.separator + name;
        String configPath = dirPath + File.separator + "config.json";
        File config = new File(configPath);
        if (!config.exists()) {
            Log.i(TAG, "config.json is not exist,path:" + configPath);
            return;
        }
        String contents = FileUtils.readFileToString(config, "UTF-8");
        Log.i(TAG, "config.json is " + contents);
        StickerSet filterConfig = StickerSet.parseJson(contents);
        String soundPath = null;
        // The sound file sits in the sticker directory; a null path tells the callback there is no
        // sound.
        if (filterConfig.getSoundName() != null) {
            soundPath = dirPath + File.separator + filterConfig.getSoundName();
        }
        soundCallback.loadSound(soundPath);
        filterConfig.init(dirPath);
        // Published only after init, so readers taking the lock never see a half-built set.
        synchronized (configLock) {
            this.currentConfig = filterConfig;
            this.currentName = name;
        }
        Log.i(TAG, "load bitmap config success");
    }

    @Override
    public List<FrameSequence> getFilters() {
        // A fresh copy, empty rather than null when nothing is loaded.
        List<FrameSequence> items = new ArrayList<>();
        synchronized (configLock) {
            if (currentConfig != null) {
                items.addAll(this.currentConfig.getItems());
            }
        }
        return items;
    }

    @Override
    public void onPause(Activity activity) {
        // The loader exits after its current pass; if it waits on loadSignal, it is woken here.
        paused = true;
        loadThread = null;
        synchronized (loadSignal) {
            loadSignal.notifyAll();
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    public void bindActivity(Activity activity) {
    }
}
