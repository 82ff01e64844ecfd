// Stand-in for NCache's CustomListener, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.event;

/** Custom event callback; nothing in the stand-in raises it. */
public interface CustomListener {
    void customEventOccured(CustomEvent event);
}
