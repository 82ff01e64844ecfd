// Stand-in for NCache's CacheItemPriority, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime;

public enum CacheItemPriority {
    Default, Normal, NotRemovable
}
