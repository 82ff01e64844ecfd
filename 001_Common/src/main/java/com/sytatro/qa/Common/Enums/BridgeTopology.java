/*
 * Enumerates four bridge topology kinds, from ActivePassive to Star.
 */
package com.sytatro.qa.Common.Enums;

public enum BridgeTopology 
{
	ActivePassive,
	ActiveActive,
	HubSpoke,
	Star;
}
