// Stand-in for NCache's DataSourceOpResult, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** Per-key status a data source callback reports. */
public enum DataSourceOpResult {
    Success, Failure
}
