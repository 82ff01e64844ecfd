// Stand-in for NCache's CacheServerInfo, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** A server and port given to CacheInitParams; kept, not used to connect. */
public class CacheServerInfo {
    private final String _name;
    private final int _port;

    public CacheServerInfo(String name, int port) {
        _name = name;
        _port = port;
    }

    @Override
    public String toString() {
        return _name + ":" + _port;
    }
}
