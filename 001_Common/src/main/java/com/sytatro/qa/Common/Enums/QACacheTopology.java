/*
 * Enumerates the same six topology names as CacheTopology, as a separate type.
 */
package com.sytatro.qa.Common.Enums;

public enum QACacheTopology {
    Local,
    Mirror,
    Replicated,
    Partitioned,
    PartitionedReplicaAsync,
    ParitionedReplicaSync
}
