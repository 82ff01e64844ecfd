// Stand-in for NCache's CacheEventDescriptor, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.events;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

/** Returned for a cache-level listener; unregistered once the listener is removed. */
public class CacheEventDescriptor {
    private final String _cacheName;
    private final EventDataFilter _dataFilter;
    private final EnumSet<EventType> _registeredAgainst;
    private final AtomicBoolean _isRegistered;

    public CacheEventDescriptor(String cacheName, EventDataFilter dataFilter, EnumSet<EventType> registeredAgainst, AtomicBoolean isRegistered) {
        _cacheName = cacheName;
        _dataFilter = dataFilter;
        _registeredAgainst = registeredAgainst;
        _isRegistered = isRegistered;
    }

    public String getCacheName() {
        return _cacheName;
    }

    public EventDataFilter getDataFilter() {
        return _dataFilter;
    }

    public EnumSet<EventType> getRegisteredAgainst() {
        return EnumSet.copyOf(_registeredAgainst);
    }

    public boolean getIsRegistered() {
        return _isRegistered.get();
    }
}
