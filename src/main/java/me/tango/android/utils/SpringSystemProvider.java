/*
 * Abstracts creation of a Rebound BaseSpringSystem so that callers can supply their own.
 */
package me.tango.android.utils;

import com.facebook.rebound.BaseSpringSystem;

public interface SpringSystemProvider {
    BaseSpringSystem create();
}
