/*
 * Builds a feed-0 SocialLiveFragment2 whose arguments may carry a Firebase performance Trace. The
 * fragment reads it in onCreate and stops it the first time updateContent shows a non-empty stream
 * list.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.firebase.perf.metrics.Trace;
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;

public class SocialLiveTraceFragment extends SocialLiveFragment2 {
    private static final String feedTag = null;

    public static SocialLiveFragment2 newInstance(@Nullable Trace contentReadyTrace) {
        Bundle args = createArgs(new PublicFeedListParams(0, null).withTag(feedTag));
        SocialLiveFragment2 fragment = new SocialLiveFragment2();

        // Without a trace the key stays absent, and onCreate leaves contentReadyTrace null.
        if (contentReadyTrace != null) {
            args.putParcelable("extra_content_ready_trace", contentReadyTrace);
        }

        fragment.setArguments(args);

        return fragment;
    }
}
