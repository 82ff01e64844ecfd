/*
 * Checks ClientConfigReader against client.ncconf, reading it both from the file and from a node's
 * management service, and compares server lists, port, cache tags and client-cache settings. A
 * strict reader throws for unknown caches or unreachable nodes, while a lenient one gives empty or
 * default values. ConfigHelper's factory methods must connect when a node answers and otherwise
 * fail or fall back as each test shows.
 */
package com.sytatro.qa.NCacheHelper.ConfigReader;

import com.sytatro.qa.NCacheHelper.ConfigHelper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Client configuration from $NCHOME/config/client.ncconf and from a node's management service. */
class ClientConfigReaderTest {

    static final String LOCAL = "127.0.0.1";
    /**
     * Host name that never answers, used for the unreachable-node cases.
     */
    static final String NO_NODE = "no-such-node";

    @Test
    void ReadsClientConfigFromFileAndFromNode() throws Exception {
        // The file reader and the LOCAL node reader must return the same values.
        for (ClientConfigReader reader : new ClientConfigReader[]{new ClientConfigReader(), new ClientConfigReader(LOCAL)}) {
            assertArrayEquals(new String[]{LOCAL}, reader.GetServers("democache"));
            // Servers come back in configured order, and the cache name matches regardless of
            // case.
            assertArrayEquals(new String[]{LOCAL, "127.0.0.2"}, reader.GetServers("ReplicatedCache"));
            assertEquals(9800, reader.GetServerPort());
            assertEquals(2, reader.CacheTags.length);
            assertTrue(reader.IsCacheExist("DemoCache"));
            assertFalse(reader.IsClientCacheExist("democache"));
            assertTrue(reader.IsClientCacheExist("replicatedcache"));
            assertEquals("clientcache", reader.GetCacheConfiguration("replicatedcache").getClientCacheId());
            assertTrue(reader.IsClientCacheIsOptimistic("democache"));
            assertFalse(reader.IsClientCacheIsOptimistic("replicatedcache"));
        }
        // A file reader can still query a node call by call; after those calls GetServerName
        // returns LOCAL.
        ClientConfigReader reader = new ClientConfigReader();
        assertTrue(reader.IsCacheExist("democache", LOCAL));
        assertEquals("democache", reader.GetCacheConfiguration("democache", LOCAL).getCacheId());
        assertEquals(9800, reader.GetNodeCofiguration(LOCAL).getServerPort());
        assertEquals(LOCAL, reader.GetServerName());
    }

    @Test
    void UnknownCacheThrowsInStrictModeAndGivesDefaultsInLenientMode() throws Exception {
        ClientConfigReader strict = new ClientConfigReader();
        assertFalse(strict.IsCacheExist("nosuch"));
        assertThrows(Exception.class, () -> strict.GetCacheConfiguration("nosuch"));
        assertThrows(Exception.class, () -> strict.GetServers("nosuch"));
        assertThrows(Exception.class, () -> strict.IsClientCacheExist("nosuch"));
        // A strict reader fails at construction when the node cannot be reached.
        assertThrows(Exception.class, () -> new ClientConfigReader(NO_NODE));

        ClientConfigReader lenient = new ClientConfigReader(false);
        // Lenient defaults are null configuration, an empty server array and false flags.
        assertNull(lenient.GetCacheConfiguration("nosuch"));
        assertEquals(0, lenient.GetServers("nosuch").length);
        assertFalse(lenient.IsClientCacheExist("nosuch"));
        assertFalse(lenient.IsClientCacheIsOptimistic("nosuch"));
        // a node that can't be reached gives defaults, not the file's configuration
        assertFalse(lenient.IsCacheExist("democache", NO_NODE));
        assertNull(lenient.GetCacheConfiguration("democache", NO_NODE));
        assertNull(lenient.GetNodeCofiguration(NO_NODE));
        assertTrue(lenient.IsCacheExist("democache"));

        // lenient and unreachable: nothing read, defaults everywhere
        ClientConfigReader none = new ClientConfigReader(NO_NODE, false);
        // Nothing was read, so CacheTags stays null while the port still falls back to 9800.
        assertNull(none.CacheTags);
        assertFalse(none.IsCacheExist("democache"));
        assertEquals(9800, none.GetServerPort());
    }

    @Test
    void ConfigHelperFallsBackToTheFile() throws Exception {
        // strict: the first local address answers
        ClientConfigReader fromNode = ConfigHelper.GetClientConfigReader(true);
        assertNotNull(fromNode.GetServerName());
        assertTrue(fromNode.IsCacheExist("democache"));
        // lenient readers connect too
        ClientConfigReader lenient = ConfigHelper.GetClientConfigReader(false);
        assertNotNull(lenient.GetServerName());
        assertTrue(lenient.IsCacheExist("democache"));

        // An explicit reachable node gives a reader bound to that node, while an unreachable one
        // throws in strict mode and gives an empty reader in lenient mode.
        assertEquals(LOCAL, ConfigHelper.GetClientConfigReader(LOCAL, true).GetServerName());
        assertThrows(Exception.class, () -> ConfigHelper.GetClientConfigReader(NO_NODE, true));
        assertNull(ConfigHelper.GetClientConfigReader(NO_NODE, false).CacheTags);
    }
}
