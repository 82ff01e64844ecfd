// Stand-in for NCache's QueryDataModificationListener, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import com.alachisoft.ncache.web.events.query.CQEventArg;

/** Receives changes to a continuous query's result. */
public interface QueryDataModificationListener {
    void queryDataModified(String key, CQEventArg arg);

    void cacheCleared();
}
