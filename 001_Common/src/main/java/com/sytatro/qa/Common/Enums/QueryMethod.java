/*
 * Enumerates query calls; ExpectedResult defaults its CacheQueryMethod to Search.
 */
package com.sytatro.qa.Common.Enums;

public enum QueryMethod
{	
	Search,
	SearchCQ,
	SearchEntries,
	SearchEntriesCQ,
	Delete,
	ExecuteReader;
}
