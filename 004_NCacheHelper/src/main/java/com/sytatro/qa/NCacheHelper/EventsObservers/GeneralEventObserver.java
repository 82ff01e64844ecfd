/*
 * Registers one cache-wide data-modification listener at construction, not tied to keys, and
 * checks the returned descriptor against the cache name, data filter, event types and registration
 * state. Counting and per-event argument checks come from the base observer. The constructor
 * converts the QA type into an event-type set and then registers. UnRegisterCacheNotification
 * removes the listener and checks the descriptor again as unregistered.
 */
package com.sytatro.qa.NCacheHelper.EventsObservers;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.events.CacheEventDescriptor;
import com.sytatro.qa.Common.EnumUtil;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.NCacheHelper.Helper;

public class GeneralEventObserver extends EventObserver {

	/**
	 * Descriptor returned by the cache-wide registration; it stays null for QA type None, and
	 * UnRegisterCacheNotification then does nothing.
	 */
	public CacheEventDescriptor EventDescriptor;
	
	public GeneralEventObserver(Cache cache, EventDataFilter filter, QAEventType eType, 
	int expectdCount) throws Exception
	{
		this(cache, filter, eType, expectdCount, null, null);
	}

	/**
	 * Fields are set here because only the no-argument base constructor runs implicitly.
	 * _eventType starts from the converted QA type, and RegisterCacheNotification adds the
	 * matching types; the set ignores duplicates.
	 */
	public GeneralEventObserver(Cache cache, EventDataFilter filter, QAEventType eType, 
	int expectdCount, CacheItem oldItem, CacheItem newItem) throws Exception
	{
		_cache = cache;
		_dataFilter = filter;
		_eventType = EnumUtil.QAEventTypeToEventType(eType);
		_qaEventType = eType;
		_expectedEventCount = expectdCount; 
		_expect = new EventCacheItemVerifier(filter);
		OldItem = oldItem;
		NewItem = newItem;
		try
		{
			RegisterCacheNotification();
		}
		catch (Exception exp)
		{
			// The caller never gets this observer, so a listener that was added is removed again.
			if (EventDescriptor != null) _cache.removeCacheDataModificationListener(EventDescriptor);
			throw exp;
		}
	}
	
	/**
	 * Each single-type case and the shared compound branch registers once for the whole cache and
	 * immediately checks the returned descriptor as registered.
	 */
	private void RegisterCacheNotification() throws Exception
	{
		if (_qaEventType == QAEventType.ItemAdded) 
		{
			_eventType.add(EventType.ItemAdded);
			EventDescriptor = _cache.addCacheDataModificationListener(this, _eventType, _dataFilter);
			VerifyDescriptor(CallbackName.OnItemAddedCallback, true);
		}	
		else if (_qaEventType == QAEventType.ItemUpdated) 
		{
			_eventType.add(EventType.ItemUpdated);
			EventDescriptor = _cache.addCacheDataModificationListener(this, _eventType, _dataFilter);
			VerifyDescriptor(CallbackName.OnItemUpdatedCallback, true);
		}
		else if (_qaEventType == QAEventType.ItemRemoved) 
		{
			_eventType.add(EventType.ItemRemoved);
			EventDescriptor = _cache.addCacheDataModificationListener(this, _eventType, _dataFilter);
			VerifyDescriptor(CallbackName.OnItemRemovedCallback, true);
		}
		else if (_qaEventType == QAEventType.None)
		{}
		else {
			if (_qaEventType == QAEventType.ItemAddedUpdated) 
			{
				_eventType.add(EventType.ItemAdded);
				_eventType.add(EventType.ItemUpdated);
			}
			else if (_qaEventType == QAEventType.ItemAddedRemoved) {
				_eventType.add(EventType.ItemAdded);
				_eventType.add(EventType.ItemRemoved);
			}
			else if (_qaEventType == QAEventType.ItemUpdatedRemoved)
			{
				_eventType.add(EventType.ItemUpdated);
				_eventType.add(EventType.ItemRemoved);
			}
			else if (_qaEventType == QAEventType.All) 
			{
				_eventType.add(EventType.ItemAdded);
				_eventType.add(EventType.ItemUpdated);
				_eventType.add(EventType.ItemRemoved);
			}
			EventDescriptor = _cache.addCacheDataModificationListener(this, _eventType, _dataFilter);
			VerifyDescriptor(CallbackName.GenralNotificationCallback, true);
		}
	}	
	
	/**
	 * After removal, the descriptor is checked as unregistered once for each event type it
	 * covered.
	 */
	public void UnRegisterCacheNotification() throws Exception
	{
		if(EventDescriptor != null)
		{
			_cache.removeCacheDataModificationListener(EventDescriptor);
			if(_eventType.contains(EventType.ItemAdded))
				VerifyDescriptor(CallbackName.OnItemAddedCallback, false);
			if(_eventType.contains(EventType.ItemUpdated))
				VerifyDescriptor(CallbackName.OnItemUpdatedCallback, false);
			if(_eventType.contains(EventType.ItemRemoved))
				VerifyDescriptor(CallbackName.OnItemRemovedCallback, false);
		}
	}
	
	/**
	 * Throws on the first mismatch in the cache name (compared without case against Helper's L2
	 * name), the data filter, the presence of each registered type in the descriptor's set, and
	 * the registration flag. Extra types in the descriptor still pass.
	 */
	public boolean VerifyDescriptor(CallbackName callbackName, boolean isRegistered) 
	throws Exception
	{
		if (!EventDescriptor.getCacheName().equalsIgnoreCase(Helper.GetL2CacheName(_cache)))
			throw new Exception("Invalid cache name in returned descriptor");

		if (EventDescriptor.getDataFilter() !=  (_dataFilter))
			throw new Exception("Invalid data filter value in descriptor");

		for(EventType eventType : _eventType )
		{
			if(!EventDescriptor.getRegisteredAgainst().contains(eventType))
				throw new Exception("Invalid Registered against value in descriptor");
		}			

		if (EventDescriptor.getIsRegistered() != isRegistered)
			throw new Exception("Invalid call back value in descriptor");

		return true;
	}
}
