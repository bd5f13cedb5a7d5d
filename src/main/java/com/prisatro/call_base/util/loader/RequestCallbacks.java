package com.prisatro.call_base.util.loader;

/**
 * Declares empty progress and result callback interfaces that the loader's priorities and request
 * handling refer to.
 */
public interface RequestCallbacks {
      public static interface ProgressCallback {

      };

      public static interface ResultCallback {

      };
}
