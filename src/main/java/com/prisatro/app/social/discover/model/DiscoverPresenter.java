/*
 * Keeps a pending discovery filter in step with the saved one through a FilterHost. Cancel resets
 * the host to the saved filter. Save applies the pending filter only when it differs from the
 * saved one. setHost must be called before any other method, because all of them use host.
 */
package com.prisatro.app.social.discover.model;

public class DiscoverPresenter {
    private FilterHost host;

    public void onCancel() {
        discardPendingFilter();
    }

    public void onSave() {
        DiscoverFilter pendingFilter = host.getPendingFilter();
        // equals is called on the pending filter, so the host must return a non-null pending
        // filter. If the two filters are equal, nothing is applied.
        if (!pendingFilter.equals(host.getSavedFilter())) {
            host.applyFilter(pendingFilter);
        }
    }

    public void onPause() {
    }

    public void restoreSavedFilter() {
        host.setFilter(host.getSavedFilter());
    }

    private void discardPendingFilter() {
        restoreSavedFilter();
    }

    public FilterHost getHost() {
        return host;
    }

    public void setHost(FilterHost host) {
        this.host = host;
    }

    public interface FilterHost {
        void setFilter(DiscoverFilter filter);
        DiscoverFilter getPendingFilter();
        DiscoverFilter getSavedFilter();
        void applyFilter(DiscoverFilter filter);
    }
}
