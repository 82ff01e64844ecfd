// Stand-in for NCache's CacheManager, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.management;

import com.alachisoft.ncache.web.caching.CacheStore;
import com.alachisoft.ncache.web.security.SecurityParams;

import java.util.Collection;
import java.util.Set;

/** Starts and stops caches on nodes (server names as given); credentials are not checked. */
public class CacheManager {

    /** Throws "Specified cacheId is already running" when it already runs on that node. */
    public static void startCache(String cacheId, String serverName) throws Exception {
        CacheStore.get(cacheId).start(serverName);
    }

    public static void startCache(String cacheId, String serverName, SecurityParams primaryUserCredentials, SecurityParams secondaryUserCredentials) throws Exception {
        startCache(cacheId, serverName);
    }

    /** When the cache then runs nowhere, its data is dropped. */
    public static void stopCache(String cacheId, String serverName) throws Exception {
        CacheStore.get(cacheId).stop(serverName);
    }

    public static void stopCache(String cacheId, String serverName, SecurityParams primaryUserCredentials, SecurityParams secondaryUserCredentials) throws Exception {
        stopCache(cacheId, serverName);
    }

    /** The nodes it runs on (a copy); empty when it runs nowhere. */
    public static Set<String> getRunningNodes(String cacheId) {
        return CacheStore.get(cacheId).getNodes();
    }

    /** The values it stores (a copy); empty when none. */
    public static Collection<Object> getStoredValues(String cacheId) {
        return CacheStore.get(cacheId).getValues();
    }
}
