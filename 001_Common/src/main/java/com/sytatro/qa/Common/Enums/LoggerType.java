/*
 * Enumerates logging back ends: NONE, a file, or one of three databases.
 */
package com.sytatro.qa.Common.Enums;

public enum LoggerType 
{
	NONE,
	FILE,
	MYSQL,
	MSSQL,
	SQLITE;
}
