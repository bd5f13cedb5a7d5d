package com.prisatro.call_base;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.prisatro.corefacade.stickers.StickerMessage;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The core's sticker message of an id, for ids a test's Java facade answers (robolectric.properties names it): the
 * message the test put in {@link #MESSAGES} under that id; any other id goes to the core as before.
 */
@Implements(StickerMessage.class)
public class CoreStickerMessage {
    public static final Map<String, StickerMessage> MESSAGES = new HashMap<>();

    @Implementation
    protected static StickerMessage create(String uuid) {
        StickerMessage message = MESSAGES.get(uuid);
        return message != null ? message : reflector(Core.class).create(uuid);
    }

    @ForType(StickerMessage.class)
    interface Core {
        @Static @Direct StickerMessage create(String uuid);
    }
}
