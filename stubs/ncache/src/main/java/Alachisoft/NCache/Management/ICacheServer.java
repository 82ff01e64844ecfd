// Stand-in for NCache's ICacheServer, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Management;

import Alachisoft.NCache.Common.Monitoring.CacheNodeStatistics;
import Alachisoft.NCache.Common.Monitoring.Node;
import Alachisoft.NCache.Config.Dom.CacheServerConfig;
import Alachisoft.NCache.Management.ClientConfiguration.Dom.ClientConfiguration;
import java.util.HashMap;

/** A node's management service, as NCacheRPCService.GetCacheServer returns it. */
public interface ICacheServer {
    /** The node's client.ncconf. */
    ClientConfiguration GetClientConfiguration(String nodeNameOrIP) throws Exception;

    /** The cache as config.ncconf states it, running or not on this node; null for an unknown cache. */
    CacheServerConfig GetCacheConfiguration(String cacheId) throws Exception;

    /** The nodes the cache runs on; empty when it runs nowhere. */
    Node[] GetCacheServers(String cacheId) throws Exception;

    /** The node this service was reached at. */
    String GetBindIP() throws Exception;

    /** What this node holds of the cache; empty when the cache does not run here. */
    CacheNodeStatistics[] GetCacheStatistics(String cacheId) throws Exception;

    void StartCache(String cacheId) throws Exception;

    /** Credentials come encoded by EncryptionUtil; they are not checked. */
    void StartCache(String cacheId, String userName, String password) throws Exception;

    void StopCache(String cacheId, String userName, String password, boolean isGraceful) throws Exception;

    /** security.ncconf: enabled, ldap and port as text, administrators as a list of names. */
    HashMap<String, Object> GetSecurityMap() throws Exception;
}
