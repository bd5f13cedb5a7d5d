/*
 * Empty class for the photobooth package; it declares no members.
 */
package com.prisatro.corefacade.photobooth;

public class photobooth {
}
