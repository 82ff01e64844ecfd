/*
 * Enumerates registration scopes: all events, item-related events, or cache-related events.
 */
package com.sytatro.qa.Common.Enums;

public enum RegisterEvents
{
	All,
	ItemRelated,
	CacheRelated;
}
