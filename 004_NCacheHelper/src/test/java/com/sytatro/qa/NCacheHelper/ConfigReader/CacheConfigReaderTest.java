/*
 * Checks CacheConfigReader against the caches defined in config.ncconf, reading each one both from
 * the file and from a node, and runs the same assertions on both kinds of reader. A strict reader
 * throws for an unknown cache, while a lenient one returns defaults. ConfigHelper falls back to
 * the file when no node answers. The last test starts a partition-replica cache on two loopback
 * nodes and follows its live servers, data sizes and node statistics until one node stops, then
 * stops both nodes in finally.
 */
package com.sytatro.qa.NCacheHelper.ConfigReader;

import Alachisoft.NCache.Common.Monitoring.CacheNodeStatistics;
import com.alachisoft.ncache.runtime.cachemanagement.CacheTopology;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.sytatro.qa.Common.Enums.QACacheTopology;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.NCacheHelper.CacheHelper;
import com.sytatro.qa.NCacheHelper.ConfigHelper;
import com.sytatro.qa.NCacheHelper.Helper;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Cache configuration from $NCHOME/config/config.ncconf and from a node, and its running state. */
class CacheConfigReaderTest {

    /**
     * Two loopback addresses stand for two separate nodes of one cluster.
     */
    static final String LOCAL = "127.0.0.1", LOCAL2 = "127.0.0.2";

    @Test
    void TopologyOfEveryShippedCache() throws Exception {
        // Each row holds a cache id, its QACacheTopology and its NCache CacheTopology.
        Object[][] expected = {
                {"democache", QACacheTopology.ParitionedReplicaSync, CacheTopology.PartitionReplica},
                {"asyncreplicacache", QACacheTopology.PartitionedReplicaAsync, CacheTopology.PartitionReplica},
                {"localcache", QACacheTopology.Local, CacheTopology.LocalOutproc},
                {"mirrorcache", QACacheTopology.Mirror, CacheTopology.Mirrored},
                {"replicatedcache", QACacheTopology.Replicated, CacheTopology.Replicated},
                {"partitionedcache", QACacheTopology.Partitioned, CacheTopology.Partitioned}};
        // The file reader and the LOCAL node reader must give the same answers.
        for (CacheConfigReader reader : new CacheConfigReader[]{new CacheConfigReader(), new CacheConfigReader(LOCAL)})
            for (Object[] cache : expected) {
                String id = (String) cache[0];
                assertEquals(cache[1], reader.GetQACacheTopology(id), id);
                assertEquals(cache[2], reader.GetCacheTopology(id), id);
                // Every topology except Local counts as clustered.
                assertEquals(cache[1] != QACacheTopology.Local, reader.IsClusteredCache(id), id);
                // The upper-cased id is still found, so the existence lookup ignores case.
                assertTrue(reader.IsCacheExists(id.toUpperCase()), id);
            }
    }

    @Test
    void SectionsOfACacheFromFileAndFromNode() throws Exception {
        for (CacheConfigReader reader : new CacheConfigReader[]{new CacheConfigReader(), new CacheConfigReader(LOCAL)}) {
            String id = "democache";
            assertTrue(reader.IsReadThruEnabled(id) && reader.IsWritethruEnabled(id) && reader.IsCompactSerializationEnabled(id)
                    && reader.IsCompressionEnabled(id) && reader.IsEvictionEnabled(id) && reader.AreQueryIndicesDefined(id));
            assertFalse(reader.IsSecurityEnabled(id) || reader.IsCacheLoaderEnabled(id) || reader.AreClusterEventsEnabled(id));
            // Only ItemAddedUpdated is enabled here, yet the one-argument AreClusterEventsEnabled
            // above is false for this cache.
            assertTrue(reader.AreClusterEventsEnabled(id, QAEventType.ItemAddedUpdated));
            assertFalse(reader.AreClusterEventsEnabled(id, QAEventType.ItemRemoved));
            assertFalse(reader.AreClusterEventsEnabled(id, QAEventType.None));
            // The node overloads take (id, node), except GetPollingInterval, which takes (node,
            // id).
            assertEquals(15, reader.GetCleanupInterval(id));
            assertEquals(15, reader.GetCleanupInterval(id, LOCAL));
            assertEquals(5, reader.GetBatchInterval(id));
            assertEquals(5, reader.GetBatchInterval(id, LOCAL));
            assertEquals(10, reader.GetPollingInterval(id));
            assertEquals(10, reader.GetPollingInterval(LOCAL, id));
            assertEquals(1024, reader.GetCacheSize(id));
            assertEquals(100, reader.GetCompressionThreshold(id));
            assertEquals("rt1", reader.GetReadThruProviders(id)[0].getProviderName());
            assertEquals("a.b.WriteThru", reader.GetWriteThruProviders(id)[0].getClassName());
            assertEquals("com.sytatro.qa.Data.Product", reader.GetQueryIndicesList(id).get(0).getName());
            assertEquals("com.sytatro.qa.Data.Compact.SizeableObject", reader.GetCompactSerializationList(id).get(0).getName());

            // the other side of each flag, and the defaults of sections a cache leaves out
            assertTrue(reader.IsSecurityEnabled("replicatedcache") && reader.IsCacheLoaderEnabled("replicatedcache"));
            assertTrue(reader.AreClusterEventsEnabled("mirrorcache"));
            id = "localcache";
            assertFalse(reader.IsReadThruEnabled(id) || reader.IsWritethruEnabled(id) || reader.IsCompactSerializationEnabled(id)
                    || reader.IsCompressionEnabled(id) || reader.IsEvictionEnabled(id) || reader.AreQueryIndicesDefined(id)
                    || reader.AreClusterEventsEnabled(id, QAEventType.ItemAdded));
            // The sum is 0 only if the cleanup, batch, polling and compression values are each 0,
            // since none is expected to be negative.
            assertEquals(0, reader.GetCleanupInterval(id) + reader.GetBatchInterval(id) + reader.GetPollingInterval(id) + reader.GetCompressionThreshold(id));
            assertEquals(256, reader.GetCacheSize(id));
            assertTrue(reader.GetQueryIndicesList(id).isEmpty() && reader.GetCompactSerializationList(id).isEmpty());
            // localcache defines no read-thru providers, and this strict reader throws instead of
            // returning null.
            assertThrows(Exception.class, () -> reader.GetReadThruProviders("localcache"));

            // known placeholders
            assertEquals(0, reader.GetMessageCount(id, LOCAL, "topic"));
            assertTrue(reader.GetTopics(id).isEmpty());
        }
    }

    @Test
    void UnknownCacheThrowsInStrictModeAndGivesDefaultsInLenientMode() throws Exception {
        CacheConfigReader strict = new CacheConfigReader();
        // Even in strict mode GetConfiguration returns null for an unknown id, and IsCacheExists
        // returns false; the specific getters are the ones that throw.
        assertNull(strict.GetConfiguration("nosuch"));
        assertFalse(strict.IsCacheExists("nosuch"));
        assertThrows(Exception.class, () -> strict.GetQACacheTopology("nosuch"));
        assertThrows(Exception.class, () -> strict.GetCacheSize("nosuch"));
        // Port 1 is not a management port, so the constructor's connection attempt fails.
        assertThrows(Exception.class, () -> new CacheConfigReader(LOCAL, 1, true));

        // The lenient reader gives Local, LocalOutproc, size 0 and null providers for an unknown
        // cache, but still reads known caches normally.
        CacheConfigReader lenient = new CacheConfigReader(false);
        assertEquals(QACacheTopology.Local, lenient.GetQACacheTopology("nosuch"));
        assertEquals(CacheTopology.LocalOutproc, lenient.GetCacheTopology("nosuch"));
        assertEquals(0, lenient.GetCacheSize("nosuch"));
        assertNull(lenient.GetReadThruProviders("nosuch"));
        assertEquals("com.sytatro.qa.Data.Product", lenient.GetQueryIndicesList("democache").get(0).getName());
    }

    @Test
    void NodeLookupUsesTheGivenManagementPort() throws Exception {
        CacheConfigReader reader = new CacheConfigReader();
        assertThrows(Exception.class, () -> reader.GetConfiguration("democache", LOCAL, 1));
        // 8250 is the port at which the node answers.
        assertNotNull(reader.GetConfiguration("democache", LOCAL, 8250));
    }

    @Test
    void ConfigHelperFallsBackToTheFile() throws Exception {
        // The unreachable first node is skipped, and the reader is built on LOCAL.
        assertEquals(LOCAL, ConfigHelper.GetCacheConfigReader(List.of("no-such-node", LOCAL), true).GetServerName());
        // When no node answers, the reader comes from the file and has no server name.
        CacheConfigReader fromFile = ConfigHelper.GetCacheConfigReader(new String[]{"no-such-node"}, true);
        assertNull(fromFile.GetServerName());
        assertEquals(QACacheTopology.Mirror, fromFile.GetQACacheTopology("mirrorcache"));
        // lenient readers connect too
        CacheConfigReader lenient = ConfigHelper.GetCacheConfigReader(new String[]{LOCAL}, false);
        assertEquals(LOCAL, lenient.GetServerName());
        assertEquals(QACacheTopology.Mirror, lenient.GetQACacheTopology("mirrorcache"));
        // An empty server list also gives a file reader.
        assertEquals(QACacheTopology.Mirror, ConfigHelper.GetCacheConfigReader(new String[0], true).GetQACacheTopology("mirrorcache"));
    }

    @Test
    void RunningStateOfAPartitionReplicaCacheOnTwoNodes() throws Exception {
        String id = "asyncreplicacache";
        CacheConfigReader reader = new CacheConfigReader(LOCAL);
        // The cache must start out stopped, or the counts below would be off.
        assertFalse(reader.IsCacheStarted(id));
        assertEquals(0, reader.GetLiveServersCount(id));
        reader.StartCache(id, LOCAL);
        reader.StartCache(id, LOCAL);	// already running: tolerated
        reader.StartCache(id, LOCAL2, "user", "pass");	// the reader now asks LOCAL2
        try {
            assertTrue(reader.IsCacheStarted(id));
            // Live servers are listed in the order they were started.
            assertEquals(List.of(LOCAL, LOCAL2), reader.GetLiveServers(id));
            assertEquals(2, reader.GetLiveServersCount(id));
            // A new lenient reader on LOCAL sees both nodes as well.
            assertEquals(2, new CacheConfigReader(LOCAL, false).GetLiveServersCount(id));
            // The data size is 0 before any insert.
            assertEquals(0, reader.GetCacheDataSize(id));

            Cache cache = CacheHelper.InitializeCache(id);
            for (int i = 0; i < 10; i++) cache.insert("key" + i, new CacheItem("value-" + i));
            long size = reader.GetCacheDataSize(id);
            assertTrue(size > 0);
            // each node holds its partition and a replica of the other one; replicas aren't counted
            assertEquals(size, reader.GetCacheDataSize(LOCAL, id) + reader.GetCacheDataSize(LOCAL2, id));
            CacheNodeStatistics[] stats = reader.GetCacheNodeStatistics(id);
            assertEquals(2, stats.length);
            // The two entries differ in their replica flag, and their data sizes add up to the
            // cache total.
            assertNotEquals(stats[0].getNode().getIsReplica(), stats[1].getNode().getIsReplica());
            assertEquals(size, stats[0].getDataSize() + stats[1].getDataSize());

            // Once LOCAL2 is stopped, the reader that asks LOCAL2 reports the cache as not started
            // and returns no statistics, while LOCAL alone keeps the full data size.
            reader.StopCache(id, LOCAL2, true, "user", "pass");
            assertFalse(reader.IsCacheStarted(id));
            assertEquals(List.of(LOCAL), reader.GetLiveServers(id));
            assertEquals(0, reader.GetCacheNodeStatistics(id).length);
            assertEquals(size, reader.GetCacheDataSize(LOCAL, id));
        } finally {
            // Handles are closed before the nodes stop; a node that is already stopped throws, and
            // that error is swallowed so the other node is still stopped.
            Helper.DisposeCache();
            for (String node : new String[]{LOCAL, LOCAL2})
                try { reader.StopCache(id, node, true, null, null); } catch (Exception stopped) { }
        }
        // Confirms that cleanup left the cache stopped for later runs.
        assertFalse(new CacheConfigReader(LOCAL).IsCacheStarted(id));
    }
}
