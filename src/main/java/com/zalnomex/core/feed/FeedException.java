/*
 * A Throwable subtype with no fields or message of its own.
 */
package com.zalnomex.core.feed;

public class FeedException extends Throwable {
}
