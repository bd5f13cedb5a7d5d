/*
 * Wraps a native push-information record so Java code can read and write its fields through the
 * callJNI native methods. Each getter or setter passes the stored native address, plus this
 * wrapper, to one callJNI method for one field. The no-argument constructor allocates a new native
 * record and owns it. The two-argument constructor wraps an existing address with the given
 * ownership. delete releases the record only when owned, and finalize calls delete.
 */
package com.prisatro.corefacade.call;

import java.math.BigInteger;

public class PushInfoType {
  /**
   * Native address of the wrapped record; zero means nothing is attached, either after delete or
   * when zero was passed in.
   */
  private transient long swigCPtr;
  /**
   * When true, delete must free the native record; it is cleared before the native delete call so
   * a second delete cannot free it again.
   */
  protected transient boolean swigCMemOwn;
  
  public PushInfoType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0, so callers can pass an absent object to native code without
   * a null check.
   */
  public static long getCPtr(PushInfoType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete if the owner never called it.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that when explicit delete and finalize race, only one of them sees a nonzero
   * address and frees it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_PushInfoType(swigCPtr);
      }
      // Zeroed even when not owned, so later accessor calls pass 0 rather than the old address.
      swigCPtr = 0;
    }
  }
  
  public void setM_call_id(String value) {
    callJNI.PushInfoType_m_call_id_set(swigCPtr, this, value);
  }
  
  public String getM_call_id() {
    return callJNI.PushInfoType_m_call_id_get(swigCPtr, this);
  }
  
  public void setM_caller_username(String value) {
    callJNI.PushInfoType_m_caller_username_set(swigCPtr, this, value);
  }
  
  public String getM_caller_username() {
    return callJNI.PushInfoType_m_caller_username_get(swigCPtr, this);
  }
  
  public void setM_caller_account_id(String value) {
    callJNI.PushInfoType_m_caller_account_id_set(swigCPtr, this, value);
  }
  
  public String getM_caller_account_id() {
    return callJNI.PushInfoType_m_caller_account_id_get(swigCPtr, this);
  }
  
  public void setM_caller_display_name(String value) {
    callJNI.PushInfoType_m_caller_display_name_set(swigCPtr, this, value);
  }
  
  public String getM_caller_display_name() {
    return callJNI.PushInfoType_m_caller_display_name_get(swigCPtr, this);
  }
  
  public void setM_session_id(String value) {
    callJNI.PushInfoType_m_session_id_set(swigCPtr, this, value);
  }
  
  public String getM_session_id() {
    return callJNI.PushInfoType_m_session_id_get(swigCPtr, this);
  }
  
  public void setM_push_timestamp_in_sec(BigInteger value) {
    callJNI.PushInfoType_m_push_timestamp_in_sec_set(swigCPtr, this, value);
  }
  
  public BigInteger getM_push_timestamp_in_sec() {
    return callJNI.PushInfoType_m_push_timestamp_in_sec_get(swigCPtr, this);
  }
  
  public void setM_main_swift_svr_ip(long value) {
    callJNI.PushInfoType_m_main_swift_svr_ip_set(swigCPtr, this, value);
  }
  
  public long getM_main_swift_svr_ip() {
    return callJNI.PushInfoType_m_main_swift_svr_ip_get(swigCPtr, this);
  }
  
  public void setM_main_swift_svr_tcp_port(int value) {
    callJNI.PushInfoType_m_main_swift_svr_tcp_port_set(swigCPtr, this, value);
  }
  
  public int getM_main_swift_svr_tcp_port() {
    return callJNI.PushInfoType_m_main_swift_svr_tcp_port_get(swigCPtr, this);
  }
  
  public void setM_main_swift_svr_udp_port(int value) {
    callJNI.PushInfoType_m_main_swift_svr_udp_port_set(swigCPtr, this, value);
  }
  
  public int getM_main_swift_svr_udp_port() {
    return callJNI.PushInfoType_m_main_swift_svr_udp_port_get(swigCPtr, this);
  }
  
  public void setM_push_type(int value) {
    callJNI.PushInfoType_m_push_type_set(swigCPtr, this, value);
  }
  
  public int getM_push_type() {
    return callJNI.PushInfoType_m_push_type_get(swigCPtr, this);
  }
  
  public void setM_is_from_launch(boolean value) {
    callJNI.PushInfoType_m_is_from_launch_set(swigCPtr, this, value);
  }
  
  public boolean getM_is_from_launch() {
    return callJNI.PushInfoType_m_is_from_launch_get(swigCPtr, this);
  }
  
  /**
   * Owns the newly allocated native record, so delete or finalize will free it.
   */
  public PushInfoType() {
    this(callJNI.new_PushInfoType(), true);
  }
  
}
