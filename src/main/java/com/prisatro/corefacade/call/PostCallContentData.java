/*
 * Java handle to native post-call content: an optional call entry and product, a content type
 * code, a SKU, a list of photo paths to share and a String market id. Nested objects come back as
 * new owning wrappers. Setters pass both the argument's native address and the wrapper itself to
 * callJNI.
 */
package com.prisatro.corefacade.call;

import com.prisatro.corefacade.util.StringVector;

public class PostCallContentData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PostCallContentData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PostCallContentData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_PostCallContentData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A 0 address from native code yields null. Otherwise the new wrapper owns the returned native
   * object, so its delete or finalization frees it.
   */
  public CallEntryData callentry() {
    long cPtr = callJNI.PostCallContentData_callentry(swigCPtr, this);
    return (cPtr == 0) ? null : new CallEntryData(cPtr, true);
  }

  /**
   * Passes the argument's native address, which is 0 when callentry is null, together with the
   * wrapper itself.
   */
  public void set_callentry(CallEntryData callentry) {
    callJNI.PostCallContentData_set_callentry(swigCPtr, this, CallEntryData.getCPtr(callentry), callentry);
  }

  /**
   * Answered by the native side; callentry returns null only when the native call yields address
   * 0.
   */
  public boolean has_callentry() {
    return callJNI.PostCallContentData_has_callentry(swigCPtr, this);
  }

  public int content_type() {
    return callJNI.PostCallContentData_content_type(swigCPtr, this);
  }

  public void set_content_type(int content_type) {
    callJNI.PostCallContentData_set_content_type(swigCPtr, this, content_type);
  }

  public ProductCatalogEntryData product() {
    long cPtr = callJNI.PostCallContentData_product(swigCPtr, this);
    return (cPtr == 0) ? null : new ProductCatalogEntryData(cPtr, true);
  }

  public void set_product(ProductCatalogEntryData product) {
    callJNI.PostCallContentData_set_product(swigCPtr, this, ProductCatalogEntryData.getCPtr(product), product);
  }

  public boolean has_product() {
    return callJNI.PostCallContentData_has_product(swigCPtr, this);
  }

  public String sku() {
    return callJNI.PostCallContentData_sku(swigCPtr, this);
  }

  public void set_sku(String value) {
    callJNI.PostCallContentData_set_sku(swigCPtr, this, value);
  }

  /**
   * Returns the path list as a new owning StringVector, or null for address 0.
   * add_share_photo_path appends one path natively without building a vector.
   */
  public StringVector share_photo_path() {
    long cPtr = callJNI.PostCallContentData_share_photo_path(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void set_share_photo_path(StringVector value) {
    callJNI.PostCallContentData_set_share_photo_path(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public void add_share_photo_path(String value) {
    callJNI.PostCallContentData_add_share_photo_path(swigCPtr, this, value);
  }

  public String market_id() {
    return callJNI.PostCallContentData_market_id(swigCPtr, this);
  }

  public void set_market_id(String value) {
    callJNI.PostCallContentData_set_market_id(swigCPtr, this, value);
  }

}
