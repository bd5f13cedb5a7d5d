/*
 * Java handle for one native alert, reached through accountinfoJNI. Each instance holds a native
 * address and an ownership flag, and every getter passes that address to a JNI call, so the
 * wrapper keeps no values of its own. delete frees the native object at most once, and finalize
 * calls delete so garbage collection also releases it. The two nested enums turn the native
 * integer codes for type and severity back into Java constants.
 */
package com.prisatro.corefacade.accountinfo;

public class Alert {
  /**
   * Native address of the wrapped object; it becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object itself.
   */
  private transient boolean swigCMemOwn;
  
  public Alert(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives 0 for a null wrapper so callers can pass null down to native code.
   */
  public static long getCPtr(Alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and it clears the ownership flag before the native free, so a second call, such
   * as finalize after an explicit delete, does nothing; a non-owning wrapper just drops the
   * address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_Alert(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public AlertType getType() {
    // The native code goes through swigToEnum, which throws IllegalArgumentException for a code no
    // constant has.
    return AlertType.swigToEnum(accountinfoJNI.Alert_getType(swigCPtr, this));
  }
  
  public String getTitle() {
    return accountinfoJNI.Alert_getTitle(swigCPtr, this);
  }
  
  public String getDescription() {
    return accountinfoJNI.Alert_getDescription(swigCPtr, this);
  }
  
  public AlertSeverity getSeverity() {
    return AlertSeverity.swigToEnum(accountinfoJNI.Alert_getSeverity(swigCPtr, this));
  }
  
  public String getActionUrl() {
    return accountinfoJNI.Alert_getActionUrl(swigCPtr, this);
  }
  
  public int getId() {
    return accountinfoJNI.Alert_getId(swigCPtr, this);
  }
  
  public boolean isValidationRequired() {
    return accountinfoJNI.Alert_isValidationRequired(swigCPtr, this);
  }
  
  public boolean isRegistrationRequired() {
    return accountinfoJNI.Alert_isRegistrationRequired(swigCPtr, this);
  }
  
  public boolean isUpgradeRequired() {
    return accountinfoJNI.Alert_isUpgradeRequired(swigCPtr, this);
  }
  
  /**
   * Only kUnknownAlert gives a code; the others take consecutive codes from SwigNext, so they run
   * 0 through 4 in declaration order.
   */
  public enum AlertType {
    kUnknownAlert(0),
    kPushNotificationNotSetAlert,
    kAlertFromServer,
    kStorageFullAlert,
    kPcUpdateAvailableAlert;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Tries the array slot whose index equals the value first, then scans all constants; for
     * AlertType every code equals its position, so codes 0 to 4 take the fast path and anything
     * else throws.
     */
    public static AlertType swigToEnum(int swigValue) {
      AlertType[] swigValues = AlertType.class.getEnumConstants();
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(AlertType swigEnum : swigValues)
        if(swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + AlertType.class + " with value " + swigValue);
    }
    
    private AlertType() {
      this.swigValue = SwigNext.next++;
    }
    
    private AlertType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    private AlertType(AlertType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * The codes are powers of two apart from AS_OK, and two sums get constants of their own:
   * AS_VALIDATE_EMAIL_NUMBER is 2+4 and AS_VALIDATE_REGISTRATION_EMAIL is 2+8, so swigToEnum
   * accepts only these listed values.
   */
  public enum AlertSeverity {
    AS_OK(0),
    AS_REGISTRATION(1),
    AS_VALIDATE_NUMBER(2),
    AS_VALIDATE_EMAIL(4),
    AS_VALIDATE_EMAIL_NUMBER(6),
    AS_REGISTRATION_EMAIL(8),
    AS_VALIDATE_REGISTRATION_EMAIL(10),
    AS_CALL_KEY_INVALID(16),
    AS_ITEM_MESSAGING(32),
    AS_UPGRADE(64),
    AS_LOCAL_NOTIFICATION(128);
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static AlertSeverity swigToEnum(int swigValue) {
      AlertSeverity[] swigValues = AlertSeverity.class.getEnumConstants();
      // Only codes 0, 1 and 2 sit at their own index; for 4, slot 4 holds AS_VALIDATE_EMAIL_NUMBER
      // with 6, so the scan below finds AS_VALIDATE_EMAIL.
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(AlertSeverity swigEnum : swigValues)
        if(swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + AlertSeverity.class + " with value " + swigValue);
    }
    
    private AlertSeverity() {
      this.swigValue = SwigNext.next++;
    }
    
    private AlertSeverity(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    private AlertSeverity(AlertSeverity swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
}
