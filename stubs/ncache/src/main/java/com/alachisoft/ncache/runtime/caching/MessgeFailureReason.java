// Stand-in for NCache's MessgeFailureReason, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.caching;

public enum MessgeFailureReason {
    Expired
}
