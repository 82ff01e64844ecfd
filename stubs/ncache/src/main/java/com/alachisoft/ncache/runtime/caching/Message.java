// Stand-in for NCache's Message, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.caching;

/** A publish/subscribe message; the project only names the type. */
public class Message {
}
