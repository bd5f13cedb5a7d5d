package com.prisatro.app.social.discover;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.discovery.DiscoveryProfileCard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The core's cast of a discovery card, for cards a test's Java facade answers (robolectric.properties names it):
 * a profile card casts to itself, as the core's pointer cast gives; any other card goes to the core as before.
 */
@Implements(DiscoveryProfileCard.class)
public class CoreCardCast {
    @Implementation
    protected static DiscoveryProfileCard cast(DiscoveryCard card) {
        return card instanceof DiscoveryProfileCard ? (DiscoveryProfileCard) card : reflector(Core.class).cast(card);
    }

    @ForType(DiscoveryProfileCard.class)
    interface Core {
        @Static @Direct DiscoveryProfileCard cast(DiscoveryCard card);
    }
}
