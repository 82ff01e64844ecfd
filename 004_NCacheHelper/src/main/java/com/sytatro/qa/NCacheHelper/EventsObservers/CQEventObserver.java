/*
 * Listens for continuous-query change events on one cache, counts each kind of event and checks
 * the arguments of each added, updated, removed or cleared event. The constructor copies its
 * inputs into observer state, builds an EventCacheItemVerifier with the same data filter, and
 * attaches itself as a listener for the requested event types. The query is sent to the cache only
 * by RegisterCQ or RegisterClearNotification. Callbacks update the counters under a lock, and the
 * Verify methods compare those counters afterwards.
 */
package com.sytatro.qa.NCacheHelper.EventsObservers;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.caching.ContinuousQuery;
import com.alachisoft.ncache.web.caching.QueryDataModificationListener;
import com.alachisoft.ncache.web.events.query.CQEventArg;
import com.sytatro.qa.Common.EnumUtil;
import com.sytatro.qa.Common.Enums.QAEventType;

import java.util.EnumSet;

public class CQEventObserver extends EventObserver implements QueryDataModificationListener {

	public ContinuousQuery cQuery;
	
	public CQEventObserver(Cache cache, ContinuousQuery continuousQuery, EventDataFilter filter, QAEventType eventType, int expectedCount) throws Exception
	{
		// Passes null for both items, so no old or new item is set for comparison.
		this(cache, continuousQuery, filter, eventType, expectedCount, null, null);
	}
	
	public CQEventObserver(Cache cache, ContinuousQuery continuousQuery, EventDataFilter filter, QAEventType eventType, int expectedCount, CacheItem oldItem, CacheItem newItem) throws Exception
	{
		_cache = cache;
		_dataFilter = filter;
		// Keeps both the library EventType form and the QAEventType form; the parameterless
		// register and unregister methods reuse the QAEventType form.
		_eventType = EnumUtil.QAEventTypeToEventType(eventType);
		_qaEventType = eventType;
		_expectedEventCount = expectedCount;
		_expect = new EventCacheItemVerifier(filter);
		this.cQuery = continuousQuery;
		OldItem = oldItem;
		NewItem = newItem;
		RegisterQueryNotifications(eventType);
	}
	
	public void RegisterQueryNotifications() throws Exception {
		RegisterQueryNotifications(_qaEventType);
	}
	/**
	 * With QAEventType.None no listener is attached.
	 */
	public void RegisterQueryNotifications(QAEventType eventType) throws Exception {
		if( eventType != QAEventType.None)
			this.cQuery.addDataModificationListener(this, EnumUtil.QAEventTypeToEventType(eventType), _dataFilter);
	}
	public void UnRegisterQueryNotifications() throws Exception {
		UnRegisterQueryNotifications(_qaEventType);
	}
	public void UnRegisterQueryNotifications(QAEventType eType) throws Exception {
		if(cQuery != null) 
			this.cQuery.removeDataModificationListener(this, EnumUtil.QAEventTypeToEventType(eType));
		
	}

	/**
	 * Adds a listener for CacheCleared only, then registers the query with the cache.
	 */
	public void RegisterClearNotification() throws Exception
	{
		if(cQuery != null) this.cQuery.addDataModificationListener(this, EnumSet.of(EventType.CacheCleared), _dataFilter);
		RegisterCQ();
	}
	
	public void UnRegisterCleanNotification() throws Exception
	{
		if (cQuery != null) this.cQuery.removeDataModificationListener(this, EnumSet.of(EventType.CacheCleared));
		RegisterCQ();
	}
	public void RegisterCQ() throws Exception
	{
		if (_cache != null && cQuery != null) _cache.registerCQ(cQuery);
	}
	
	public void UnRegisterCQ() throws Exception
	{
		if (_cache != null && cQuery != null) _cache.unregisterCQ(cQuery);
	}
	
	@Override
	public void queryDataModified(String key, CQEventArg arg) {
		// The lock keeps counter updates consistent when callbacks arrive on several threads. Each
		// event type is tested separately, and types other than these four are neither counted nor
		// verified.
		synchronized (_syncPoint1) {
			arg.getItem();
			arg.getOldItem();
			
			if (arg.getEventType() == EventType.ItemAdded) {
				_itemAddedCounter++;
				EventPrompt(key + " is added in ContinuousQuery resultset.");
				VerifyCallbackArguments(arg);
			}
			
			if (arg.getEventType() == EventType.ItemUpdated) {
				_itemUpdatedCounter++;
				EventPrompt(key + " is Updated in ContinuousQuery resultset.");
				VerifyCallbackArguments(arg);
			}
			
			if (arg.getEventType() == EventType.ItemRemoved) {
				_itemRemovedCounter++;
				EventPrompt(key + " is Removed from ContinuousQuery resultset.");
				VerifyCallbackArguments(arg);
			}
			
			if (arg.getEventType() == EventType.CacheCleared) {
				_cacheClearedCounter++;
				EventPrompt("CQ Clear Event -> " + cQuery.getQuery());
				VerifyCallbackArguments(arg);
			}
		}  
	}
	
	/**
	 * Throws with both counts in the message, for example "2 Clear events occurred instead of 1".
	 */
	public void VerifyClearEventCount(int expectedCount) throws Exception
	{
		if (expectedCount != _cacheClearedCounter) throw new Exception(_cacheClearedCounter + " Clear events occurred instead of " + expectedCount);
	}
	
	protected void VerifyCallbackArguments(CQEventArg eventArg)
	{
		
		// Compares the event's query text with this observer's query, but compares the value lists
		// only by size, so two different value sets of equal size pass. Mismatches go into the
		// shared verifier before the general event checks run.
		if (!eventArg.getContinuousQuery().getQuery().equals(this.cQuery.getQuery())) _expect._cQuery++;
		if (eventArg.getContinuousQuery().getValues().size() != this.cQuery.getValues().size()) _expect._cqValue++;
		VerifyEventArg(eventArg);
	}

}
