/*
 * Builds a three-column fragment for feed id 1, the id that makes SocialLiveFragment2 attach the
 * music tag filter. The object returned is a plain SocialLiveFragment2.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.os.Bundle;

import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;

public class SocialLiveMusicFragment extends SocialLiveFragment2 {
    private static final String feedTag = null;

    public static SocialLiveFragment2 newMusicInstance() {
        Bundle args = createArgs(new PublicFeedListParams(1, null).withColumnCount(3).withTag(feedTag));
        SocialLiveFragment2 fragment = new SocialLiveFragment2();
        fragment.setArguments(args);

        return fragment;
    }
}
