// Stand-in for NCache's CacheNodeStatistics, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Common.Monitoring;

/** What one node holds of a cache: the node and the size of its data in bytes. */
public class CacheNodeStatistics {
    private final Node _node;
    private final long _dataSize;

    public CacheNodeStatistics(Node node, long dataSize) {
        _node = node;
        _dataSize = dataSize;
    }

    public Node getNode() {
        return _node;
    }

    public long getDataSize() {
        return _dataSize;
    }
}
