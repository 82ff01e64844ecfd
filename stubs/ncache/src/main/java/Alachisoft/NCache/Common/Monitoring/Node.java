// Stand-in for NCache's Node, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Common.Monitoring;

/** A server a cache runs on; a replica node holds a copy of data that another node owns. */
public class Node {
    private final String _name;
    private final boolean _isReplica;

    public Node(String name, boolean isReplica) {
        _name = name;
        _isReplica = isReplica;
    }

    public String getName() {
        return _name;
    }

    public boolean getIsReplica() {
        return _isReplica;
    }
}
