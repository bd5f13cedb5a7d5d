/*
 * Declares the public class gift, which has no members.
 */
package com.prisatro.corefacade.gift;

public class gift {
}
