// Stand-in for NCache's CacheServer, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Management.ClientConfiguration.Dom;

/** A &lt;server name="..."/&gt; tag of a cache in client.ncconf. */
public class CacheServer {
    private final String _serverName;

    public CacheServer(String serverName) {
        _serverName = serverName;
    }

    public String getServerName() {
        return _serverName;
    }
}
