/*
 * Round-trip tests for two decoders. A register-profile payload is encoded with protobuf nano,
 * rebuilt through the shared message factory registry and compared field by field and byte for
 * byte. Push intents are fed to the push notification factory, whose string "type" extra picks
 * which notification class it returns, if any.
 */
package com.prisatro.xmpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.protobuf.nano.MessageNano;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.messaging.MessageFactoryRegistry;
import com.prisatro.push.CallPushNotification;
import com.prisatro.push.PushNotificationFactory;
import com.prisatro.push.VoicemailPushNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionMessagesTest {

    @Test
    public void corePayloadComesBackThroughTheMessageFactory() {
        // The payload carries its own Base header, and the type set in that header is the key used
        // below to ask the registry for a matching message.
        SessionMessages.RegisterUserPayload sent = new SessionMessages.RegisterUserPayload();
        sent.base = new SessionMessages.Base();
        sent.base.type = MediaEngineMessage.event.DISPLAY_REGISTER_PROFILE_EVENT;
        sent.base.sequenceId = 7;
        sent.locale = "fr_FR";
        sent.deviceType = 3;
        // Two country codes make the repeated field's order checkable: the second entry must still
        // be JP/81 after decoding.
        sent.countryCode = new SessionMessages.CountryCode[] {country("33", "FR"), country("81", "JP")};
        byte[] bytes = MessageNano.toByteArray(sent);

        // The registry is a process-wide instance, so the media engine factory has to be
        // registered before create can resolve the event type.
        MessageFactoryRegistry.getInstance().registerFactory(new MediaEngineMessage.MediaEngineMessageFactory());
        // create only builds an empty message of the right class from the type number; the fields
        // arrive in the next step from the encoded bytes.
        Message received = MessageFactoryRegistry.getInstance().create(sent.base.type);
        received.deserialize(bytes);

        // The created message reports this numeric type, which ties it to the event type set on
        // the sent payload.
        assertEquals(35031, received.getType());
        SessionMessages.RegisterUserPayload got = ((MediaEngineMessage.DisplayRegisterProfileEvent) received).payload();
        assertEquals(7, got.base.sequenceId);
        assertEquals("fr_FR", got.locale);
        assertEquals(3, got.deviceType);
        assertEquals(2, got.countryCode.length);
        assertEquals("JP", got.countryCode[1].countryisocc);
        assertEquals("81", got.countryCode[1].countrycodenumber);
        // Re-serializing must reproduce the exact input bytes, so decoding loses no field and
        // encoding keeps the same field order.
        assertArrayEquals(bytes, received.serialize());
    }

    @Test
    public void pushTypeExtraPicksTheNotification() {
        // Extras are strings. Type "0" gives a call notification, and the port value "abc" is not
        // a number.
        CallPushNotification call = (CallPushNotification) PushNotificationFactory.createPushNotification(
                new Intent().putExtra("type", "0").putExtra("swift_tcp_port", "abc"));
        assertEquals("Unknown Caller", call.getPeerName());
        // The unparsable port comes back as 0 rather than failing, and a missing caller name falls
        // back to "Unknown Caller".
        assertEquals(0, call.getSwiftTcpPort());
        assertEquals(VoicemailPushNotification.class, PushNotificationFactory.createPushNotification(
                new Intent().putExtra("type", "3").putExtra("ac", "vm")).getClass());
        // Type "2" maps to no notification here, so the factory returns null instead of a default.
        assertNull(PushNotificationFactory.createPushNotification(new Intent().putExtra("type", "2")));
    }

    /**
     * Builds one country code entry from its dialling number and ISO code.
     */
    private static SessionMessages.CountryCode country(String number, String iso) {
        SessionMessages.CountryCode code = new SessionMessages.CountryCode();
        code.countrycodenumber = number;
        code.countryisocc = iso;
        return code;
    }
}
