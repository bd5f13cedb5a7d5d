package com.prisatro.call_base;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.prisatro.corefacade.stickers.Message;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.corefacade.stickers.SurpriseMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The core's cast of a sticker's message, for messages a test's Java facade answers (robolectric.properties names it):
 * a surprise message casts to itself and a plain sticker message to none, as the core's pointer cast gives; any other
 * message goes to the core as before.
 */
@Implements(SurpriseMessage.class)
public class CoreSurpriseCast {
    @Implementation
    protected static SurpriseMessage cast(Message message) {
        if (message instanceof SurpriseMessage) return (SurpriseMessage) message;
        return message instanceof StickerMessage ? null : reflector(Core.class).cast(message);
    }

    @ForType(SurpriseMessage.class)
    interface Core {
        @Static @Direct SurpriseMessage cast(Message message);
    }
}
