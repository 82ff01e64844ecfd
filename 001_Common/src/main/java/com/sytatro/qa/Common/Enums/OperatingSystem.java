/*
 * Enumerates three operating systems: Windows, Linux and Mac.
 */
package com.sytatro.qa.Common.Enums;

public enum OperatingSystem
{
	Windows,
	Linux,
	Mac;
}
