// Stand-in for NCache's CacheEventArg, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.events;

import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.CacheItemRemovedReason;

public class CacheEventArg extends EventArg {
    private final CacheItemRemovedReason _reason;

    public CacheEventArg(String cacheName, EventType eventType, EventCacheItem item, EventCacheItem oldItem, CacheItemRemovedReason reason) {
        super(cacheName, eventType, item, oldItem);
        _reason = reason;
    }

    /** Removals only. */
    public CacheItemRemovedReason getCacheItemRemovedReason() {
        return _reason;
    }

    /** Events in the stand-in carry no descriptor. */
    public CacheEventDescriptor getDescriptor() {
        return null;
    }
}
