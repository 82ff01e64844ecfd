// Stand-in for NCache's ClusterEvent, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.event;

/** A node joining or leaving a cache cluster, or a cache stopping on it. */
public class ClusterEvent {
    private final String _cacheId;
    private final String _ip;

    public ClusterEvent(String cacheId, String ip) {
        _cacheId = cacheId;
        _ip = ip;
    }

    public String getCacheId() {
        return _cacheId;
    }

    public String getIp() {
        return _ip;
    }
}
