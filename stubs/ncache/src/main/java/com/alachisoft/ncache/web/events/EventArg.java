// Stand-in for NCache's EventArg, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.events;

import com.alachisoft.ncache.runtime.events.EventType;

/** What every item event carries; items follow the listener's data filter. */
public class EventArg {
    private final String _cacheName;
    private final EventType _eventType;
    private final EventCacheItem _item;
    private final EventCacheItem _oldItem;

    public EventArg(String cacheName, EventType eventType, EventCacheItem item, EventCacheItem oldItem) {
        _cacheName = cacheName;
        _eventType = eventType;
        _item = item;
        _oldItem = oldItem;
    }

    public String getCacheName() {
        return _cacheName;
    }

    public EventType getEventType() {
        return _eventType;
    }

    /** The added or updated item, or the removed one. */
    public EventCacheItem getItem() {
        return _item;
    }

    /** The replaced item; updates only. */
    public EventCacheItem getOldItem() {
        return _oldItem;
    }
}
