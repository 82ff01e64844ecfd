// Stand-in for NCache's CacheDataModificationListener, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import com.alachisoft.ncache.web.events.CacheEventArg;

/** Receives item events of a cache, of some keys, or of one item. */
public interface CacheDataModificationListener {
    void cacheDataModified(String key, CacheEventArg arg);

    void cacheCleared();
}
