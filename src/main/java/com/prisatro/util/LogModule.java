/*
 * Holds a flat table of named int constants and nothing else, with no methods, no changing state
 * and no lookups, so every use is a direct reference to one constant. The 265 values cover 0
 * through 264 with no gaps and no repeats. Declaration order is mostly alphabetical by name while
 * numeric order is not, so a name's position in the list says little about its value. Because each
 * is a static final int set from a literal, Java inlines it into any class that reads it, so a
 * changed value reaches those classes only when they are recompiled.
 */
package com.prisatro.util;

/**
 * Nothing stops two constants from sharing a value, and the compiler accepts duplicates silently,
 * so a new constant needs an unused number checked by hand.
 */
public class LogModule{
    /**
     * The capitalized names take 4 through 25 in the order written, just above the four testing
     * values 0 to 3, which are declared far below among the t names.
     */
    public static final int AudioProcessor = 4;
    public static final int AudioUnitWrapper = 5;
    public static final int BufferChain = 6;
    public static final int FrameAllocator = 7;
    public static final int FramePresenter = 8;
    public static final int H264Decoder = 9;
    public static final int H264Encoder = 10;
    public static final int HandleTable = 11;
    public static final int JitterBuffer = 12;
    public static final int LowBandwidthTrigger = 13;
    public static final int PacketDrop = 14;
    public static final int RTPDepacketizer = 15;
    public static final int RTPPacket = 16;
    public static final int RTPPacketizer = 17;
    public static final int RTSPServer = 18;
    public static final int Renderer = 19;
    public static final int ScreenManager = 20;
    public static final int VideoBitRate = 21;
    public static final int VideoCapture = 22;
    public static final int VideoCaptureData = 23;
    public static final int VideoPlayPipeline = 24;
    public static final int VideoPresenter = 25;
    /**
     * acapture through channels run consecutively from 27 to 71, while 26, the slot just before
     * this run, belongs to vratectrl near the bottom.
     */
    public static final int acapture = 27;
    public static final int account_info = 28;
    public static final int acme = 29;
    public static final int advertisement = 30;
    public static final int aec_controller = 31;
    public static final int agc_controller = 32;
    public static final int android = 33;
    public static final int android_jni = 34;
    public static final int aplay = 35;
    public static final int app_state = 36;
    public static final int appengine = 37;
    public static final int aroute = 38;
    public static final int atm = 39;
    public static final int audioAECAlignedInputFarEndDump = 40;
    public static final int audioAECAlignedInputNearEndDump = 41;
    public static final int audioAECInputFarEndDump = 42;
    public static final int audioAECInputNearEndDump = 43;
    public static final int audioAECOutputDump = 44;
    public static final int audioAGCOutputDump = 45;
    public static final int audioDecoderOutputDump = 46;
    public static final int audioHPFInputDump = 47;
    public static final int audioHPFOutputDump = 48;
    public static final int audioNSOutputDump = 49;
    public static final int audioRcvPipelineOut = 50;
    public static final int audioTxPipelineIn = 51;
    public static final int audio_engine = 52;
    public static final int audio_pipeline = 53;
    public static final int audio_play = 54;
    public static final int audio_rec = 55;
    public static final int audio_track = 56;
    public static final int audiomode = 57;
    public static final int auth_http = 58;
    public static final int auth_token = 59;
    public static final int automator = 60;
    public static final int avatars = 61;
    public static final int avi = 62;
    public static final int avplay = 63;
    public static final int avrec = 64;
    public static final int background_task_mgmt = 65;
    public static final int bi_events_logging = 66;
    public static final int bluetooth_le = 67;
    public static final int cafe = 68;
    public static final int call_state = 69;
    public static final int camera_mgr = 70;
    public static final int channels = 71;
    /**
     * circ jumps to 75 because 72, 73 and 74 are held by commerce, stickers and games, each
     * declared elsewhere in the list.
     */
    public static final int circ = 75;
    public static final int cloud_storage = 76;
    /**
     * commerce keeps 72, smaller than the 75 and 76 declared above it, so values are not sorted
     * along the list.
     */
    public static final int commerce = 72;
    /**
     * connectivity through game_service run consecutively from 77 to 97.
     */
    public static final int connectivity = 77;
    public static final int contacts = 78;
    public static final int cpuctrl = 79;
    public static final int crypto = 80;
    public static final int d3d = 81;
    public static final int demuxer = 82;
    public static final int discovery = 83;
    public static final int dispatcher_thread = 84;
    public static final int dns_resolver = 85;
    public static final int driver = 86;
    public static final int dynamic_cfg = 87;
    public static final int engine_capture = 88;
    public static final int engine_render = 89;
    public static final int externalapp_info = 90;
    public static final int facade = 91;
    public static final int fb = 92;
    public static final int file_transfer = 93;
    public static final int force_idr = 94;
    public static final int game = 95;
    public static final int game_invite = 96;
    public static final int game_service = 97;
    /**
     * games fills 74, between stickers at 73 and circ at 75.
     */
    public static final int games = 74;
    /**
     * gift holds 120, between live at 119 and local_storage at 121, though it is declared before
     * global_config at 98.
     */
    public static final int gift = 120;
    /**
     * global_config resumes the run at 98 right after game_service at 97, continuing to live at
     * 119.
     */
    public static final int global_config = 98;
    public static final int gpgpu = 99;
    public static final int h264InDump = 100;
    public static final int h264OutDump = 101;
    public static final int h264_capture = 102;
    public static final int h264_renderer = 103;
    public static final int http = 104;
    public static final int http_details = 105;
    public static final int http_mock = 106;
    public static final int http_request_test = 107;
    public static final int http_stats_collector = 108;
    public static final int httpme = 109;
    public static final int init = 110;
    public static final int instrument = 111;
    public static final int instrument_abort = 112;
    public static final int ios_run_loop_observer = 113;
    public static final int ipc_comm = 114;
    public static final int iphone = 115;
    public static final int iphone_contact = 116;
    public static final int jingle = 117;
    public static final int leaderboard = 118;
    public static final int live = 119;
    /**
     * local_storage through qosctrl run consecutively from 121 to 157.
     */
    public static final int local_storage = 121;
    public static final int localization_utility = 122;
    public static final int logA = 123;
    public static final int logB = 124;
    public static final int logInternal = 125;
    public static final int log_reporter = 126;
    public static final int lua = 127;
    public static final int lua_gl = 128;
    public static final int lua_script = 129;
    public static final int media_cache = 130;
    public static final int messaging = 131;
    public static final int moai = 132;
    public static final int mp4_demuxer = 133;
    public static final int mp4_muxer = 134;
    public static final int muxer = 135;
    public static final int native_thread_priority = 136;
    public static final int network = 137;
    public static final int p2p = 138;
    public static final int performance = 139;
    public static final int performance_ui = 140;
    public static final int phone_formatter = 141;
    public static final int pipeline = 142;
    public static final int pj = 143;
    public static final int player_info = 144;
    public static final int player_mini_profile = 145;
    public static final int postcall = 146;
    public static final int pr = 147;
    public static final int product = 148;
    public static final int profile_encoder = 149;
    public static final int profile_packetizer = 150;
    public static final int profile_rotation = 151;
    public static final int property_tree = 152;
    public static final int protobuf = 153;
    public static final int python_bindings = 154;
    public static final int python_client = 155;
    public static final int python_system = 156;
    public static final int qosctrl = 157;
    /**
     * These three are declared alphabetically, yet reminder takes 158 and recommend 159, so
     * recommend and registration hold 159 and 160.
     */
    public static final int recommend = 159;
    public static final int registration = 160;
    public static final int reminder = 158;
    /**
     * rtmp through sdk_adobe run consecutively from 161 to 167.
     */
    public static final int rtmp = 161;
    public static final int rtp2h264 = 162;
    public static final int rtp2tiff = 163;
    public static final int rtpplay = 164;
    public static final int s1 = 165;
    public static final int scream = 166;
    public static final int sdk_adobe = 167;
    /**
     * The sdk_ names are alphabetical but their values are not: with server_owned_config at 185
     * and server_owned_impl_selector at 186 they fill 168 to 188, from sdk_feed lowest to
     * sdk_dispatcher_thread highest.
     */
    public static final int sdk_console = 184;
    public static final int sdk_contacts = 175;
    public static final int sdk_dispatcher_thread = 188;
    public static final int sdk_feed = 168;
    public static final int sdk_gifting = 169;
    public static final int sdk_http_cmd = 170;
    public static final int sdk_impl = 171;
    public static final int sdk_logger = 172;
    public static final int sdk_message_send = 173;
    public static final int sdk_op = 174;
    public static final int sdk_services = 183;
    public static final int sdk_session = 176;
    public static final int sdk_stats_collector = 187;
    public static final int sdk_support = 177;
    public static final int sdk_support_sm = 178;
    public static final int sdk_testing_client = 179;
    public static final int sdk_token_fetcher = 180;
    public static final int sdk_upload = 181;
    public static final int sdk_widget = 182;
    public static final int server_owned_config = 185;
    public static final int server_owned_impl_selector = 186;
    /**
     * shop through stats_collector run consecutively from 189 to 195.
     */
    public static final int shop = 189;
    public static final int sns = 190;
    public static final int soundeff = 191;
    public static final int spotify = 192;
    public static final int state_machine = 193;
    public static final int stats = 194;
    public static final int stats_collector = 195;
    /**
     * stickers holds 73, between commerce at 72 and games at 74.
     */
    public static final int stickers = 73;
    /**
     * stopwatch through telephony run consecutively from 196 to 215.
     */
    public static final int stopwatch = 196;
    public static final int store = 197;
    public static final int stress_test = 198;
    public static final int swift_call_state = 199;
    public static final int swift_client = 200;
    public static final int swift_common = 201;
    public static final int swift_ctrl_packet = 202;
    public static final int swift_data_packet = 203;
    public static final int swift_server = 204;
    public static final int swift_server_list_mgr = 205;
    public static final int swift_server_locator = 206;
    public static final int swift_server_locator_network = 207;
    public static final int swift_server_routing_table = 208;
    public static final int swift_state_machine = 209;
    public static final int tango_client = 210;
    public static final int tango_media_state = 211;
    public static final int tango_push = 212;
    public static final int tango_testing_client = 213;
    public static final int tc = 214;
    public static final int telephony = 215;
    /**
     * The four testing-related names hold the lowest values, 0 through 3, although they sit among
     * the t names rather than at the top.
     */
    public static final int testing = 0;
    public static final int testing_notice = 1;
    public static final int test = 2;
    public static final int testing_client = 3;
    /**
     * thread_pool continues from telephony with 216, and the sequence runs without gaps to vplay
     * at 246.
     */
    public static final int thread_pool = 216;
    public static final int thread_post = 217;
    public static final int thread_prio = 218;
    public static final int thread_priority = 219;
    public static final int tiff = 220;
    public static final int tngaccessor = 221;
    public static final int tngdump = 222;
    public static final int tngparser = 223;
    public static final int transcoder = 224;
    public static final int trigger_crash = 225;
    public static final int two_way_view = 226;
    public static final int udp_sender = 227;
    public static final int ui_state = 228;
    public static final int ui_thread_dispatcher = 229;
    public static final int unity_jni = 230;
    public static final int usersettings = 231;
    public static final int util = 232;
    public static final int vcapture = 233;
    public static final int vgood = 234;
    public static final int video_pipeline = 235;
    public static final int video_pipeline_capture = 236;
    public static final int video_pipeline_render = 237;
    public static final int video_playback = 238;
    public static final int video_ringback = 239;
    public static final int video_track = 240;
    public static final int videoio = 241;
    public static final int videophone = 242;
    public static final int videoprep = 243;
    public static final int vmail = 244;
    public static final int voip_socket = 245;
    public static final int vplay = 246;
    /**
     * vratectrl holds 26, the only slot between VideoPresenter at 25 and acapture at 27.
     */
    public static final int vratectrl = 26;
    /**
     * webRTC picks up at 247 after vplay and the run climbs to xmitter at 256.
     */
    public static final int webRTC = 247;
    public static final int webrtcApmDebugRecording = 248;
    public static final int webrtcRtpDump = 249;
    public static final int welcome = 250;
    public static final int widget = 251;
    public static final int win_engine = 252;
    public static final int win_msg = 253;
    public static final int win_phone = 254;
    public static final int win_ui = 255;
    public static final int xmitter = 256;
    /**
     * From here on names are no longer alphabetical and values simply climb from 257 to 264.
     */
    public static final int breadcrumbs = 257;
    public static final int udp_tunnel = 258;
    public static final int rooms = 259;
	public static final int tangodata = 260;
	public static final int commonmedia = 261;
	public static final int ui_event = 262;
	public static final int photogallery = 263;
	/**
	 * translator holds the largest value, so a constant appended after it would take 265.
	 */
	public static final int translator = 264;
}
