// Stand-in for NCache's CacheServerConfig (new model), written for this project from its callers; not NCache code.
package Alachisoft.NCache.Config.NewDom;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import org.w3c.dom.Element;

/**
 * One &lt;cache-config&gt; of config.ncconf as the file states it: its name, its topology
 * (local, mirror, replicated, partitioned, partition-replica) and its sections, which
 * DomHelper.convertToOldDom carries over.
 */
public class CacheServerConfig {
    public static final String ROOT_ELEMENT = "cache-config";
    private final Element _element;

    public CacheServerConfig(Element cacheConfig) {
        _element = cacheConfig;
    }

    public String getName() {
        return _element.getAttribute("cache-name");
    }

    /** Null when the file gives no &lt;cache-topology&gt;. */
    public String getTopology() {
        Element topology = ConfigurationBuilder.Child(_element, "cache-topology");
        return topology == null ? null : topology.getAttribute("topology");
    }

    /** From data-replication/@synchronous; null when there is no &lt;data-replication&gt;. */
    public Boolean getReplicationSynchronous() {
        Element replication = ConfigurationBuilder.Child(ConfigurationBuilder.Child(_element, "cache-topology"), "data-replication");
        return replication == null ? null : Boolean.parseBoolean(replication.getAttribute("synchronous"));
    }

    Element getElement() {
        return _element;
    }
}
