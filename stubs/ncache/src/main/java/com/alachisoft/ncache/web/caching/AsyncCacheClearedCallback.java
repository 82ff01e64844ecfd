// Stand-in for NCache's AsyncCacheClearedCallback, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** Implemented by the project; nothing in the stand-in calls it. */
public interface AsyncCacheClearedCallback {
    void asyncCacheCleared(Object obj);
}
