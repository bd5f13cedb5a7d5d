/*
 * Lists breadcrumb screen locations, each tied to a fixed int that crosses the native boundary.
 * The values are sparse and stop following declaration order after BC_POST_CALL. BC_NONE is -1,
 * BC_UNKNOWN is 999999, and BC_PHOTO_GALERY repeats 153. swigValue() gives the int for outbound
 * calls, and swigToEnum maps an int back to a constant.
 */
package com.prisatro.corefacade.breadcrumbs;

public enum UILocation {
  /**
   * Ordinals 0 through 12 equal their values, so swigToEnum finds these constants by direct index
   * without a scan.
   */
  BC_INIT_STATE(0),
  BC_RECORD_VIDEO_MAIL(1),
  BC_CONTACT_DETAIL(2),
  BC_CONVERSATION(3),
  BC_CONVERSATION_LIST(4),
  BC_SOCIAL_TAB(5),
  BC_CHOOSE_PROFILE(6),
  BC_CHANNEL_LIST(7),
  BC_CHANNEL_DETAIL(8),
  BC_DISCOVER(9),
  BC_VOIP_CALL(10),
  BC_APP_TO_BACKGROUND(11),
  BC_POST_CALL(12),
  /**
   * The first gap: value 15 sits at ordinal 13, so lookups from here on need the scan.
   */
  BC_PEOPLE_YOU_MAY_KNOW(15),
  BC_QRCODE_TEXT_SCAN(18),
  BC_IMAGE_PICKER(19),
  BC_MAP_PICKER(20),
  BC_TANGO_MUSIC(22),
  BC_INCALL_GAMES(23),
  BC_PARTNER_GAMES(24),
  BC_FRIEND_REQUEST(25),
  BC_REGISTER_PHONE(26),
  BC_REGISTER_PROFILE(27),
  BC_SETTINGS_ALL(28),
  BC_SETTINGS_PROFILE(29),
  BC_MY_QRCODE(30),
  BC_SETTINGS_APP(31),
  BC_SETTINGS_PRIVACY(32),
  BC_SETTINGS_SHARING(33),
  BC_SETTINGS_NOTIFICATIONS(34),
  BC_WEBBROWSER(35),
  BC_PICTURE_GALLERY(36),
  BC_COMMENTS(37),
  BC_SETTINGS_ACCOUNT(38),
  BC_LEFT_DRAWER(40),
  BC_SELECT_CONTACTS(41),
  BC_SEARCH(42),
  BC_CONTACTS(43),
  BC_CAMERA(45),
  BC_PICTURE_SLIDESHOW(46),
  BC_SINGLE_POST(47),
  BC_ACCOUNT_VERIFICATION(48),
  BC_PSTN_VERIFICATION_SMS(49),
  BC_PSTN_VERIFICATION_VERIFY(50),
  BC_HIDE_LIST(51),
  BC_BLOCK_LIST(52),
  BC_LOCKSCREEN(53),
  BC_CONVERSATION_SETTINGS(54),
  BC_QRCODE_SCANNER(55),
  BC_PICTURE_PREVIEW(56),
  BC_PICTURE_VIEW(57),
  BC_GALLERY_PREVIEW(58),
  BC_RIGHT_DRAWER(59),
  BC_SETTINGS_ABOUT(60),
  BC_PSTN_CALL(61),
  BC_DEPRECATED1(62),
  BC_TANGO_SURPRISE_DEMO(63),
  BC_VIDEO_PREVIEW(65),
  BC_TANGO_MUSIC_PLAYER(66),
  BC_POST_CALL_SHARE_PICTURES(68),
  BC_REGISTER_CLOUD(69),
  BC_PSTN_FLOW(70),
  BC_FACEBOOK_INVITE(71),
  BC_EARN_MINUTES(73),
  BC_PSTN_VERIFICATION_IVR(74),
  BC_STICKER_STORE(75),
  BC_STICKER_STORE_PACK(76),
  BC_IN_CALL_SURPRISES_DRAWER(77),
  BC_IN_CALL_GAMES_DRAWER(78),
  BC_IN_CALL_FILTERS_DRAWER(79),
  BC_IN_APP_SDK_STORE(80),
  BC_DIALPAD_SCREEN(81),
  BC_DIALPAD_COUNTRY_LIST(82),
  BC_SHOP(90),
  BC_PEERS_TABLE(93),
  BC_DISCO2_SETTINGS(103),
  BC_DISCO2_FAVOURITES(105),
  BC_DISCO2_RECOMMENDED(106),
  BC_DEPRECATED_IN_CHAT_GAMES_DRAWER(107),
  BC_DEPRECATED_IN_CHAT_GAMES_WEBVIEW(108),
  BC_ROOMS_EXPLORE(120),
  BC_ROOMS_MY_ROOMS(121),
  BC_ROOMS_DETAIL(122),
  BC_ROOMS_ROOM_PEOPLE(123),
  BC_ROOMS_ROOM_POSTS(124),
  BC_INVITE_FRIENDS_CONTACT_SELECTION(127),
  BC_FIND_FRIENDS(128),
  BC_SOCIAL_LAUNCHPAD(129),
  BC_RATE_APP(130),
  BC_FORWARD_CONTACT_LIST(131),
  BC_GROUP_CHAT_CONTACT_SELECTION(132),
  BC_SINGLE_CHAT_CONTACT_SELECTION(133),
  BC_NEWCALL_CONTACT_SELECTION(134),
  BC_FRIEND_RADAR(135),
  BC_DISCO2_GRID(136),
  BC_PSTN_MARKET(137),
  BC_PSTN_MARKET_RATES(138),
  BC_PSTN_DIALPAD_LEARN(139),
  BC_RECENT_CALLS_TAB(140),
  BC_MY_FOLLOWERS(141),
  BC_OTHERS_FAVORITES(142),
  BC_OTHERS_FOLLOWERS(143),
  BC_LEADERBOARD(144),
  BC_LEADERBOARD_SHARE(145),
  BC_IN_CALL_AVATARS_DRAWER(146),
  BC_IN_CALL_MASKS_DRAWER(147),
  BC_CHATDRAWER_STICKER(151),
  BC_CHATDRAWER_PHOTO(152),
  BC_CHATDRAWER_AUDIO(153),
  BC_CHATDRAWER_MAP(154),
  BC_COUNTRY_LIST(155),
  BC_FAMILY_CHAT_NAME(156),
  BC_FAMILY_CHAT_SELECTION(157),
  /**
   * Shares 153 with BC_CHATDRAWER_AUDIO, so swigToEnum(153) returns the earlier
   * BC_CHATDRAWER_AUDIO, never this constant.
   */
  BC_PHOTO_GALERY(153),
  BC_PHOTO_GALLERY(158),
  BC_IMAGE_PICKER_ALBUM_SELECT(159),
  BC_TWITTER_DIGITS(160),
  BC_REMINDER_PICKER(161),
  BC_PHOTOBOOTH_PREVIEW(162),
  BC_VOIP_CALL_DIALING(163),
  BC_PHOTOBOOTH_IMAGE_SHARING(164),
  BC_MMS_CONVERSATION(165),
  BC_MMS_CONVERSATION_SETTINGS(166),
  BC_PHOTOBOOTH(167),
  BC_ZALNOMEX(168),
  BC_ZALNOMEX_CATEGORIES(169),
  BC_ZALNOMEX_VIDEOS(170),
  BC_LIVE_VIDEO_FULLSCREEN(171),
  BC_LIVE_VIDEO_PUBLISH(172),
  BC_LIVE_VIDEO_REPLAY(173),
  BC_TC_CALL_MENU(174),
  BC_ZALNOMEX_SEARCH_HISTORY(175),
  BC_ZALNOMEX_FLAG_MEDIA(176),
  BC_LIVE_BROADCAST_HOME(180),
  BC_LIVE_BROADCAST_FULLSCREEN(181),
  BC_LIVE_BROADCAST_PUBLISH(182),
  BC_LIVE_BROADCAST_REPLAY(183),
  BC_LIVE_BROADCAST_SUBSCRIBERS_LEADERBOARD(184),
  BC_LIVE_PURCHASE(185),
  BC_LIVE_REDEEM_ENTRY(186),
  BC_LIVE_REDEEM_HISTORY(187),
  BC_LIVE_REDEEM_AGREEMENT(188),
  BC_LIVE_REDEEM_WITHDRAWAL(189),
  BC_FRIEND_REQUESTS(190),
  BC_LIVE_BROADCAST_INVITE_VIEWERS_TO_PRIVATE(191),
  BC_LIVE_MY_TOP_GIFTERS(192),
  BC_SOCIAL_POST_TOP_GIFTERS(193),
  BC_LIVE_BROADCAST_LEADERS(194),
  /**
   * Far beyond the array length, so swigToEnum reaches it only by scanning.
   */
  BC_UNKNOWN(999999),
  /**
   * Negative, so swigToEnum skips the index check and finds it by scanning.
   */
  BC_NONE(-1);

  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the int as an array index first and accepts the result only if that slot holds the same
   * value; otherwise it scans in declaration order. For 15, index 15 holds BC_IMAGE_PICKER (19),
   * so the scan returns BC_PEOPLE_YOU_MAY_KNOW at ordinal 13. Any value with no constant throws
   * IllegalArgumentException.
   */
  public static UILocation swigToEnum(int swigValue) {
    UILocation[] swigValues = UILocation.class.getEnumConstants();
    // The bounds tests short-circuit before the array access, so -1 or 999999 cannot index out of
    // range.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UILocation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UILocation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UILocation() {
    // Gives a constant without an explicit value one more than the previous constant's value.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UILocation(int swigValue) {
    this.swigValue = swigValue;
    // Records the next implicit value, so a constant declared without an argument after this one
    // would get swigValue+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UILocation(UILocation swigEnum) {
    // Copies another constant's value, creating an alias that swigToEnum resolves to whichever of
    // the two is declared first.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
