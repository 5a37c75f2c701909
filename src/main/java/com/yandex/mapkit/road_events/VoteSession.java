/*
 * Declares a vote session whose listener is told of completion or gets an Error, and retry takes a
 * new listener.
 */
package com.yandex.mapkit.road_events;

public interface VoteSession {
    public interface VoteListener {
        public void onVoteCompleted();
        public void onVoteError(com.yandex.runtime.Error error);
    }

    public void retry(VoteListener listener);
    public void cancel();
}
