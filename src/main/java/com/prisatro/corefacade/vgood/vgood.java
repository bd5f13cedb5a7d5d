/*
 * Declares an empty class vgood, with all compiler warnings suppressed.
 */
package com.prisatro.corefacade.vgood;

@SuppressWarnings("all")
public class vgood {

}
