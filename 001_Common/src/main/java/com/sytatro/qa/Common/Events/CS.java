/*
 * CSIT subclass whose cache id becomes the cache name that Insert targets.
 */
package com.sytatro.qa.Common.Events;

public class CS extends CSIT
{	
	public CS(String cacheId)
	{
		super("Insentance of 'CS' Class.");
		_cacheName = cacheId;
	}
	
}
