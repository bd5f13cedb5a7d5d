package com.f.a.sticky;

/**
 * Tells whether a header is drawn at the given adapter position.
 */
public interface HeaderProvider {

	boolean hasHeader(int position);
}
