/*
 * Renderer that runs face tracking and a filter chain on the GL thread. Callers on other threads
 * change the chain or filter parameters by posting Runnables to taskQueue, which drawFrame drains
 * before drawing; renderQueue is drained after the draw. This keeps GL work between frames on the
 * drawing thread. Activity callbacks set up and tear down the SDK tracker and the two tracker
 * engines. Surface callbacks initialize them and record the sizes that every newly applied filter
 * receives.
 */
package com.evdedex.tracker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.filter.group.TrackerFilterGroup;
import com.evdedex.util.Rotation;
import com.evdedex.tracker.bean.DetectResult;
import com.evdedex.tracker.bean.FrameSequence;
import com.evdedex.tracker.callback.BaseRenderer;
import com.evdedex.tracker.callback.TrackerCallback;
import com.evdedex.tracker.filter.NewBeautySkinFilter;
import com.evdedex.tracker.filter.StickerFilter;
import com.evdedex.tracker.geometry.GlUtils;
import com.evdedex.tracker.geometry.TextureMapper;
import com.evdedex.tracker.impl.CameraTracker;
import com.evdedex.tracker.impl.TextureTracker;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TrackerEngine extends BaseRenderer {
    /**
     * LinkedList is not thread-safe, so every add and every drain synchronizes on the queue object
     * itself.
     */
    private final Queue<Runnable> taskQueue;
    private final Queue<Runnable> renderQueue;
    private TextureMapper viewport;
    private BaseFilter currentFilter;
    private FilterBuilder filterBuilder;
    private TrackerCallback dataSource;
    private MuteListener muteListener;
    private TextureTracker faceEngine;
    private CameraTracker detectorEngine;
    /**
     * These stay zero until onSurfaceChanged, so a filter applied earlier is sized 0 x 0 until
     * then.
     */
    private int previewWidth;
    private int previewHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    public SdkTracker tracker;

    public TrackerEngine(BaseFilter filter, int cameraFacing, TrackerCallback dataSource, String license,
            FilterBuilder builder, MuteListener muteListener) {
        currentFilter = filter;
        taskQueue = new LinkedList<>();
        renderQueue = new LinkedList<>();
        viewport = new TextureMapper();
        faceEngine = new TextureTracker();
        detectorEngine = new CameraTracker();
        detectorEngine.setCameraFacing(cameraFacing);
        this.dataSource = dataSource;
        this.filterBuilder = builder;
        this.muteListener = muteListener;
        tracker = new SdkTracker(license);
    }

    @Override
    public void onCreate(Activity context) {
        Log.i("FtTracker", "onCreate");
        long start = System.currentTimeMillis();
        // The SDK tracker is initialized first because detectorEngine.setup receives it. The
        // status and elapsed milliseconds are only logged, not checked.
        int status = tracker.initTracker(context);
        Log.i("FtTracker", "init tracker finished,status:" + status + ",cost:" + (System.currentTimeMillis() - start));
        faceEngine.onCreate(context);
        detectorEngine.setup(context, tracker);
    }

    @Override
    public void onDestroy(Activity context) {
        faceEngine.onDestroy(context);
        detectorEngine.onDestroy(context);
        tracker.destory();
    }

    @Override
    public void onSurfaceCreated(Context context) {
        GlUtils.printGlInfo();
        Log.i("FtTracker", "onSurfaceCreated");
        faceEngine.initialize(context);
        detectorEngine.initialize(context);
        // Both steps are queued: at the first frame the source's beans are released, and then the
        // rebuilt chain replaces the current one, since the LinkedList runs tasks in insertion
        // order.
        releaseBeans();
        setFilters(filterBuilder.createFilters());
        Log.i("Tracker", "end of onSurfaceCreated:" + GLES20.glGetError());
    }

    private void releaseBeans() {
        postTask(new Runnable() {
            @Override
            public void run() {
                List<FrameSequence> filters = dataSource.getFilters();
                for (FrameSequence filter : filters) {
                    filter.release();
                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(int surfaceWidth, int surfaceHeight, int previewWidth, int previewHeight) {
        Log.i("FtTracker", "onSurfaceChanged,sw:" + surfaceWidth + ",sh:" +
                surfaceHeight + ",preW:" + previewWidth + ",preH:" + previewHeight);
        faceEngine.setSize(surfaceWidth, surfaceHeight, previewWidth, previewHeight);
        detectorEngine.setSize(surfaceWidth, surfaceHeight, previewWidth, previewHeight);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        updateFilterSize();
        // Vertex and texture buffers are rebuilt for an unrotated mapping of the preview size onto
        // the surface size.
        viewport.setRotation(Rotation.NORMAL, previewWidth, previewHeight, surfaceWidth, surfaceHeight);
    }

    @Override
    public void onSurfaceDestroyed() {
        Log.i("FtTracker", "onSurfaceDestroyed");
        faceEngine.release();
        detectorEngine.release();
    }


    public int transformTexture(int texture, int w, int h) {
        return faceEngine.process(texture, w, h);
    }

    /**
     * When process is false, no detection runs and the chain is drawn with
     * DetectResult.ERROR_RESULT. Draw time is logged only when the static isDebug flag of the
     * other TrackerConfig class is set.
     */
    public int detectAndDraw(int texture, int w, int h, int rotation, boolean process) {
        DetectResult result = DetectResult.ERROR_RESULT;
        if (process) {
            result = detectorEngine.track(texture, w, h, rotation);
        }
        long start = System.currentTimeMillis();
        int ret = drawFrame(texture, result);
        if (com.evdedex.tracker.config.TrackerConfig.isDebug) {
            Log.i("FtTracker", "draw cost:" + (System.currentTimeMillis() - start));
        }
        return ret;
    }

    public int drawFrame(int texture, DetectResult result) {
        // Every frame's tracking success is reported before drawing, so sound state follows
        // detection frame by frame.
        if (muteListener != null) {
            muteListener.onStateChanged(result.isSuccess());
        }
        // Queued work runs before trackers are updated and the frame is drawn, so a filter set
        // through setFilter is already in use for this frame.
        runPendingTasks(taskQueue);
        boolean group = currentFilter instanceof TrackerFilterGroup;
        if (group) {
            ((TrackerFilterGroup) currentFilter).updateTrackers(result);
        }
        int output = currentFilter.draw(texture,
                viewport.getVertexBuffer(),
                viewport.getTextureBuffer());
        // a group that reports 1 hands out its own texture id instead
        if (output == 1 && group) {
            output = ((TrackerFilterGroup) currentFilter).getTextureId();
        }
        runPendingTasks(renderQueue);
        return output;
    }

    /**
     * Tasks run while the queue's lock is held. Other threads that post meanwhile block until the
     * drain ends, and a task that posts to the same queue on this thread re-enters the lock and
     * runs in the same drain.
     */
    private void runPendingTasks(final Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    /**
     * Every StickerFilter in the list receives the sticker data source before the list is wrapped;
     * setFilterChain skips this step.
     */
    public void setFilters(List<BaseFilter> filters) {
        for (BaseFilter filter : filters) {
            if (filter instanceof StickerFilter) {
                ((StickerFilter) filter).setStickerManager(dataSource);
            }
        }
        setFilterChain(filters);
    }

    public void setFilterChain(List<BaseFilter> filters) {
        setFilter(new TrackerFilterGroup(filters));
    }

    public void setFilter(final BaseFilter filter) {
        Log.i("Tracker", "set filter:" + filter.getClass().getName());
        postTask(new Runnable() {
            @Override
            public void run() {
                applyFilter(filter);
            }
        });
    }

    /**
     * Runs on the drawing thread through the task queue. The old filter is destroyed before the
     * new one is initialized, its program bound and the stored sizes applied.
     */
    private void applyFilter(BaseFilter filter) {
        final BaseFilter old = currentFilter;
        currentFilter = filter;
        if (old != null) {
            old.destroy();
        }
        currentFilter.init();
        GLES20.glUseProgram(currentFilter.getProgram());
        updateFilterSize();
    }

    public void postTask(Runnable runnable) {
        synchronized (taskQueue) {
            taskQueue.add(runnable);
        }
    }

    protected void postRenderTask(Runnable runnable) {
        synchronized (renderQueue) {
            renderQueue.add(runnable);
        }
    }

    /**
     * The surface size goes to the output side and the preview size to the input side.
     */
    private void updateFilterSize() {
        if (currentFilter != null) {
            currentFilter.onOutputSizeChanged(surfaceWidth, surfaceHeight);
            currentFilter.onInputSizeChanged(previewWidth, previewHeight);
        }
    }

    /**
     * Applied when the next drawFrame drains the queue, so it takes effect from the following
     * track call.
     */
    public void setFacing(final int cameraFacing) {
        postTask(new Runnable() {
            @Override
            public void run() {
                detectorEngine.setCameraFacing(cameraFacing);
            }
        });
    }

    /**
     * Each skin setter looks up the NewBeautySkinFilter in the current group when the task runs,
     * so the value reaches whichever chain is active then. If the chain is not a group or has no
     * such filter, the value is dropped here. Whiteness is applied as the filter's brightness,
     * dermabrasion as smooth and saturation as tone.
     */
    public void setWhiteness(final float brightness) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (currentFilter instanceof TrackerFilterGroup) {
                    TrackerFilterGroup group = (TrackerFilterGroup) currentFilter;
                    BaseFilter result = group.findFilter(NewBeautySkinFilter.class);
                    if (result != null) {
                        ((NewBeautySkinFilter) result).setBrightness(brightness);
                    }
                }
            }
        });
    }

    public void setDermabrasion(final float dermabrasion) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (currentFilter instanceof TrackerFilterGroup) {
                    TrackerFilterGroup group = (TrackerFilterGroup) currentFilter;
                    BaseFilter result = group.findFilter(NewBeautySkinFilter.class);
                    if (result != null) {
                        ((NewBeautySkinFilter) result).setSmooth(dermabrasion);
                    }
                }
            }
        });
    }

    public void setSaturation(final float saturation) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (currentFilter instanceof TrackerFilterGroup) {
                    TrackerFilterGroup group = (TrackerFilterGroup) currentFilter;
                    BaseFilter result = group.findFilter(NewBeautySkinFilter.class);
                    if (result != null) {
                        ((NewBeautySkinFilter) result).setTone(saturation);
                    }
                }
            }
        });
    }

    public void setPinkness(final float pinkness) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (currentFilter instanceof TrackerFilterGroup) {
                    TrackerFilterGroup group = (TrackerFilterGroup) currentFilter;
                    BaseFilter result = group.findFilter(NewBeautySkinFilter.class);
                    if (result != null) {
                        ((NewBeautySkinFilter) result).setPinkness(pinkness);
                    }
                }
            }
        });
    }

    /**
     * Package-private; the facade's build() implements it to toggle sound.
     */
    interface MuteListener {
        void onStateChanged(boolean success);
    }
}
