/*
 * Declares the road event operations: adding an event, requesting its info, adding a comment,
 * listing comments and voting up or down. Each operation returns a session, and every method
 * except comments also takes a listener. For the FeedSession that comments returns, a listener is
 * given with each fetchNextPage call.
 */
package com.yandex.mapkit.road_events;

import com.yandex.mapkit.geometry.Point;

public interface RoadEventsManager {
    public RoadEventSession addEvent(EventTag tag, String comment,
        Point position, RoadEventSession.RoadEventListener listener);
    public EventInfoSession requestEventInfo(String id,
        EventInfoSession.EventInfoListener listener);
    public EntrySession addComment(String eventId, String comment,
        EntrySession.EntryListener listener);
    public FeedSession comments(String eventId);
    public VoteSession voteUp(String eventId,
        VoteSession.VoteListener listener);
    public VoteSession voteDown(String eventId,
        VoteSession.VoteListener listener);
}
