/*
 * An empty marker interface: any implementation can be passed to a loader as a feed request.
 */
package com.zalnomex.core.feed;

public interface FeedRequest {

}
