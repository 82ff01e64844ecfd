/*
 * Enumerates event selections: None, single item events, pairwise combinations, and All.
 */
package com.sytatro.qa.Common.Enums;

public enum QAEventType {
    None,
    ItemAdded,
    ItemUpdated,
    ItemRemoved,
    ItemExpired,
    ItemAddedUpdated,
    ItemAddedRemoved,
    ItemUpdatedRemoved,
    All
}
