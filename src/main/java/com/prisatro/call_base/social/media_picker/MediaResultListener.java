/*
 * Implemented by the host, which gets each result together with the id of the request it answers.
 */
package com.prisatro.call_base.social.media_picker;

public interface MediaResultListener {

    void deliverResult(String requestId, MediaResult result);
}
