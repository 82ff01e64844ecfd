// Stand-in for NCache's EventDataFilter, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.events;

/** How much of an item an event carries: nothing, the item without its value, or all of it. */
public enum EventDataFilter {
    None, Metadata, DataWithMetaData
}
