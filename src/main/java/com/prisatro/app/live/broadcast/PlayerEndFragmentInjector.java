/*
 * Provides one static setter that writes the ProfileRequestFactory into PlayerEndFragment's
 * socialContactResolver field.
 */
package com.prisatro.app.live.broadcast;

public final class PlayerEndFragmentInjector {
	public static void injectSocialContactResolver(PlayerEndFragment instance, com.prisatro.call_base.social.profile.ProfileRequestFactory socialContactResolver) {
		instance.socialContactResolver = socialContactResolver;
	}
}
