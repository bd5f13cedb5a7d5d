/*
 * Holds the loader's shared machinery, all built in the private constructor: a priority thread
 * pool executor, a listener holder, a Handler, the process-wide BitmapMemoryCache, and maps of
 * requests keyed by RequestKey and by Priority.
 */
package com.prisatro.call_base.util.loader;

import android.os.Handler;

import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.PriorityThreadPoolExecutor;
import com.prisatro.call_base.util.cache.BitmapMemoryCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ImageLoader {
      private final static String TAG = "com.prisatro.call_base.util.b.b.f";

      private static ImageLoader instance = null;

      /**
       * As an inner class, each signal needs an ImageLoader instance. isCancelled is synchronized,
       * so it reads the flag under the signal's own lock; the flag starts false.
       */
      public class CancellationSignal {
            private boolean cancelled;

            public synchronized boolean isCancelled() {
                  return cancelled;
            }
      }

      private final Executor executor;

      private final ListenerHolder eventQueue;

      private final Handler m_handler;

      private ImageLoader() {
            executor = new PriorityThreadPoolExecutor();
            eventQueue = new ListenerHolder();
            // Binds to the constructing thread's Looper, so the constructor must run on a thread
            // that has one.
            m_handler = new Handler();
            bitmapCache = BitmapMemoryCache.getInstance();
            defaultCallback = new RequestCallbacks.ProgressCallback() {
            };
            keyedValues = new HashMap<>();
            priorityRequests = new HashMap<>();
      }

      /**
       * Keyed by Priority identity, since Priority does not override equals.
       */
      private Map<Priority, RequestCallbacks> priorityRequests;
      private HashMap<RequestKey, Object> keyedValues;
      private RequestCallbacks.ProgressCallback defaultCallback;
      private BitmapMemoryCache bitmapCache;

}
