// Stand-in for NCache's CacheConfiguration, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Management.ClientConfiguration.Dom;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import java.util.List;
import org.w3c.dom.Element;

/** A &lt;cache&gt; tag of client.ncconf: its id, client cache and servers. */
public class CacheConfiguration {
    private final String _cacheId;
    private final String _clientCacheId;
    private final boolean _clientCacheIsOptimistic;
    private final CacheServer[] _servers;

    public CacheConfiguration(Element cache) {
        _cacheId = cache.getAttribute("id");
        _clientCacheId = cache.getAttribute("client-cache-id");
        _clientCacheIsOptimistic = cache.getAttribute("client-cache-syncmode").equalsIgnoreCase("optimistic");
        List<Element> servers = ConfigurationBuilder.Children(cache, "server");
        _servers = new CacheServer[servers.size()];
        for (int i = 0; i < servers.size(); i++) _servers[i] = new CacheServer(servers.get(i).getAttribute("name"));
    }

    public String getCacheId() {
        return _cacheId;
    }

    /** Empty when the cache has no client cache. */
    public String getClientCacheId() {
        return _clientCacheId;
    }

    public boolean getClientCacheIsOptimistic() {
        return _clientCacheIsOptimistic;
    }

    public CacheServer[] getServers() {
        return _servers;
    }
}
