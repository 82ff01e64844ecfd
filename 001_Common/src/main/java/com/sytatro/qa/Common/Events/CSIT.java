/*
 * Inserts items into caches and tallies the added, updated and removed notifications it receives
 * for them. Insert wraps the object in a CacheItem with no absolute or sliding expiration and
 * NotRemovable priority, attaches this listener for the three event kinds, and inserts the item
 * into each cache whose name matches _cacheName. The counters are static, so all instances,
 * including subclasses such as CS, share them.
 */
package com.sytatro.qa.Common.Events;

import com.alachisoft.ncache.runtime.CacheItemPriority;
import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheDataModificationListener;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.caching.NCache;
import com.alachisoft.ncache.web.events.CacheEventArg;

import java.util.EnumSet;

public class CSIT implements CacheDataModificationListener
{
	/**
	 * Label appended to every event message to show which instance received it.
	 */
	protected String depID;
	protected String _cacheName;
	public static int addEventCounter = 0;
	public static int removeEventCounter = 0;
	public static int updateEventCounter = 0;
	
	private EnumSet<EventType> _eventType = EnumSet.noneOf(EventType.class);
	
	public CSIT(String id)
	{
		this.depID = id;
		// Each new instance resets the shared remove and update tallies, while addEventCounter
		// keeps its running total.
		removeEventCounter = 0;
		updateEventCounter = 0;
		
		_eventType.add(EventType.ItemAdded);
        _eventType.add(EventType.ItemUpdated);
        _eventType.add(EventType.ItemRemoved);
	}

	public void Insert(String key, Object obj) throws Exception
	{
		CacheItem cItem = new CacheItem(obj);
		cItem.setAbsoluteExpiration(com.alachisoft.ncache.web.caching.Cache.NoAbsoluteExpiration);
		cItem.setSlidingExpiration(com.alachisoft.ncache.web.caching.Cache.NoSlidingExpiration);
		cItem.setPriority(CacheItemPriority.NotRemovable);

		cItem.addCacheDataNotificationListener(this, _eventType, EventDataFilter.DataWithMetaData);
		
		// Each cache from NCache.getCaches() whose toString equals _cacheName, ignoring case, gets
		// the item. With no match the key is not inserted and no error is raised; with several
		// matches it goes into each one.
		for(Cache cache : NCache.getCaches())
		{
			if(this._cacheName.equalsIgnoreCase(cache.toString()))
			{		
				cache.insert(key, cItem);
			}
		}		
	}

	public void cacheDataModified(String key, CacheEventArg cea) 
	{
		if(cea.getEventType() == EventType.ItemAdded)
		{
			addEventCounter++;
			EventPrompt("EVENT :- Key [" + key + "] has been ADDED in cache. -> " + depID);
		}
		else if(cea.getEventType() == EventType.ItemUpdated)
		{
			updateEventCounter++;
			EventPrompt("EVENT :- Key [" + key + "] has been UPDATED in cache. -> " + depID);
		}
		else if(cea.getEventType() == EventType.ItemRemoved)
		{
			removeEventCounter++;
			// Removal messages also print the removed item's value and the removal reason, which
			// Insert requests through EventDataFilter.DataWithMetaData.
			EventPrompt("EVENT :- Key [" + key + "] having value [" + cea.getItem().getValue() + "] has been REMOVED.\nReason: " + cea.getCacheItemRemovedReason().toString() + ". It belong to -> " + depID);
		}
	}
	
	public void cacheCleared()
	{
		// Puts the cache name in the Key slot of the message and changes no counter.
		EventPrompt("EVENT :- Key [" + _cacheName + "] has been CLEARED. -> " + depID);
	}
	
	protected void EventPrompt(String msg)
	{
		System.out.println("──► " + msg);
	}	
}
