/*
 * An empty class with no members, so it adds no behavior.
 */
package com.prisatro.corefacade.local_storage;

public class local_storage {
}
