// Stand-in for NCache's CacheItemVersion, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** The version an item had when an event was raised; it grows with each insert of the key. */
public class CacheItemVersion {
    private final long _version;

    public CacheItemVersion(long version) {
        _version = version;
    }

    public long getVersion() {
        return _version;
    }
}
