// Stand-in for NCache's ClientConfiguration, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Management.ClientConfiguration.Dom;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import java.util.List;
import org.w3c.dom.Element;

/** The &lt;configuration&gt; root of client.ncconf: the server tag and the caches a client can reach. */
public class ClientConfiguration {
    public static final String ROOT_ELEMENT = "configuration";
    private final NodeConfiguration _nodeConfiguration;
    private final CacheConfiguration[] _cacheConfigurations;

    public ClientConfiguration(Element root) {
        Element server = ConfigurationBuilder.Child(root, "ncache-server");
        _nodeConfiguration = server == null ? null : new NodeConfiguration(server);
        List<Element> caches = ConfigurationBuilder.Children(root, "cache");
        _cacheConfigurations = new CacheConfiguration[caches.size()];
        for (int i = 0; i < caches.size(); i++) _cacheConfigurations[i] = new CacheConfiguration(caches.get(i));
    }

    /** Null when the file has no &lt;ncache-server&gt; tag. */
    public NodeConfiguration getNodeConfiguration() {
        return _nodeConfiguration;
    }

    public CacheConfiguration[] getCacheConfigurations() {
        return _cacheConfigurations;
    }
}
