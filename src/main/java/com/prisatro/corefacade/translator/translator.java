/*
 * Empty class that declares nothing beyond its name.
 */
package com.prisatro.corefacade.translator;

public class translator {

}
