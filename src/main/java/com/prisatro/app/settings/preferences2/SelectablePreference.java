package com.prisatro.app.settings.preferences2;

/**
 * Base class for all preference where selection on this preference item is enabled.
 */
public abstract class SelectablePreference extends BasePreference {
    /**
     * Overrides the base default of false so that subclasses can be selected.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }
}
