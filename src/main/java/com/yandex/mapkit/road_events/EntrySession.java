/*
 * Declares a session whose listener receives either an Entry or an Error, and retry takes a
 * listener for another attempt.
 */
package com.yandex.mapkit.road_events;

public interface EntrySession {
    public interface EntryListener {
        public void onEntryReceived(Entry entry);
        public void onEntryError(com.yandex.runtime.Error error);
    }

    public void retry(EntryListener listener);
    public void cancel();
}
