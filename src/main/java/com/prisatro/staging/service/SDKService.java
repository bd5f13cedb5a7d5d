/*
 * Final, empty subclass that inherits all of its behavior from the app's SDKService.
 */
package com.prisatro.staging.service;

public final class SDKService extends com.prisatro.app.service.SDKService {
}
