/*
 * An empty class with no members, so it adds no behavior.
 */
package com.prisatro.corefacade.live;

public class live {
}
