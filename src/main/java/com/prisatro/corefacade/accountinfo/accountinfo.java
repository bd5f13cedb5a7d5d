/*
 * Static helpers that convert between integers, VipStatus and text. Each helper does the
 * conversion natively and maps any returned code back through VipStatus.swigToEnum.
 */
package com.prisatro.corefacade.accountinfo;

public class accountinfo {
  public static VipStatus intToVipStatus(int status, VipStatus def) {
    // A null def throws NullPointerException, and a result code unknown to VipStatus throws
    // IllegalArgumentException.
    return VipStatus.swigToEnum(accountinfoJNI.intToVipStatus__SWIG_0(status, def.swigValue()));
  }

  public static VipStatus intToVipStatus(int status) {
    return VipStatus.swigToEnum(accountinfoJNI.intToVipStatus__SWIG_1(status));
  }

  public static String vipStatusToString(VipStatus status) {
    return accountinfoJNI.vipStatusToString(status.swigValue());
  }

}
