/*
 * Wraps a call-log entry record held outside the Java heap, keeping only a long handle and an
 * ownership flag. Every getter and setter passes that handle to a matching callJNI method, which
 * reads or writes one field. getCPtr hands the handle to other wrappers. delete() frees the record
 * once, and only when this wrapper owns it; finalize() calls it as a fallback. After delete() the
 * handle is 0, and any later accessor passes 0 to callJNI.
 */
package com.prisatro.corefacade.call;

import java.math.BigInteger;

public class CallEntryData {
  /**
   * Handle of the underlying record; 0 means none was supplied or it has already been released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the record; a wrapper built with false only forgets the
   * handle on delete().
   */
  private transient boolean swigCMemOwn;

  public CallEntryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so an absent entry crosses to callJNI as a zero handle.
   */
  public static long getCPtr(CallEntryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the flag is cleared before the free call and the handle zeroed
   * after it. A second call, such as finalize() after an explicit delete(), finds swigCPtr == 0
   * and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_CallEntryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes this along with the handle, which keeps the wrapper reachable until the call returns,
   * so finalize() cannot release the record mid-call.
   */
  public String account_id() {
    return callJNI.CallEntryData_account_id(swigCPtr, this);
  }

  public void set_account_id(String _account_id) {
    callJNI.CallEntryData_set_account_id(swigCPtr, this, _account_id);
  }

  public String display_name() {
    return callJNI.CallEntryData_display_name(swigCPtr, this);
  }

  public void set_display_name(String _display_name) {
    callJNI.CallEntryData_set_display_name(swigCPtr, this, _display_name);
  }

  public String phone_number() {
    return callJNI.CallEntryData_phone_number(swigCPtr, this);
  }

  public void set_phone_number(String _phone_number) {
    callJNI.CallEntryData_set_phone_number(swigCPtr, this, _phone_number);
  }

  public long call_type() {
    return callJNI.CallEntryData_call_type(swigCPtr, this);
  }

  public void set_call_type(long _call_type) {
    callJNI.CallEntryData_set_call_type(swigCPtr, this, _call_type);
  }

  /**
   * start_time travels as BigInteger, which can hold values beyond the range of a Java long.
   */
  public BigInteger start_time() {
    return callJNI.CallEntryData_start_time(swigCPtr, this);
  }

  public void set_start_time(BigInteger _start_time) {
    callJNI.CallEntryData_set_start_time(swigCPtr, this, _start_time);
  }

  public int duration() {
    return callJNI.CallEntryData_duration(swigCPtr, this);
  }

  public void set_duration(int _duration) {
    callJNI.CallEntryData_set_duration(swigCPtr, this, _duration);
  }

  public long device_contact_id() {
    return callJNI.CallEntryData_device_contact_id(swigCPtr, this);
  }

  public void set_device_contact_id(long _device_contact_id) {
    callJNI.CallEntryData_set_device_contact_id(swigCPtr, this, _device_contact_id);
  }

  public String first_name() {
    return callJNI.CallEntryData_first_name(swigCPtr, this);
  }

  public void set_first_name(String _first_name) {
    callJNI.CallEntryData_set_first_name(swigCPtr, this, _first_name);
  }

  public String last_name() {
    return callJNI.CallEntryData_last_name(swigCPtr, this);
  }

  public void set_last_name(String _last_name) {
    callJNI.CallEntryData_set_last_name(swigCPtr, this, _last_name);
  }

  public String peer_id() {
    return callJNI.CallEntryData_peer_id(swigCPtr, this);
  }

  public void set_peer_id(String _peer_id) {
    callJNI.CallEntryData_set_peer_id(swigCPtr, this, _peer_id);
  }

  public String call_id() {
    return callJNI.CallEntryData_call_id(swigCPtr, this);
  }

  public void set_call_id(String _call_id) {
    callJNI.CallEntryData_set_call_id(swigCPtr, this, _call_id);
  }

  public String name_prefix() {
    return callJNI.CallEntryData_name_prefix(swigCPtr, this);
  }

  public void set_name_prefix(String _name_prefix) {
    callJNI.CallEntryData_set_name_prefix(swigCPtr, this, _name_prefix);
  }

  public String middle_name() {
    return callJNI.CallEntryData_middle_name(swigCPtr, this);
  }

  public void set_middle_name(String _middle_name) {
    callJNI.CallEntryData_set_middle_name(swigCPtr, this, _middle_name);
  }

  public String name_suffix() {
    return callJNI.CallEntryData_name_suffix(swigCPtr, this);
  }

  public void set_name_suffix(String _name_suffix) {
    callJNI.CallEntryData_set_name_suffix(swigCPtr, this, _name_suffix);
  }

  public String hash() {
    return callJNI.CallEntryData_hash(swigCPtr, this);
  }

  public void set_hash(String _hash) {
    callJNI.CallEntryData_set_hash(swigCPtr, this, _hash);
  }

}
