/*
 * Serializable test descriptor that names an application and platform and hands out sequential
 * cache keys per instance.
 */
package com.sytatro.qa.Common.Domain;

import java.io.Serializable;

public class TestMetaData implements Serializable
{
	public int AppId;
	public String AppName;
	public String Platform;

	public String CacheKey;
	public int TestCase;
	
	private int _nextTestCase = 1;
	
	public TestMetaData()
	{
		this.AppId = 1;
		this.AppName = "App1";
		this.Platform = "JAVA";
		this.CacheKey = "";
	}	
	
	/**
	 * PortableApp2 and PortableApp3 map to AppId 2 and 3, and any other name maps to 1. Unlike the
	 * default constructor, this leaves CacheKey null until GetNextKey runs.
	 */
	public TestMetaData(String appName)
	{
		//Default appId
		this.AppId = 1;
		
		if(appName.equals("PortableApp2"))
			this.AppId = 2;
		else if(appName.equals("PortableApp3"))
			this.AppId = 3;			
			
		this.AppName = appName;
		this.Platform = "JAVA";
	}
	
	/**
	 * With AppName App1, the first call sets TestCase to 1 and returns App1_Key-1; the next call
	 * returns App1_Key-2.
	 */
	public String GetNextKey()
	{
		this.TestCase = this._nextTestCase;

		this.CacheKey = this.AppName + "_Key-" + this.TestCase;
	
		this._nextTestCase++;
	
		return this.CacheKey;		
	}

}
