/*
 * Counts the item-added, updated, removed and cleared notifications the cache delivers to this
 * listener, checks each notification's arguments against the configured data filter and expected
 * items, and later compares the counts with expected numbers. A test builds it with a cache,
 * filter, QA event type and expected count, then calls RegisterSelectiveEvents to subscribe keys.
 * The cache calls cacheDataModified, which under _syncPoint1 bumps counters and runs
 * VerifyCallbackArguments and VerifyEventArg, recording failures on _expect. VerifyEventCount then
 * throws on any mismatch and zeroes the counters it checked. Dispose unregisters every key
 * recorded by the Register calls.
 */
package com.sytatro.qa.NCacheHelper.EventsObservers;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheDataModificationListener;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.events.CacheEventArg;
import com.alachisoft.ncache.web.events.EventArg;
import com.alachisoft.ncache.web.events.EventCacheItem;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myCommon;
import com.sytatro.qa.Common.myConsole;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class EventObserver implements CacheDataModificationListener 
{
	protected Cache _cache;

	protected EventDataFilter _dataFilter;
	/**
	 * Event types this observer is registered for; it grows across Register calls and the whole
	 * set is passed when unregistering, so one observer keeps a single combined set for all its
	 * keys.
	 */
	protected EnumSet<EventType> _eventType = EnumSet.noneOf(EventType.class);
	protected QAEventType _qaEventType;
	/**
	 * Collects the results of the per-event checks made in VerifyEventArg; VerifyEventCount reads
	 * it through IsVerified and uses its toString as the error text, and it is built with the same
	 * data filter as this observer.
	 */
	protected EventCacheItemVerifier _expect;
	/**
	 * Gates only the EventPrompt lines; the removal reason in cacheDataModified is printed either
	 * way.
	 */
	public boolean ShowMessage = false;
	/**
	 * Expected items: NewItem is compared with each filtered event's item and OldItem with the old
	 * item of update events; both stay null when the shorter constructors are used.
	 */
	public CacheItem NewItem, OldItem;
	
	public enum CallbackName
	{
		OnItemAddedCallback,
		OnItemUpdatedCallback,
		OnItemRemovedCallback,
		GenralNotificationCallback
	}
	
	// Events counters
	protected int _eventCounter = 0;
	/**
	 * Used by the VerifyEventCount overloads that take no count; every counter the chosen QA type
	 * covers must equal this one number.
	 */
	protected int _expectedEventCount = 0;
	protected int _cacheClearedCounter = 0;
	protected int _itemAddedCounter = 0;
	protected int _itemUpdatedCounter = 0;
	protected int _itemRemovedCounter = 0;
	protected boolean _isVerified = false;
	
	// Trace
	protected String _cacheName;
	protected String _secondCacheName;

	/**
	 * Keys registered through RegisterSelectiveEvents, kept so Dispose can unregister them; a key
	 * registered twice appears twice, and each removal drops one occurrence.
	 */
	protected List<String> _keysList = new ArrayList<String>();

	/**
	 * Guards the counters and verifier tallies between the callback thread and ResetEventCounters;
	 * Java monitors are reentrant, so VerifyEventArg can take it again while cacheDataModified
	 * already holds it.
	 */
	protected Object _syncPoint1 =  new Object();
	protected Object _syncPoint2 =  new Object();
	protected Object _syncPoint3 =  new Object();

	// Constructor without arguments
	public EventObserver() 
	{	}
	
	/**
	 * Uses no data filter, QA type None and zero expected events, so RegisterSelectiveEvents
	 * subscribes nothing and VerifyEventCount with no arguments checks nothing.
	 */
	public EventObserver(Cache cache) 
	{
		this(cache, EventDataFilter.None, QAEventType.None, 0);
	}

	public EventObserver(Cache cache, EventDataFilter filter, QAEventType eType, int expectdCount)
	{ 
		this(cache, filter, eType, expectdCount, null, null);
	}
	
	public EventObserver(Cache cache, EventDataFilter filter, QAEventType eType, int expectdCount,
	CacheItem oldItem, CacheItem newItem)
	{
		_cache = cache;
		_dataFilter = filter;
		_qaEventType = eType;
		_expectedEventCount = expectdCount; 
		_expect = new EventCacheItemVerifier(filter); 
		OldItem = oldItem;
		NewItem = newItem;
	}
	
	/**
	 * Works out which filter the server applied from the delivered item: an item with a value
	 * means DataWithMetaData, an item without a value means Metadata, and no item means None.
	 */
	public com.alachisoft.ncache.runtime.events.EventDataFilter DetectEventFilterFromEvent(EventCacheItem eventItem)
	{
		EventDataFilter filter = EventDataFilter.None;	
		if (eventItem != null)
		{
			if (eventItem.getValue() != null)
				filter = EventDataFilter.DataWithMetaData;
			else
				filter = EventDataFilter.Metadata;		
		}
		return filter;
	}

	/**
	 * Maps the QA type to cache event types and registers this listener for the key. ItemAdded,
	 * the compound types that include ItemAdded, and None register nothing here, and All covers
	 * only updates and removals. The key is still recorded for Dispose in every case.
	 */
	public void RegisterSelectiveEvents(String key) throws Exception 
	{
		if (_qaEventType == QAEventType.ItemUpdated) 
		{
			_eventType.add(EventType.ItemUpdated);
			_cache.addCacheDataModificationListener(key, this, _eventType, _dataFilter);
		}
		else if (_qaEventType == QAEventType.ItemRemoved) 
		{
			_eventType.add(EventType.ItemRemoved);
			_cache.addCacheDataModificationListener(key, this, _eventType, _dataFilter);
		}
		else if (_qaEventType == QAEventType.ItemUpdatedRemoved || _qaEventType == QAEventType.All) 
		{
			_eventType.add(EventType.ItemUpdated);
			_eventType.add(EventType.ItemRemoved);
			_cache.addCacheDataModificationListener(key, this, _eventType, _dataFilter);
		}
		AddKeysToList(key);
	}
	
	/**
	 * Same mapping as the single-key overload, with all keys registered in one call.
	 */
	public void RegisterSelectiveEvents(String[] keys) throws Exception
	{
		if (_qaEventType == QAEventType.ItemUpdated) 
		{
			_eventType.add(EventType.ItemUpdated);
			_cache.addCacheDataModificationListener(keys, this, _eventType, _dataFilter);
		}
		else if (_qaEventType == QAEventType.ItemRemoved) 
		{
			_eventType.add(EventType.ItemRemoved);
			_cache.addCacheDataModificationListener(keys, this, _eventType, _dataFilter);
		}
		else if (_qaEventType == QAEventType.ItemUpdatedRemoved || _qaEventType == QAEventType.All) 
		{
			_eventType.add(EventType.ItemUpdated);
			_eventType.add(EventType.ItemRemoved);
			_cache.addCacheDataModificationListener(keys, this, _eventType, _dataFilter);
		}
		AddKeysToList(keys);
	}
	
	/**
	 * Zeroes the counters that match the QA type before removing the listener, so counts taken
	 * afterwards start from zero; the whole accumulated _eventType set is removed for the key.
	 */
	public void UnRegisterSelectiveEvents(String key) throws Exception 
	{					
		if (_qaEventType == QAEventType.ItemUpdated) 
		{
			_itemUpdatedCounter = 0;
		}
		else if (_qaEventType == QAEventType.ItemRemoved) 
		{
			_itemRemovedCounter = 0;
		}
		else if (_qaEventType == QAEventType.ItemUpdatedRemoved || _qaEventType == QAEventType.All) {
			_itemUpdatedCounter = 0;
			_itemRemovedCounter = 0;
		}
		_cache.removeCacheDataModificationListener(key, this, _eventType);
		RemoveKeysFromList(key);
	}
	
	public void UnRegisterSelectiveEvents(String[] keys) throws Exception 
	{				
		if (_qaEventType == QAEventType.ItemUpdated) 
		{
			_itemUpdatedCounter = 0;
		}
		else if (_qaEventType == QAEventType.ItemRemoved)
		{
			_itemRemovedCounter = 0;
		}
		else if (_qaEventType == QAEventType.ItemUpdatedRemoved || _qaEventType == QAEventType.All) 
		{
			_itemUpdatedCounter = 0;
			_itemRemovedCounter = 0;
		}
		_cache.removeCacheDataModificationListener(keys, this, _eventType);
		RemoveKeysFromList(keys);
	}
	
	public void VerifyEventCount() throws Exception
	{
		VerifyEventCount(_qaEventType, _expectedEventCount);
	}
	
	public void VerifyEventCount(int expectedCount) throws Exception
	{
		VerifyEventCount(_qaEventType, expectedCount);
	}

	public void VerifyEventCount(QAEventType eventType) throws Exception
	{
		VerifyEventCount(eventType, _expectedEventCount);	
	}
	
	/**
	 * Compares each counter the QA type covers with the same expected number, then requires the
	 * verifier to pass. Counters are zeroed only after both checks succeed, so a thrown mismatch
	 * leaves them in place.
	 */
	public void VerifyEventCount(QAEventType eventType, int expectedEventCount) throws Exception
	{
		String errorMessage = "";
		switch(eventType)
		{
			case None:
				break;
				
			case ItemAdded:
				if(expectedEventCount != _itemAddedCounter)
					throw new Exception(_itemAddedCounter + " " + eventType.toString() +
					" received instead of " + expectedEventCount);
				if(!_expect.IsVerified())
					throw new Exception(_expect.toString());
				_itemAddedCounter = 0;
				break;
				
			case ItemUpdated:
				if(expectedEventCount != _itemUpdatedCounter)
					throw new Exception(_itemUpdatedCounter + " " + eventType.toString() +
					" received instead of " + expectedEventCount);
				if(!_expect.IsVerified())
					throw new Exception(_expect.toString());
				_itemUpdatedCounter = 0;
				break;
				
			case ItemRemoved:
				if(expectedEventCount != _itemRemovedCounter)
					throw new Exception(_itemRemovedCounter + " " + eventType.toString() +
					" received instead of " + expectedEventCount);
				if(!_expect.IsVerified())
					throw new Exception(_expect.toString());
				_itemRemovedCounter = 0;
				break;
				
			// Compound types collect every mismatch into one message before throwing; e.g. an
			// expected count of 2 with 2 added and 1 updated throws "1 ItemUpdated events received
			// instead of 2".
			case ItemAddedUpdated:
				errorMessage = "";
				if(expectedEventCount != _itemAddedCounter)
					errorMessage += _itemAddedCounter + " ItemAdded events received instead of " +
							expectedEventCount + myCommon.NewLine;
				if(expectedEventCount != _itemUpdatedCounter)
					errorMessage += _itemUpdatedCounter + " ItemUpdated events received instead of " +
							expectedEventCount;
				if(!StringUtil.IsNullOrEmpty(errorMessage))
					throw new Exception(errorMessage);
				if(!_expect.IsVerified())
					throw new Exception(_expect.toString());
				_itemAddedCounter = 0;
				_itemUpdatedCounter = 0;
				break;
				
			case ItemAddedRemoved:
				errorMessage = "";
				if(expectedEventCount != _itemAddedCounter)
					errorMessage += _itemAddedCounter + " ItemAdded events received instead of " + expectedEventCount + 
							myCommon.NewLine;
				if (expectedEventCount != _itemRemovedCounter)
					errorMessage += _itemRemovedCounter + " ItemRemoved events received instead of " +
							expectedEventCount;
				if(!StringUtil.IsNullOrEmpty(errorMessage))
					throw new Exception(errorMessage);
				if(!_expect.IsVerified())
					throw new Exception(_expect.toString());
				_itemAddedCounter = 0;
				_itemRemovedCounter = 0;
				break;
				
			case ItemUpdatedRemoved:
				errorMessage = "";
				if(expectedEventCount != _itemUpdatedCounter)
					errorMessage += _itemUpdatedCounter + " ItemUpdated events received instead of " +
							expectedEventCount + myCommon.NewLine;
				if (expectedEventCount != _itemRemovedCounter)
					errorMessage += _itemRemovedCounter + " ItemRemoved events received instead of " +
							expectedEventCount;
				if(!StringUtil.IsNullOrEmpty(errorMessage))
					throw new Exception(errorMessage);
				if(!_expect.IsVerified())
					throw new Exception(_expect.toString());
				_itemUpdatedCounter = 0;
				_itemRemovedCounter = 0;
				break;
				
			case All:
				errorMessage = "";
				if(expectedEventCount != _itemAddedCounter)
					errorMessage += _itemAddedCounter + " ItemAdded events received instead of " + 
							expectedEventCount + myCommon.NewLine;
				if (expectedEventCount != _itemUpdatedCounter)
					errorMessage += _itemUpdatedCounter + " ItemUpdated events received instead of " + 
							expectedEventCount + myCommon.NewLine;
				if (expectedEventCount != _itemRemovedCounter)
					errorMessage += _itemRemovedCounter + " ItemRemoved events received instead of " +
							expectedEventCount;
				if(!StringUtil.IsNullOrEmpty(errorMessage))
					throw new Exception(errorMessage);
				if(!_expect.IsVerified())
					throw new Exception(_expect.toString());
				// All is the only case that also clears the total and cache-cleared counters and
				// resets the verifier.
				ResetEventCounters();
				break;
				
			// Any QA type not handled above throws instead of passing without a check.
			default:
				throw new Exception("No action is listed for " + eventType.toString());
		}
	}
	
	/**
	 * Counts events that carry a descriptor on the verifier before the shared argument checks run.
	 */
	protected void VerifyCallbackArguments(CacheEventArg eventArg)
	{
		if (eventArg.getDescriptor() != null)
			_expect._eDescriptor++;

		VerifyEventArg(eventArg);
	}

	protected void VerifyEventArg(EventArg eventArg)
	{
		// Each failed check bumps a tally on _expect instead of throwing, so the callback keeps
		// running; any exception raised inside is printed and dropped.
		synchronized (_syncPoint1) 
		{
			try 
			{
				if(!_cache.toString().contains(eventArg.getCacheName()))
					_expect._cName++;
				
				//-------------------------------------------------------------------------
				//------- Verify Event Filter
				if (_dataFilter != DetectEventFilterFromEvent(eventArg.getItem()))
				{
					// A filter mismatch is counted once and the remaining checks are skipped,
					// because they assume the configured filter was applied.
					_expect._eFilter++;
					
					myConsole.WriteErrorLine("DataFilter:" + _dataFilter + 
							"EventFilter: " + DetectEventFilterFromEvent(eventArg.getItem()));
					return;
				}
				
				// With no filter the event must carry neither an item nor an old item; each one
				// present bumps the item-value tally.
				if (_dataFilter == EventDataFilter.None) 
				{
					//-------------------------------------------------------------------------
					//------- Verify Item in Event
					if (eventArg.getItem() != null) 
						_expect._itemValue++;
					
					if (eventArg.getOldItem() != null) 
						_expect._itemValue++;
				} 
				else 
				{
					//-------------------------------------------------------------------------
					//------- Verify Item.Value in Event
					if (eventArg.getItem() == null)
						_expect._item++;
	
					// Metadata events must not carry values, and on updates the old item must be
					// present without a value.
					if (_dataFilter == EventDataFilter.Metadata) 
					{
						if (eventArg.getItem().getValue() != null) 
							_expect._itemValue++;

	                    if (eventArg.getEventType() == EventType.ItemUpdated) 
	                    {
						if (eventArg.getOldItem() == null)
								_expect._oldItem++;

						if (eventArg.getOldItem().getValue() != null)
								_expect._oldItemValue++;
	                    }
	                }

					// DataWithMetaData events must carry values, and on updates so must the old
					// item.
					if (_dataFilter == EventDataFilter.DataWithMetaData) 
					{
						if (eventArg.getItem().getValue() == null)
							_expect._itemValue++;
						
						if (eventArg.getEventType() == EventType.ItemUpdated) 
						{
							if (eventArg.getOldItem() == null) 
								_expect._oldItem++;
							if (eventArg.getOldItem().getValue() == null) 
								_expect._oldItemValue++;
						}
					}
					
					//-------------------------------------------------------------------------
					//------- Verify OldItem in Event
					if (eventArg.getEventType() == EventType.ItemUpdated)
						_expect.VerifyEventCacheItem(OldItem, eventArg.getOldItem());
					else if (eventArg.getOldItem() != null) _expect._oldItem++;

					// Before this line, updates compare the old item with OldItem and any other
					// event type counts a present old item as unexpected; the delivered item is
					// then compared with NewItem whenever a filter is set.
					_expect.VerifyEventCacheItem(NewItem, eventArg.getItem());
				}
			} 
			catch (Exception exp) 
			{
				exp.printStackTrace();
			}
		}
	}

	/**
	 * Called by the cache for each subscribed change. Under _syncPoint1 it bumps the total and
	 * per-type counters, prints a prompt when enabled, then runs the argument checks. CacheCleared
	 * events arriving here only raise their counter.
	 */
	public void cacheDataModified(String key, CacheEventArg arg)
	{
		synchronized (_syncPoint1) 
		{
			arg.getOldItem();
			arg.getItem();

			_eventCounter++; 
			_isVerified = true;
			if (arg.getEventType() == EventType.ItemAdded) 
			{
				_itemAddedCounter++;
				EventPrompt(" EVENT :- Key[ " + key + " ] has been ADDED to the cache.");
			} 
			else if (arg.getEventType() == EventType.ItemUpdated) 
			{
				_itemUpdatedCounter++;
				EventPrompt(" EVENT :- Key[ " + key + " ] has been UPDATED to the cache.");
			} 
			else if (arg.getEventType() == EventType.ItemRemoved) 
			{
				_itemRemovedCounter++;
				EventPrompt(" EVENT :- Key[ " + key + " ] has been REMOVED from the cache.");
				System.out.println("Removed Reason: " + arg.getCacheItemRemovedReason().toString());
			} 
			else if(arg.getEventType() == EventType.CacheCleared)
				_cacheClearedCounter++;
			
			VerifyCallbackArguments(arg);
		}
	}

	/**
	 * Cleared notifications are counted but are not among the counts VerifyEventCount compares.
	 */
	@Override
	public void cacheCleared()
	{
		synchronized (_syncPoint1) 
		{
			_cacheClearedCounter++; 
			_isVerified = true;
			EventPrompt("ContinuousQuery CacheCleared EVENT :- Cache is cleared.");
		}
	}

	/**
	 * Also resets the verifier so the next batch of events is checked from scratch; registrations
	 * and _keysList are left as they are.
	 */
	public void ResetEventCounters() 
	{
		synchronized (_syncPoint1) 
		{
			_eventCounter = 0;
			_cacheClearedCounter = 0;
			_itemAddedCounter = 0;
			_itemUpdatedCounter = 0;
			_itemRemovedCounter = 0;
			_expect.Reset();
		}
	}

	protected void EventPrompt(String msg) 
	{
		if (ShowMessage)
			System.out.println("──► " + msg);
	}
	
	private void AppendItemVersion(String key, CacheEventArg arg)
	{
		if (key.contains("testCaseR") && arg.getItem() != null)
			NewItem.setValue(key+arg.getItem().getCacheItemVersion().getVersion());
	}

	private void AddKeysToList(String... keys)
	{
		for (String key : keys) {
			_keysList.add(key);
		}
	}

	private void RemoveKeysFromList(String... keys)
	{
		for (String key : keys) {
			_keysList.remove(key);
		}
	}

	/**
	 * Unregisters every recorded key in one call, then drops the key list and references. If
	 * unregistering throws, the exception is ignored and the remaining cleanup lines are skipped.
	 */
	public void Dispose() 
	{
		try {
			UnRegisterSelectiveEvents(_keysList.toArray(new String[0]));
			_keysList.clear();
			OldItem = null;
			NewItem = null;
			_cache = null;
		} catch (Exception e) {
		}
	}

}
