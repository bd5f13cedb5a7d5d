/*
 * Declares an empty public class with no members in this package.
 */
package com.prisatro.corefacade.tangodata;

public class tangodata {
}
