// Stand-in for NCache's CacheStatusEventListener, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.event;

/** Cluster status callbacks; nothing in the stand-in raises them. */
public interface CacheStatusEventListener {
    void memberJoined(ClusterEvent event);

    void memberLeft(ClusterEvent event);

    void cacheStopped(ClusterEvent event);
}
