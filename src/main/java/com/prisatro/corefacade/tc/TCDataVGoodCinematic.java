/*
 * Reads the fields of a native cinematic record (asset id, asset path, type and engine) through
 * its stored address. Each getter is paired with a has check that callers can consult before using
 * the value. delete frees the record only when this wrapper owns it.
 */
package com.prisatro.corefacade.tc;

import java.math.BigInteger;

public class TCDataVGoodCinematic {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public TCDataVGoodCinematic(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Null maps to address 0, so a caller can pass an absent wrapper straight to native code.
   */
  public static long getCPtr(TCDataVGoodCinematic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataVGoodCinematic(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Returned as a BigInteger, so the id is not limited to the range of a Java long.
   */
  public BigInteger getAssetId() {
    return tcJNI.TCDataVGoodCinematic_getAssetId(swigCPtr, this);
  }
  
  public boolean hasAssetId() {
    return tcJNI.TCDataVGoodCinematic_hasAssetId(swigCPtr, this);
  }
  
  public String getAssetPath() {
    return tcJNI.TCDataVGoodCinematic_getAssetPath(swigCPtr, this);
  }
  
  public boolean hasAssetPath() {
    return tcJNI.TCDataVGoodCinematic_hasAssetPath(swigCPtr, this);
  }
  
  /**
   * Type and engine come back as raw ints, and this class gives them no meaning.
   */
  public int getType() {
    return tcJNI.TCDataVGoodCinematic_getType(swigCPtr, this);
  }
  
  public boolean hasType() {
    return tcJNI.TCDataVGoodCinematic_hasType(swigCPtr, this);
  }
  
  public int getEngine() {
    return tcJNI.TCDataVGoodCinematic_getEngine(swigCPtr, this);
  }
  
  public boolean hasEngine() {
    return tcJNI.TCDataVGoodCinematic_hasEngine(swigCPtr, this);
  }
  
}
