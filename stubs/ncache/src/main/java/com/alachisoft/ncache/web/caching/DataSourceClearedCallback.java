// Stand-in for NCache's DataSourceClearedCallback, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** Implemented by the project; nothing in the stand-in calls it. */
public interface DataSourceClearedCallback {
    void dataSourceCleared(Object target);
}
