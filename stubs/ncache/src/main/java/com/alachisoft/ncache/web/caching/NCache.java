// Stand-in for NCache's NCache, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Opens handles on caches and keeps the open ones. */
public class NCache {
    private static final List<Cache> _caches = new ArrayList<Cache>();

    public static Cache initializeCache(String cacheName) throws Exception {
        return initializeCache(cacheName, new CacheInitParams());
    }

    /**
     * A handle when the cache runs on at least one node, or in this process when the mode is
     * InProc; otherwise it throws.
     */
    public static Cache initializeCache(String cacheName, CacheInitParams initParams) throws Exception {
        return open(cacheName, initParams, cacheName);
    }

    /** A handle on L2 with the client cache L1 in front; items live in L2's store. */
    public static Cache initializeCache(String L2CacheName, CacheInitParams L2Params, String L1CacheName, CacheInitParams L1Params) throws Exception {
        return open(L2CacheName, L2Params, "L1Cache=" + L1CacheName + ",L1Mode=" + L1Params._mode + ",L2Cache=" + L2CacheName);
    }

    private static Cache open(String cacheName, CacheInitParams initParams, String text) throws Exception {
        CacheStore store = CacheStore.get(cacheName, initParams._mode == CacheMode.InProc);
        if (!store.isRunning()) {
            throw new Exception("Cache [" + cacheName + "] is not running on any server.");
        }
        Cache cache = new Cache(store, cacheName, text);
        synchronized (_caches) {
            _caches.add(cache);
        }
        return cache;
    }

    /** A snapshot of the open handles. */
    public static Collection<Cache> getCaches() {
        synchronized (_caches) {
            return new ArrayList<Cache>(_caches);
        }
    }

    static void remove(Cache cache) {
        synchronized (_caches) {
            _caches.remove(cache);
        }
    }
}
