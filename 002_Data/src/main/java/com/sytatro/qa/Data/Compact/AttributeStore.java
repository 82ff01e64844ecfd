/*
 * Base type whose single public map stays null until a subclass assigns it.
 */
package com.sytatro.qa.Data.Compact;

import java.util.HashMap;

public class AttributeStore {
    public HashMap list;
}
