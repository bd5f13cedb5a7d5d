/*
 * Declares a public class with no fields or methods.
 */
package com.prisatro.corefacade.discovery;

public class discovery {
}
