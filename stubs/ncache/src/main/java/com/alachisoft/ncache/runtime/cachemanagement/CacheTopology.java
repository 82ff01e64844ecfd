// Stand-in for NCache's CacheTopology, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.cachemanagement;

public enum CacheTopology {
    LocalOutproc, Mirrored, Replicated, Partitioned, PartitionReplica
}
