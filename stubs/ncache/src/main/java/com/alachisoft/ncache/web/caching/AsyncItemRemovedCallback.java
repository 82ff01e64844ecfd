// Stand-in for NCache's AsyncItemRemovedCallback, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** Implemented by the project; nothing in the stand-in calls it. */
public interface AsyncItemRemovedCallback {
    void asyncItemRemoved(String key, Object obj);
}
