package com.prisatro.adutil;

/**
 * Supplies the device's advertising ID to AdUtil.
 */
public interface IAdvertisingHelper {
    String getAndroidAdvertisingID() throws Exception;
}
