// Stand-in for NCache's EventType, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.events;

public enum EventType {
    ItemAdded, ItemUpdated, ItemRemoved, CacheCleared
}
