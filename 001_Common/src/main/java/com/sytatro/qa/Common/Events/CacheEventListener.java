/*
 * Test listener that implements the data-change, custom, cluster-status and async-operation
 * callback interfaces in one object, turning each callback into a flag or counter a test can check
 * afterwards. Every callback also increments EventCounter and prints a line only while the static
 * showMessage is true. The fields are plain public values, read by the test after events arrive
 * and reset with ResetCounters between cases.
 */
package com.sytatro.qa.Common.Events;

import com.alachisoft.ncache.event.CacheStatusEventListener;
import com.alachisoft.ncache.event.ClusterEvent;
import com.alachisoft.ncache.event.CustomEvent;
import com.alachisoft.ncache.event.CustomListener;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.AsyncCacheClearedCallback;
import com.alachisoft.ncache.web.caching.AsyncItemAddedCallback;
import com.alachisoft.ncache.web.caching.AsyncItemRemovedCallback;
import com.alachisoft.ncache.web.caching.AsyncItemUpdatedCallback;
import com.alachisoft.ncache.web.caching.CacheDataModificationListener;
import com.alachisoft.ncache.web.events.CacheEventArg;

public class CacheEventListener implements 
CacheDataModificationListener, 
CustomListener, 
CacheStatusEventListener,
		AsyncItemAddedCallback,
		AsyncItemUpdatedCallback,
		AsyncItemRemovedCallback,
		AsyncCacheClearedCallback
		
{

	/**
	 * This is static, so turning it off silences every CacheEventListener instance at once.
	 */
	public static boolean showMessage = true;
	public boolean isVerified = false;
	public boolean isCustomEvent = false;
	public boolean isMemberJoind = false;
	public boolean isMemberLeft = false;
	public boolean isAsyncClear = false;
	public boolean isCacheClear = false;
	public boolean isCacheStopped = false;	
	/**
	 * Running total across all callback kinds; comparing it with the specific counters shows which
	 * kinds arrived.
	 */
	public int EventCounter = 0;	
	public int addCounter = 0;
	public int removeCounter = 0;
	public int updateCounter = 0;
	public int clearCounter = 0;
	
	public int asyncAddCounter = 0;
	public int asyncRemoveCounter = 0;
	public int asyncUpdateCounter = 0;
	public int asyncClearCounter = 0;
	
	//-----------------ClusterEvents---------------------------------
	@Override
	public void memberJoined(ClusterEvent event)
	{
		// Join, leave and stop callbacks only set a flag and bump EventCounter. Two joins leave
		// isMemberJoind true but add 2 to the total.
		this.isMemberJoind = true;
		EventCounter++;
		EventPrompt("Cluster EVENT :- Node [" + event.getIp() + "] has JOINED the cache cluster: " + event.getCacheId());
	}

	@Override
	public void memberLeft(ClusterEvent event)
	{
		this.isMemberLeft = true;
		EventCounter++;
		EventPrompt("Cluster EVENT :- Node [" + event.getIp() + "] has LEFT the cache cluster: " + event.getCacheId());
	}

	@Override
	public void cacheStopped(ClusterEvent event)
	{
		this.isCacheStopped = true;
		EventCounter++;
		EventPrompt("Cluster EVENT :- Cache [" + event.getCacheId() + "] is STOPED on node : " + event.getIp());
	}
	
	@Override
	public void cacheCleared()
	{
		// This callback sets a flag and counts only into EventCounter.
		this.isCacheClear = true;
		EventCounter++;
		EventPrompt("Cluster EVENT :- Cache has been CLEARED now . . .");
	}
	
	//---------------------cacheDataModified Event----------------------
	@Override
	public void cacheDataModified(String key, CacheEventArg arg)
	{
		// EventCounter rises before the type check, so an event type other than added, updated or
		// removed still counts toward the total without touching the three specific counters.
		EventCounter++;
		
		if(arg.getEventType() == EventType.ItemAdded)
		{
			addCounter++;
			EventPrompt(" EVENT :- Key[ " + key + " ] has been ADDED to the cache.");
		}
		else if(arg.getEventType() == EventType.ItemUpdated)
		{
			updateCounter++;
			EventPrompt(" EVENT :- Key[ " + key + " ] has been Updated to the cache.");
		}
		else if(arg.getEventType() == EventType.ItemRemoved)
		{
			removeCounter++;
			EventPrompt(" EVENT :- Key[ " + key + " ] has been Removed to the cache.");
		}
	}
	
	//-----------------------Async cacheDataModified Event---------------------------------

	@Override
	public void asyncItemUpdated(String key, Object obj)
	{
		// Async callbacks count separately from cacheDataModified. If an async update also raises
		// a data-change event, it lands in both asyncUpdateCounter and updateCounter.
		asyncUpdateCounter++;
		EventCounter++;
		EventPrompt("Async EVENT :- Key[ " + key + " ] has been UPDATED in cache.");
	}

	@Override
	public void asyncItemAdded(String key, Object obj)
	{
		asyncAddCounter++;
		EventCounter++;
		EventPrompt("Async EVENT :- Key[ " + key + " ] has been ADDED in cache.");
	}

	@Override
	public void asyncItemRemoved(String key, Object obj)
	{
		asyncRemoveCounter++;
		EventCounter++;
		EventPrompt("Async EVENT :- Key[ " + key + " ] has been REMOVED from cache.");
	}	

	@Override
	public void asyncCacheCleared(Object o)
	{
		this.isAsyncClear = true;
		EventCounter++;
		EventPrompt("Async EVENT :- Cache has been ASYNC-CLEARED now . . .");
	}
	
	//-------------------------Custom event-------------------------

	@Override
	public void customEventOccured(CustomEvent event)
	{
		this.isCustomEvent = true;
		EventCounter++;
		// The event key and source are used only in the printed message; the counters do not
		// depend on them.
		EventPrompt("Custom EVENT :- Custome event is reaised for Key[ " + event.getKey() + " ] with value: " + event.getSource().toString());
	}
	
	//-------------Private Helper Event------------------
	
	private void EventPrompt(String msg)
	{
		if(CacheEventListener.showMessage)
			System.out.println("──► " + msg);
	}
	
	/**
	 * Returns every flag to false and every counter to 0, so one instance can be reused across
	 * test cases.
	 */
	public void ResetCounters()
	{
		this.isVerified = false;
		this.isAsyncClear = false;
		this.isCacheClear = false;
		this.isCustomEvent = false;
		this.isMemberJoind = false;
		this.isMemberLeft = false;
		this.isCacheStopped = false;
		
		this.EventCounter = 0;
		this.addCounter = 0;
		this.updateCounter = 0;
		this.removeCounter = 0;
		this.clearCounter = 0;
		this.asyncAddCounter = 0;
		this.asyncUpdateCounter = 0;
		this.asyncRemoveCounter = 0;
		this.asyncClearCounter = 0;
	}
	
	

}
