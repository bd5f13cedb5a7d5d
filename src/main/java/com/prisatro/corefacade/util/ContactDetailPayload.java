/*
 * Wraps a natively allocated contact-detail payload in a Java object that holds its address and an
 * ownership flag. It also defines Source, a class-based enumeration of the screens and flows a
 * contact detail can be opened from. Each Source constant carries a name and an integer code that
 * crosses JNI, and the two static helpers hand such a code to native code and return the string it
 * produces. A payload built with the no-argument constructor owns its native object, which is
 * released at most once, by an explicit delete() or by the finalizer.
 */
package com.prisatro.corefacade.util;

public class ContactDetailPayload {

  /**
   * Passes the raw integer straight through, so a code with no matching Source constant still
   * reaches native code, and what comes back for it is decided there.
   */
  public static String getSourceStr(int source) {
    return utilJNI.ContactDetailPayload_getSourceStr(source);
  }

  /**
   * Converts the constant to its integer code before the native call; a null argument throws
   * NullPointerException at source.swigValue() before any native code runs.
   */
  public static String Source2Str(ContactDetailPayload.Source source) {
    return utilJNI.ContactDetailPayload_Source2Str(source.swigValue());
  }

  /**
   * Built from final instances instead of a Java enum so each constant's integer code can be set
   * explicitly. The constructors assign codes from the static counter swigNext in declaration
   * order, starting at 0, so FROM_UNKNOWN gets 0 and FROM_TC_STRANGER gets 44.
   */
  public final static class Source {
    public final static ContactDetailPayload.Source FROM_UNKNOWN = new ContactDetailPayload.Source("FROM_UNKNOWN");
    public final static ContactDetailPayload.Source FROM_CONTACT_PAGE = new ContactDetailPayload.Source("FROM_CONTACT_PAGE");
    public final static ContactDetailPayload.Source FROM_RECENT_PAGE = new ContactDetailPayload.Source("FROM_RECENT_PAGE");
    public final static ContactDetailPayload.Source FROM_MESSAGES_PAGE = new ContactDetailPayload.Source("FROM_MESSAGES_PAGE");
    public final static ContactDetailPayload.Source FROM_CONVERSATION_SETTINGS_PAGE = new ContactDetailPayload.Source("FROM_CONVERSATION_SETTINGS_PAGE");
    public final static ContactDetailPayload.Source FROM_MY_PROFILE_PAGE = new ContactDetailPayload.Source("FROM_MY_PROFILE_PAGE");
    public final static ContactDetailPayload.Source FROM_DISCOVERY_PAGE_NEARBY = new ContactDetailPayload.Source("FROM_DISCOVERY_PAGE_NEARBY");
    public final static ContactDetailPayload.Source FROM_FRIEND_REQUEST_PAGE = new ContactDetailPayload.Source("FROM_FRIEND_REQUEST_PAGE");
    public final static ContactDetailPayload.Source FROM_DISCOVERY_PAGE_PUK = new ContactDetailPayload.Source("FROM_DISCOVERY_PAGE_PUK");
    public final static ContactDetailPayload.Source FROM_DISCOVERY_MUTUAL_FRIEND = new ContactDetailPayload.Source("FROM_DISCOVERY_MUTUAL_FRIEND");
    public final static ContactDetailPayload.Source FROM_TIME_LINE_FEED = new ContactDetailPayload.Source("FROM_TIME_LINE_FEED");
    public final static ContactDetailPayload.Source FROM_SOCIAL_NOTIFICATION = new ContactDetailPayload.Source("FROM_SOCIAL_NOTIFICATION");
    public final static ContactDetailPayload.Source FROM_CONTACT_DETAIL_PAGE = new ContactDetailPayload.Source("FROM_CONTACT_DETAIL_PAGE");
    public final static ContactDetailPayload.Source FROM_POPULAR_PEOPLE_PAGE = new ContactDetailPayload.Source("FROM_POPULAR_PEOPLE_PAGE");
    public final static ContactDetailPayload.Source FROM_PEOPLE_BY_LOCATION = new ContactDetailPayload.Source("FROM_PEOPLE_BY_LOCATION");
    public final static ContactDetailPayload.Source FROM_SHAKE = new ContactDetailPayload.Source("FROM_SHAKE");
    public final static ContactDetailPayload.Source FROM_MEDIA_VIEW = new ContactDetailPayload.Source("FROM_MEDIA_VIEW");
    public final static ContactDetailPayload.Source FROM_SINGLE_POST_PAGE = new ContactDetailPayload.Source("FROM_SINGLE_POST_PAGE");
    public final static ContactDetailPayload.Source FROM_CHANNELS_TIMELINE = new ContactDetailPayload.Source("FROM_CHANNELS_TIMELINE");
    public final static ContactDetailPayload.Source FROM_CHANNELS_CATALOG = new ContactDetailPayload.Source("FROM_CHANNELS_CATALOG");
    public final static ContactDetailPayload.Source FROM_CHANNELS_DEEPLINK = new ContactDetailPayload.Source("FROM_CHANNELS_DEEPLINK");
    public final static ContactDetailPayload.Source FROM_CHANNELS_DEEPLINK_AUTOSUBSCRIBE = new ContactDetailPayload.Source("FROM_CHANNELS_DEEPLINK_AUTOSUBSCRIBE");
    public final static ContactDetailPayload.Source FROM_CHANNELS_MESSAGE = new ContactDetailPayload.Source("FROM_CHANNELS_MESSAGE");
    public final static ContactDetailPayload.Source FROM_CHANNELS_PROMO_POST_SOCIAL = new ContactDetailPayload.Source("FROM_CHANNELS_PROMO_POST_SOCIAL");
    public final static ContactDetailPayload.Source FROM_CHANNELS_PROMO_POST_SOCIAL_AUTOSUBSCRIBE = new ContactDetailPayload.Source("FROM_CHANNELS_PROMO_POST_SOCIAL_AUTOSUBSCRIBE");
    public final static ContactDetailPayload.Source FROM_CHANNELS_PROMO_POST_TC = new ContactDetailPayload.Source("FROM_CHANNELS_PROMO_POST_TC");
    public final static ContactDetailPayload.Source FROM_CHANNELS_PROMO_POST_TC_AUTOSUBSCRIBE = new ContactDetailPayload.Source("FROM_CHANNELS_PROMO_POST_TC_AUTOSUBSCRIBE");
    public final static ContactDetailPayload.Source FROM_MY_PROFILE_DEEPLINK = new ContactDetailPayload.Source("FROM_MY_PROFILE_DEEPLINK");
    public final static ContactDetailPayload.Source FROM_TANGO = new ContactDetailPayload.Source("FROM_TANGO");
    public final static ContactDetailPayload.Source FROM_QRCODE_SCAN = new ContactDetailPayload.Source("FROM_QRCODE_SCAN");
    public final static ContactDetailPayload.Source FROM_QR_PROFILE_DEEPLINK = new ContactDetailPayload.Source("FROM_QR_PROFILE_DEEPLINK");
    public final static ContactDetailPayload.Source FROM_FRIENDS_OF_FRIEND_PAGE = new ContactDetailPayload.Source("FROM_FRIENDS_OF_FRIEND_PAGE");
    public final static ContactDetailPayload.Source FROM_DIRECTORY_SEARCH_DRAWER = new ContactDetailPayload.Source("FROM_DIRECTORY_SEARCH_DRAWER");
    public final static ContactDetailPayload.Source FROM_DIRECTORY_SEARCH_DISCOVER = new ContactDetailPayload.Source("FROM_DIRECTORY_SEARCH_DISCOVER");
    public final static ContactDetailPayload.Source FROM_DISCOVERY_PAGE_CONNECT_MORE_PUK = new ContactDetailPayload.Source("FROM_DISCOVERY_PAGE_CONNECT_MORE_PUK");
    public final static ContactDetailPayload.Source FROM_SOCIAL_NOTIFICATION_OTHER = new ContactDetailPayload.Source("FROM_SOCIAL_NOTIFICATION_OTHER");
    public final static ContactDetailPayload.Source FROM_FRIEND_RECOMMENDATION = new ContactDetailPayload.Source("FROM_FRIEND_RECOMMENDATION");
    public final static ContactDetailPayload.Source FROM_WEB_BROWSER_PAGE = new ContactDetailPayload.Source("FROM_WEB_BROWSER_PAGE");
    public final static ContactDetailPayload.Source FROM_GROUPCHAT_SETTINGS = new ContactDetailPayload.Source("FROM_GROUPCHAT_SETTINGS");
    public final static ContactDetailPayload.Source FROM_ENGAGEMENT_PUMK = new ContactDetailPayload.Source("FROM_ENGAGEMENT_PUMK");
    public final static ContactDetailPayload.Source FROM_NOTIFICATION_CHAT = new ContactDetailPayload.Source("FROM_NOTIFICATION_CHAT");
    public final static ContactDetailPayload.Source FROM_TANGO_OUT_CONTACTS = new ContactDetailPayload.Source("FROM_TANGO_OUT_CONTACTS");
    public final static ContactDetailPayload.Source FROM_INTERACTIVE_LOCAL_NOTIFICATION = new ContactDetailPayload.Source("FROM_INTERACTIVE_LOCAL_NOTIFICATION");
    public final static ContactDetailPayload.Source FROM_RECOMMENDATION_CATALOGS = new ContactDetailPayload.Source("FROM_RECOMMENDATION_CATALOGS");
    public final static ContactDetailPayload.Source FROM_TC_STRANGER = new ContactDetailPayload.Source("FROM_TC_STRANGER");
    // The following values are not declared in numeric order
    public final static ContactDetailPayload.Source FROM_ROOMS_POPULAR_PEOPLE = new ContactDetailPayload.Source("FROM_ROOMS_POPULAR_PEOPLE", 46);
    public final static ContactDetailPayload.Source FROM_ROOMS_CARD = new ContactDetailPayload.Source("FROM_ROOMS_CARD", 47);
    public final static ContactDetailPayload.Source FROM_ROOMS_CHAT = new ContactDetailPayload.Source("FROM_ROOMS_CHAT", 48);
    /**
     * Takes 45, the code skipped after FROM_TC_STRANGER, and moves swigNext back to 46. The next
     * constant is explicitly 49, so no implicit constant picks up 46 and no code is reused.
     */
    public final static ContactDetailPayload.Source FROM_DISCOVERY_FAVORITES = new ContactDetailPayload.Source("FROM_DISCOVERY_FAVORITES", 45);
    public final static ContactDetailPayload.Source FROM_DISCOVERY_PROFILE_CARD = new ContactDetailPayload.Source("FROM_DISCOVERY_PROFILE_CARD", 49);
    /**
     * Implicit numbering resumes after FROM_DISCOVERY_PROFILE_CARD set swigNext to 50. This
     * constant gets 50, each following one adds 1, and FROM_LIVE_TCNN ends at 76.
     */
    public final static ContactDetailPayload.Source FROM_PRODUCT_DETAIL = new ContactDetailPayload.Source("FROM_PRODUCT_DETAIL");
    public final static ContactDetailPayload.Source FROM_C2C_PRODUCT_DETAIL = new ContactDetailPayload.Source("FROM_C2C_PRODUCT_DETAIL");
    public final static ContactDetailPayload.Source FROM_CONTACT_SELECTOR = new ContactDetailPayload.Source("FROM_CONTACT_SELECTOR");
    public final static ContactDetailPayload.Source FROM_GLOBAL_SEARCH = new ContactDetailPayload.Source("FROM_GLOBAL_SEARCH");
    public final static ContactDetailPayload.Source FROM_BLOCK_LIST = new ContactDetailPayload.Source("FROM_BLOCK_LIST");
    public final static ContactDetailPayload.Source FROM_HIDE_LIST = new ContactDetailPayload.Source("FROM_HIDE_LIST");
    public final static ContactDetailPayload.Source FROM_NAVIBAR_AVATAR_BUTTON = new ContactDetailPayload.Source("FROM_NAVIBAR_AVATAR_BUTTON");
    public final static ContactDetailPayload.Source FROM_FRIEND_RADAR = new ContactDetailPayload.Source("FROM_FRIEND_RADAR");
    public final static ContactDetailPayload.Source FROM_CONTACT_MINING = new ContactDetailPayload.Source("FROM_CONTACT_MINING");
    public final static ContactDetailPayload.Source FROM_DISCOVERY_GRID_CELL = new ContactDetailPayload.Source("FROM_DISCOVERY_GRID_CELL");
    public final static ContactDetailPayload.Source FROM_ADD_FRIENDS = new ContactDetailPayload.Source("FROM_ADD_FRIENDS");
    public final static ContactDetailPayload.Source FROM_MY_FOLLOWERS_LIST = new ContactDetailPayload.Source("FROM_MY_FOLLOWERS_LIST");
    public final static ContactDetailPayload.Source FROM_OTHERS_FAVORITES_LIST = new ContactDetailPayload.Source("FROM_OTHERS_FAVORITES_LIST");
    public final static ContactDetailPayload.Source FROM_OTHERS_FOLLOWERS_LIST = new ContactDetailPayload.Source("FROM_OTHERS_FOLLOWERS_LIST");
    public final static ContactDetailPayload.Source FROM_RECENT_CALLS_LIST = new ContactDetailPayload.Source("FROM_RECENT_CALLS_LIST");
    public final static ContactDetailPayload.Source FROM_LEADERBOARD_TIMELINE = new ContactDetailPayload.Source("FROM_LEADERBOARD_TIMELINE");
    public final static ContactDetailPayload.Source FROM_LEADERBOARD_MAINPAGE = new ContactDetailPayload.Source("FROM_LEADERBOARD_MAINPAGE");
    public final static ContactDetailPayload.Source FROM_LIVE_MINI_PROFILE = new ContactDetailPayload.Source("FROM_LIVE_MINI_PROFILE");
    public final static ContactDetailPayload.Source FROM_LIVE_ENDED = new ContactDetailPayload.Source("FROM_LIVE_ENDED");
    public final static ContactDetailPayload.Source FROM_LIVE_BROADCAST = new ContactDetailPayload.Source("FROM_LIVE_BROADCAST");
    public final static ContactDetailPayload.Source FROM_LIVE_LEADERBOARD = new ContactDetailPayload.Source("FROM_LIVE_LEADERBOARD");
    public final static ContactDetailPayload.Source FROM_LIVE_HOME_RECOMMENDATIONS = new ContactDetailPayload.Source("FROM_LIVE_HOME_RECOMMENDATIONS");
    public final static ContactDetailPayload.Source FROM_LIVE_HOME_ITEM = new ContactDetailPayload.Source("FROM_LIVE_HOME_ITEM");
    public final static ContactDetailPayload.Source FROM_FRIEND_REQUESTS_LIST = new ContactDetailPayload.Source("FROM_FRIEND_REQUESTS_LIST");
    public final static ContactDetailPayload.Source FROM_LIVE_HOME_LEADERS = new ContactDetailPayload.Source("FROM_LIVE_HOME_LEADERS");
    public final static ContactDetailPayload.Source FROM_DIAMOND_TOP_GIFTER = new ContactDetailPayload.Source("FROM_DIAMOND_TOP_GIFTER");
    public final static ContactDetailPayload.Source FROM_LIVE_TCNN = new ContactDetailPayload.Source("FROM_LIVE_TCNN");

    /**
     * The integer code that is sent to native code and that swigToEnum matches.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Returns the constant's name, not its code.
     */
    public String toString() {
      return swigName;
    }

    /**
     * Maps a native code back to its constant. The fast path uses the code as an index into
     * swigValues and accepts it only if the element there carries that same code, which holds for
     * 0 to 44 and for 49 to 76. The five reordered constants miss it: for 45, index 45 holds
     * FROM_ROOMS_POPULAR_PEOPLE (code 46), so the linear scan runs and returns
     * FROM_DISCOVERY_FAVORITES from index 48.
     */
    public static ContactDetailPayload.Source swigToEnum(int swigValue) {
      // Both bounds are tested before the array is read, so a negative or too-large code goes to
      // the scan instead of throwing ArrayIndexOutOfBoundsException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Reached only when no constant carries the code, for example -1 or 77.
      throw new IllegalArgumentException("No enum " + ContactDetailPayload.Source.class + " with value " + swigValue);
    }

    /**
     * Implicit numbering takes the current counter and advances it by one. This runs during class
     * initialization, while swigNext still holds its default 0 because its own initializer comes
     * later in the class.
     */
    private Source(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Stores the given code and makes the next implicit constant follow it. Later codes therefore
     * depend on where the explicit ones sit in declaration order.
     */
    private Source(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies the code of an existing constant, so two constants would share one code, and
     * continues implicit numbering after it.
     */
    private Source(String swigName, ContactDetailPayload.Source swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * Must stay after all the constant declarations, because static fields initialize in textual
     * order and an earlier position would fill the array with nulls. Entries follow declaration
     * order, not code order, which is why swigToEnum needs its fallback scan.
     */
    private static ContactDetailPayload.Source[] swigValues = { FROM_UNKNOWN, FROM_CONTACT_PAGE, FROM_RECENT_PAGE, FROM_MESSAGES_PAGE, FROM_CONVERSATION_SETTINGS_PAGE, FROM_MY_PROFILE_PAGE, FROM_DISCOVERY_PAGE_NEARBY, FROM_FRIEND_REQUEST_PAGE, FROM_DISCOVERY_PAGE_PUK, FROM_DISCOVERY_MUTUAL_FRIEND, FROM_TIME_LINE_FEED, FROM_SOCIAL_NOTIFICATION, FROM_CONTACT_DETAIL_PAGE, FROM_POPULAR_PEOPLE_PAGE, FROM_PEOPLE_BY_LOCATION, FROM_SHAKE, FROM_MEDIA_VIEW, FROM_SINGLE_POST_PAGE, FROM_CHANNELS_TIMELINE, FROM_CHANNELS_CATALOG, FROM_CHANNELS_DEEPLINK, FROM_CHANNELS_DEEPLINK_AUTOSUBSCRIBE, FROM_CHANNELS_MESSAGE, FROM_CHANNELS_PROMO_POST_SOCIAL, FROM_CHANNELS_PROMO_POST_SOCIAL_AUTOSUBSCRIBE, FROM_CHANNELS_PROMO_POST_TC, FROM_CHANNELS_PROMO_POST_TC_AUTOSUBSCRIBE, FROM_MY_PROFILE_DEEPLINK, FROM_TANGO, FROM_QRCODE_SCAN, FROM_QR_PROFILE_DEEPLINK, FROM_FRIENDS_OF_FRIEND_PAGE, FROM_DIRECTORY_SEARCH_DRAWER, FROM_DIRECTORY_SEARCH_DISCOVER, FROM_DISCOVERY_PAGE_CONNECT_MORE_PUK, FROM_SOCIAL_NOTIFICATION_OTHER, FROM_FRIEND_RECOMMENDATION, FROM_WEB_BROWSER_PAGE, FROM_GROUPCHAT_SETTINGS, FROM_ENGAGEMENT_PUMK, FROM_NOTIFICATION_CHAT, FROM_TANGO_OUT_CONTACTS, FROM_INTERACTIVE_LOCAL_NOTIFICATION, FROM_RECOMMENDATION_CATALOGS, FROM_TC_STRANGER, FROM_ROOMS_POPULAR_PEOPLE, FROM_ROOMS_CARD, FROM_ROOMS_CHAT, FROM_DISCOVERY_FAVORITES, FROM_DISCOVERY_PROFILE_CARD, FROM_PRODUCT_DETAIL, FROM_C2C_PRODUCT_DETAIL, FROM_CONTACT_SELECTOR, FROM_GLOBAL_SEARCH, FROM_BLOCK_LIST, FROM_HIDE_LIST, FROM_NAVIBAR_AVATAR_BUTTON, FROM_FRIEND_RADAR, FROM_CONTACT_MINING, FROM_DISCOVERY_GRID_CELL, FROM_ADD_FRIENDS, FROM_MY_FOLLOWERS_LIST, FROM_OTHERS_FAVORITES_LIST, FROM_OTHERS_FOLLOWERS_LIST, FROM_RECENT_CALLS_LIST, FROM_LEADERBOARD_TIMELINE, FROM_LEADERBOARD_MAINPAGE, FROM_LIVE_MINI_PROFILE, FROM_LIVE_ENDED, FROM_LIVE_BROADCAST, FROM_LIVE_LEADERBOARD, FROM_LIVE_HOME_RECOMMENDATIONS, FROM_LIVE_HOME_ITEM, FROM_FRIEND_REQUESTS_LIST, FROM_LIVE_HOME_LEADERS, FROM_DIAMOND_TOP_GIFTER, FROM_LIVE_TCNN };
    /**
     * Declared after the constants, so this initializer runs only once they are all built and
     * resets the counter to 0. The constructors above relied on the field's default value, which
     * is also 0.
     */
    private static int swigNext = 0;
  }

  /**
   * Address of the native payload; 0 means none or already released. Being transient, it is left
   * out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object. It is cleared before the free, so a
   * second delete() cannot free the object again.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer. With cMemoryOwn false the caller stays responsible for
   * freeing it, and delete() only forgets the address.
   */
  public ContactDetailPayload(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps the object for JNI calls; a null wrapper maps to address 0.
   */
  public static long getCPtr(ContactDetailPayload obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If delete() was never called, an owning wrapper frees its native object when the garbage
   * collector finalizes it. After an explicit delete() this call does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer, or two threads, cannot both pass the
   * checks and free the same pointer. The address is zeroed whether or not it was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_ContactDetailPayload(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a fresh native payload and marks it owned, so this wrapper must free it.
   */
  public ContactDetailPayload() {
    this(utilJNI.new_ContactDetailPayload(), true);
  }

}
