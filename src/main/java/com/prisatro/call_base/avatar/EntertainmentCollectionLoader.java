/*
 * Runs a fetcher-backed collection load on top of the caching base loader. startFetch creates the
 * fetcher and listens for its completion event, and onForceLoad then runs the fetch on a dedicated
 * handler thread. Each completion event turns the fetcher into a collection through transform and
 * delivers it, and loading stops once the status is no longer in progress. cancelFetch tears down
 * the listener, fetcher and thread together.
 */
package com.prisatro.call_base.avatar;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;

import com.prisatro.app.R;
import com.prisatro.app.social.games.CachedLoader;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.util.PrepackagedEffectsLoader;
import com.prisatro.corefacade.avatars.IFetcher;
import com.prisatro.corefacade.avatars.eFetchStatus;
import com.prisatro.util.Log;

/**
 * Abstract loader for an entertainment collection piped through a Fetcher class
 */
public abstract class EntertainmentCollectionLoader<Fetcher extends IFetcher, Collection> extends CachedLoader<Fetcher, Collection> {
    public static final int ID = R.id.games_loader_in_call_avatars_collection;
    protected LifecycleEventListener fetchListener;
    /**
     * Volatile because performFetch reads it on the handler thread while startFetch and
     * cancelFetch replace it.
     */
    @Nullable
    private volatile Fetcher fetcher;
    private final PrepackagedEffectsLoader loadTimer;
    private Handler mHandler;
    private HandlerThread handlerThread;

    public EntertainmentCollectionLoader(Context context) {
        super(context);
        loadTimer = new PrepackagedEffectsLoader(context);
    }

    @Override
    public String toString() {
        // Prints the subclass's simple name and the loader id, so a subclass X with id 3 prints "X
        // [3]".
        return String.format("%s [%d]", new Object[]{this.getClass().getSimpleName(), this.getId()});
    }

    /**
     * Cancels any pending fetcher
     *
     * <br/>Return true if there's a fetcher being cancelled.
     */
    @Override
    protected boolean cancelFetch() {
        if (fetcher == null) {
            return false;
        } else {
            Log.v(getTag(), "cancelFetcher()");
            // The listener is unregistered before the fetcher is cancelled, so a completion event
            // raised by the cancel is not delivered.
            fetchListener.unregisterListener();
            fetchListener = null;

            fetcher.cancel();
            fetcher = null;
            // The thread is quit and dropped so the next startFetch builds a fresh one.
            if (handlerThread != null) {
                handlerThread.quit();
            }
            handlerThread = null;
            return true;
        }
    }

    /**
     * Transforms a fetcher into the concrete collection
     */
    abstract protected Collection transform(Fetcher fetcher);

    /**
     * Prepares the handler thread, creates the fetcher and registers its completion listener
     */
    @Override
    protected void startFetch() {
        // Reuses the thread only while it is alive and not interrupted; otherwise a new thread and
        // a handler on its looper are created.
        if (handlerThread == null || !handlerThread.isAlive() || handlerThread.isInterrupted()) {
            handlerThread = new HandlerThread("CopyPrepackageThread");
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
        }

        fetcher = createFetcher();
        // Without a fetcher no listener is registered, and performFetch then does nothing.
        if (fetcher == null) {
            return;
        }

        fetchListener = new LifecycleEventListener() {
            @Override
            protected EventSource createSource() {
                return new FixedEventNotifierSource(fetcher.OnComplete());
            }

            @Override
            public void onEvent() {
                // Every event delivers a transformed collection, even on error or while still in
                // progress, so partial results reach the caller; only a status other than in
                // progress stops loading.
                eFetchStatus status = fetcher.getStatus();
                Log.i(getTag(), String.format("onEvent(%s)", status));
                if (status == eFetchStatus.kERROR) {
                    Log.e(getTag(), "Fetcher error");
                }

                Collection avatars = transform(fetcher);
                deliverResult(avatars);
                if (status != eFetchStatus.kINPROGRESS) {
                    stopLoading();
                }
            }
        };

        fetchListener.register();
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // The fetch runs on the handler thread, not the caller's, and relies on startFetch having
        // created the handler.
        mHandler.post(()-> performFetch());
    }

    private void performFetch() {
        loadTimer.start();

        // The field is read once so a concurrent cancelFetch nulling it cannot strike between the
        // check and the call.
        Fetcher current = fetcher;
        if (current != null) {
            current.fetch();
        }
    }

    @Override
    protected String getTag() {
        return "EntertainmentCollectionLoader";
    }
}
