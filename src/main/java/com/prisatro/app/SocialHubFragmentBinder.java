/*
 * Sets the config source that SocialHubFragment reads when binding its banner buttons.
 */
package com.prisatro.app;

import com.prisatro.app.config.ConfigValuesProvider;

public final class SocialHubFragmentBinder {

    public static void setDataSource(SocialHubFragment fragment, ConfigValuesProvider dataSource) { fragment.dataSource = dataSource; }
}
