/*
 * Single-method interface for anything that can supply a Profile through getProfile3.
 */
package com.prisatro.app.settings;

import com.prisatro.corefacade.social.Profile;

public interface ProfileProvider {
    Profile getProfile3();
}
