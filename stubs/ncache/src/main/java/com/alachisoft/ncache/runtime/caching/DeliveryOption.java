// Stand-in for NCache's DeliveryOption, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.caching;

public enum DeliveryOption {
    Any
}
