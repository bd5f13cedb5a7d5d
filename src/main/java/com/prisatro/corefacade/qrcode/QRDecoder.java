/*
 * Owns a native QR decoder created by the no-argument constructor. decode passes the image bytes
 * and their dimensions to native code and returns the decoded text as a String.
 */
package com.prisatro.corefacade.qrcode;

public class QRDecoder {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses can read or clear it before delete runs.
   */
  protected transient boolean swigCMemOwn;
  
  public QRDecoder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(QRDecoder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        qrcodeJNI.delete_QRDecoder(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public QRDecoder() {
    this(qrcodeJNI.new_QRDecoder(), true);
  }
  
  public String decode(byte[] qr, long width, long height) {
    return qrcodeJNI.QRDecoder_decode(swigCPtr, this, qr, width, height);
  }
  
}
