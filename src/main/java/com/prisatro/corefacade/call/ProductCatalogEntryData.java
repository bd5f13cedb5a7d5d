/*
 * Java handle to one native product catalog entry covering identity, naming, category, market,
 * timing, lease, pricing, ordering and purchase fields. Each accessor is one callJNI call on the
 * stored native address, and this class keeps none of the values itself. price returns a new
 * owning PriceData wrapper, or null when native code yields address 0.
 */
package com.prisatro.corefacade.call;

import java.math.BigInteger;

public class ProductCatalogEntryData {
  /**
   * Native address; it becomes 0 after delete, after which accessors pass 0 to callJNI.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ProductCatalogEntryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProductCatalogEntryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned and only once, because the flag is cleared before the
   * native delete.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_ProductCatalogEntryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long product_id() {
    return callJNI.ProductCatalogEntryData_product_id(swigCPtr, this);
  }

  public void set_product_id(long value) {
    callJNI.ProductCatalogEntryData_set_product_id(swigCPtr, this, value);
  }

  public String sku() {
    return callJNI.ProductCatalogEntryData_sku(swigCPtr, this);
  }

  public void set_sku(String value) {
    callJNI.ProductCatalogEntryData_set_sku(swigCPtr, this, value);
  }

  public String product_name() {
    return callJNI.ProductCatalogEntryData_product_name(swigCPtr, this);
  }

  public void set_product_name(String value) {
    callJNI.ProductCatalogEntryData_set_product_name(swigCPtr, this, value);
  }

  public String product_description() {
    return callJNI.ProductCatalogEntryData_product_description(swigCPtr, this);
  }

  public void set_product_description(String value) {
    callJNI.ProductCatalogEntryData_set_product_description(swigCPtr, this, value);
  }

  public String category_key() {
    return callJNI.ProductCatalogEntryData_category_key(swigCPtr, this);
  }

  public void set_category_key(String value) {
    callJNI.ProductCatalogEntryData_set_category_key(swigCPtr, this, value);
  }

  public String category() {
    return callJNI.ProductCatalogEntryData_category(swigCPtr, this);
  }

  public void set_category(String value) {
    callJNI.ProductCatalogEntryData_set_category(swigCPtr, this, value);
  }

  /**
   * market_id is an int here, while PostCallContentData.market_id is a String, so values need
   * converting when copied between them.
   */
  public int market_id() {
    return callJNI.ProductCatalogEntryData_market_id(swigCPtr, this);
  }

  public void set_market_id(int value) {
    callJNI.ProductCatalogEntryData_set_market_id(swigCPtr, this, value);
  }

  public String product_market_id() {
    return callJNI.ProductCatalogEntryData_product_market_id(swigCPtr, this);
  }

  public void set_product_market_id(String value) {
    callJNI.ProductCatalogEntryData_set_product_market_id(swigCPtr, this, value);
  }

  public String external_market_id() {
    return callJNI.ProductCatalogEntryData_external_market_id(swigCPtr, this);
  }

  public void set_external_market_id(String value) {
    callJNI.ProductCatalogEntryData_set_external_market_id(swigCPtr, this, value);
  }

  /**
   * Times cross as BigInteger, so values beyond the signed 64-bit range of long can be represented
   * without wrapping.
   */
  public BigInteger begin_time() {
    return callJNI.ProductCatalogEntryData_begin_time(swigCPtr, this);
  }

  public void set_begin_time(BigInteger value) {
    callJNI.ProductCatalogEntryData_set_begin_time(swigCPtr, this, value);
  }

  public BigInteger end_time() {
    return callJNI.ProductCatalogEntryData_end_time(swigCPtr, this);
  }

  public void set_end_time(BigInteger value) {
    callJNI.ProductCatalogEntryData_set_end_time(swigCPtr, this, value);
  }

  public int lease_duration() {
    return callJNI.ProductCatalogEntryData_lease_duration(swigCPtr, this);
  }

  public void set_lease_duration(int value) {
    callJNI.ProductCatalogEntryData_set_lease_duration(swigCPtr, this, value);
  }

  /**
   * Each call builds a new wrapper that owns the returned native address. Two calls therefore give
   * two wrappers, each of which frees the address it was given on delete.
   */
  public PriceData price() {
    long cPtr = callJNI.ProductCatalogEntryData_price(swigCPtr, this);
    return (cPtr == 0) ? null : new PriceData(cPtr, true);
  }

  /**
   * A null price sends address 0 together with null.
   */
  public void set_price(PriceData price) {
    callJNI.ProductCatalogEntryData_set_price(swigCPtr, this, PriceData.getCPtr(price), price);
  }

  /**
   * Answered natively, independent of any wrapper that price has built.
   */
  public boolean has_price() {
    return callJNI.ProductCatalogEntryData_has_price(swigCPtr, this);
  }

  /**
   * sort_order is a long, unlike the int fields, so callers comparing orders should keep it as a
   * long.
   */
  public long sort_order() {
    return callJNI.ProductCatalogEntryData_sort_order(swigCPtr, this);
  }

  public void set_sort_order(long value) {
    callJNI.ProductCatalogEntryData_set_sort_order(swigCPtr, this, value);
  }

  public boolean purchased() {
    return callJNI.ProductCatalogEntryData_purchased(swigCPtr, this);
  }

  public void set_purchased(boolean value) {
    callJNI.ProductCatalogEntryData_set_purchased(swigCPtr, this, value);
  }

  public String image_path() {
    return callJNI.ProductCatalogEntryData_image_path(swigCPtr, this);
  }

  public void set_image_path(String value) {
    callJNI.ProductCatalogEntryData_set_image_path(swigCPtr, this, value);
  }

  public String category_subkey() {
    return callJNI.ProductCatalogEntryData_category_subkey(swigCPtr, this);
  }

  public void set_category_subkey(String value) {
    callJNI.ProductCatalogEntryData_set_category_subkey(swigCPtr, this, value);
  }

  public String price_id() {
    return callJNI.ProductCatalogEntryData_price_id(swigCPtr, this);
  }

  public void set_price_id(String value) {
    callJNI.ProductCatalogEntryData_set_price_id(swigCPtr, this, value);
  }

}
