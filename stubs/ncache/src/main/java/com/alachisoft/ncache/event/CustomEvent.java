// Stand-in for NCache's CustomEvent, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.event;

import java.util.EventObject;

/** A custom event: a key and the value it was raised with (the source). */
public class CustomEvent extends EventObject {
    private final Object _key;

    public CustomEvent(Object key, Object value) {
        super(value);
        _key = key;
    }

    public Object getKey() {
        return _key;
    }
}
