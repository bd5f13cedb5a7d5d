/*
 * Maps the native contact table type codes, as returned by ContactTable.getType, to Java constants
 * using the same type-safe enum pattern as the result type. Each constant takes the next value
 * from swigNext in declaration order, so ALL is 0 and MAX is 28. swigValues lists them in the same
 * order, so a code can index it directly. toString gives the declared name and swigValue the code
 * that is passed back to native code.
 */
package com.prisatro.corefacade.contacts;

public final class ContactTableTypeEnum {
  /**
   * The first constant takes swigNext's default of 0; inserting or moving a constant shifts the
   * value of every constant after it, which changes the constant each native code maps to.
   */
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ALL = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ALL");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_TANGO = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_TANGO");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ATM = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ATM");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_NON_TANGO = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_NON_TANGO");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_NON_TANGO_SMS = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_NON_TANGO_SMS");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_VALID_MOBILE_PHONE_NUMBER = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_VALID_MOBILE_PHONE_NUMBER");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_TANGO_AND_VALID_MOBILE_PHONE_NUMBER = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_TANGO_AND_VALID_MOBILE_PHONE_NUMBER");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ALL_FRIENDS = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ALL_FRIENDS");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ALL_INVITABLE = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ALL_INVITABLE");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_RECOMMENDATION = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_RECOMMENDATION");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITHOUT_ATM = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITHOUT_ATM");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_COMBINED = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_COMBINED");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_EMPTY = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_EMPTY");
  /**
   * Fourteen places after ALL at 0, so swigToEnum(14) takes the fast path and returns this
   * constant.
   */
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_DIRECTORY_SEARCH = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_DIRECTORY_SEARCH");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_FREE_PSTN_CALL = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_FREE_PSTN_CALL");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_PAYING_PSTN_CALL = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_PAYING_PSTN_CALL");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_CALLABLE = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_CALLABLE");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ALL_REACHABLE_PSTN_SMS = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ALL_REACHABLE_PSTN_SMS");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ALL_REACHABLE_PSTN = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ALL_REACHABLE_PSTN");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ALL_REACHABLE_SMS = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ALL_REACHABLE_SMS");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_ALL_REACHABLE = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_ALL_REACHABLE");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITH_FRIEND = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITH_FRIEND");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITH_FRIEND_WITHOUT_ATM = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITH_FRIEND_WITHOUT_ATM");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_TANGO_RECENT_TC_CONVERSATION_WITHOUT_ATM_FAVORITE_LIST = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_TANGO_RECENT_TC_CONVERSATION_WITHOUT_ATM_FAVORITE_LIST");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_TANGO_FAVORITE_LIST = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_TANGO_FAVORITE_LIST");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_TC_FAMILY_GROUP_RECOMMENDATION_LIST = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_TC_FAMILY_GROUP_RECOMMENDATION_LIST");
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_NON_TANGO_TC_REACHABLE_LIST = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_NON_TANGO_TC_REACHABLE_LIST");
  /**
   * The last constant, value 28; swigValues has 29 entries, so any code from 0 to 28 takes the
   * fast path.
   */
  public final static ContactTableTypeEnum CONTACT_TABLE_TYPE_MAX = new ContactTableTypeEnum("CONTACT_TABLE_TYPE_MAX");
  
  /**
   * Integer code for native calls; it equals the constant's index in swigValues.
   */
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    // Returns the constant's declared name, not its number.
    return swigName;
  }
  
  public static ContactTableTypeEnum swigToEnum(int swigValue) {
    // The fast path needs the code to be in range and the indexed entry to carry that code, which
    // holds while swigValues follows declaration order.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The fallback scan covers codes whose position in swigValues differs from their value.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Any code with no constant, such as 29 or -1, ends here.
    throw new IllegalArgumentException("No enum " + ContactTableTypeEnum.class + " with value " + swigValue);
  }
  
  /**
   * Assigns the current swigNext and advances it; every constant here uses this form.
   */
  private ContactTableTypeEnum(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  /**
   * Sets an explicit code and moves swigNext past it, so later one-argument constants continue
   * from value+1.
   */
  private ContactTableTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  /**
   * Copies another constant's code, giving an alias, and continues numbering after it.
   */
  private ContactTableTypeEnum(String swigName, ContactTableTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  /**
   * The order must match declaration order for the fast path in swigToEnum.
   */
  private static ContactTableTypeEnum[] swigValues = { CONTACT_TABLE_TYPE_ALL, CONTACT_TABLE_TYPE_TANGO, CONTACT_TABLE_TYPE_ATM, CONTACT_TABLE_TYPE_NON_TANGO, CONTACT_TABLE_TYPE_NON_TANGO_SMS, CONTACT_TABLE_TYPE_VALID_MOBILE_PHONE_NUMBER, CONTACT_TABLE_TYPE_TANGO_AND_VALID_MOBILE_PHONE_NUMBER, CONTACT_TABLE_TYPE_ALL_FRIENDS, CONTACT_TABLE_TYPE_ALL_INVITABLE, CONTACT_TABLE_TYPE_RECOMMENDATION, CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION, CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITHOUT_ATM, CONTACT_TABLE_TYPE_COMBINED, CONTACT_TABLE_TYPE_EMPTY, CONTACT_TABLE_TYPE_DIRECTORY_SEARCH, CONTACT_TABLE_TYPE_FREE_PSTN_CALL, CONTACT_TABLE_TYPE_PAYING_PSTN_CALL, CONTACT_TABLE_TYPE_CALLABLE, CONTACT_TABLE_TYPE_ALL_REACHABLE_PSTN_SMS, CONTACT_TABLE_TYPE_ALL_REACHABLE_PSTN, CONTACT_TABLE_TYPE_ALL_REACHABLE_SMS, CONTACT_TABLE_TYPE_ALL_REACHABLE, CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITH_FRIEND, CONTACT_TABLE_TYPE_RECENT_TC_CONVERSATION_WITH_FRIEND_WITHOUT_ATM, CONTACT_TABLE_TYPE_TANGO_RECENT_TC_CONVERSATION_WITHOUT_ATM_FAVORITE_LIST, CONTACT_TABLE_TYPE_TANGO_FAVORITE_LIST, CONTACT_TABLE_TYPE_TC_FAMILY_GROUP_RECOMMENDATION_LIST, CONTACT_TABLE_TYPE_NON_TANGO_TC_REACHABLE_LIST, CONTACT_TABLE_TYPE_MAX };
  /**
   * Initialized after all constants are built, so it resets to 0 only once they already hold 0 to
   * 28.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
