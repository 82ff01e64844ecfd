// Stand-in for NCache's CacheInitParams, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import com.alachisoft.ncache.web.security.SecurityParams;

/** Settings for NCache.initializeCache; kept as given. Only the mode changes what happens. */
public class CacheInitParams {
    CacheMode _mode = CacheMode.Default;
    private CacheServerInfo[] _serverList;
    private SecurityParams _primaryUserCredentials;
    private SecurityParams _secondaryUserCredentials;
    private int _connectionTimeout;

    public void setMode(CacheMode mode) {
        _mode = mode;
    }

    public void setServerList(CacheServerInfo[] serverList) {
        _serverList = serverList;
    }

    public SecurityParams getPrimaryUserCredentials() {
        return _primaryUserCredentials;
    }

    public void setPrimaryUserCredentials(SecurityParams credentials) {
        _primaryUserCredentials = credentials;
    }

    public SecurityParams getSecondaryUserCredentials() {
        return _secondaryUserCredentials;
    }

    public void setSecondaryUserCredentials(SecurityParams credentials) {
        _secondaryUserCredentials = credentials;
    }

    public void setConnectionTimeout(int timeout) {
        _connectionTimeout = timeout;
    }
}
