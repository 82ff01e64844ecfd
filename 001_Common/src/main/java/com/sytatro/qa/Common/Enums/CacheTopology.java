/*
 * Enumerates six cache topologies, from Local to replica-backed partitioned variants.
 */
package com.sytatro.qa.Common.Enums;

public enum CacheTopology 
{
	Local,
	Mirror,
	Replicated,
	Partitioned,	
	PartitionedReplicaAsync,
	ParitionedReplicaSync;
}
