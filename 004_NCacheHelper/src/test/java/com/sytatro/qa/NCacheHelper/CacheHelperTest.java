/*
 * Drives CacheHelper through the whole life of a cache: starting and stopping it on named servers,
 * restarting it, and opening handles through each InitializeCache overload. It also checks that
 * credentials are read from an App.config file in the working directory. Each test that starts a
 * cache stops it in a finally block, so a failed assertion does not leave that cache running for
 * the next test. After every test CleanUp deletes App.config and disposes all open handles, so
 * neither credentials nor handles carry over between tests.
 */
package com.sytatro.qa.NCacheHelper;

import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheInitParams;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.caching.CacheMode;
import com.alachisoft.ncache.web.caching.NCache;
import com.alachisoft.ncache.web.security.SecurityParams;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** Cache connection and cache administration through CacheHelper, on the NCache stand-in. */
class CacheHelperTest {

    /**
     * Loopback address used as the server name wherever a test starts, stops or reaches a cache on
     * the local node.
     */
    static final String LOCAL = "127.0.0.1";
    /**
     * App.config in the current working directory; the credentials test expects InitializeCache to
     * read PRIMARY_USER_ID and PRIMARY_USER_PASSWORD from this file.
     */
    static final Path APP_CONFIG = Path.of(System.getProperty("user.dir"), "App.config");

    /**
     * Arguments alternate key, value, key, value; for example ("A", "1") writes one entry, <add
     * key="A" value="1"/>, and an odd count fails on keyValues[i + 1] with an index error.
     */
    static void WriteAppConfig(String... keyValues) throws Exception {
        StringBuilder adds = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2)
            adds.append("<add key=\"").append(keyValues[i]).append("\" value=\"").append(keyValues[i + 1]).append("\"/>");
        // Overwrites any earlier file, so each call replaces every setting instead of adding to
        // it.
        Files.writeString(APP_CONFIG, "<configuration><appSettings>" + adds + "</appSettings></configuration>");
    }

    /**
     * Deleting the file keeps one test's credentials out of the next, and DisposeCache closes the
     * handles that the test left open.
     */
    @AfterEach
    void CleanUp() throws Exception {
        Files.deleteIfExists(APP_CONFIG);
        Helper.DisposeCache();
    }

    @Test
    void InitializeCacheOverloadsGiveWorkingHandles() throws Exception {
        // The cache must run before any OutProc handle can connect; the finally block below stops
        // it again.
        CacheHelper.StartCache("initcache", LOCAL);
        try {
            Cache cache = CacheHelper.InitializeCache("initcache");
            cache.insert("k", new CacheItem("v"));
            assertEquals("v", cache.get("k"));

            // The CommandLineParams overload is tried twice: once with only a cache name, then
            // with an explicit server:port and a timeout, and both handles see the value already
            // stored.
            CommandLineParams cmd = new CommandLineParams();
            cmd.setCacheName("initcache");
            assertEquals("v", CacheHelper.InitializeCache(cmd).get("k"));
            cmd.setServer(LOCAL + ":9800");
            cmd.setTimeout(5);
            assertEquals("v", CacheHelper.InitializeCache(cmd).get("k"));

            // Explicit OutProc mode with a server list reaches the same running cache.
            assertEquals("v", CacheHelper.InitializeCache("initcache", CacheMode.OutProc, new String[]{LOCAL}).get("k"));

            // InProc: a cache inside this process, no start needed
            Cache inProc = CacheHelper.InitializeCache("initcache-inproc", CacheMode.InProc);
            inProc.insert("k", new CacheItem("in"));
            assertEquals("in", inProc.get("k"));

            // a cache that runs nowhere
            assertThrows(Exception.class, () -> CacheHelper.InitializeCache("initcache-nowhere"));
            assertThrows(Exception.class, () -> CacheHelper.InitializeCache("initcache-nowhere", new CacheInitParams()));

            // TestCacheInstance deletes its own key and swallows every error
            String key = "public static void TestCacheInstance(Cache cache)";
            cache.insert(key, new CacheItem("x"));
            CacheHelper.TestCacheInstance(cache);
            assertFalse(cache.contains(key));
            // A null cache must not throw either, because errors are swallowed.
            CacheHelper.TestCacheInstance(null);

            // DisposeCache closes every open handle
            Helper.DisposeCache();
            // NCache.getCaches lists every handle still open, so an empty iterator shows that all
            // of them were closed.
            assertFalse(NCache.getCaches().iterator().hasNext());
        } finally {
            CacheHelper.StopCache("initcache", LOCAL);
        }
    }

    @Test
    void CredentialsFromAppConfigAndL2WithL1() throws Exception {
        CacheHelper.StartCache("credcache", LOCAL);
        try {
            // Written before InitializeCache so that the primary credentials are found; no
            // secondary keys are written, so the secondary credentials stay null.
            WriteAppConfig("PRIMARY_USER_ID", "qa", "PRIMARY_USER_PASSWORD", "pw");

            CacheInitParams ci = new CacheInitParams();
            CacheHelper.InitializeCache("credcache", ci);
            assertNotNull(ci.getPrimaryUserCredentials());
            assertNull(ci.getSecondaryUserCredentials());

            // explicit credentials win over App.config
            SecurityParams mine = new SecurityParams("me", "mine");
            CacheInitParams explicit = new CacheInitParams();
            explicit.setPrimaryUserCredentials(mine);
            CacheHelper.InitializeCache("credcache", explicit);
            // assertSame shows that credentials already set are kept as the same object and not
            // replaced with the ones from App.config.
            assertSame(mine, explicit.getPrimaryUserCredentials());

            // L2 with an L1 in front: L1 inherits the credentials read for L2
            CacheInitParams l2 = new CacheInitParams(), l1 = new CacheInitParams();
            // Arguments are the L2 name and params, then the L1 name and params; the returned
            // handle reports both names through Helper.
            Cache cache = CacheHelper.InitializeCache("credcache", l2, "credcache-l1", l1);
            assertNotNull(l2.getPrimaryUserCredentials());
            assertSame(l2.getPrimaryUserCredentials(), l1.getPrimaryUserCredentials());
            assertEquals("credcache-l1", Helper.GetL1CacheName(cache));
            assertEquals("credcache", Helper.GetL2CacheName(cache));
            cache.insert("k", new CacheItem("v"));
            assertEquals("v", cache.get("k"));
        } finally {
            CacheHelper.StopCache("credcache", LOCAL);
        }
    }

    @Test
    void StartStopRestartOnClientConfigServers() throws Exception {
        // given servers; a second start on a running node is tolerated
        CacheHelper.StartCache("democache", LOCAL);
        CacheHelper.StartCache("democache", LOCAL);
        // InitializeCache(String) creates the client.ncconf reader that the overloads below use
        Cache cache = CacheHelper.InitializeCache("democache");
        try {
            cache.insert("k", new CacheItem("v"));
            // A restart drops the stored data, so the key reads back as null on the same handle.
            CacheHelper.RestartCache("democache");
            assertNull(cache.get("k"));

            cache.insert("k", new CacheItem("v"));
            CacheHelper.RestartCache("democache", LOCAL);
            assertNull(cache.get("k"));

            // With no servers given, StopCache uses the client.ncconf servers; after that both the
            // old handle and a new InitializeCache throw.
            CacheHelper.StopCache("democache");
            assertThrows(Exception.class, () -> cache.get("k"));
            assertThrows(Exception.class, () -> CacheHelper.InitializeCache("democache"));

            CacheHelper.StartCache("democache");
            assertNull(CacheHelper.InitializeCache("democache").get("k"));

            // stops on the client.ncconf servers, starts on the first given one only
            cache.insert("k", new CacheItem("v"));
            CacheHelper.StopCacheStartCacheOn1stNode("democache", "node-b");
            assertNull(cache.get("k"));
            // The cache was last started only on node-b, so stopping it there leaves it running
            // nowhere and the handle fails.
            CacheHelper.StopCache("democache", "node-b");
            assertThrows(Exception.class, () -> cache.get("k"));
        } finally {
            // Runs even after a failed assertion, so democache is not left running for other
            // tests.
            CacheHelper.StopCache("democache", true);
        }
    }

    @Test
    void StartCacheGoesOnPastANodeThatAlreadyRuns() throws Exception {
        CacheHelper.StartCache("twonodecache", "node-a");
        // node-a already runs the cache; the call must go on to node-b instead of stopping at that
        // error.
        CacheHelper.StartCache("twonodecache", "node-a", "node-b");
        CacheHelper.StopCache("twonodecache", "node-a");
        // node-b was started too, so the cache still runs
        CacheHelper.InitializeCache("twonodecache").insert("k", new CacheItem("v"));
        CacheHelper.StopCache("twonodecache", "node-b");
    }

    @Test
    void Start2ndNodeStop1stNodeKeepsTheCacheRunning() throws Exception {
        CacheHelper.StartCache("switchcache", "node-a");
        Cache cache = CacheHelper.InitializeCache("switchcache");
        cache.insert("k", new CacheItem("v"));

        // Starts node-b and then stops node-a, so the item inserted earlier is still readable
        // through the same handle.
        CacheHelper.Start2ndNodeStop1stNode("switchcache", "node-a", "node-b");
        assertEquals("v", cache.get("k"));
        // Same switch in the other direction using the array overload, which brings the cache back
        // onto node-a.
        CacheHelper.Start2ndNodeStop1stNode("switchcache", new String[]{"node-b", "node-a"}, false);
        assertEquals("v", cache.get("k"));

        // only node-a runs now: stopping it leaves the cache running nowhere
        CacheHelper.StopCache("switchcache", "node-a");
        assertThrows(Exception.class, () -> cache.get("k"));

        // One server is not enough for this call, and the thrown message says so.
        Exception exp = assertThrows(Exception.class, () -> CacheHelper.Start2ndNodeStop1stNode("switchcache", "node-a"));
        assertTrue(exp.getMessage().contains("at least 2 servers"));
    }
}
