// Stand-in for NCache's CacheServerConfig (old model), written for this project from its callers; not NCache code.
package Alachisoft.NCache.Config.Dom;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import Alachisoft.NCache.Config.NewDom.CompactClass;
import Alachisoft.NCache.Config.NewDom.Provider;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.w3c.dom.Element;

/**
 * A cache as CacheConfigReader reads it: cache type local-cache or clustered-cache, the cluster
 * topology, the replication strategy and the sections of its &lt;cache-config&gt;. A section the file
 * leaves out reads as null.
 */
public class CacheServerConfig {
    private final String _name;
    private final String _cacheType;
    private final Cluster _cluster;
    private final ReplicationStrategy _replicationStrategy;
    private boolean _isRunning;
    private final Storage _storage;
    private final Cleanup _cleanup;
    private final EvictionPolicy _evictionPolicy;
    private final Notifications _notifications;
    private final Compression _compression;
    private final Security _security;
    private final CacheLoader _cacheLoader;
    private final SynchronizationStrategy _synchronizationStrategy;
    private final BackingSource _backingSource;
    private final QueryIndices _queryIndices;
    private final CompactSerialization _compactSerialization;

    /** clusterTopology and replicateSynchronous may be null (no cluster, no data replication). */
    public CacheServerConfig(String name, String cacheType, String clusterTopology, Boolean replicateSynchronous, Element cacheConfig) {
        _name = name;
        _cacheType = cacheType;
        _cluster = clusterTopology == null ? null : new Cluster(clusterTopology);
        _replicationStrategy = replicateSynchronous == null ? null : new ReplicationStrategy(replicateSynchronous);
        _storage = Section(cacheConfig, "storage", Storage::new);
        _cleanup = Section(cacheConfig, "cleanup", Cleanup::new);
        _evictionPolicy = Section(cacheConfig, "eviction-policy", EvictionPolicy::new);
        _notifications = Section(cacheConfig, "cache-notifications", Notifications::new);
        _compression = Section(cacheConfig, "compression", Compression::new);
        _security = Section(cacheConfig, "security", Security::new);
        _cacheLoader = Section(cacheConfig, "cache-loader", CacheLoader::new);
        _synchronizationStrategy = Section(cacheConfig, "synchronization", SynchronizationStrategy::new);
        _backingSource = Section(cacheConfig, "backing-source", BackingSource::new);
        _queryIndices = Section(cacheConfig, "query-indexes", QueryIndices::new);
        _compactSerialization = Section(cacheConfig, "compact-serialization", CompactSerialization::new);
    }

    private static <T> T Section(Element parent, String tag, Function<Element, T> make) {
        Element element = ConfigurationBuilder.Child(parent, tag);
        return element == null ? null : make.apply(element);
    }

    public String getName() { return _name; }
    public String getCacheType() { return _cacheType; }
    public Cluster getCluster() { return _cluster; }
    public ReplicationStrategy getReplicationStrategy() { return _replicationStrategy; }
    public boolean getIsRunning() { return _isRunning; }
    public void setIsRunning(boolean isRunning) { _isRunning = isRunning; }
    public Storage getStorage() { return _storage; }
    public Cleanup getCleanup() { return _cleanup; }
    public EvictionPolicy getEvictionPolicy() { return _evictionPolicy; }
    public Notifications getNotifications() { return _notifications; }
    public Compression getCompression() { return _compression; }
    public Security getSecurity() { return _security; }
    public CacheLoader getCacheLoader() { return _cacheLoader; }
    public SynchronizationStrategy getSynchronizationStrategy() { return _synchronizationStrategy; }
    public BackingSource getBackingSource() { return _backingSource; }
    public QueryIndices getQueryIndices() { return _queryIndices; }
    public CompactSerialization getCompactSerialization() { return _compactSerialization; }

    /** A section read from its element's attributes. */
    public static class Part {
        final Element _element;
        Part(Element element) { _element = element; }
        boolean Flag(String attribute) { return Boolean.parseBoolean(_element.getAttribute(attribute)); }
        int Number(String attribute) { return ConfigurationBuilder.IntAttribute(_element, attribute); }
        Provider[] Providers() {
            List<Element> providers = ConfigurationBuilder.Children(_element, "provider");
            Provider[] result = new Provider[providers.size()];
            for (int i = 0; i < result.length; i++) result[i] = new Provider(providers.get(i));
            return result;
        }
        List<String> ClassNames() {
            List<String> names = new ArrayList<>();
            for (Element c : ConfigurationBuilder.Children(_element, "class")) names.add(c.getAttribute("name"));
            return names;
        }
    }

    public static class Cluster {
        private final String _topology;
        Cluster(String topology) { _topology = topology; }
        public String getTopology() { return _topology; }
    }

    public static class ReplicationStrategy {
        private final boolean _synchronous;
        ReplicationStrategy(boolean synchronous) { _synchronous = synchronous; }
        public boolean getReplicateSynchronous() { return _synchronous; }
    }

    public static class Storage extends Part {
        Storage(Element e) { super(e); }
        public long getSize() { return Number("cache-size"); }
    }

    public static class Cleanup extends Part {
        Cleanup(Element e) { super(e); }
        public int getInterval() { return Number("interval"); }
    }

    public static class EvictionPolicy extends Part {
        EvictionPolicy(Element e) { super(e); }
        public boolean getEnabled() { return Flag("enabled-eviction"); }
    }

    public static class Notifications extends Part {
        Notifications(Element e) { super(e); }
        public boolean getItemAdd() { return Flag("item-add"); }
        public boolean getItemUpdate() { return Flag("item-update"); }
        public boolean getItemRemove() { return Flag("item-remove"); }
    }

    public static class Compression extends Part {
        Compression(Element e) { super(e); }
        public boolean getEnabled() { return Flag("enable-compression"); }
        public int getThreshold() { return Number("threshold"); }
    }

    public static class Security extends Part {
        Security(Element e) { super(e); }
        public boolean getEnabled() { return Flag("enable-security"); }
    }

    public static class CacheLoader extends Part {
        CacheLoader(Element e) { super(e); }
        public boolean getEnabled() { return Flag("enable-loader"); }
    }

    public static class SynchronizationStrategy extends Part {
        SynchronizationStrategy(Element e) { super(e); }
        public String getStrategy() { return _element.getAttribute("strategy"); }
        public int getInterval() { return Number("interval"); }
    }

    public static class BackingSource extends Part {
        BackingSource(Element e) { super(e); }
        public Readthru getReadthru() { return Section(_element, "read-thru", Readthru::new); }
        public Writethru getWritethru() { return Section(_element, "write-thru", Writethru::new); }
    }

    public static class Readthru extends Part {
        Readthru(Element e) { super(e); }
        public boolean getEnabled() { return Flag("enable-read-thru"); }
        public Provider[] getProviders() { return Providers(); }
    }

    public static class Writethru extends Part {
        Writethru(Element e) { super(e); }
        public boolean getEnabled() { return Flag("enable-write-thru"); }
        public Provider[] getProviders() { return Providers(); }
        public WriteBehind getWriteBehind() { return Section(_element, "write-behind", WriteBehind::new); }
    }

    public static class WriteBehind extends Part {
        WriteBehind(Element e) { super(e); }
        public String getMode() { return _element.getAttribute("mode"); }
        public BatchConfig getBatchConfig() { return Section(_element, "batch-config", BatchConfig::new); }
    }

    public static class BatchConfig extends Part {
        BatchConfig(Element e) { super(e); }
        /** The interval as the file gives it; null when it gives none. */
        public String getBatchInterval() { return _element.hasAttribute("batch-interval") ? _element.getAttribute("batch-interval") : null; }
    }

    public static class QueryIndices extends Part {
        QueryIndices(Element e) { super(e); }
        public Alachisoft.NCache.Config.NewDom.Class[] getClasses() {
            List<Alachisoft.NCache.Config.NewDom.Class> classes = new ArrayList<>();
            for (String name : ClassNames()) classes.add(new Alachisoft.NCache.Config.NewDom.Class(name));
            return classes.toArray(new Alachisoft.NCache.Config.NewDom.Class[0]);
        }
    }

    public static class CompactSerialization extends Part {
        CompactSerialization(Element e) { super(e); }
        public List<CompactClass> getCompactClassList() {
            List<CompactClass> classes = new ArrayList<>();
            for (String name : ClassNames()) classes.add(new CompactClass(name));
            return classes;
        }
    }
}
