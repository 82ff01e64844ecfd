// Stand-in for NCache's EventCacheItem, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.events;

import com.alachisoft.ncache.runtime.CacheItemPriority;
import com.alachisoft.ncache.web.caching.CacheItemVersion;

/** An item as an event delivers it: its metadata, and its value under DataWithMetaData only. */
public class EventCacheItem {
    private final Object _value;
    private final String _group;
    private final String _subGroup;
    private final CacheItemPriority _priority;
    private final boolean _reSyncExpiredItems;
    private final String _reSyncProviderName;
    private final CacheItemVersion _version;

    public EventCacheItem(Object value, String group, String subGroup, CacheItemPriority priority,
            boolean reSyncExpiredItems, String reSyncProviderName, CacheItemVersion version) {
        _value = value;
        _group = group;
        _subGroup = subGroup;
        _priority = priority;
        _reSyncExpiredItems = reSyncExpiredItems;
        _reSyncProviderName = reSyncProviderName;
        _version = version;
    }

    public Object getValue() {
        return _value;
    }

    public String getGroup() {
        return _group;
    }

    public String getSubGroup() {
        return _subGroup;
    }

    public CacheItemPriority getCacheItemPriority() {
        return _priority;
    }

    public boolean getReSyncExpiredItems() {
        return _reSyncExpiredItems;
    }

    public String getReSyncProviderName() {
        return _reSyncProviderName;
    }

    public CacheItemVersion getCacheItemVersion() {
        return _version;
    }
}
