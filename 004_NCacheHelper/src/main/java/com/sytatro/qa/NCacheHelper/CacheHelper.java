package com.sytatro.qa.NCacheHelper;

import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheInitParams;
import com.alachisoft.ncache.web.caching.CacheMode;
import com.alachisoft.ncache.web.caching.CacheServerInfo;
import com.alachisoft.ncache.web.caching.NCache;
import com.alachisoft.ncache.web.management.CacheManager;
import com.alachisoft.ncache.web.security.SecurityParams;
import com.sytatro.qa.Common.Stopwatch;
import com.sytatro.qa.Common.myCommon;
import com.sytatro.qa.Common.myConsole;
import com.sytatro.qa.NCacheHelper.ConfigReader.CacheConfigReader;
import com.sytatro.qa.NCacheHelper.ConfigReader.ClientConfigReader;

import java.util.Arrays;
import java.util.List;

/**
 * Static helpers that connect to caches and start, stop or restart them on servers. Overloads that
 * look servers up through ClientConf require InitializeCache(String) to have run once in this
 * process, since only that method creates the readers.
 */
public class CacheHelper {

    private static ClientConfigReader ClientConf;
    private static CacheConfigReader CacheConf;

    //<editor-fold defaultstate="collapsed" desc=" InitializeCache ">

    public static Cache InitializeCache(String cacheName) throws Exception {

        // Both readers are created together on the first call and reused by every later call.
        if (ClientConf == null) {
            ClientConf = new ClientConfigReader();
            CacheConf = new CacheConfigReader();
        }

        Cache cache = NCache.initializeCache(cacheName);
        if (cache == null) {
            throw new Exception("Oops! Unable to initialized the cache: " + cacheName);
        }
        // Enabled so that failed cache operations reach the caller as exceptions.
        cache.setExceptionsEnabled(true);
        return cache;
    }

    /**
     * Connects using values from the command line and prints how long the connection took.
     */
    public static Cache InitializeCache(CommandLineParams cmdParams) throws Exception {
        
        Cache cache = null;
        
        CacheInitParams ciParams = Helper.GetCacheInitParams(cmdParams);

        Stopwatch stopwatch = new Stopwatch();
        
        stopwatch.Start();

        // The plain initializer is used only when no server, keep-alive, user or secondary user
        // was given and the timeout is -1, which stands for "not given". Any one of these switches
        // to the overload that takes ciParams.
        if (cmdParams.getServer() == null && cmdParams.getKeepAlive() == false
                && cmdParams.getTimeout()==-1 && cmdParams.getUserName() == null && cmdParams.getSecondaryUser() == null) {
            cache = NCache.initializeCache(cmdParams.getCacheName());
        } else {
            cache = NCache.initializeCache(cmdParams.getCacheName(), ciParams);
        }
        
        // The elapsed time covers only the initializeCache call, not building ciParams.
        stopwatch.Stop();
        
        String message = "Cache [" + cache + "] is initialized.%n";
        message += "- Cache initialized in (ms):  " + stopwatch.ElapsedMilliseconds() + "%n";
        
        myConsole.WriteLine(message);

        if (cache == null) {
            throw new Exception("Oops! Unable to initialized the cache: " + cmdParams.getCacheName());
        }

        return cache;
    }

    public static Cache InitializeCache(String cacheName, CacheMode mode) throws Exception {
        CacheInitParams ciParams = new CacheInitParams();
        ciParams.setMode(mode);
        return InitializeCache(cacheName, ciParams);
    }

    /**
     * The caller's ciParams is modified in place. Only credentials the caller left null are filled
     * from the app config keys, so explicit credentials always win.
     */
    public static Cache InitializeCache(String cacheName, CacheInitParams ciParams) throws Exception {

        if (ciParams.getPrimaryUserCredentials() == null) {
            ciParams.setPrimaryUserCredentials(Helper.ReadSecurityParamsFromAppConfig("PRIMARY_USER_ID", "PRIMARY_USER_PASSWORD"));
        }

        if (ciParams.getSecondaryUserCredentials() == null) {
            ciParams.setSecondaryUserCredentials(Helper.ReadSecurityParamsFromAppConfig("SECONDARY_USER_ID", "SECONDARY_USER_PASSWORD"));
        }

        Cache cache = NCache.initializeCache(cacheName, ciParams);
        if (cache == null) {
            throw new Exception("Unable to initialize the cache: " + cacheName);
        }
        cache.setExceptionsEnabled(true);
        return cache;
    }

    /**
     * Every server name is paired with port 9800. An empty array gives an empty server list.
     */
    public static Cache InitializeCache(String cacheName, CacheMode mode, String[] servers) throws Exception {

        CacheServerInfo[] serverList = new CacheServerInfo[servers.length];
        for (int i = 0; i < servers.length; i++) {
            serverList[i] = new CacheServerInfo(servers[i], 9800);
        }

        CacheInitParams ciParams = new CacheInitParams();
        ciParams.setMode(mode);
        ciParams.setServerList(serverList);

        return InitializeCache(cacheName, ciParams);
    }

    /**
     * Connects an L2 cache with an L1 cache in front of it. L2 credentials left null are read from
     * the app config.
     */
    public static Cache InitializeCache(String L2CacheName, CacheInitParams L2Params, String L1CacheName, CacheInitParams L1Params) throws Exception {

        Cache cache = null;

        if (L2Params.getPrimaryUserCredentials() == null) {
            L2Params.setPrimaryUserCredentials(Helper.ReadSecurityParamsFromAppConfig("PRIMARY_USER_ID", "PRIMARY_USER_PASSWORD"));

            // L1 inherits a credential only when L2's was also missing and had to be read from
            // config. If L2 already had one, a null L1 credential stays null.
            if (L1Params.getPrimaryUserCredentials() == null) {
                L1Params.setPrimaryUserCredentials(L2Params.getPrimaryUserCredentials());
            }
        }

        if (L2Params.getSecondaryUserCredentials() == null) {
            L2Params.setSecondaryUserCredentials(Helper.ReadSecurityParamsFromAppConfig("SECONDARY_USER_ID", "SECONDARY_USER_PASSWORD"));

            if (L1Params.getSecondaryUserCredentials() == null) {
                L1Params.setSecondaryUserCredentials(L2Params.getSecondaryUserCredentials());
            }
        }

        cache = NCache.initializeCache(L2CacheName, L2Params, L1CacheName, L1Params);

        if (cache == null) {
            throw new Exception("Unable to initialize the cache: " + L2CacheName);
        }

        cache.setExceptionsEnabled(true);

        return cache;
    }

    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc=" Start Stop ">  

    /**
     * @param cacheId - Name of cache to start
     */
    public static void StartCache(String cacheId) throws Exception {

        // Starts the cache on every server configured for cacheId, one call per server, so each
        // server gets its own "already running" check.
        String[] servers = ClientConf.GetServers(cacheId);
        for (String server : servers) {
            StartCache(cacheId, server);
        }
    }

    /**
     * @param cacheId - Name of cache to start
     * @param servers - Name or IP of Cache servers
     */
    public static void StartCache(String cacheId, String... servers) throws Exception {

        // The try sits inside the loop, so a server that is already running does not keep the
        // servers after it in the list from starting.
        for (String server : servers) {
            myConsole.WriteLine("Starting cache [" + cacheId + "] at server: " + server);

            try {
                CacheManager.startCache(cacheId, server);
            } catch (Exception exp) {
                // Only this exact message text is tolerated. Any other failure, or a change in the
                // library's wording, is rethrown.
                if (!exp.getMessage().contains("Specified cacheId is already running")) {
                    throw exp;
                }
            }
        }

    }

    /**
     * @param cacheId - Name of cache to start
     * @param securityParams - Security parameters
     */
    public static void StartCache(String cacheId, SecurityParams securityParams) throws Exception {
        String[] servers = ClientConf.GetServers(cacheId);
        for (String server : servers) {
            myConsole.WriteLine("Starting cache [" + cacheId + "] at server: " + server);
            // Here the try sits inside the loop, so a node that is already running does not keep
            // the remaining nodes from starting.
            try {
                CacheManager.startCache(cacheId, server, securityParams, null);
            } catch (Exception exp) {
                if (!exp.getMessage().contains("Specified cacheId is already running")) {
                    throw exp;
                }
            }
        }
    }

    public static void StopCache(String cacheId) throws Exception {

        String[] servers = ClientConf.GetServers(cacheId);

        for (String server : servers) {
            // Each server is stopped through its own call, always non-graceful.
            StopCache(cacheId, new String[]{server});
        }
    }

    /**
     * @param cacheId - Name of cache to stop
     * @param isGraceful - True: for graceful shutdown
     */
    public static void StopCache(String cacheId, boolean isGraceful) throws Exception {

        String[] servers = ClientConf.GetServers(cacheId);
        StopCache(cacheId, servers);
    }

    /**
     * @param cacheId - Name of cache to stop
     * @param servers - Name or IP of Cache servers
     */
    public static void StopCache(String cacheId, String... servers) throws Exception {
        // Always passes isGraceful as false.
        CacheHelper.StopCache(cacheId, Arrays.asList(servers), false);
    }

    public static void StopCache(String cacheId, List<String> servers, boolean isGraceful) throws Exception {
        // Errors are not caught, so the first server that fails to stop ends the loop.
        for (String server : servers) {
            myConsole.WriteLine("Stopping cache [" + cacheId + "] at server: " + server);
            CacheManager.stopCache(cacheId, server);
        }

    }

    /**
     * @param cacheId - Name of cache to stop
     * @param securityParams - Security parameters
     */
    public static void StopCache(String cacheId, SecurityParams securityParams) throws Exception {
        // No secondary credentials are sent.
        StopCache(cacheId, securityParams, null);
    }

    /**
     * @param cacheId - Name of cache to stop
     * @param securityParams1 - Security parameters
     * @param securityParams2 - Security parameters
     */
    public static void StopCache(String cacheId, SecurityParams securityParams1, SecurityParams securityParams2) throws Exception {
        String[] servers = ClientConf.GetServers(cacheId);
        for (String server : servers) {
            myConsole.WriteLine("Stopping cache [" + cacheId + "] at server: " + server);
            CacheManager.stopCache(cacheId, server, securityParams1, securityParams2);
        }
    }

    /**
     * @param cacheId - Name of cache to restart
     */
    public static void RestartCache(String cacheId) throws Exception {

        String[] servers = ClientConf.GetServers(cacheId);

        // Each server is fully restarted, including the 2 s pause, before the next one is touched.
        for (String server : servers) {
            RestartCache(cacheId, server);
        }
    }

    /**
     * @param cacheId - Name of cache to restart
     * @param servers - Name or IP of Cache servers
     */
    public static void RestartCache(String cacheId, String... servers) throws Exception {
        // All listed servers are stopped, then all are started, then the method waits 2000 ms
        // before returning.
        StopCache(cacheId, servers);
        StartCache(cacheId, servers);
        myCommon.Sleep(2000);
    }

    /**
     * @param cacheId - Name of cache to restart
     * @param securityParams - Security parameters
     */
    public static void RestartCache(String cacheId, SecurityParams securityParams) throws Exception {

        String[] servers = ClientConf.GetServers(cacheId);

        // Stop and start run back to back per node with no pause, and an "already running" error
        // is not tolerated here.
        for (String server : servers) {
            CacheManager.stopCache(cacheId, server, securityParams, null);
            CacheManager.startCache(cacheId, server, securityParams, null);
        }
    }

    /**
     * @param cacheId - Name of cache to stop
     * @param servers - Should be at least 2 servers like [app1, app2] then app2 node will start
     * and then app1 node will be stopped
     */
    public static void Start2ndNodeStop1stNode(String cacheId, String... servers) throws Exception {
        // servers[0] and servers[1] are both indexed below.
        if (servers.length < 2) {
            throw new Exception("Provided servers list should have at least 2 servers.");
        }
        // The second node is started before the first is stopped, so a node stays running
        // throughout the switch.
        CacheManager.startCache(cacheId, servers[1]);
        CacheManager.stopCache(cacheId, servers[0]);
    }

    /**
     * @param cacheId - Name of cache to stop
     * @param servers - Should be at least 2 servers like [app1, app2] then app2 node will start
     * and then app1 node will be stopped
     * @param isGrafeful - Specifies if graceful shutdown is needed or not.
     */
    public static void Start2ndNodeStop1stNode(String cacheId, String[] servers, boolean isGrafeful) throws Exception {
        if (servers.length < 2) {
            throw new Exception("Provided servers list should have at least 2 servers.");
        }
        CacheManager.startCache(cacheId, servers[1]);
        // Gives the new node time to come up before the first one is stopped; the length is
        // myCommon.Sleep's default.
        myCommon.Sleep();
        CacheManager.stopCache(cacheId, servers[0]);
    }

    public static void StopCacheStartCacheOn1stNode(String cacheId, String... servers) throws Exception {
        // Stops the cache on every server configured in ClientConf, not just those passed in, then
        // starts it only on servers[0].
        StopCache(cacheId);
        StartCache(cacheId, servers[0]);
    }

    public static void StopCacheStartCacheOn1stNode(String cacheId, String servers[], boolean isGraceful) throws Exception {

        // Unlike the varargs overload, only the given servers are stopped here.
        StopCache(cacheId, Arrays.asList(servers), isGraceful);
        StartCache(cacheId, servers[0]);
    }

    /**
     * Runs delete, contains and get on one fixed key to exercise the connection. Every exception,
     * including the one for a null cache, is swallowed, so the caller gets no result.
     */
    public static void TestCacheInstance(Cache cache) {

        try {

            if (cache == null) {
                throw new Exception("Cache is not initialized! Cache instance is NULL!!!");
            }

            String key = "public static void TestCacheInstance(Cache cache)";

            // The delete runs first, so the contains and get calls that follow see no item under
            // this key.
            cache.delete(key);
            cache.contains(key);
            cache.get(key);

        } catch (Exception e) {
        }

    }

    //</editor-fold>   
    
}
