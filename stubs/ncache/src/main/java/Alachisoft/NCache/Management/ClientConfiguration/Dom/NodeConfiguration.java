// Stand-in for NCache's NodeConfiguration, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Management.ClientConfiguration.Dom;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import org.w3c.dom.Element;

/** The &lt;ncache-server port="..."/&gt; tag of client.ncconf. */
public class NodeConfiguration {
    private final int _serverPort;

    public NodeConfiguration(Element server) {
        _serverPort = ConfigurationBuilder.IntAttribute(server, "port");
    }

    public int getServerPort() {
        return _serverPort;
    }
}
