// Stand-in for NCache's CacheItemRemovedReason, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

/** Why an item left the cache; the stand-in removes items only on delete. */
public enum CacheItemRemovedReason {
    Removed
}
