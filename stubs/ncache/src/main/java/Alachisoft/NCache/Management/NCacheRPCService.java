// Stand-in for NCache's NCacheRPCService, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Management;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import Alachisoft.NCache.Common.Monitoring.CacheNodeStatistics;
import Alachisoft.NCache.Common.Monitoring.Node;
import Alachisoft.NCache.Config.Dom.CacheServerConfig;
import Alachisoft.NCache.Config.NewDom.DomHelper;
import Alachisoft.NCache.Management.ClientConfiguration.Dom.ClientConfiguration;
import com.alachisoft.ncache.runtime.util.TimeSpan;
import com.alachisoft.ncache.web.management.CacheManager;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

/**
 * The management service of a node, without a network: it serves this machine only (localhost, its
 * host name, a loopback or local interface address) on the management port 8250, reads the config
 * folder $NCHOME/config and answers from the caches running in this JVM.
 */
public class NCacheRPCService {
    public static final int MANAGEMENT_PORT = 8250;
    private final String _node;
    private final int _port;

    public NCacheRPCService(String nodeNameOrIP, int port) {
        _node = nodeNameOrIP;
        _port = port;
    }

    /** Throws when the node is not this machine or nothing listens on the port; the timeout is not needed. */
    public ICacheServer GetCacheServer(TimeSpan timeout) throws Exception {
        if (!IsThisMachine(_node))
            throw new Exception("Unable to reach the management service on " + _node + ": the stand-in serves this machine only.");
        if (_port != MANAGEMENT_PORT)
            throw new Exception("No management service listens on " + _node + ":" + _port + ".");
        return new NodeService(_node);
    }

    private static boolean IsThisMachine(String node) throws Exception {
        if (node == null || node.isEmpty()) return false;
        if (node.equalsIgnoreCase("localhost")) return true;
        if (node.matches("[0-9.]+") || node.contains(":")) {
            InetAddress address = InetAddress.getByName(node);
            return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
        }
        return node.equalsIgnoreCase(InetAddress.getLocalHost().getHostName());
    }

    private static String ConfigFile(String name) throws Exception {
        String home = System.getenv("NCHOME");
        if (home == null || home.isEmpty()) throw new Exception("NCHOME is not set as an environment variable.");
        return new File(new File(home, "config"), name).getPath();
    }

    private static class NodeService implements ICacheServer {
        private final String _node;

        NodeService(String node) {
            _node = node;
        }

        @Override
        public ClientConfiguration GetClientConfiguration(String nodeNameOrIP) throws Exception {
            ConfigurationBuilder builder = new ConfigurationBuilder(ConfigFile("client.ncconf"));
            builder.RegisterRootConfigurationObject(ClientConfiguration.class);
            builder.ReadConfiguration();
            return (ClientConfiguration) builder.getConfiguration()[0];
        }

        @Override
        public CacheServerConfig GetCacheConfiguration(String cacheId) throws Exception {
            ConfigurationBuilder builder = new ConfigurationBuilder(ConfigFile("config.ncconf"));
            builder.RegisterRootConfigurationObject(Alachisoft.NCache.Config.NewDom.CacheServerConfig.class);
            builder.ReadConfiguration();
            for (Object cache : builder.getConfiguration()) {
                Alachisoft.NCache.Config.NewDom.CacheServerConfig newDom = (Alachisoft.NCache.Config.NewDom.CacheServerConfig) cache;
                if (newDom.getName().equalsIgnoreCase(cacheId)) {
                    CacheServerConfig config = DomHelper.convertToOldDom(newDom);
                    config.setIsRunning(RunningNodes(cacheId).contains(_node));
                    return config;
                }
            }
            return null;
        }

        @Override
        public Node[] GetCacheServers(String cacheId) {
            List<Node> nodes = new ArrayList<>();
            for (String node : RunningNodes(cacheId)) nodes.add(new Node(node, false));
            return nodes.toArray(new Node[0]);
        }

        @Override
        public String GetBindIP() {
            return _node;
        }

        /**
         * The node's own entries: the whole data for a local or replicated cache and for a mirror
         * (its nodes after the first are replicas); one share per node when partitioned, the shares
         * being the stored values dealt out in turn; with partition-replica and more than one node, a
         * replica entry too, holding the share of the node before it.
         */
        @Override
        public CacheNodeStatistics[] GetCacheStatistics(String cacheId) throws Exception {
            List<String> running = RunningNodes(cacheId);
            int index = running.indexOf(_node), count = running.size();
            if (index < 0) return new CacheNodeStatistics[0];
            long[] shares = new long[count];
            long total = 0;
            int i = 0;
            for (Object value : CacheManager.getStoredValues(cacheId)) {
                long size = SizeOf(value);
                shares[i++ % count] += size;
                total += size;
            }
            CacheServerConfig config = GetCacheConfiguration(cacheId);
            String topology = config == null || config.getCluster() == null ? "local" : config.getCluster().getTopology();
            List<CacheNodeStatistics> stats = new ArrayList<>();
            if (topology.startsWith("partitioned")) {
                stats.add(new CacheNodeStatistics(new Node(_node, false), shares[index]));
                if (topology.startsWith("partitioned-replicas") && count > 1)
                    stats.add(new CacheNodeStatistics(new Node(_node, true), shares[(index + count - 1) % count]));
            } else
                stats.add(new CacheNodeStatistics(new Node(_node, topology.startsWith("mirror") && index > 0), total));
            return stats.toArray(new CacheNodeStatistics[0]);
        }

        @Override
        public void StartCache(String cacheId) throws Exception {
            CacheManager.startCache(cacheId, _node);
        }

        @Override
        public void StartCache(String cacheId, String userName, String password) throws Exception {
            CacheManager.startCache(cacheId, _node);
        }

        @Override
        public void StopCache(String cacheId, String userName, String password, boolean isGraceful) throws Exception {
            CacheManager.stopCache(cacheId, _node);
        }

        @Override
        public HashMap<String, Object> GetSecurityMap() throws Exception {
            File file = new File(ConfigFile("security.ncconf"));
            if (!file.isFile()) throw new Exception("Security configuration not found: " + file);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            Element security = ConfigurationBuilder.Child(root, "security");
            HashMap<String, Object> map = new HashMap<>();
            if (security == null) return map;
            map.put("enabled", security.getAttribute("enabled"));
            map.put("ldap", security.getAttribute("ldap"));
            map.put("port", security.getAttribute("port"));
            ArrayList<String> administrators = new ArrayList<>();
            for (Element admin : ConfigurationBuilder.Children(security, "administrator")) administrators.add(admin.getAttribute("name"));
            map.put("administrators", administrators);
            return map;
        }

        /** The cache's running nodes in name order, so every node sees the same order. */
        private static List<String> RunningNodes(String cacheId) {
            List<String> nodes = new ArrayList<>(CacheManager.getRunningNodes(cacheId));
            nodes.sort(null);
            return nodes;
        }

        /** The serialized size; the text's length for a value that can't be serialized. */
        private static long SizeOf(Object value) {
            try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
                out.flush();
                return bytes.size();
            } catch (Exception exp) {
                return String.valueOf(value).length();
            }
        }
    }
}
