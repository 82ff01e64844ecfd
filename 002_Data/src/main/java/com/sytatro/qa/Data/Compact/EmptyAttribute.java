/*
 * Declares no fields; its only constructor takes no arguments and does nothing.
 */
package com.sytatro.qa.Data.Compact;

public class EmptyAttribute {

    public EmptyAttribute() {
    }
}
