// Stand-in for NCache's CQEventArg, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.events.query;

import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.ContinuousQuery;
import com.alachisoft.ncache.web.events.EventArg;
import com.alachisoft.ncache.web.events.EventCacheItem;

public class CQEventArg extends EventArg {
    private final ContinuousQuery _query;

    public CQEventArg(String cacheName, EventType eventType, EventCacheItem item, EventCacheItem oldItem, ContinuousQuery query) {
        super(cacheName, eventType, item, oldItem);
        _query = query;
    }

    /** The registered query object itself. */
    public ContinuousQuery getContinuousQuery() {
        return _query;
    }
}
