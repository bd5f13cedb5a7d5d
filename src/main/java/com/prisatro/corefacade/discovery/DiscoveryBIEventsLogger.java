/*
 * Wraps a native discovery events logger that is held only as a raw pointer, and forwards each
 * logging call to a static method in discoveryJNI along with that pointer and this wrapper. Enum
 * arguments never cross to native code as objects: each call turns them into int codes with
 * swigValue(), and each nested enum's swigToEnum maps an int back to its constant. The constructor
 * sets the pointer and an ownership flag once. delete, called directly or from finalize, frees the
 * native object only when this wrapper owns it and then sets the pointer to 0, so every logging
 * call after that passes 0. Each nested enum numbers its constants with its own counter, starting
 * at 0 unless a constant gives an explicit value.
 */
package com.prisatro.corefacade.discovery;

import com.prisatro.corefacade.util.ContactDetailPayload;

public class DiscoveryBIEventsLogger {
  /**
   * Address of the native logger; 0 means there is no object, either from the start or after
   * delete. transient keeps it out of Java serialization, since an address has no meaning in
   * another process.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete clears it before freeing, so the
   * free happens at most once per wrapper.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without checking it. Pass cMemoryOwn true only when no other
   * wrapper owns the same pointer, because every owning wrapper frees it in delete.
   */
  public DiscoveryBIEventsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null-safe accessor for the raw pointer: a null wrapper gives 0, and so does a wrapper that has
   * already been deleted.
   */
  public static long getCPtr(DiscoveryBIEventsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the garbage collector finds this wrapper unreachable, so an owned native object is
   * freed even if delete was never called; after an explicit delete it changes nothing.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads calling delete cannot both see ownership and free twice. Trace
   * with an owned pointer 42: the flag is cleared, native delete runs on 42, and the pointer
   * becomes 0; a second call finds 0 and only sets 0 again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      // Ownership is dropped before the native call, so even if that call throws, a later delete
      // or finalize will not try to free the object a second time.
      swigCMemOwn = false;
      discoveryJNI.delete_DiscoveryBIEventsLogger(swigCPtr);
    }
    // Set to 0 whether or not this wrapper owned the object, so a non-owning wrapper also stops
    // pointing at it after delete.
    swigCPtr = 0;
  }

  /**
   * The enum is turned into its int code before the call, so a null silent throws
   * NullPointerException in Java before anything reaches native code. SendChatRequestMode_None
   * sends 0 and _Silent sends 1. The strings are passed as given.
   */
  public  void sendChatRequest(String to, String referrer, String searchId, SendChatRequestMode silent) {
    // Passing this as well as swigCPtr keeps the wrapper reachable for the whole native call, so
    // finalize cannot free the object while the call is running.
    discoveryJNI.DiscoveryBIEventsLogger_sendChatRequest(swigCPtr, this, to, referrer, searchId, silent.swigValue());
  }

  public  void acceptChatRequest(String from, String referrer, String searchId) {
    discoveryJNI.DiscoveryBIEventsLogger_acceptChatRequest(swigCPtr, this, from, referrer, searchId);
  }

  /**
   * previous_appearance is forwarded unchanged as a 64-bit value, with no range check on the Java
   * side.
   */
  public  void discoveryTab(long previous_appearance) {
    discoveryJNI.DiscoveryBIEventsLogger_discoveryTab(swigCPtr, this, previous_appearance);
  }

  public  void profileCardShown(String searchId, String searchType, long timeSinceLastTimelineUpdate) {
    discoveryJNI.DiscoveryBIEventsLogger_profileCardShown(swigCPtr, this, searchId, searchType, timeSinceLastTimelineUpdate);
  }

  /**
   * The two enums become two int codes in argument order. For example, TopNavigationType_Edit with
   * TopNavigationSource_Favorites sends 3 and then 1.
   */
  public  void topNavigation(TopNavigationType bi_tap, TopNavigationSource bi_current_tab) {
    discoveryJNI.DiscoveryBIEventsLogger_topNavigation(swigCPtr, this, bi_tap.swigValue(), bi_current_tab.swigValue());
  }

  public  void accessPopup(AccessPopupAction bi_action) {
    discoveryJNI.DiscoveryBIEventsLogger_accessPopup(swigCPtr, this, bi_action.swigValue());
  }

  /**
   * profileId travels as a String; ViewProfilePageSource_Grid, for example, sends 2.
   */
  public  void viewProfilePage(String profileId, ViewProfilePageSource bi_source) {
    discoveryJNI.DiscoveryBIEventsLogger_viewProfilePage(swigCPtr, this, profileId, bi_source.swigValue());
  }

  /**
   * Mixes converted enums with raw values: bi_age travels as a String and bi_sound as a boolean,
   * while action, photo and gender become ints. For example, Saved, No and Unknown send 3, 1 and
   * 2.
   */
  public  void ownProfileCardShown(ProfileCardShownAction bi_action, ProfileCardShownPhoto bi_photo, String bi_age, ProfileCardShownGender bi_gender, boolean bi_sound) {
    discoveryJNI.DiscoveryBIEventsLogger_ownProfileCardShown(swigCPtr, this, bi_action.swigValue(), bi_photo.swigValue(), bi_age, bi_gender.swigValue(), bi_sound);
  }

  /**
   * Sends no data besides the pointer; the event is identified only by which native entry point is
   * called.
   */
  public  void noDiscovery() {
    discoveryJNI.DiscoveryBIEventsLogger_noDiscovery(swigCPtr, this);
  }

  public  void chatAttempt(String onDemandWithId, ChatAttemptSource bi_source) {
    discoveryJNI.DiscoveryBIEventsLogger_chatAttempt(swigCPtr, this, onDemandWithId, bi_source.swigValue());
  }

  /**
   * profileSource is an enum from ContactDetailPayload and is converted with its own swigValue(),
   * so its codes follow that type's numbering, not the numbering of the enums here.
   */
  public  void addFavorite(String sourceId, AddFavoriteCTASource cta, ContactDetailPayload.Source profileSource) {
    discoveryJNI.DiscoveryBIEventsLogger_addFavorite(swigCPtr, this, sourceId, cta.swigValue(), profileSource.swigValue());
  }

  /**
   * Unlike the other methods, this one passes a wrapped object: its raw pointer from
   * FavoriteListItem.getCPtr and the item itself, which keeps the item reachable while native code
   * uses that pointer.
   */
  public  void deleteFavorite(FavoriteListItem item) {
    discoveryJNI.DiscoveryBIEventsLogger_deleteFavorite(swigCPtr, this, FavoriteListItem.getCPtr(item), item);
  }

  public  void block(String accountId) {
    discoveryJNI.DiscoveryBIEventsLogger_block(swigCPtr, this, accountId);
  }

  /**
   * Action comes first and filter second; FilterCardAction_Save with FilterCardFilter_All sends 2
   * and 2.
   */
  public  void filterCard(FilterCardAction action, FilterCardFilter appliedFilter) {
    discoveryJNI.DiscoveryBIEventsLogger_filterCard(swigCPtr, this, action.swigValue(), appliedFilter.swigValue());
  }

  /**
   * The two discoverySettings overloads call different native entry points, _SWIG_0 with a view
   * mode code and _SWIG_1 without one. Choose the overload according to whether a mode applies.
   */
  public  void discoverySettings(DiscoverySettingsAction action, DiscoveryViewMode mode) {
    discoveryJNI.DiscoveryBIEventsLogger_discoverySettings__SWIG_0(swigCPtr, this, action.swigValue(), mode.swigValue());
  }

  /**
   * Variant without a mode; the Java side fills in no default mode.
   */
  public  void discoverySettings(DiscoverySettingsAction action) {
    discoveryJNI.DiscoveryBIEventsLogger_discoverySettings__SWIG_1(swigCPtr, this, action.swigValue());
  }

  /**
   * Sends the flag as a raw boolean rather than as an enum code.
   */
  public  void chatRequestSent(boolean silent) {
    discoveryJNI.DiscoveryBIEventsLogger_chatRequestSent(swigCPtr, this, silent);
  }

  /**
   * The search id and view type travel as strings and dwellTime as an unchanged long.
   */
  public  void dwellTime(String bi_search_id, String bi_view_type, long dwellTime) {
    discoveryJNI.DiscoveryBIEventsLogger_dwellTime(swigCPtr, this, bi_search_id, bi_view_type, dwellTime);
  }

  /**
   * GateToSocialAction.View sends 0, Skip 1 and Install 2.
   */
  public  void gateToSocial(GateToSocialAction action) {
    discoveryJNI.DiscoveryBIEventsLogger_gateToSocial(swigCPtr, this, action.swigValue());
  }

  /**
   * DiscoveryViewMode_Card sends 0 and DiscoveryViewMode_Grid sends 1, the same codes
   * discoverySettings uses for its mode argument.
   */
  public  void switchViewModeTo(DiscoveryViewMode mode) {
    discoveryJNI.DiscoveryBIEventsLogger_switchViewModeTo(swigCPtr, this, mode.swigValue());
  }

  /**
   * This and the next two grid-view events carry no payload beyond the pointer.
   */
  public  void scrollToLoadMoreInGridViewMode() {
    discoveryJNI.DiscoveryBIEventsLogger_scrollToLoadMoreInGridViewMode(swigCPtr, this);
  }

  public  void pullToRefreshInGridViewMode() {
    discoveryJNI.DiscoveryBIEventsLogger_pullToRefreshInGridViewMode(swigCPtr, this);
  }

  public  void peekAndPopInGridView() {
    discoveryJNI.DiscoveryBIEventsLogger_peekAndPopInGridView(swigCPtr, this);
  }

  /**
   * Card is given 0 explicitly, which sets the counter to 1, so Grid gets 1 and the codes match
   * the declared order.
   */
  public enum DiscoveryViewMode {
    DiscoveryViewMode_Card(0),
    DiscoveryViewMode_Grid;

    /**
     * Returns the int code sent to native code. It is not ordinal(), although for this enum the
     * two are equal.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Fast path: when the code is a valid index and the constant at that index carries that code,
     * return it directly. Otherwise scan every constant, and throw IllegalArgumentException if
     * none matches. For example, 1 returns Grid through the index, while -1 fails the bounds
     * check, the scan finds nothing, and it throws.
     */
    public static DiscoveryViewMode swigToEnum(int swigValue) {
      DiscoveryViewMode[] items = DiscoveryViewMode.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (DiscoveryViewMode item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + DiscoveryViewMode.class + " with value " + swigValue);
    }

    /**
     * A constant without an explicit value takes the current counter and then advances it, so it
     * is numbered one past the previous constant.
     */
    private DiscoveryViewMode() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit value also moves the counter to value+1, so the next constant without a value
     * follows on from it.
     */
    private DiscoveryViewMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's code and continues numbering after it, which lets two constants
     * share one code.
     */
    private DiscoveryViewMode(DiscoveryViewMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    /**
     * Fixed at construction; this is the only value that crosses to native code.
     */
    private final int swigValue;

    /**
     * Holds the counter in a nested class because an enum constructor may not read or write the
     * enum's own non-constant static fields. The nested class is initialized the first time a
     * constructor uses it.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * No explicit values, so codes start at 0: Search 0, Notif 1, Overflow 2, Edit 3.
   */
  public enum TopNavigationType {
    TopNavigationType_Search,
    TopNavigationType_Notif,
    TopNavigationType_Overflow,
    TopNavigationType_Edit;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * For any value outside 0 to 3, the index check fails, the scan finds no match, and the method
     * throws.
     */
    public static TopNavigationType swigToEnum(int swigValue) {
      TopNavigationType[] items = TopNavigationType.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (TopNavigationType item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + TopNavigationType.class + " with value " + swigValue);
    }

    private TopNavigationType() {
      this.swigValue = SwigNext.next++;
    }

    private TopNavigationType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private TopNavigationType(TopNavigationType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Each enum has its own counter, so numbering here does not depend on DiscoveryViewMode's.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Discover 0, Favorites 1.
   */
  public enum TopNavigationSource {
    TopNavigationSource_Discover,
    TopNavigationSource_Favorites;

    public final int swigValue() {
      return swigValue;
    }

    public static TopNavigationSource swigToEnum(int swigValue) {
      TopNavigationSource[] items = TopNavigationSource.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (TopNavigationSource item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + TopNavigationSource.class + " with value " + swigValue);
    }

    private TopNavigationSource() {
      this.swigValue = SwigNext.next++;
    }

    private TopNavigationSource(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private TopNavigationSource(TopNavigationSource swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * View 0, Yes 1, No 2; accessPopup sends one of these codes.
   */
  public enum AccessPopupAction {
    AccessPopupAction_View,
    AccessPopupAction_Yes,
    AccessPopupAction_No;

    public final int swigValue() {
      return swigValue;
    }

    public static AccessPopupAction swigToEnum(int swigValue) {
      AccessPopupAction[] items = AccessPopupAction.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (AccessPopupAction item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + AccessPopupAction.class + " with value " + swigValue);
    }

    private AccessPopupAction() {
      this.swigValue = SwigNext.next++;
    }

    private AccessPopupAction(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private AccessPopupAction(AccessPopupAction swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Favorites 0, Swipees 1, Grid 2; viewProfilePage sends these codes.
   */
  public enum ViewProfilePageSource {
    ViewProfilePageSource_Favorites,
    ViewProfilePageSource_Swipees,
    ViewProfilePageSource_Grid;

    public final int swigValue() {
      return swigValue;
    }

    public static ViewProfilePageSource swigToEnum(int swigValue) {
      ViewProfilePageSource[] items = ViewProfilePageSource.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (ViewProfilePageSource item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + ViewProfilePageSource.class + " with value " + swigValue);
    }

    private ViewProfilePageSource() {
      this.swigValue = SwigNext.next++;
    }

    private ViewProfilePageSource(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ViewProfilePageSource(ViewProfilePageSource swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * View 0, Skipped 1, Updated 2, Saved 3; ownProfileCardShown sends this as its first code.
   */
  public enum ProfileCardShownAction {
    ProfileCardShownAction_View,
    ProfileCardShownAction_Skipped,
    ProfileCardShownAction_Updated,
    ProfileCardShownAction_Saved;

    public final int swigValue() {
      return swigValue;
    }

    public static ProfileCardShownAction swigToEnum(int swigValue) {
      ProfileCardShownAction[] items = ProfileCardShownAction.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (ProfileCardShownAction item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + ProfileCardShownAction.class + " with value " + swigValue);
    }

    private ProfileCardShownAction() {
      this.swigValue = SwigNext.next++;
    }

    private ProfileCardShownAction(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ProfileCardShownAction(ProfileCardShownAction swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Yes 0, No 1.
   */
  public enum ProfileCardShownPhoto {
    ProfileCardShownPhoto_Yes,
    ProfileCardShownPhoto_No;

    public final int swigValue() {
      return swigValue;
    }

    public static ProfileCardShownPhoto swigToEnum(int swigValue) {
      ProfileCardShownPhoto[] items = ProfileCardShownPhoto.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (ProfileCardShownPhoto item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + ProfileCardShownPhoto.class + " with value " + swigValue);
    }

    private ProfileCardShownPhoto() {
      this.swigValue = SwigNext.next++;
    }

    private ProfileCardShownPhoto(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ProfileCardShownPhoto(ProfileCardShownPhoto swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Male 0, Female 1, Unknown 2.
   */
  public enum ProfileCardShownGender {
    ProfileCardShownGender_Male,
    ProfileCardShownGender_Female,
    ProfileCardShownGender_Unknown;

    public final int swigValue() {
      return swigValue;
    }

    public static ProfileCardShownGender swigToEnum(int swigValue) {
      ProfileCardShownGender[] items = ProfileCardShownGender.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (ProfileCardShownGender item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + ProfileCardShownGender.class + " with value " + swigValue);
    }

    private ProfileCardShownGender() {
      this.swigValue = SwigNext.next++;
    }

    private ProfileCardShownGender(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ProfileCardShownGender(ProfileCardShownGender swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * FavoritesList 0, MutualPopup 1, MutualNotif 2, used by chatAttempt.
   */
  public enum ChatAttemptSource {
    ChatAttemptSource_FavoritesList,
    ChatAttemptSource_MutualPopup,
    ChatAttemptSource_MutualNotif;

    public final int swigValue() {
      return swigValue;
    }

    public static ChatAttemptSource swigToEnum(int swigValue) {
      ChatAttemptSource[] items = ChatAttemptSource.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (ChatAttemptSource item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + ChatAttemptSource.class + " with value " + swigValue);
    }

    private ChatAttemptSource() {
      this.swigValue = SwigNext.next++;
    }

    private ChatAttemptSource(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ChatAttemptSource(ChatAttemptSource swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Male 0, Female 1, All 2; filterCard sends this as its second code.
   */
  public enum FilterCardFilter {
    FilterCardFilter_Male,
    FilterCardFilter_Female,
    FilterCardFilter_All;

    public final int swigValue() {
      return swigValue;
    }

    public static FilterCardFilter swigToEnum(int swigValue) {
      FilterCardFilter[] items = FilterCardFilter.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (FilterCardFilter item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + FilterCardFilter.class + " with value " + swigValue);
    }

    private FilterCardFilter() {
      this.swigValue = SwigNext.next++;
    }

    private FilterCardFilter(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private FilterCardFilter(FilterCardFilter swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * View 0, Dismiss 1, Save 2; filterCard sends this as its first code.
   */
  public enum FilterCardAction {
    FilterCardAction_View,
    FilterCardAction_Dismiss,
    FilterCardAction_Save;

    public final int swigValue() {
      return swigValue;
    }

    public static FilterCardAction swigToEnum(int swigValue) {
      FilterCardAction[] items = FilterCardAction.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (FilterCardAction item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + FilterCardAction.class + " with value " + swigValue);
    }

    private FilterCardAction() {
      this.swigValue = SwigNext.next++;
    }

    private FilterCardAction(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private FilterCardAction(FilterCardAction swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Ten constants numbered 0 to 9 in declared order, from View 0 to LocationByPin 9, so every
   * valid code takes the fast index path in swigToEnum.
   */
  public enum DiscoverySettingsAction {
    DiscoverySettingsAction_View,
    DiscoverySettingsAction_Male,
    DiscoverySettingsAction_Female,
    DiscoverySettingsAction_All,
    DiscoverySettingsAction_Privacy,
    DiscoverySettingsAction_NearbyOn,
    DiscoverySettingsAction_LocationOn,
    DiscoverySettingsAction_DefaultSearch,
    DiscoverySettingsAction_LocationBySearch,
    DiscoverySettingsAction_LocationByPin;

    public final int swigValue() {
      return swigValue;
    }

    public static DiscoverySettingsAction swigToEnum(int swigValue) {
      DiscoverySettingsAction[] items = DiscoverySettingsAction.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (DiscoverySettingsAction item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + DiscoverySettingsAction.class + " with value " + swigValue);
    }

    private DiscoverySettingsAction() {
      this.swigValue = SwigNext.next++;
    }

    private DiscoverySettingsAction(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private DiscoverySettingsAction(DiscoverySettingsAction swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Eight constants, from AddToFav 0 to FriendRequests 7. Inserting or reordering a constant
   * renumbers every constant after it and changes what native code receives.
   */
  public enum AddFavoriteCTASource {
    AddFavoriteCTASource_AddToFav,
    AddFavoriteCTASource_Wink,
    AddFavoriteCTASource_ChatRequest,
    AddFavoriteCTASource_ForceTouchFollow,
    AddFavoriteCTASource_MyFollowers,
    AddFavoriteCTASource_OthersFollowers,
    AddFavoriteCTASource_OthersFavorites,
    AddFavoriteCTASource_FriendRequests;

    public final int swigValue() {
      return swigValue;
    }

    public static AddFavoriteCTASource swigToEnum(int swigValue) {
      AddFavoriteCTASource[] items = AddFavoriteCTASource.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (AddFavoriteCTASource item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + AddFavoriteCTASource.class + " with value " + swigValue);
    }

    private AddFavoriteCTASource() {
      this.swigValue = SwigNext.next++;
    }

    private AddFavoriteCTASource(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private AddFavoriteCTASource(AddFavoriteCTASource swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Distance has an explicit 0 and the rest count up from there, ending with FunPosts at 11.
   */
  public enum ProfileContextModule {
    ProfileContextModule_Distance(0),
    ProfileContextModule_Country,
    ProfileContextModule_Age,
    ProfileContextModule_Gender,
    ProfileContextModule_LastActive,
    ProfileContextModule_Status,
    ProfileContextModule_MutualFriends,
    ProfileContextModule_MutualInterests,
    ProfileContextModule_FavsCount,
    ProfileContextModule_FeedPics,
    ProfileContextModule_Comments,
    ProfileContextModule_FunPosts;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * For example, 11 returns FunPosts through the index path, and 12 finds no match and throws.
     */
    public static ProfileContextModule swigToEnum(int swigValue) {
      ProfileContextModule[] items = ProfileContextModule.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (ProfileContextModule item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + ProfileContextModule.class + " with value " + swigValue);
    }

    private ProfileContextModule() {
      this.swigValue = SwigNext.next++;
    }

    private ProfileContextModule(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ProfileContextModule(ProfileContextModule swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Unlike the other enums, these constant names have no prefix: View 0, Skip 1, Install 2.
   */
  public enum GateToSocialAction {
    View,
    Skip,
    Install;

    public final int swigValue() {
      return swigValue;
    }

    public static GateToSocialAction swigToEnum(int swigValue) {
      GateToSocialAction[] items = GateToSocialAction.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (GateToSocialAction item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + GateToSocialAction.class + " with value " + swigValue);
    }

    private GateToSocialAction() {
      this.swigValue = SwigNext.next++;
    }

    private GateToSocialAction(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private GateToSocialAction(GateToSocialAction swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * None 0, Silent 1; sendChatRequest takes this enum as its silent argument.
   */
  public enum SendChatRequestMode {
    SendChatRequestMode_None,
    SendChatRequestMode_Silent;

    public final int swigValue() {
      return swigValue;
    }

    public static SendChatRequestMode swigToEnum(int swigValue) {
      SendChatRequestMode[] items = SendChatRequestMode.class.getEnumConstants();
      if (swigValue < items.length && swigValue >= 0 && items[swigValue].swigValue == swigValue)
        return items[swigValue];
      for (SendChatRequestMode item : items)
        if (item.swigValue == swigValue)
          return item;
      throw new IllegalArgumentException("No enum " + SendChatRequestMode.class + " with value " + swigValue);
    }

    private SendChatRequestMode() {
      this.swigValue = SwigNext.next++;
    }

    private SendChatRequestMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private SendChatRequestMode(SendChatRequestMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter matters only while the constants are being built; swigValue() and swigToEnum
     * read the stored field, never this counter.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
