/*
 * Empty class for the photogallery package, with no members.
 */
package com.prisatro.corefacade.photogallery;

public class photogallery {
}
