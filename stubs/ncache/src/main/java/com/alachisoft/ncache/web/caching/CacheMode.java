// Stand-in for NCache's CacheMode, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** InProc: a cache inside this process; OutProc and Default: the cache server. */
public enum CacheMode {
    Default, InProc, OutProc
}
