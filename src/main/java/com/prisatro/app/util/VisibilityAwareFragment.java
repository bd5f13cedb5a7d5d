package com.prisatro.app.util;

/**
 * A page fragment told when its page becomes the shown one of its pager, or stops being it.
 */
public interface VisibilityAwareFragment {
    void onVisibilityChange(boolean isVisible);
}
