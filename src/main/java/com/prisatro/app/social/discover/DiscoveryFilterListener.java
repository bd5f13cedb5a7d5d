/*
 * Callbacks for discovery filter states: empty, retry, loading, gender choice.
 */
package com.prisatro.app.social.discover;

import com.prisatro.corefacade.social.Gender;

public interface DiscoveryFilterListener {
    void onEmptyState();
    void onRetry();
    void onLoading();
    void onGenderSelected(Gender gender);
}
