package com.prisatro.xmpp;

/**
 * Every field of an interface is implicitly public, static and final. Each one here is a
 * compile-time constant, so its value is inlined into any class that reads it, and renumbering
 * takes effect in those classes only after they are recompiled. Nested interfaces are implicitly
 * static, so each group is reached as SessionMessages.Group.NAME.
 */
public interface SessionMessages {

    public static interface CallMode {
        static final int CALL_MODE_AUDIO = 0;
        static final int CALL_MODE_VIDEO = 1;
        static final int CALL_MODE_PSTN = 2; // Audio PSTN call mode.
    }

    /**
     * Numbering starts at 1, so 0 names no reason.
     */
    public static interface CallFailedReason {
        static final int CALL_FAILED_SELF_INTERRUPTED_BY_PSTN = 1;
        static final int CALL_FAILED_PEER_INTERRUPTED_BY_PSTN = 2;
        static final int CALL_FAILED_INCOMING_WHILE_PSTN = 3;
        static final int CALL_FAILED_INCOMING_WHILE_PSTN_WITH_ACCEPT = 4;
        static final int CALL_FAILED_OUTGOING_WHILE_PSTN = 5;
        static final int CALL_FAILED_CALLEE_BUSY = 6;
        static final int CALL_FAILED_DROPPED = 7;
    }

    /**
     * Not every value is a single bit. SHARE_PHOTO is 0x03, which sets both the APPSTORE and the
     * FACEBOOK bit, so an equality test and a bit test can give different answers for it.
     */
    public static interface PostCallContentType  {
        static final int POSTCALL_NONE = 0;
        static final int POSTCALL_APPSTORE = 0x01;
        static final int POSTCALL_FACEBOOK = 0x02;
        static final int POSTCALL_SHARE_PHOTO = 0x03;
        /**
         * Worked value: 0x01 | 0x04 = 0x05. A type ANDed with this mask is non-zero for APPSTORE
         * and INVITE_FRIENDS, and also for SHARE_PHOTO, since 0x03 & 0x05 = 0x01. FACEBOOK gives
         * 0x02 & 0x05 = 0.
         */
        static final int POSTCALL_SHARE_MASK = 0x05;        // POSTCALL_APPSTORE | POSTCALL_INVITE_FRIENDS
        static final int POSTCALL_INVITE_FRIENDS = 0x04;
    }

    /**
     * GENERIC is 0, so a zero-initialised int falls back to the generic type.
     */
    public static interface PhoneType {
        static final int PHONE_TYPE_GENERIC = 0; // if we don't know which one it is
        static final int PHONE_TYPE_MOBILE = 1;
        static final int PHONE_TYPE_HOME = 2;
        static final int PHONE_TYPE_WORK = 3;      
        static final int PHONE_TYPE_MAIN = 4;
        static final int PHONE_TYPE_IPHONE = 5;
    }

    /**
     * NOT_STRANGER_CONVERSATION is 0, so a zero-initialised int means an ordinary conversation.
     * The other three values name the initiator and recipient sides.
     */
    public static interface StrangerConversationCreationMode {
        static final int NOT_STRANGER_CONVERSATION = 0;
        static final int INITIATOR_STRANGER_CONVERSATION = 1;
        static final int RECIPIENT_STRANGER_CONVERSATION = 2;
        static final int RECIPIENT_VIEWED_STRANGER_CONVERSATION = 3;
    }

    public static interface LoadDirection {
        static final int LOAD_OLDER = 0;
        static final int LOAD_AROUND = 1;
        static final int LOAD_NEWER = 2;
    }  

    /**
     * NONE_ERROR is 0, so a zero-initialised int reads as no error.
     */
    public static interface ErrorType {
        /**
         * Any non-zero value here names a failure kind.
         */
        static final int NONE_ERROR = 0;
        static final int TIMEOUT_ERROR = 1;
        static final int NETWORK_ERROR = 2;
        static final int SERVER_ERROR = 3;
        static final int CLIENT_ERROR = 4;
    }

    public static interface MediaSourceType {
        static final int MEDIA_SOURCE_CAMERA = 0;
        static final int MEDIA_SOURCE_GALLERY = 1;
    }

    /**
     * Values run from 0 to 11 without gaps. SOURCE_OTHER (0) is the value a zero-initialised int
     * takes.
     */
    public static interface UpdateConversationSummarySource {
        static final int SOURCE_OTHER = 0;
        static final int SOURCE_CONVERSATION_LIST_PAGE = 1;
        static final int SOURCE_CONVERSATION_PAGE = 2;
        static final int SOURCE_CONVERSATION_SETTINGS_PAGE = 3;
        static final int SOURCE_NOTIFICATION = 4;
        static final int SOURCE_LOCK_SCREEN = 5;
        static final int SOURCE_SIDE_DRAWER_RECENT_TC = 6;
        static final int SOURCE_XP_CONVERSATION_SUMMARY = 7;
        static final int SOURCE_PROFILE_PAGE = 8;
        static final int SOURCE_DISCOVERY2_FAVORITE_LIST = 9;
        static final int SOURCE_TABBAR_CONTROLLER = 10;
        static final int SOURCE_TCPICTURE_CONTROLLER = 11;
    }

    /**
     * FILTER_CONVERSATION_ALL is 0, so a zero-initialised int applies no filter.
     */
    public static interface FilterConversationMode {
        static final int FILTER_CONVERSATION_ALL = 0;
        static final int FILTER_GROUP_ONLY = 1;
        static final int FILTER_1_To_1_ONLY = 2;
        static final int FILTER_UNREAD_ONLY = 3;
        static final int FILTER_FAKE_GROUP_ONLY = 4;
    }

    public static interface MessageTableType {
        static final int FULL_MESSAGE_TABLE = 0; // Use full message database table
        static final int MEDIA_MESSAGE_TABLE = 1; // Use media message database table
    }

    public static interface LikeMessageType {
        static final int LIKE_MESSAGE_TYPE_LIKE = 0;
        static final int LIKE_MESSAGE_TYPE_UNLIKE = 1;  
    }

    /*
     * Constants for robot message types.
     */
    public static interface RobotMessageType {
        static final int ROBOT_MESSAGE_NONE          = 0;
        static final int ROBOT_MESSAGE_WELCOME       = 1;
        static final int ROBOT_MESSAGE_TEXT_REPLY    = 2;
        static final int ROBOT_MESSAGE_VIDEO_REPLY   = 3;
    }                                                     
                                                          
    /**
     * Thumbnail and full-media states share one numbering: 0 and 1 for thumbnail, 2 and 3 for
     * media, with their errors placed at 10 and 11. A numeric range therefore does not group a
     * kind. A new state must avoid all six numbers.
     */
    public static interface ConversationMessageLoadingStatus {
        //  For thumbnail
        static final int STATUS_CONTENT_THUMBNAIL_LOADED = 0;           // loaded
        static final int STATUS_CONTENT_THUMBNAIL_LOADING = 1;          // loading
        static final int STATUS_CONTENT_THUMBNAIL_ERROR = 10;           // error

        //  For full content
        static final int STATUS_CONTENT_MEDIA_LOADED = 2;               // loaded
        static final int STATUS_CONTENT_MEDIA_LOADING = 3;              // loading
        static final int STATUS_CONTENT_MEDIA_ERROR = 11;               // error
    }                                                                   

    /**
     * Values run from 0 to 29 without gaps, but not in the order a message passes through them.
     * INIT (11) is the initial status by its own comment, yet it is numerically above SENT (1).
     * READ (17) lies between the errors 15 and 19. So neither "greater than" nor a range test
     * separates progress or errors; compare by name.
     */
    public static interface ConversationMessageSendStatus {
        static final int STATUS_SENDING = 0;                    // sending
        static final int STATUS_SENT = 1;                       // sent
        static final int STATUS_ERROR_NO_NETWORK = 2;           // error no network.
        static final int STATUS_ERROR_NOT_LOGIN = 3;            // error not login.
        static final int STATUS_ERROR_NO_JID = 4;               // error no JID.
        static final int STATUS_ERROR_SEND_TIMEOUT = 5;         // error send timeout.
        static final int STATUS_ERROR_XMPP = 6;                 // error when sending the message via XMPP
        static final int STATUS_ERROR_PEER_NOT_SUPPORT = 7;     // error when sending because the peer doesn't support it
        static final int STATUS_ERROR_ACCOUNT_NOT_VALIDATED = 8;// the target account is not validated
        static final int STATUS_ERROR_ACKNOWLEDGEMENT_NOT_RECEIVED = 9;// message sent but no ack received
        static final int STATUS_ERROR_UPLOAD = 10;              // error when uploading the message
        static final int STATUS_INIT = 11;                      // initial status,not been uploaded and sent.
        static final int STATUS_UPLOADING = 12;                 // uploading
        static final int STATUS_READY_TO_SEND = 13;             // ready to send.
        static final int STATUS_ERROR_PEER_PLATFORM_NOT_SUPPORT = 14;   // error when peer cannot play video
        static final int STATUS_ERROR_VIDEO_TRIMMER_FAILED = 15;        // error when failed to trim video
        static final int STATUS_TRIMMING_VIDEO = 16;            // trimming video
        static final int STATUS_READ = 17;                      // sent ,read
        static final int STATUS_READ_AND_SHOW_STATUS = 18;      // sent ,read,and need show status
        static final int STATUS_ERROR_TC2_OTHER = 19;           // error tc2 provider, other
        static final int STATUS_ERROR_TC2_NOT_IN_GROUP = 20;    // error not in group for tc2 provider
        static final int STATUS_ERROR_SAVED_BUT_NOT_SEND = 21;  // error but saved
        static final int STATUS_ERROR_BLOCKED_BY_PEER = 22;     // error blocked by peer
        static final int STATUS_ERROR_WEB_REG_FAILED = 23;      // error web registration failed
        static final int STATUS_READY_TO_SEND_SMS = 24;         // ready to send a SMS
        static final int STATUS_ERROR_SMS_SEND_FAILED = 25;     // sending SMS failed
        static final int STATUS_SENDING_SMS = 26;               // sending SMS
        static final int STATUS_SENT_TO_SERVER = 27;            // sent to server, but not sent to peer
        static final int STATUS_ERROR_ADD_RELATIONSHIP_FAILED = 28;     // adding relationship failed
        static final int STATUS_ERROR_SEND_FRIEND_REQUEST_FAILED = 29;  // sending friend request failed
    }

    /**
     * ANY is 0, so a zero-initialised int applies to every platform.
     */
    public static interface ExternalActionPlatformType {
        static final int EXTERNAL_ACTION_PLATFORM_ANY = 0;
        static final int EXTERNAL_ACTION_PLATFORM_IOS = 1;
        static final int EXTERNAL_ACTION_PLATFORM_ANDROID = 2;
    }

    /**
     * Values run from 0 to 5 without gaps. NO_MORE_MESSAGES is the highest value.
     */
    public static interface LoadMoreMessageStatus {
        static final int MORE_MESSAGE_AVAILABLE_FROM_LOCAL = 0;
        static final int MORE_MESSAGE_AVAILABLE_FROM_LOCAL_LOADING = 1;
        static final int MORE_MESSAGE_AVAILABLE_FROM_SERVER = 2;
        static final int MORE_MESSAGE_AVAILABLE_FROM_SERVER_LOADING = 3;
        static final int MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED = 4;
        static final int NO_MORE_MESSAGES = 5;
    }

    /**
     * Constants are declared out of numeric order, yet every number from 0 to 127 carries exactly
     * one name, placeholders included. Before giving a new type a number, search the whole list,
     * not just the neighbouring lines. Two constants with the same value used as case labels in
     * one switch will not compile.
     */
    public static interface ConversationMessageType {
        static final int TEXT_MESSAGE = 0;
        static final int VIDEO_MESSAGE = 1;
        static final int AUDIO_MESSAGE = 2;
        static final int IMAGE_MESSAGE = 3;
        static final int LOCATION_MESSAGE = 4;
        static final int VGOOD_MESSAGE = 5;
        static final int GIFTED_VGOOD_PACK_MESSAGE = 6;
        static final int NEW_MESSAGES_SEPARATOR = 7;
        static final int TIMELINE_MESSAGE = 8;
        static final int SYSTEM_MESSAGE = 9;
        static final int READ_RECEIPT_MESSAGE = 10;
        static final int GROUP_CHAT_JOIN_MESSAGE = 11;
        static final int GROUP_CHAT_LEAVE_MESSAGE = 12;
        static final int GROUP_CHAT_NAME_MESSAGE = 13;
        static final int SOCIAL_BE_FRIENDS_MESSAGE = 14;
        static final int SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE = 15;
        static final int SOCIAL_REQUEST_UPLOAD_FEED_PHOTO_MESSAGE = 16;
        static final int GROUP_CHAT_MUTE_MESSAGE = 17;
        static final int UNUSED_TYPE_18 = 18;
        static final int UNUSED_TYPE_19 = 19;
        static final int EXTERNAL_MESSAGE = 20;
        static final int EXTERNAL_MESSAGE_WITH_IMAGE = 21;
        static final int EXTERNAL_MESSAGE_WITH_VIDEO = 22;
        static final int SDK_NOTIFICATION_MSG_TYPE = 23;
        static final int UNUSED_TYPE_24 = 24;
        static final int UNUSED_TYPE_25 = 25;
        static final int UNUSED_TYPE_26 = 26;
        static final int UNUSED_TYPE_27 = 27;
        static final int UNUSED_TYPE_28 = 28;
        static final int UNUSED_TYPE_29 = 29;
        static final int SPOTIFY_MESSAGE = 30;
        static final int MOOD_MESSAGE = 31;
        static final int MUSIC_MESSAGE = 32;
        static final int SOCIAL_POST_MESSAGE = 33;
        static final int PROFILE_MESSAGE = 34;
        static final int NORMAL_CALL_MESSAGE = 35;
        static final int MISSED_CALL_MESSAGE = 36;
        static final int SOCIAL_POST_WITH_IMAGE_MESSAGE = 37;
        static final int SOCIAL_POST_WITH_VIDEO_MESSAGE = 38;
        static final int YFJ_V2_MESSAGE = 39;
        /**
         * 57 to 59 are declared here, ahead of 40 to 56 below.
         */
        static final int ALBUM_MESSAGE = 57;
        static final int STICKER_MESSAGE = 58;
        static final int DEEPLINK_MESSAGE = 59;
        static final int SOCIAL_LIKE_MESSAGE = 40;
        static final int SOCIAL_COMMENT_MESSAGE = 41;
        static final int SOCIAL_FRIEND_REQUEST_MESSAGE = 42;
        static final int SOCIAL_FRIEND_RESPONSE_MESSAGE = 43;
        
        static final int SOCIAL_BIRTHDAY_REMINDER_MESSAGE = 44;
        static final int SOCIAL_LIKE_PROFILE_MESSAGE = 45;
        static final int SOCIAL_REPOST_MESSAGE_OBSOLETED = 46; // replaced by SOCIAL_REPOST_MESSAGE
        static final int SOCIAL_REPOST_MESSAGE = 47;
        static final int SOCIAL_MUTUAL_FAVORITE_MESSAGE = 48;
        static final int SOCIAL_POST_NOTIFICATION_MESSAGE = 49;
        static final int WEB_LINK_MESSAGE = 50;
        static final int BIRTHDAY_MESSAGE = 51;
        static final int EXTERNAL_VIDEO_MESSAGE = 52;
        static final int STATUS_MESSAGE = 53;
        static final int UNUSED_TYPE_54 = 54;
        static final int SINGLE_PRODUCT_MESSAGE = 55; 
        static final int PRODUCT_CLIPBOARD_MESSAGE = 56; 
        /**
         * 68 and 69 sit among 55 to 67, and 60 appears further down, after 67.
         */
        static final int UNUSED_TYPE_68 = 68;
        static final int UNUSED_TYPE_69 = 69;
        static final int LIKE_MESSAGE = 61; 
        static final int BLOCK_STRANGER_MESSAGE = 62; 
        static final int C2C_PRODUCT_MESSAGE = 63;
        static final int FAMILY_CHAT_INFO_MESSAGE = 64;
        static final int SINGLE_PRODUCT_V2_MESSAGE = 65;
        static final int PRODUCT_CLIPBOARD_V2_MESSAGE = 66;
        static final int ACCEPT_CHAT_REQUEST = 67;
        static final int PEER_TYPING_MESSAGE = 60; 
        static final int ROOMS_INVITE_MESSAGE = 70;
        static final int UNUSED_TYPE_77 = 77;
        static final int UNUSED_TYPE_78 = 78;
        static final int UNUSED_TYPE_79 = 79;
        /**
         * 80 and 81 are declared before 71 to 76. The sequence resumes at 82 below.
         */
        static final int GAME_MESSAGE_OBSOLETED = 80;
        static final int PEER_IN_CHAT_GAMING_MESSAGE_OBSOLETED = 81;
        static final int ROOMS_CHATMESSAGE_LIKE_NOTIF = 71;
        static final int ROOMS_PROMO = 72;
        static final int ROOMS_MENTION_NOTIF = 73;
        static final int ROOMS_ACTIVE_IN_ROOM_NOTIF = 74;
        static final int ROOMS_HEAT_UP_NOTIF = 75;
        static final int ROOMS_MESSAGE_FLAGGED_NOTIF = 76;
        static final int LEADERBOARD_RANK_NOTIF = 82;
        static final int LEADERBOARD_SETTINGS_NOTIF = 83;
        static final int UNUSED_TYPE_84 = 84;
        static final int UNUSED_TYPE_85 = 85;
        static final int UNUSED_TYPE_86 = 86;
        static final int REMINDER_MESSAGE = 87;
        static final int UNUSED_TYPE_88 = 88;
        static final int LIVE_STREAM_CREATE_MESSAGE = 89;
        static final int LIVE_STREAM_USER_MESSAGE = 90;
        static final int OFFLINE_GIFT_NOTIFICATION = 91;
        static final int UNUSED_TYPE_92 = 92;
        static final int UNUSED_TYPE_93 = 93;
        static final int UNUSED_TYPE_94 = 94;
        static final int UNUSED_TYPE_95 = 95;
        static final int UNUSED_TYPE_96 = 96;
        static final int UNUSED_TYPE_97 = 97;
        static final int UNUSED_TYPE_98 = 98;
        static final int UNUSED_TYPE_99 = 99;
        static final int UNUSED_TYPE_100 = 100;
        static final int UNUSED_TYPE_101 = 101;
        static final int UNUSED_TYPE_102 = 102;
        static final int UNUSED_TYPE_103 = 103;
        static final int UNUSED_TYPE_104 = 104;
        static final int UNUSED_TYPE_105 = 105;
        static final int UNUSED_TYPE_106 = 106;
        static final int UNUSED_TYPE_107 = 107;
        static final int UNUSED_TYPE_108 = 108;
        static final int UNUSED_TYPE_109 = 109;
        static final int UNUSED_TYPE_110 = 110;
        static final int UNUSED_TYPE_111 = 111;
        static final int UNUSED_TYPE_112 = 112;
        static final int UNUSED_TYPE_113 = 113;
        static final int UNUSED_TYPE_114 = 114;
        static final int UNUSED_TYPE_115 = 115;
        static final int UNUSED_TYPE_116 = 116;
        static final int UNUSED_TYPE_117 = 117;
        static final int UNUSED_TYPE_118 = 118;
        static final int UNUSED_TYPE_119 = 119;
        static final int UNUSED_TYPE_120 = 120;
        static final int UNUSED_TYPE_121 = 121;
        static final int UNUSED_TYPE_122 = 122;
        static final int UNUSED_TYPE_123 = 123;
        static final int UNUSED_TYPE_124 = 124;
        static final int UNUSED_TYPE_125 = 125;
        static final int UNUSED_TYPE_126 = 126;
        static final int UNUSED_TYPE_127 = 127;
    }

    /**
     * SUCCESS is 0, so any non-zero result is a failure.
     */
    public static interface GroupChatInviteResult {
        static final int GROUP_CHAT_INVITE_SUCCESS = 0;
        static final int GROUP_CHAT_INVITE_FAILED_NO_NETWORK = 1;
        static final int GROUP_CHAT_INVITE_FAILED_SERVER_ERROR = 2;
        static final int GROUP_CHAT_INVITE_FAILED_INVALID_ACCOUNT = 3;
    }

    /**
     * IDLE is 0, so a zero-initialised int reads as no retrieval in progress.
     */
    public static interface RetrieveOfflineMessageStatus {
        static final int OFFLINE_MESSAGE_STATUS_IDLE = 0;
        static final int OFFLINE_MESSAGE_STATUS_RETRIEVING = 1;
        static final int OFFLINE_MESSAGE_STATUS_RETRIEVE_SUCCESS = 2;
        static final int OFFLINE_MESSAGE_STATUS_RETRIEVE_FAIL = 3;
    }

    /**
     * GC_JOINED is 0, so a zero-initialised int reads as joined.
     */
    public static interface GroupConversationStatus {
        static final int GC_JOINED = 0;
        static final int GC_LEFT = 1;
    }

    /**
     * HINT_AUTO is 0, so a zero-initialised int leaves the choice automatic.
     */
    public static interface NotificationHintType {
        static final int HINT_AUTO = 0;
        static final int HINT_MUST = 1;
        static final int HINT_MUST_NOT = 2; 
    }

    /**
     * 7 and 8 have no name here. The last failure value is 9, so failures do not form a contiguous
     * range ending at 6.
     */
    public static interface RecordAudioResultType {
          static final int RECORD_AUDIO_SUCCESS = 0;            //the success of audio recording
          static final int RECORD_AUDIO_CANCEL = 1;             //the recording is canceled.
          static final int RECORD_AUDIO_TOO_SHORT = 2;          //the duration is too short.
          static final int RECORD_AUDIO_TOO_LONG = 3;           //the duration is too long.
          static final int RECORD_AUDIO_FAILED_INIT_DRIVER = 4;
          static final int RECORD_AUDIO_FAILED_START_DRIVER = 5;
          static final int RECORD_AUDIO_INTERRUPTED = 6;        // interrupted by other events.
          static final int RECORD_AUDIO_FAILED_OTHER = 9;
    }

    /**
     * FORWARD_SUCCESS is 0. Values 2 and 3 are neither plain success nor plain failure.
     */
    public static interface ForwardMessageResultType  {
        static final int FORWARD_SUCCESS = 0;
        static final int FORWARD_FAIL = 1;
        static final int FORWARD_BY_SMS_NEEDED = 2;
        static final int FORWARD_IN_PROGRESS = 3;
    }

    /**
     * UNDEFINED is 0, so a zero-initialised int names no source.
     */
    public static interface PictureSource {
        static final int PICTURE_SOURCE_UNDEFINED = 0;
        static final int PICTURE_SOURCE_CAMERA = 1;
        static final int PICTURE_SOURCE_PHOTO_LIBRARY = 2;
        static final int PICTURE_SOURCE_CAMERA_AND_EDITOR = 3;
        static final int PICTURE_SOURCE_CAMERA_PHOTO_LIBRARY = 4;
        static final int PICTURE_SOURCE_CAMERA_PHOTO_LIBRARY_AND_EDITOR = 5;
        static final int PICTURE_SOURCE_PHOTO_LIBRARY_AND_EDITOR = 6;
        static final int PICTURE_SOURCE_PHOTO_LIBRARY_MULTIPLE_IMAGES = 7;  
    }

    /**
     * 2 and 3 have no name here, so the values jump from 1 to 4.
     */
    public static interface SelectContactType{
        static final int SELECT_TO_START_CONVERSATION = 0;
        static final int SELECT_TO_FORWARD_MESSAGE = 1;
        static final int SELECT_TO_INVITE_MORE_TO_GROUP_CHAT = 4;
        static final int SELECT_TO_INVITE_MORE_AND_CREATE_GROUP_CHAT = 5;
        static final int SELECT_TO_SEND_SPOTIFY = 6;
        static final int SELECT_TO_FORWARD_PICTURE_POST = 7;
        static final int SELECT_TO_FORWARD_AUDIO_POST = 8;
        static final int SELECT_TO_FORWARD_VOICE_POST = 9;
        static final int SELECT_TO_FORWARD_TS_POST = 10;
        static final int SELECT_TO_SHARE_CHANNEL_SUBSCRIPTION = 11;
        static final int SELECT_TO_FORWARD_TEXT_POST = 12;
        static final int SELECT_TO_FORWARD_PROFILE = 13;
        static final int SELECT_TO_FORWARD_WEBLINK_POST = 14;
        static final int SELECT_TO_FORWARD_SPOTIFY_POST = 15;
    }
    
    public static interface CommunicationContext {
        static final int DEFAULT = 0;
        static final int C2C = 1;
        static final int TANGOSOCIAL = 2;
        
        /**
         * One past the highest context value above (2 + 1 = 3). Adding a context means raising
         * this to keep that true.
         */
        static final int COMMUNICATION_CONTEXT_COUNT = 3;
    }

    /**
     * UNDEFINED (0) is kept apart from UNSET (1), so a zero-initialised int reads as not yet known
     * rather than as unset.
     */
    public static interface TriState {
        static final int STATE_UNDEFINED = 0;
        static final int STATE_UNSET = 1;
        static final int STATE_SET = 2;
    }
    
    /**
     * VGOOD_YES is 0, so here zero means supported. Every non-zero value names a reason it is not.
     */
    public static interface VGoodSupportType {
        static final int VGOOD_YES = 0;
        static final int VGOOD_UNSUPPORTED_CLIENT = 1;
        static final int VGOOD_UNSUPPORTED_PLATFORM = 2;
        static final int VGOOD_INVALID_STATE = 3;
    }
    
    public static interface InviteSendType {
        static final int CLIENT = 0;
        static final int SERVER = 1;
    }

    /**
     * GAME_ON is 0, so a zero-initialised int reads as on, not off.
     */
    public static interface GAME_MODE {
        static final int GAME_ON = 0; 
        static final int GAME_OFF = 1;
        static final int GAME_OFF_ON_BACKGROUND = 2;   
    }    

    /**
     * CAM_NONE is 0, so a zero-initialised int means no camera.
     */
    public static interface CameraPosition {
        static final int CAM_NONE = 0; /* no camera */
        static final int CAM_BACK = 1;
        static final int CAM_FRONT = 2;
    }

    /**
     * -1 marks an unknown type, and 4 has no name, so FAST_PUSH (5) does not follow WINPHONE_PUSH
     * (3) by one.
     */
    public static interface PushNotificationType {
        static final int UNKNOWN_PUSH = -1;
        static final int TANGO_PUSH = 0;
        static final int IPHONE_PUSH = 1;
        static final int ANDROID_PUSH = 2;
        static final int WINPHONE_PUSH = 3;
        static final int FAST_PUSH = 5;
    } 

    /**
     * Declared out of numeric order. Values run from -1 for an unknown source through 5, with
     * LOCAL_STORAGE_ONLY at 0.
     */
    public static interface ContactsSource {
        static final int CONTACTS_SOURCE_UNKNOWN = -1;
        /* address book and contact filter */
        static final int ADDRESS_BOOK_AND_CONTACT_FILTER = 2; 
        /* address book and local storage */
        static final int ADDRESS_BOOK_AND_LOCAL_STORAGE = 1; 
        /* local storage source */
        static final int LOCAL_STORAGE_ONLY = 0;
        /* address book synced with cloud */
        static final int CLOUD_ADDRESS_BOOK_SYNC = 3;
        /* Reverse lookup from cloud */
        static final int CLOUD_REVERSE_LOOKUP = 4;
        /* Contacts source from social provider */
        static final int CONTACTS_SOURCE_SOCIAL = 5;
    }

}
