// Stand-in for NCache's DomHelper, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Config.NewDom;

/** Maps a cache of config.ncconf to the old model that CacheConfigReader reads. */
public class DomHelper {
    /**
     * local gives cache type local-cache; mirror, replicated, partitioned and partition-replica give
     * clustered-cache with cluster topology mirror-server, replicated-server, partitioned-server and
     * partitioned-replicas-server. Any other topology throws.
     */
    public static Alachisoft.NCache.Config.Dom.CacheServerConfig convertToOldDom(CacheServerConfig newDom) throws Exception {
        String topology = newDom.getTopology() == null ? "local" : newDom.getTopology().toLowerCase();
        String cluster;
        switch (topology) {
            case "local": cluster = null; break;
            case "mirror": cluster = "mirror-server"; break;
            case "replicated": cluster = "replicated-server"; break;
            case "partitioned": cluster = "partitioned-server"; break;
            case "partition-replica": cluster = "partitioned-replicas-server"; break;
            default: throw new Exception("Unknown topology '" + newDom.getTopology() + "' of cache " + newDom.getName());
        }
        return new Alachisoft.NCache.Config.Dom.CacheServerConfig(newDom.getName(),
                cluster == null ? "local-cache" : "clustered-cache", cluster,
                newDom.getReplicationSynchronous(), newDom.getElement());
    }
}
