/*
 * Java handle for a native cloud account record: contact details, country data, account and device
 * ids, a secret string and a timestamp. Every accessor pair reads or writes one native field
 * through accountinfoJNI, so the Java object holds only the address and the ownership flag. The
 * no-argument constructor allocates a record this wrapper owns, while records taken from a
 * CloudAccountVec borrow their memory.
 */
package com.prisatro.corefacade.accountinfo;

import java.math.BigInteger;

public class CloudAccount {
  /**
   * Native address of the record; set to 0 by delete.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the record or only forgets it.
   */
  private transient boolean swigCMemOwn;
  
  public CloudAccount(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, which lets CloudAccountVec.add and set accept a null account.
   */
  public static long getCPtr(CloudAccount obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Lets the garbage collector free an owned record if delete is never called; when that happens
   * depends on the collector.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and guarded by the address and the flag, so repeated calls free the record at
   * most once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_CloudAccount(swigCPtr);
      }
      // Cleared whether or not the record was owned, so the wrapper stops referring to it.
      swigCPtr = 0;
    }
  }
  
  public void setPhone_number(String value) {
    // The string is written to the native field at once; the getter below reads it back from
    // native memory rather than from a Java copy.
    accountinfoJNI.CloudAccount_phone_number_set(swigCPtr, this, value);
  }
  
  public String getPhone_number() {
    return accountinfoJNI.CloudAccount_phone_number_get(swigCPtr, this);
  }
  
  public void setEmail(String value) {
    accountinfoJNI.CloudAccount_email_set(swigCPtr, this, value);
  }
  
  public String getEmail() {
    return accountinfoJNI.CloudAccount_email_get(swigCPtr, this);
  }
  
  public void setDisplay_name(String value) {
    accountinfoJNI.CloudAccount_display_name_set(swigCPtr, this, value);
  }
  
  public String getDisplay_name() {
    return accountinfoJNI.CloudAccount_display_name_get(swigCPtr, this);
  }
  
  public void setProfile_url(String value) {
    accountinfoJNI.CloudAccount_profile_url_set(swigCPtr, this, value);
  }
  
  public String getProfile_url() {
    return accountinfoJNI.CloudAccount_profile_url_get(swigCPtr, this);
  }
  
  public void setCountry_code(String value) {
    accountinfoJNI.CloudAccount_country_code_set(swigCPtr, this, value);
  }
  
  public String getCountry_code() {
    return accountinfoJNI.CloudAccount_country_code_get(swigCPtr, this);
  }
  
  public void setCountry_id(String value) {
    accountinfoJNI.CloudAccount_country_id_set(swigCPtr, this, value);
  }
  
  public String getCountry_id() {
    return accountinfoJNI.CloudAccount_country_id_get(swigCPtr, this);
  }
  
  public void setIso_cc(String value) {
    accountinfoJNI.CloudAccount_iso_cc_set(swigCPtr, this, value);
  }
  
  public String getIso_cc() {
    return accountinfoJNI.CloudAccount_iso_cc_get(swigCPtr, this);
  }
  
  public void setCountry_name(String value) {
    accountinfoJNI.CloudAccount_country_name_set(swigCPtr, this, value);
  }
  
  public String getCountry_name() {
    return accountinfoJNI.CloudAccount_country_name_get(swigCPtr, this);
  }
  
  public void setAccount_id(String value) {
    accountinfoJNI.CloudAccount_account_id_set(swigCPtr, this, value);
  }
  
  public String getAccount_id() {
    return accountinfoJNI.CloudAccount_account_id_get(swigCPtr, this);
  }
  
  public void setCloud_secret(String value) {
    // Stored and returned as a plain String, like every other text field here.
    accountinfoJNI.CloudAccount_cloud_secret_set(swigCPtr, this, value);
  }
  
  public String getCloud_secret() {
    return accountinfoJNI.CloudAccount_cloud_secret_get(swigCPtr, this);
  }
  
  public void setFirst_name(String value) {
    accountinfoJNI.CloudAccount_first_name_set(swigCPtr, this, value);
  }
  
  public String getFirst_name() {
    return accountinfoJNI.CloudAccount_first_name_get(swigCPtr, this);
  }
  
  public void setLast_name(String value) {
    accountinfoJNI.CloudAccount_last_name_set(swigCPtr, this, value);
  }
  
  public String getLast_name() {
    return accountinfoJNI.CloudAccount_last_name_get(swigCPtr, this);
  }
  
  public void setDevice_id(String value) {
    accountinfoJNI.CloudAccount_device_id_set(swigCPtr, this, value);
  }
  
  public String getDevice_id() {
    return accountinfoJNI.CloudAccount_device_id_get(swigCPtr, this);
  }
  
  public void setAccount_email(String value) {
    accountinfoJNI.CloudAccount_account_email_set(swigCPtr, this, value);
  }
  
  public String getAccount_email() {
    return accountinfoJNI.CloudAccount_account_email_get(swigCPtr, this);
  }
  
  public void setTimestamp(BigInteger value) {
    // The timestamp crosses JNI as a BigInteger rather than a long.
    accountinfoJNI.CloudAccount_timestamp_set(swigCPtr, this, value);
  }
  
  public BigInteger getTimestamp() {
    return accountinfoJNI.CloudAccount_timestamp_get(swigCPtr, this);
  }
  
  /**
   * Allocates a new native record and takes ownership of it.
   */
  public CloudAccount() {
    this(accountinfoJNI.new_CloudAccount(), true);
  }
  
}
