/*
 * Empty native-binding class for photogallery; it declares no native methods.
 */
package com.prisatro.corefacade.photogallery;

public class photogalleryJNI {
}
