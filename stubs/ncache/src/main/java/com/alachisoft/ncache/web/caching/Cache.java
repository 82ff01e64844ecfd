// Stand-in for NCache's Cache, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.runtime.util.TimeSpan;
import com.alachisoft.ncache.web.events.CacheEventDescriptor;

import java.util.Date;
import java.util.EnumSet;

/**
 * A handle on a cache, from NCache.initializeCache. Every handle on the same cache name shares its
 * store; operations throw while the cache runs nowhere.
 */
public class Cache {
    public static final Date NoAbsoluteExpiration = new Date(Long.MAX_VALUE);
    public static final TimeSpan NoSlidingExpiration = new TimeSpan(0, 0, 0);

    private final CacheStore _store;
    private final String _name;
    private final String _text;
    private boolean _exceptionsEnabled;

    Cache(CacheStore store, String name, String text) {
        _store = store;
        _name = name;
        _text = text;
    }

    String getName() {
        return _name;
    }

    public void setExceptionsEnabled(boolean enabled) {
        _exceptionsEnabled = enabled;
    }

    /** Adds the item, or replaces the key's item. */
    public void insert(String key, CacheItem item) throws Exception {
        _store.insert(this, key, item);
    }

    public Object get(String key) throws Exception {
        return _store.getValue(key);
    }

    public boolean contains(String key) throws Exception {
        return _store.contains(key);
    }

    public void delete(String key) throws Exception {
        _store.delete(key);
    }

    /** A cache-level listener: events of every key, of the given types. */
    public CacheEventDescriptor addCacheDataModificationListener(CacheDataModificationListener listener, EnumSet<EventType> eventTypes, EventDataFilter dataFilter) throws Exception {
        return _store.addListener(this, null, listener, eventTypes, dataFilter);
    }

    public void removeCacheDataModificationListener(CacheEventDescriptor descriptor) throws Exception {
        _store.removeListener(descriptor);
    }

    /** A key-level listener: events of that key, of the given types. */
    public void addCacheDataModificationListener(String key, CacheDataModificationListener listener, EnumSet<EventType> eventTypes, EventDataFilter dataFilter) throws Exception {
        _store.addListener(this, key, listener, eventTypes, dataFilter);
    }

    public void addCacheDataModificationListener(String[] keys, CacheDataModificationListener listener, EnumSet<EventType> eventTypes, EventDataFilter dataFilter) throws Exception {
        for (String key : keys) {
            addCacheDataModificationListener(key, listener, eventTypes, dataFilter);
        }
    }

    public void removeCacheDataModificationListener(String key, CacheDataModificationListener listener, EnumSet<EventType> eventTypes) throws Exception {
        _store.removeListener(key, listener, eventTypes);
    }

    public void removeCacheDataModificationListener(String[] keys, CacheDataModificationListener listener, EnumSet<EventType> eventTypes) throws Exception {
        for (String key : keys) {
            removeCacheDataModificationListener(key, listener, eventTypes);
        }
    }

    public void registerCQ(ContinuousQuery query) throws Exception {
        _store.registerCQ(this, query);
    }

    public void unregisterCQ(ContinuousQuery query) throws Exception {
        _store.unregisterCQ(query);
    }

    /** Closes the handle: it leaves NCache.getCaches() and its listeners and queries are dropped. */
    public void dispose() {
        NCache.remove(this);
        _store.drop(this);
    }

    /** The cache name; for an L2 handle "L1Cache=<L1>,L1Mode=<mode>,L2Cache=<L2>". */
    @Override
    public String toString() {
        return _text;
    }
}
