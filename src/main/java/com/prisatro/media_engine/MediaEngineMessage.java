/*
 * Defines the integer ids for a set of SessionMessages-based messages, the typed
 * SerializableMessage class for each, and a factory that turns an id back into an instance. Ids
 * live in two holders: public event ids in the 35000s and package-private message ids in the
 * 30000s. MediaEngineMessageFactory.create range-checks an id, switches over both holders, and
 * returns a new object from the matching class's no-arg constructor, or null. Each constructor
 * that records an id does it in a private static helper that builds the payload and sets
 * payload.base to makeBase(id) before filling the other fields.
 */
package com.prisatro.media_engine;

import com.prisatro.messaging.Message;
import com.prisatro.messaging.MessageFactory;
import com.prisatro.messaging.SerializableMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;

/**
 * Only a namespace: the private constructor further down blocks instances, and every member is a
 * static nested class.
 */
public final class MediaEngineMessage {
    /**
     * Maps an integer id to a fresh instance of its message class. Its only field is a static
     * constant, so one factory object can serve any number of create calls.
     */
    public static final class MediaEngineMessageFactory implements MessageFactory{
        /**
         * Log tag, read only by the default branch of create.
         */
        private static final String TAG = "MediaEngineMessageFactory";
        /**
         * Nothing to set up, because the factory holds no instance fields.
         */
        public MediaEngineMessageFactory() {
            // no-op
        }

        
        /**
         * Returns a new object for a known id, or null. For 35011, the range test passes and the
         * LOGIN_COMPLETED_EVENT case gives a LoginCompletedEvent. For 35097, the id is in range
         * but matches no case, so the default branch logs a warning and null is returned. For
         * 40000, the range test fails and null comes back with no log line. Callers must check for
         * null.
         */
        @Override
        public Message create(int type) {
            // Starts as null, so any path that picks no class reaches the final return unchanged.
            Message rc = null;
            // Message ids and event ids share the 30000-39999 range.
            if (type >= 30000 && type <= 39999) {
                // Labels mix package-private message ids and public event ids. Both are
                // compile-time constants, so the compiler rejects two labels with the same value.
                // A new id equal to an existing one in either holder fails the build instead of
                // silently taking over that id's case.
                switch (type) {
                // Each case only picks a class; the object comes from its no-arg constructor.
                // Whether base is already set therefore depends on that class:
                // LaunchLogReportEmailMessage sets 30036 itself.
                case message.LAUNCH_LOG_REPORT_EMAIL_TYPE:
                    rc = new LaunchLogReportEmailMessage();
                    break;
                // This no-arg form already sets base to 30106 and the message text to an empty
                // string, with no title.
                case message.RECEIVE_MESSAGE_NOTIFICATION_TYPE:
                    rc = new ReceiveMessageNotificationMessage();
                    break;
                // The returned object already carries base 30103.
                case message.SHAKE_ACTION_DETECTED_TYPE:
                    rc = new ShakeActionDetectedMessage();
                    break;
                // This no-arg form sets no base; only the int-taking constructors set 30278.
                case message.CONVERSATION_MESSAGE_NOTIFICATION_RECEIVED_TYPE:
                    rc = new ConversationMessageNotificationReceivedMessage();
                    break;
                // The returned object already carries base 30199.
                case message.CANCEL_IN_APP_PURCHASE_TYPE:
                    rc = new CancelInAppPurchaseMessage();
                    break;
                // The returned object already carries base 30195.
                case message.PRODUCT_INFO_OK_TYPE:
                    rc = new ProductInfoOkMessage();
                    break;
                case message.SEND_PRISATRO_INVITATION_TYPE:
                    rc = new SendPrisatroInvitationMessage();
                    break;
                case message.CANCEL_PRISATRO_INVITATION_TYPE:
                    rc = new CancelPrisatroInvitationMessage();
                    break;
                // The returned object already carries base 30203.
                case message.VGOOD_ANIMATION_COMPLETE_TYPE:
                    rc = new VGoodAnimationCompleteMessage();
                    break;
                // 30187 builds ToogleVideoViewButtonBarMessage, while 35187 further down builds
                // the separate ToggleVideoViewButtonBarEvent class. Both use an OptionalPayload,
                // but only this message class sets a base.
                case message.TOGGLE_VIDEO_VIEW_BUTTON_BAR_TYPE:
                    rc = new ToogleVideoViewButtonBarMessage();
                    break;
                // Uses the no-arg form, which leaves base unset; only the two-arg TestMessage
                // constructor sets 30100.
                case message.TEST_TYPE:
                    rc = new TestMessage();
                    break;
                // The no-arg MakeCallMessage sets no base, accountId or videoMode; only the
                // five-arg form fills them.
                case message.MAKE_CALL_TYPE:
                    rc = new MakeCallMessage();
                    break;
                // This no-arg form sets base 30004 but leaves every push field, pushType included,
                // at the payload's defaults.
                case message.RECEIVE_PUSH_NOTIFICATION_TYPE:
                    rc = new ReceivePushNotificationMessage();
                    break;
                // From here on, labels are event ids in the 35000s. The no-arg constructors of
                // these event classes set no base, except FBDidLoginEvent (35315) and
                // ValidationFailedEvent (35065).
                case event.AUDIO_MODE_CHANGED_EVENT:
                    rc = new AudioModeChangedEvent();
                    break;
                case event.VALIDATION_RESULT_EVENT:
                    rc = new ValidationResultEvent();
                    break;
                case event.UPDATE_SURPRISE_COLLECTION_EVENT:
                    rc = new UpdateSurpriseCollectionEvent();
                    break;
                case event.UPDATE_ALERT_COLLECTION_EVENT:
                    rc = new UpdateAlertCollectionEvent();
                    break;
                case event.UPDATE_LUA_APP_COLLECTION_EVENT:
                    rc = new UpdateLuaAppCollectionEvent();
                    break;
                case event.REPORT_PURCHASE_RESULT_EVENT:
                    rc = new ReportPurchaseResultEvent();
                    break;
                case event.PEER_TERMINATED_GAME_EVENT:
                    rc = new PeerTerminatedGameEvent();
                    break;
                case event.VGOOD_ERROR_EVENT:
                    rc = new VGoodErrorEvent();
                    break;
                case event.VGOOD_ANIMATION_COMPLETE_EVENT:
                    rc = new VGoodAnimationCompleteEvent();
                    break;
                case event.VGOOD_DEMO_ANIMATION_COMPLETE_EVENT:
                    rc = new VGoodDemoAnimationCompleteEvent();
                    break;
                case event.GAME_ERROR_EVENT:
                    rc =  new GameErrorEvent();
                    break;
                case event.TOGGLE_VIDEO_VIEW_BUTTON_BAR_EVENT:
                    rc =  new ToggleVideoViewButtonBarEvent();
                    break;
                // FBDidLoginEvent has only a no-arg constructor, and that constructor sets 35315,
                // so this object carries its id.
                case event.FB_DID_LOGIN_EVENT:
                    rc = new FBDidLoginEvent();
                    break;
                case event.LOGIN_COMPLETED_EVENT:
                    rc = new LoginCompletedEvent();
                    break;
                case event.TEST_EVENT:
                    rc = new TestEvent();
                    break;
                case event.MISSED_CALL_EVENT:
                    rc = new MissedCallEvent();
                    break;
                case event.IN_CALL_ALERT_EVENT:
                    rc = new InCallAlertEvent();
                    break;
                case event.NETWORK_HIGH_BANDWIDTH_EVENT:
                    rc = new NetworkHighBandwidthEvent();
                    break;
                case event.NETWORK_LOW_BANDWIDTH_EVENT:
                    rc = new NetworkLowBandwidthEvent();
                    break;
                case event.DISPLAY_MESSAGE_NOTIFICATION_EVENT:
                    rc = new DisplayMessageNotificationEvent();
                    break;
                case event.SEND_CALL_INVITATION_EVENT:
                    rc = new SendCallInvitationEvent();
                    break;
                case event.REMOTE_CALL_RINGING_EVENT:
                    rc = new RemoteCallRingingEvent();
                    break;
                case event.CALL_RECEIVED_EVENT:
                    rc = new CallReceivedEvent();
                    break;
                case event.AUDIO_VIDEO_2WAY_IN_PROGRESS_EVENT:
                    rc = new AudioVideo2WayInProgressEvent();
                    break;
                case event.AUDIO_IN_INTIALIZATION_EVENT:
                    rc = new AudioInInitializationEvent();
                    break;
                case event.VIDEO_IN_INITIALIZATION_EVENT:
                    rc = new VideoInInitializationEvent();
                    break;
                case event.SEND_CALL_ACCEPTED_EVENT:
                    rc = new SendCallAcceptedEvent();
                    break;
                case event.AUDIO_IN_PROGRESS_EVENT:
                    rc = new AudioInProgressEvent();
                    break;
                case event.AUDIO_VIDEO_IN_PROGRESS_EVENT:
                    rc = new AudioVideoInProgressEvent();
                    break;
                case event.CALL_ERROR_EVENT:
                    rc = new CallErrorEvent();
                    break;
                case event.VALIDATION_REQUIRED_EVENT:
                    rc = new ValidationRequiredEvent();
                    break;
                case event.SMS_VALIDATION_REQUIRED_EVENT:
                    rc = new SMSValidationRequiredEvent();
                    break;
                case event.PUSH_VALIDATION_REQUIRED_EVENT:
                    rc = new PushValidationRequiredEvent();
                    break;
                case event.EMAIL_VALIDATION_REQUIRED_EVENT:
                    rc = new EmailValidationRequiredEvent();
                    break;
                case event.CALLEE_MISSED_CALL_EVENT:
                    rc = new CalleeMissedCallEvent();
                    break;
                case event.DISPLAY_SMS_SENT_EVENT:
                    rc = new DisplaySMSSentEvent();
                    break;
                case event.SMS_RATE_LIMITED_EVENT:
                    rc = new SMSRateLimitedEvent();
                    break;
                // The no-arg form sets base 35065 and an empty message text.
                case event.VALIDATION_FAILED_TYPE_EVENT:
                    rc = new ValidationFailedEvent();
                    break;
                // Produces a DisplayRegisterProfileEvent with no base set.
                case event.DISPLAY_REGISTER_PROFILE_EVENT:
                    rc = new DisplayRegisterProfileEvent();
                    break;
                case event.LAUNCH_LOG_REPORT_EMAIL_EVENT:
                    rc = new LaunchLogReportEmailEvent();
                    break;
                // Like DISPLAY_REGISTER_PROFILE_EVENT (35031), this id (35027) yields a
                // DisplayRegisterProfileEvent with no base. The returned object alone therefore
                // does not show which of the two ids was requested.
                case event.SEND_PERSONALINFO_EVENT:
                    rc = new DisplayRegisterProfileEvent();
                    break;
                case event.VIDEO_MODE_CHANGED_EVENT:
                    rc = new VideoModeChangedEvent();
                    break;
                case event.CALL_DISCONNECTING_EVENT:
                    rc = new CallDisconnectingEvent();
                    break;
                // Any in-range id without a case ends here and leaves rc null.
                default:
                    Log.w(TAG, "create(): message-id = [" + type + "] not supported.");
                    break;
                }
            }
            // Null for an unmatched or out-of-range id; otherwise a new object, never one returned
            // by an earlier call.
            return rc;
        }
    }

    /**
     * Public int ids between 35000 and 35999. They can serve as case labels in create because each
     * is static final with a literal initializer. Declaration order is not numeric order, so check
     * for clashes by value, not by position.
     */
    public static final class event {
        /**
         * Private constructor, so this class is only a holder for constants.
         */
        private event(){}
        /**
         * Package-private, and lower than every event id declared below it. No code in this file
         * reads it.
         */
        static final int UI_EVENT_START = 35000;
        public final static int LOGIN_COMPLETED_EVENT = 35011; //SessionMessages.LoginCompletedPayload
        
        public final static int SEND_CALL_INVITATION_EVENT = 35015; // payload=MediaSessionPayload
        /**
         * create maps 35016 to RemoteCallRingingEvent, whose payload is an OptionalPayload rather
         * than a MediaSessionPayload.
         */
        public final static int REMOTE_CALL_RINGING_EVENT = 35016;
        /**
         * create maps 35017 to CallReceivedEvent, which carries a MediaSessionPayload with no base
         * set.
         */
        public final static int CALL_RECEIVED_EVENT = 35017;
        /**
         * create maps 35019 to CallErrorEvent, which carries an OptionalPayload.
         */
        public final static int CALL_ERROR_EVENT = 35019;
        /**
         * 35021, 35023 and 35025 map to SendCallAcceptedEvent, AudioInProgressEvent and
         * AudioVideoInProgressEvent, all built on MediaSessionPayload.
         */
        public final static int SEND_CALL_ACCEPTED_EVENT = 35021;
        public final static int AUDIO_IN_PROGRESS_EVENT = 35023;
        public final static int AUDIO_VIDEO_IN_PROGRESS_EVENT = 35025;
        /**
         * create gives this id the same class as DISPLAY_REGISTER_PROFILE_EVENT.
         */
        public final static int SEND_PERSONALINFO_EVENT = 35027;
        public final static int VIDEO_IN_INITIALIZATION_EVENT = 35029;
        public final static int DISPLAY_REGISTER_PROFILE_EVENT = 35031;//SessionMessages.RegisterUserPayload
        /**
         * 35036 maps to LaunchLogReportEmailEvent, which sets no base. The message id 30036 maps
         * to the separate LaunchLogReportEmailMessage, which sets its base.
         */
        public final static int LAUNCH_LOG_REPORT_EMAIL_EVENT = 35036;
        /**
         * 35051, 35052, 35054 and 35056 map to four classes with four payload types:
         * OptionalPayload, EmailVerificationPayload, BoolPayload and SMSVerificationPayload.
         */
        public final static int VALIDATION_REQUIRED_EVENT = 35051;
        public final static int EMAIL_VALIDATION_REQUIRED_EVENT = 35052;
        public final static int PUSH_VALIDATION_REQUIRED_EVENT = 35054;
        public final static int SMS_VALIDATION_REQUIRED_EVENT = 35056;
        /**
         * ValidationFailedEvent sets this id in both of its constructors.
         */
        public final static int VALIDATION_FAILED_TYPE_EVENT = 35065;
        /**
         * Maps to AudioInInitializationEvent. The value 35071 is larger than the 35069 declared
         * next, so neighbouring lines do not show the numeric order.
         */
        public final static int AUDIO_IN_INTIALIZATION_EVENT = 35071;
        public final static int AUDIO_VIDEO_2WAY_IN_PROGRESS_EVENT = 35069;
        public final static int MISSED_CALL_EVENT = 35073;
        /**
         * 35077 and 35079 map to two distinct classes that share BandwidthPayload; the class, not
         * the payload type, tells low from high.
         */
        public final static int NETWORK_LOW_BANDWIDTH_EVENT = 35077;
        public final static int NETWORK_HIGH_BANDWIDTH_EVENT =35079;
        /**
         * Maps to InCallAlertEvent, which carries an InCallAlertPayload.
         */
        public final static int IN_CALL_ALERT_EVENT = 35080;
        /**
         * 35089 maps to VideoModeChangedEvent (VideoModePayload) and 35083 to
         * AudioModeChangedEvent (AudioModePayload).
         */
        public final static int VIDEO_MODE_CHANGED_EVENT = 35089;
        public final static int AUDIO_MODE_CHANGED_EVENT = 35083;
        /**
         * Maps to CallDisconnectingEvent, a MediaSessionPayload with no base.
         */
        public final static int CALL_DISCONNECTING_EVENT = 35085;
        public final static int VALIDATION_RESULT_EVENT = 35088; //SessionMessages.ValidationResultPayload
        public final static int DISPLAY_MESSAGE_NOTIFICATION_EVENT = 35108;//NotificationMessagePayload
        public final static int CALLEE_MISSED_CALL_EVENT = 35113; // payload=MediaSessionPayload
        public final static int SMS_RATE_LIMITED_EVENT = 35114; // RateLimitedPayload
        public final static int VALIDATION_CODE_REQUIRED_EVENT = 35097;
        public final static int VALIDATION_CODE_INPUT_WAIT_RESULT_EVENT = 35109;
        public final static int VALIDATION_CODE_REINPUT_EVENT = 35099;
        public final static int VALIDATION_CODE_REINPUT_WAIT_RESULT_EVENT = 35110;
        public final static int VALIDATION_SEND_CODE_RESULT_EVENT = 35111;
        public final static int VALIDATION_CODE_INPUT_EVENT = 35098;
        public final static int VALIDATION_SHAKE_REQUIRED_EVENT = 35095;
        public final static int VALIDATION_SHAKE_REQUIRED_TIMEOUT_EVENT = 35096;
        /**
         * DisplaySMSSentEvent's three-arg constructor sets this id. SMSRateLimitedEvent sets 35114
         * on the same payload type, so the base id is the only thing that tells the two apart.
         */
        public final static int DISPLAY_SMS_SENT_EVENT = 35119; // RateLimitedPayload  
        /**
         * Maps to ToggleVideoViewButtonBarEvent; the message id 30187 maps to a different class.
         */
        public final static int TOGGLE_VIDEO_VIEW_BUTTON_BAR_EVENT = 35187;
        /**
         * 35194 and 35204 map to VGoodAnimationCompleteEvent and VGoodDemoAnimationCompleteEvent,
         * both empty OptionalPayload wrappers.
         */
        public final static int VGOOD_ANIMATION_COMPLETE_EVENT = 35194; 
        public final static int PEER_TERMINATED_GAME_EVENT = 35195; 
        /**
         * Maps to ReportPurchaseResultEvent, which carries a PurchaseResultPayload.
         */
        public final static int REPORT_PURCHASE_RESULT_EVENT = 35200; 
        public final static int VGOOD_DEMO_ANIMATION_COMPLETE_EVENT = 35204; 
        /**
         * 35225 and 35226 map to VGoodErrorEvent (VGoodErrorPayload) and GameErrorEvent
         * (GameErrorPayload).
         */
        public final static int VGOOD_ERROR_EVENT = 35225;
        public final static int GAME_ERROR_EVENT = 35226;
        /**
         * FBDidLoginEvent's no-arg constructor sets this value in base.
         */
        public final static int FB_DID_LOGIN_EVENT = 35315;
        
        /**
         * 35360, 35365 and 35395 map to three collection-update classes, each wrapping an empty
         * OptionalPayload.
         */
        public final static int UPDATE_SURPRISE_COLLECTION_EVENT = 35360;
        public final static int UPDATE_LUA_APP_COLLECTION_EVENT = 35365;
        public final static int UPDATE_ALERT_COLLECTION_EVENT = 35395;
        /**
         * The highest id in this holder. It maps to TestEvent, which shares TestPayload with
         * TestMessage.
         */
        public final static int TEST_EVENT = 35400;
        
        //tango push
        public final static int DISPLAY_TANGO_PUSH_CALL_TYPE = 35310;
        /**
         * 35310 and 35311 sit just below FB_DID_LOGIN_EVENT (35315), so a new id in this area must
         * avoid all three.
         */
        public final static int DISPLAY_TANGO_PUSH_CALL_CANCEL_TYPE = 35311;
    }

    /**
     * Message ids are package-private. Only code in com.prisatro.media_engine can name them, so
     * outside callers get the id through the typed message constructors below.
     */
    public static final class message {
        /**
         * Private constructor, so this class is only a holder for constants.
         */
        private message(){}
        /**
         * Every ReceivePushNotificationMessage constructor sets this id, 30004.
         */
        static final int RECEIVE_PUSH_NOTIFICATION_TYPE = 30004;
        /**
         * Only the five-arg MakeCallMessage constructor sets this id, 30007.
         */
        static final int MAKE_CALL_TYPE = 30007;
        static final int CALL_ERROR_TYPE = 30031;
        static final int RECEIVED_CALL_CANCEL_TYPE = 30350;
        static final int LAUNCH_LOG_REPORT_EMAIL_TYPE = 30036;
        static final int SEND_PRISATRO_INVITATION_TYPE = 30017;
        static final int CANCEL_PRISATRO_INVITATION_TYPE = 30023;
        
        static final int CANCEL_POSTCALL_TYPE = 30193;
        /**
         * ProductInfoOkMessage sets 30195 in its only constructor.
         */
        static final int PRODUCT_INFO_OK_TYPE = 30195;
        
        /**
         * CancelInAppPurchaseMessage sets 30199 in its only constructor.
         */
        static final int CANCEL_IN_APP_PURCHASE_TYPE = 30199;
        
        /**
         * VGoodDemoAnimationCompleteMessage sets 30229 in its only constructor.
         */
        static final int VGOOD_DEMO_ANIMATION_COMPLETE_TYPE = 30229;
        /**
         * VGoodAnimationCompleteMessage sets 30203 in its only constructor.
         */
        static final int VGOOD_ANIMATION_COMPLETE_TYPE = 30203;
        static final int DISABLE_POSTCALL_TYPE = 30232;
        
        /**
         * ToogleVideoViewButtonBarMessage sets 30187 in its only constructor.
         */
        static final int TOGGLE_VIDEO_VIEW_BUTTON_BAR_TYPE = 30187;
        /**
         * Only the (String, int) TestMessage constructor sets 30100.
         */
        static final int TEST_TYPE = 30100;
        /**
         * ShakeActionDetectedMessage sets 30103 in its only constructor.
         */
        static final int SHAKE_ACTION_DETECTED_TYPE = 30103;
        
        /**
         * All three ReceiveMessageNotificationMessage constructors set 30106.
         */
        static final int RECEIVE_MESSAGE_NOTIFICATION_TYPE = 30106;
        
        /**
         * FinishPlayGameDemoMessage sets 30304 in its only constructor.
         */
        static final int FINISH_PLAY_GAME_DEMO_TYPE = 30304;
        /**
         * ReceivedAcmePushMessage sets 30312 in its only constructor.
         */
        static final int RECEIVED_ACME_PUSH_TYPE = 30312;
        /**
         * Set by the int-taking ConversationMessageNotificationReceivedMessage constructors,
         * whatever int the caller passes.
         */
        static final int CONVERSATION_MESSAGE_NOTIFICATION_RECEIVED_TYPE = 30278;
        
        static final int PUT_APP_IN_FOREGROUND_TYPE = 30086;
        static final int UPDATE_DEVICE_TOKEN_TYPE = 30088;
        static final int CLEAR_BADGE_FOR_INVITES_TYPE = 30330;
    }

    /**
     * Blocks instances of the outer holder.
     */
    private MediaEngineMessage() {}

    /**
     * Wraps a fresh PostRegistrationPayload and sets no base.
     */
    public static final class OpenPostRegistrationUIEvent extends SerializableMessage<SessionMessages.PostRegistrationPayload> {
      public OpenPostRegistrationUIEvent() { super(new SessionMessages.PostRegistrationPayload()); }
    }

    /**
     * Factory target for 35016. It wraps an empty OptionalPayload and sets no base.
     */
    public static final class RemoteCallRingingEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public RemoteCallRingingEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Its only constructor sets 35315, so the object create returns for that id already carries
     * its base.
     */
    public static final class FBDidLoginEvent extends SerializableMessage<SessionMessages.RegisterUserPayload> {
        public FBDidLoginEvent() {
            super(FBDidLoginEvent.buildPayload());
        }

        /**
         * Static because it runs as the argument to super(...), where Java allows no call on the
         * object being built.
         */
        private static SessionMessages.RegisterUserPayload buildPayload() {
            final SessionMessages.RegisterUserPayload payload = new SessionMessages.RegisterUserPayload();
            payload.base = makeBase(event.FB_DID_LOGIN_EVENT);
            return payload;
        }
    }

    /**
     * The no-arg form, which create uses, sets no base. The int form sets whatever id the caller
     * passes.
     */
    public static final class DisplayRegisterProfileEvent extends SerializableMessage<SessionMessages.RegisterUserPayload> {
        public DisplayRegisterProfileEvent() {
            super(new SessionMessages.RegisterUserPayload());
        }

        /**
         * No range check: the given int goes straight to makeBase. new
         * DisplayRegisterProfileEvent(35031) yields a payload whose base comes from
         * makeBase(35031).
         */
        private static SessionMessages.RegisterUserPayload buildPayload(final int type) {
            final SessionMessages.RegisterUserPayload payload = new SessionMessages.RegisterUserPayload();
            payload.base = makeBase(type);
            return payload;
        }
        /**
         * Passing 35027 or 35031 matches the two ids that create maps to this class; any other int
         * is accepted just as well.
         */
        public DisplayRegisterProfileEvent(final int type) {
            super(buildPayload(type));
        }
    }

    /**
     * Shares NotificationMessagePayload with ReceiveMessageNotificationMessage, but sets no base,
     * title or text.
     */
    public static final class DisplayMessageNotificationEvent extends SerializableMessage<SessionMessages.NotificationMessagePayload> {
        public DisplayMessageNotificationEvent() {
            super(new SessionMessages.NotificationMessagePayload());
        }
    }
    
    /**
     * Factory target for 35200, with a PurchaseResultPayload and no base.
     */
    public static final class ReportPurchaseResultEvent extends SerializableMessage<SessionMessages.PurchaseResultPayload> {
        public ReportPurchaseResultEvent() {
            super(new SessionMessages.PurchaseResultPayload());
        }
    }

    /**
     * Factory target for 35113, with a MediaSessionPayload and no base.
     */
    public static final class CalleeMissedCallEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public CalleeMissedCallEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35011, with a LoginCompletedPayload and no base.
     */
    public static final class LoginCompletedEvent extends SerializableMessage<SessionMessages.LoginCompletedPayload> {
        public LoginCompletedEvent() {
            super(new SessionMessages.LoginCompletedPayload());
        }
    }

    /**
     * Wraps an empty OptionalPayload and sets no base.
     */
    public static final class MakePremiumCallEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public MakePremiumCallEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35085, with a MediaSessionPayload and no base.
     */
    public static final class CallDisconnectingEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public CallDisconnectingEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35019, with an OptionalPayload and no base.
     */
    public static final class CallErrorEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public CallErrorEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }
    
    /**
     * Factory target for 35226, with a GameErrorPayload and no base.
     */
    public static final class GameErrorEvent extends SerializableMessage<SessionMessages.GameErrorPayload> {
        public GameErrorEvent() {
            super(new SessionMessages.GameErrorPayload());
        }
    }

    /**
     * Factory target for 35225, with a VGoodErrorPayload and no base.
     */
    public static final class VGoodErrorEvent extends SerializableMessage<SessionMessages.VGoodErrorPayload> {
        public VGoodErrorEvent() {
            super(new SessionMessages.VGoodErrorPayload());
        }
    }

    /**
     * Factory target for 35187, not to be confused with ToogleVideoViewButtonBarMessage, which
     * create builds for 30187.
     */
    public static final class ToggleVideoViewButtonBarEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public ToggleVideoViewButtonBarEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35365, an empty OptionalPayload.
     */
    public static final class UpdateLuaAppCollectionEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public UpdateLuaAppCollectionEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35395, an empty OptionalPayload.
     */
    public static final class UpdateAlertCollectionEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public UpdateAlertCollectionEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35360, an empty OptionalPayload.
     */
    public static final class UpdateSurpriseCollectionEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public UpdateSurpriseCollectionEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35195, an empty OptionalPayload.
     */
    public static final class PeerTerminatedGameEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public PeerTerminatedGameEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35194. The message-side VGoodAnimationCompleteMessage sets 30203, whereas
     * this class sets nothing.
     */
    public static final class VGoodAnimationCompleteEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public VGoodAnimationCompleteEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35204, an empty OptionalPayload.
     */
    public static final class VGoodDemoAnimationCompleteEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public VGoodDemoAnimationCompleteEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35015, with a MediaSessionPayload and no base.
     */
    public static final class SendCallInvitationEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public SendCallInvitationEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35021, with a MediaSessionPayload and no base.
     */
    public static final class SendCallAcceptedEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public SendCallAcceptedEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }
    
    /**
     * Factory target for 35025, with a MediaSessionPayload and no base.
     */
    public static final class AudioVideoInProgressEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public AudioVideoInProgressEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }
    
    /**
     * Factory target for 35023, with a MediaSessionPayload and no base.
     */
    public static final class AudioInProgressEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public AudioInProgressEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35069, with a MediaSessionPayload and no base.
     */
    public static final class AudioVideo2WayInProgressEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public AudioVideo2WayInProgressEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35029, with a MediaSessionPayload and no base.
     */
    public static final class VideoInInitializationEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public VideoInInitializationEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35071, with a MediaSessionPayload and no base.
     */
    public static final class AudioInInitializationEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public AudioInInitializationEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35017, with a MediaSessionPayload and no base.
     */
    public static final class CallReceivedEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public CallReceivedEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35073, with a MediaSessionPayload and no base.
     */
    public static final class MissedCallEvent extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public MissedCallEvent() {
            super(new SessionMessages.MediaSessionPayload());
        }
    }

    /**
     * Factory target for 35080, with an InCallAlertPayload.
     */
    public static final class InCallAlertEvent extends SerializableMessage<SessionMessages.InCallAlertPayload> {
        public InCallAlertEvent() {
            super(new SessionMessages.InCallAlertPayload());
        }
    }

    /**
     * Factory target for 35077. Its payload type is identical to NetworkHighBandwidthEvent's.
     */
    public static final class NetworkLowBandwidthEvent extends SerializableMessage<SessionMessages.BandwidthPayload> {
        public NetworkLowBandwidthEvent() {
            super(new SessionMessages.BandwidthPayload());
        }
    }
    
    /**
     * Factory target for 35079, with a BandwidthPayload.
     */
    public static final class NetworkHighBandwidthEvent extends SerializableMessage<SessionMessages.BandwidthPayload> {
        public NetworkHighBandwidthEvent() {
            super(new SessionMessages.BandwidthPayload());
        }
    }
    
    /**
     * Factory target for 35083, with an AudioModePayload.
     */
    public static final class AudioModeChangedEvent extends SerializableMessage<SessionMessages.AudioModePayload> {
        public AudioModeChangedEvent() {
            super(new SessionMessages.AudioModePayload());
        }
    }
    
    /**
     * Factory target for 35089, with a VideoModePayload.
     */
    public static final class VideoModeChangedEvent extends SerializableMessage<SessionMessages.VideoModePayload> {
        public VideoModeChangedEvent() {
            super(new SessionMessages.VideoModePayload());
        }
    }
    
    /**
     * Factory target for 35088, with a ValidationResultPayload.
     */
    public static final class ValidationResultEvent extends SerializableMessage<SessionMessages.ValidationResultPayload> {
        public ValidationResultEvent() {
            super(new SessionMessages.ValidationResultPayload());
        }
    }
    
    /**
     * Factory target for 35051, an empty OptionalPayload.
     */
    public static final class ValidationRequiredEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public ValidationRequiredEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }
    
    /**
     * Factory target for 35056, with an SMSVerificationPayload.
     */
    public static final class SMSValidationRequiredEvent extends SerializableMessage<SessionMessages.SMSVerificationPayload> {
        public SMSValidationRequiredEvent() {
            super(new SessionMessages.SMSVerificationPayload());
        }
    }
    
    /**
     * Factory target for 35054, with a BoolPayload.
     */
    public static final class PushValidationRequiredEvent extends SerializableMessage<SessionMessages.BoolPayload> {
        public PushValidationRequiredEvent() {
            super(new SessionMessages.BoolPayload());
        }
    }
    
    /**
     * Factory target for 35052, with an EmailVerificationPayload.
     */
    public static final class EmailValidationRequiredEvent extends SerializableMessage<SessionMessages.EmailVerificationPayload> {
        public EmailValidationRequiredEvent() {
            super(new SessionMessages.EmailVerificationPayload());
        }
    }
     
    /**
     * Wraps an empty OptionalPayload and sets no base.
     */
    public static final class EmailValidationWrongCodeEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public EmailValidationWrongCodeEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * Factory target for 35036, which leaves base unset.
     */
    public static final class LaunchLogReportEmailEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public LaunchLogReportEmailEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * All three constructors set base 30004. Both data-carrying forms also fix pushType to 2; the
     * no-arg form leaves pushType at the payload's default.
     */
    public static final class ReceivePushNotificationMessage extends SerializableMessage<SessionMessages.PushNotificationPayload> {
        public ReceivePushNotificationMessage() {
            super(createPayload(message.RECEIVE_PUSH_NOTIFICATION_TYPE));
        }

        /**
         * The four strings go into usernameFrom, displaynameFrom, callid and sessionid in that
         * order. The server ip, ports and customString stay at the payload's defaults.
         */
        public ReceivePushNotificationMessage(final String usernameFrom, final String displaynameFrom, final String callid, final String sessionid) {
            super(createPayload(message.RECEIVE_PUSH_NOTIFICATION_TYPE,
                                usernameFrom,
                                displaynameFrom,
                                callid,
                                sessionid,
                                2));
        }
        
        /**
         * Adds the server ip, the TCP and UDP ports, and customString to the four-string form. The
         * ports are copied as given, with no range check.
         */
        public ReceivePushNotificationMessage(final String usernameFrom,
                                              final String displaynameFrom,
                                              final String callid,
                                              final String sessionid,
                                              final String swiftServerIp,
                                              final int swiftTcpPort,
                                              final int swiftUdpPort,
                                              final String customString) {
            super(createPayload(message.RECEIVE_PUSH_NOTIFICATION_TYPE,
                                usernameFrom,
                                displaynameFrom,
                                callid,
                                sessionid,
                                swiftServerIp,
                                swiftTcpPort,
                                swiftUdpPort,
                                2,
                                customString));
        }
    
        /**
         * Used only by the no-arg constructor: it sets base and nothing else.
         */
        private static SessionMessages.PushNotificationPayload createPayload(int type) {
            SessionMessages.PushNotificationPayload payload = new SessionMessages.PushNotificationPayload();
            payload.base = makeBase(type);
            return payload;
        }
        
        /**
         * The four Strings have the same type, so swapping two arguments, for example usernameFrom
         * and displaynameFrom, still compiles and silently stores them in the wrong fields.
         */
        private static SessionMessages.PushNotificationPayload createPayload(final int type,
                                                                             final String usernameFrom,
                                                                             final String displaynameFrom,
                                                                             final String callid,
                                                                             final String sessionid,
                                                                             final int pushType) {
            SessionMessages.PushNotificationPayload payload = new SessionMessages.PushNotificationPayload();
            payload.base = makeBase(type);
            payload.usernameFrom = usernameFrom;
            payload.displaynameFrom = displaynameFrom;
            payload.callid = callid;
            payload.sessionid = sessionid;
            payload.pushType = pushType;
            return payload;
        }

        /**
         * Overload picked by arity for the eight-arg constructor. pushType comes ninth, between
         * swiftUdpPort and customString, so both int-adjacent positions must line up with the
         * caller.
         */
        private static SessionMessages.PushNotificationPayload createPayload(final int type,
                                                                             final String usernameFrom,
                                                                             final String displaynameFrom,
                                                                             final String callid,
                                                                             final String sessionid,
                                                                             final String swiftServerIp,
                                                                             final int swiftTcpPort,
                                                                             final int swiftUdpPort,
                                                                             final int pushType,
                                                                             final String customString) {
            SessionMessages.PushNotificationPayload payload = new SessionMessages.PushNotificationPayload();
            payload.base = makeBase(type);
            payload.usernameFrom = usernameFrom;
            payload.displaynameFrom = displaynameFrom;
            payload.callid = callid;
            payload.sessionid = sessionid;
            payload.swiftServerIp = swiftServerIp;
            payload.swiftTcpPort = swiftTcpPort;
            payload.swiftUdpPort = swiftUdpPort;
            payload.pushType = pushType;
            payload.customString = customString;
            return payload;
        }

    }

    /**
     * The no-arg form, used by create, sets no base. The five-arg form sets base 30007 along with
     * the call fields.
     */
    public static final class MakeCallMessage extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        public MakeCallMessage() {
            super(new SessionMessages.MediaSessionPayload());
        }

        /**
         * For MakeCallMessage("a", "b", true, 0, 0), the payload gets base from makeBase(30007),
         * accountId "a", displayname "b" and videoMode 2. source and context pass through
         * unchanged.
         */
        public MakeCallMessage(String accountId, String displayname, boolean isVideo, int source, int context) {                        
            super(createPayload(message.MAKE_CALL_TYPE,
                                accountId,
                                displayname,
                                isVideo,
                                source,
                                context));
        }

        /**
         * Static so it can run inside the super(...) call of the five-arg constructor.
         */
        private static SessionMessages.MediaSessionPayload createPayload(int type, 
                                                                         String accountId,
                                                                         String displayname,
                                                                         boolean isVideo,
                                                                         int source,
                                                                         int context) {
            SessionMessages.MediaSessionPayload payload = new SessionMessages.MediaSessionPayload();
            payload.base = makeBase(type);
            payload.accountId = accountId;
            payload.displayname = displayname;
            // true gives 2 and false gives 1, so videoMode is never left at the payload's default
            // on this path.
            payload.videoMode = isVideo ? 2 : 1;
            payload.source = source;
            payload.context = context;
            return payload;
        }
    }

    /**
     * Its only constructor sets 30036, so create's result for that id already has its base.
     */
    public static final class LaunchLogReportEmailMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public LaunchLogReportEmailMessage() {
            super(createPayload(message.LAUNCH_LOG_REPORT_EMAIL_TYPE));
        }

        /**
         * Each of these single-id classes keeps its own private copy of this helper, so editing
         * one copy leaves the other classes unchanged.
         */
        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }

    /**
     * No-arg form, used by create, sets no base. The accountId form stamps
     * SEND_PRISATRO_INVITATION_TYPE (30017) and fills only accountId.
     */
    public static final class SendPrisatroInvitationMessage extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        /**
         * Comes back with an empty MediaSessionPayload.
         */
        public SendPrisatroInvitationMessage() {
            super(new SessionMessages.MediaSessionPayload());
        }
        public SendPrisatroInvitationMessage(final String accountId) {
            super(SendPrisatroInvitationMessage.createPayload(accountId));
        }

        private static SessionMessages.MediaSessionPayload createPayload(final String accountId) {
            SessionMessages.MediaSessionPayload payload = new SessionMessages.MediaSessionPayload();
            payload.base = makeBase(message.SEND_PRISATRO_INVITATION_TYPE);
            payload.accountId = accountId;
            return payload;
        }
    }
    
    /**
     * Same shape as SendPrisatroInvitationMessage but stamps CANCEL_PRISATRO_INVITATION_TYPE
     * (30023).
     */
    public static final class CancelPrisatroInvitationMessage extends SerializableMessage<SessionMessages.MediaSessionPayload> {
        /**
         * Comes back with an empty MediaSessionPayload.
         */
        public CancelPrisatroInvitationMessage() {
            super(new SessionMessages.MediaSessionPayload());
        }
        public CancelPrisatroInvitationMessage(final String accountId) {
            super(CancelPrisatroInvitationMessage.createPayload(accountId));
        }

        private static SessionMessages.MediaSessionPayload createPayload(final String accountId) {
            SessionMessages.MediaSessionPayload payload = new SessionMessages.MediaSessionPayload();
            payload.base = makeBase(message.CANCEL_PRISATRO_INVITATION_TYPE);
            payload.accountId = accountId;
            return payload;
        }
    }

    /**
     * Sets base 30229 in its only constructor.
     */
    public static final class VGoodDemoAnimationCompleteMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public VGoodDemoAnimationCompleteMessage() {
            super(createPayload(message.VGOOD_DEMO_ANIMATION_COMPLETE_TYPE));
        }

        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }

    /**
     * Sets base 30203 in its only constructor, which is why create's result for 30203 carries its
     * id.
     */
    public static final class VGoodAnimationCompleteMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public VGoodAnimationCompleteMessage() {
            super(createPayload(message.VGOOD_ANIMATION_COMPLETE_TYPE));
        }

        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }

    /**
     * Sets base 30187 in its only constructor.
     */
    public static final class ToogleVideoViewButtonBarMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public ToogleVideoViewButtonBarMessage() {
            super(createPayload(message.TOGGLE_VIDEO_VIEW_BUTTON_BAR_TYPE));
        }

        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }

    /**
     * Sets base 30199 in its only constructor.
     */
    public static final class CancelInAppPurchaseMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public CancelInAppPurchaseMessage() {
            super(createPayload(message.CANCEL_IN_APP_PURCHASE_TYPE));
        }

        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }

    /**
     * Sets base 30195 in its only constructor.
     */
    public static final class ProductInfoOkMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public ProductInfoOkMessage() {
            super(createPayload(message.PRODUCT_INFO_OK_TYPE));
        }

        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }
    /**
     * Sets base 30304 in its only constructor.
     */
    public static final class FinishPlayGameDemoMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public FinishPlayGameDemoMessage() {
            super(createPayload(message.FINISH_PLAY_GAME_DEMO_TYPE));
        }

        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }

    /**
     * Its only constructor needs a String, so it cannot be built by the `new X()` pattern that
     * create uses in every case.
     */
    public static final class ReceivedAcmePushMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public ReceivedAcmePushMessage(final String exchange) {
            super(createPayload(message.RECEIVED_ACME_PUSH_TYPE, exchange));
        }

        /**
         * The exchange string is stored in OptionalPayload.message next to base 30312.
         */
        private static SessionMessages.OptionalPayload createPayload(int type, final String exchange) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            payload.message = exchange;
            return payload;
        }
    }

    /**
     * The no-arg form, used by create, sets no base. The (String, int) form sets 30100, foo and
     * bar.
     */
    public static final class TestMessage extends SerializableMessage<SessionMessages.TestPayload> {
        public TestMessage() {
            super(new SessionMessages.TestPayload());
        }
        public TestMessage(final String foo, final int bar) {
            super(createPayload(message.TEST_TYPE, foo, bar));
        }

        /**
         * For TestMessage("x", 5), the payload gets base from makeBase(30100), foo "x" and bar 5.
         */
        private static SessionMessages.TestPayload createPayload(final int type, final String foo, final int bar) {
            SessionMessages.TestPayload payload = new SessionMessages.TestPayload();
            payload.base = makeBase(type);
            payload.foo = foo;
            payload.bar = bar;
            return payload;
        }
    }

    /**
     * Factory target for 35400, an empty TestPayload with no base.
     */
    public static final class TestEvent extends SerializableMessage<SessionMessages.TestPayload> {
        public TestEvent() {
            super(new SessionMessages.TestPayload());
        }
    }

    /**
     * Sets base 30103 in its only constructor.
     */
    public static final class ShakeActionDetectedMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public ShakeActionDetectedMessage() {
            super(createPayload(message.SHAKE_ACTION_DETECTED_TYPE));
        }
        
        private static SessionMessages.OptionalPayload createPayload(int type) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            return payload;
        }
    }

    /**
     * Wraps an empty OptionalPayload and sets no base.
     */
    public static final class CancelPostProcessPictureEvent extends SerializableMessage<SessionMessages.OptionalPayload> {
        public CancelPostProcessPictureEvent() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * The no-arg form sets no base. Both int-taking forms set base 30278 and force
     * goToConversation to false.
     */
    public static final class ConversationMessageNotificationReceivedMessage extends SerializableMessage<SessionMessages.ConversationMessageNotificationReceivedPayload> {
        public ConversationMessageNotificationReceivedMessage() {
          super(new SessionMessages.ConversationMessageNotificationReceivedPayload());
        }
        
        /**
         * The int argument lands in payload.type, not in base, so it does not change which message
         * id the payload carries.
         */
        public ConversationMessageNotificationReceivedMessage(final int type, final String messagePushId, final String conversationId, final String peerName, final String messageContent) {
            super(buildPayload(type, messagePushId, conversationId, peerName, messageContent));
        }
        
        /**
         * Sets base, type and goToConversation only; the push id, conversation id, peer name and
         * content stay at their defaults.
         */
        public ConversationMessageNotificationReceivedMessage(final int type){
            super(buildPayload(type));
        }

        /**
         * base is always 30278 here, whatever type the caller passes. For example, buildPayload(3)
         * yields base from makeBase(30278) and type 3.
         */
        private static SessionMessages.ConversationMessageNotificationReceivedPayload buildPayload(final int type) {
            final SessionMessages.ConversationMessageNotificationReceivedPayload payload = new SessionMessages.ConversationMessageNotificationReceivedPayload();
            payload.base = makeBase(message.CONVERSATION_MESSAGE_NOTIFICATION_RECEIVED_TYPE);
            payload.type = type;
            payload.goToConversation = false;
            return payload;
        }
        /**
         * Four String parameters in a row, so the order at the call site decides which field each
         * value reaches.
         */
        private static SessionMessages.ConversationMessageNotificationReceivedPayload buildPayload(final int type, final String messagePushId, final String conversationId, final String peerName, final String messageContent) {
            final SessionMessages.ConversationMessageNotificationReceivedPayload payload = new SessionMessages.ConversationMessageNotificationReceivedPayload();
            payload.base = makeBase(message.CONVERSATION_MESSAGE_NOTIFICATION_RECEIVED_TYPE);
            payload.type = type;
            payload.messagePushId = messagePushId;
            payload.conversationId = conversationId;
            payload.peerName = peerName;
            payload.messageContent = messageContent;
            payload.goToConversation = false;
            return payload;
        }
    }
    
    /**
     * Every constructor sets base 30106. They differ only in which NotificationMessagePayload text
     * fields they fill.
     */
    public static final class ReceiveMessageNotificationMessage extends SerializableMessage<SessionMessages.NotificationMessagePayload> {
        public ReceiveMessageNotificationMessage() {
            // Passes an empty string as the message text and sets no title.
            super(createPayload(message.RECEIVE_MESSAGE_NOTIFICATION_TYPE, ""));
        }

        /**
         * title becomes payload.title and messageText becomes payload.message.
         */
        public ReceiveMessageNotificationMessage(final String title , final String messageText) {
            super(createPayload(message.RECEIVE_MESSAGE_NOTIFICATION_TYPE, title, messageText));
        }
        
        /**
         * Argument order fixes the field mapping in the six-string helper: title, messageText,
         * actionClass, firstName, lastName, accountId.
         */
        public ReceiveMessageNotificationMessage(final String title , final String messageText, String actionClass, String firstName, String lastName, String accountId) {
            super(createPayload(message.RECEIVE_MESSAGE_NOTIFICATION_TYPE, title, messageText, actionClass, firstName, lastName, accountId));
        }
    
        /**
         * Fills message only and leaves title unset.
         */
        private static SessionMessages.NotificationMessagePayload createPayload(int type, String text) {
            SessionMessages.NotificationMessagePayload payload = new SessionMessages.NotificationMessagePayload();
            payload.base = makeBase(type);
            payload.message = text;
            return payload;
        }
        
        /**
         * text1 goes to title and text2 goes to message.
         */
        private static SessionMessages.NotificationMessagePayload createPayload(int type, String text1, String text2) {
            SessionMessages.NotificationMessagePayload payload = new SessionMessages.NotificationMessagePayload();
            payload.base = makeBase(type);
            payload.title = text1;
            payload.message = text2;
            return payload;
        }
        /**
         * text1 becomes title, text2 message, text3 actionClass, text4 firstname, text5 lastname
         * and text6 accountid. Reordering the call at the six-string constructor would move values
         * into the wrong fields, and it would still compile.
         */
        private static SessionMessages.NotificationMessagePayload createPayload(int type, String text1, String text2, String text3, String text4, String text5, String text6) {
            SessionMessages.NotificationMessagePayload payload = new SessionMessages.NotificationMessagePayload();
            payload.base = makeBase(type);
            payload.title = text1;
            payload.message = text2;
            payload.firstname = text4;
            payload.lastname  = text5;
            payload.accountid = text6;
            payload.actionClass = text3;
            return payload;
        }

    }

    /**
     * Wraps an empty OptionalPayload and sets no base.
     */
    public static final class ContactSearchCancelAddMessage extends SerializableMessage<SessionMessages.OptionalPayload> {
        public ContactSearchCancelAddMessage() {
            super(new SessionMessages.OptionalPayload());
        }
    }

    /**
     * The no-arg form, used by create for 35114, sets no base. The three-arg form sets base 35114
     * along with text, resendDelay and ivrEnabled.
     */
    public static final class SMSRateLimitedEvent extends SerializableMessage<SessionMessages.RateLimitedPayload> {
        public SMSRateLimitedEvent() {
            super(new SessionMessages.RateLimitedPayload());
        }
        public SMSRateLimitedEvent(final String text, final int resendDelay, final boolean isIVRButtonEnabled) {
            super(SMSRateLimitedEvent.createPayload(text, resendDelay, isIVRButtonEnabled));
        }

        /**
         * For ("t", 30, true), the payload gets base from makeBase(35114), text "t", resendDelay
         * 30 and ivrEnabled true. resendDelay is not range-checked.
         */
        private static SessionMessages.RateLimitedPayload createPayload(String text, int resendDelay, boolean isIVRButtonEnabled) {
            SessionMessages.RateLimitedPayload payload = new SessionMessages.RateLimitedPayload();
            payload.base = makeBase(event.SMS_RATE_LIMITED_EVENT);
            payload.text = text;
            payload.resendDelay = resendDelay;
            payload.ivrEnabled = isIVRButtonEnabled;
            return payload;
        }
    }
    
    /**
     * Identical in shape to SMSRateLimitedEvent; only the stamped id, 35119, differs.
     */
    public static final class DisplaySMSSentEvent extends SerializableMessage<SessionMessages.RateLimitedPayload> {
        public DisplaySMSSentEvent() {
            super(new SessionMessages.RateLimitedPayload());
        }
        public DisplaySMSSentEvent(final String text, final int resendDelay, final boolean isIVRButtonEnabled) {
            super(DisplaySMSSentEvent.createPayload(text, resendDelay, isIVRButtonEnabled));
        }

        /**
         * Fills the same three fields as SMSRateLimitedEvent.createPayload, under base 35119.
         */
        private static SessionMessages.RateLimitedPayload createPayload(String text, int resendDelay, boolean isIVRButtonEnabled) {
            SessionMessages.RateLimitedPayload payload = new SessionMessages.RateLimitedPayload();
            payload.base = makeBase(event.DISPLAY_SMS_SENT_EVENT);
            payload.text = text;
            payload.resendDelay = resendDelay;
            payload.ivrEnabled = isIVRButtonEnabled;
            return payload;
        }
    }

    /**
     * Both constructors set base 35065; they differ only in the message text.
     */
    public static final class ValidationFailedEvent  extends SerializableMessage<SessionMessages.OptionalPayload> {
        /**
         * The no-arg form, which create uses, stores an empty string as the message text.
         */
        public ValidationFailedEvent() {
            super(createPayload(event.VALIDATION_FAILED_TYPE_EVENT, ""));
        }
        /**
         * Inside this constructor the simple name message refers to the String parameter, which
         * obscures the nested message class. A message.X id written here would not compile, so
         * this constructor names its id through event instead.
         */
        public ValidationFailedEvent(final String message) {
            super(createPayload(event.VALIDATION_FAILED_TYPE_EVENT, message));
        }
        
    
        /**
         * Stores text in OptionalPayload.message next to the given type; text is not checked.
         */
        private static SessionMessages.OptionalPayload createPayload(int type, String text) {
            SessionMessages.OptionalPayload payload = new SessionMessages.OptionalPayload();
            payload.base = makeBase(type);
            payload.message = text;
            return payload;
        }

    }
 
}
