/*
 * Holds payment settings in a native object: environment, client id, privacy URL, agreement URL
 * and merchant name. Each field has a setter and a getter that forward to giftJNI with this
 * wrapper's address, so values live only on the native side. The no-argument constructor makes a
 * new native object that this wrapper owns, while the (long, boolean) constructor adopts an
 * existing address. delete frees it only when owned.
 */
package com.prisatro.corefacade.gift;

public class PaypalConfiguration {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses in this package can hand ownership of the native
   * object to another holder.
   */
  protected transient boolean swigCMemOwn;

  public PaypalConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PaypalConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_PaypalConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Writes the value into the native object at once; getEnv reads it back from there.
   */
  public void setEnv(String value) {
    giftJNI.PaypalConfiguration_env_set(swigCPtr, this, value);
  }

  public String getEnv() {
    return giftJNI.PaypalConfiguration_env_get(swigCPtr, this);
  }

  public void setClientId(String value) {
    giftJNI.PaypalConfiguration_clientId_set(swigCPtr, this, value);
  }

  public String getClientId() {
    return giftJNI.PaypalConfiguration_clientId_get(swigCPtr, this);
  }

  public void setPrivacyUrl(String value) {
    giftJNI.PaypalConfiguration_privacyUrl_set(swigCPtr, this, value);
  }

  public String getPrivacyUrl() {
    return giftJNI.PaypalConfiguration_privacyUrl_get(swigCPtr, this);
  }

  public void setAgreementUrl(String value) {
    giftJNI.PaypalConfiguration_agreementUrl_set(swigCPtr, this, value);
  }

  public String getAgreementUrl() {
    return giftJNI.PaypalConfiguration_agreementUrl_get(swigCPtr, this);
  }

  public void setMerchantName(String value) {
    giftJNI.PaypalConfiguration_merchantName_set(swigCPtr, this, value);
  }

  public String getMerchantName() {
    return giftJNI.PaypalConfiguration_merchantName_get(swigCPtr, this);
  }

  /**
   * Creates the native object with its default field values and marks this wrapper as owner, so
   * delete or finalize frees it.
   */
  public PaypalConfiguration() {
    this(giftJNI.new_PaypalConfiguration(), true);
  }

}
