/*
 * Declares paging over a feed, where hasNextPage is checked before fetchNextPage, whose listener
 * receives each Feed or an Error.
 */
package com.yandex.mapkit.road_events;

public interface FeedSession {
    public interface FeedListener {
        public void onFeedReceived(Feed feed);
        public void onFeedError(com.yandex.runtime.Error error);
    }

    public boolean hasNextPage();
    public void fetchNextPage(FeedListener listener);
    public void cancel();
}
