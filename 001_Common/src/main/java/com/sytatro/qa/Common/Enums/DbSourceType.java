/*
 * Enumerates five database source kinds, from OLEDB to SQLSERVER.
 */
package com.sytatro.qa.Common.Enums;

public enum DbSourceType
{
	OLEDB,
	ORACLE,
	ORAOLEDB,
	SQLOLEDB,
	SQLSERVER;
}
