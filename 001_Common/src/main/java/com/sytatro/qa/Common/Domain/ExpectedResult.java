/*
 * Holds what a test expects from a cache call: counts, a value, a class, exception text,
 * attributes, a query method and deleted keys.
 */
package com.sytatro.qa.Common.Domain;

import com.sytatro.qa.Common.Enums.QueryMethod;

import java.util.Collection;
import java.util.HashMap;

public class ExpectedResult
{
	public int Count = 0;
	public int ColumnCount = 0;
	public String Value = null;
	public String Class = null;
	public String Exception = null;
	public HashMap Attributes = null;
	public QueryMethod CacheQueryMethod = QueryMethod.Search;
	public Collection DeletedKeys = null;
	
	public ExpectedResult() 
	{
		// Delegates with count 0, so Attributes gets an empty map.
		this(0);
	}	
	
	public ExpectedResult(int count)
	{
		Count = count;
		CacheQueryMethod = QueryMethod.Search;
		Attributes = new HashMap();
	}
	
	/**
	 * Unlike the count constructor, this leaves Attributes null.
	 */
	public ExpectedResult(QueryMethod queryMethod)
	{
		Count = 0;
		CacheQueryMethod = queryMethod;
	}

	
}
