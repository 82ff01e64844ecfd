// Stand-in for NCache's CacheItem, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import com.alachisoft.ncache.runtime.CacheItemPriority;
import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.runtime.util.TimeSpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

/**
 * A value with its metadata. Expirations are kept, not enforced. The version is set by the store
 * on each insert of the key; item-level listeners go with the item into the store.
 */
public class CacheItem {
    Object _value;
    String _group;
    String _subGroup;
    CacheItemPriority _priority = CacheItemPriority.Default;
    boolean _resyncExpiredItems;
    String _resyncProviderName;
    Date _absoluteExpiration;
    TimeSpan _slidingExpiration;
    long _version;
    List<CacheStore.Listener> _listeners = new ArrayList<CacheStore.Listener>();

    public CacheItem(Object value) {
        _value = value;
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object value) {
        _value = value;
    }

    public String getGroup() {
        return _group;
    }

    public void setGroup(String group) {
        _group = group;
    }

    public String getSubGroup() {
        return _subGroup;
    }

    public void setSubGroup(String subGroup) {
        _subGroup = subGroup;
    }

    public CacheItemPriority getPriority() {
        return _priority;
    }

    public void setPriority(CacheItemPriority priority) {
        _priority = priority;
    }

    public boolean getResyncExpiredItems() {
        return _resyncExpiredItems;
    }

    public String getResyncProviderName() {
        return _resyncProviderName;
    }

    public void setAbsoluteExpiration(Date absoluteExpiration) {
        _absoluteExpiration = absoluteExpiration;
    }

    public void setSlidingExpiration(TimeSpan slidingExpiration) {
        _slidingExpiration = slidingExpiration;
    }

    /** Events of this item's key reach the listener, once inserted, until the key is deleted. */
    public void addCacheDataNotificationListener(CacheDataModificationListener listener, EnumSet<EventType> eventTypes, EventDataFilter dataFilter) {
        _listeners.add(new CacheStore.Listener(null, null, null, listener, eventTypes, dataFilter));
    }

    public Object Clone() {
        CacheItem copy = new CacheItem(_value);
        copy._group = _group;
        copy._subGroup = _subGroup;
        copy._priority = _priority;
        copy._resyncExpiredItems = _resyncExpiredItems;
        copy._resyncProviderName = _resyncProviderName;
        copy._absoluteExpiration = _absoluteExpiration;
        copy._slidingExpiration = _slidingExpiration;
        copy._version = _version;
        copy._listeners = new ArrayList<CacheStore.Listener>(_listeners);
        return copy;
    }
}
