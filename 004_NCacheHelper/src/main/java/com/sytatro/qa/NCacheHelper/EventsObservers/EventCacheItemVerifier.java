/*
 * Compares an item delivered by a cache event with the item a test expected, recording each kind
 * of difference in its own counter instead of failing at once. VerifyEventCacheItem fills the
 * counters, IsVerified turns them into pass or fail, toString lists the nonzero ones for a failure
 * message, and Reset clears them between checks. The counters have package visibility, so
 * observers in the same package can add their own mismatches.
 */
package com.sytatro.qa.NCacheHelper.EventsObservers;

import com.alachisoft.ncache.runtime.CacheItemPriority;
import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.events.EventCacheItem;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myConsole;

public class EventCacheItemVerifier {
	
	int _cName;
	int _cItem;
	int _eFilter;
	int _eType;
	int _item;
	int _itemValue;
	int _iGroup;
	int _iSubGroup;
	int _iVersion;
	int _iPriority;
	int _iResyncEnabled;
	int _iResyncProvider;
	int _eDescriptor;
	int _oldItem;
	int _oldItemValue;
	int _rReason;
	int _cQuery;
	int _cqValue;
	EventDataFilter _dataFilter;
	
	/**
	 * The filter decides whether an event item should carry a value or only metadata.
	 */
	public EventCacheItemVerifier(EventDataFilter filter)
	{
		_dataFilter = filter;
	}
	
	/**
	 * Changes expectedItem in some cases: an empty group or subgroup may be replaced by the
	 * event's null, and a Default priority becomes Normal.
	 */
	public void VerifyEventCacheItem(CacheItem expectedItem, EventCacheItem eventItem)
	{
		
		// A null expected item means nothing is checked and no counter changes.
		if (expectedItem == null) return;
		// As no value is expected if only metadata is requested, so verify value if DataWithMetadata is selected otherwise verify for null value
		if (_dataFilter == EventDataFilter.DataWithMetaData)
		{
			try
			{
				// A missing value goes to the catch block, which prints both sides and counts one
				// value mismatch. A null expected value also ends there, through the
				// NullPointerException from calling equals on it.
				if (eventItem.getValue() == null) throw new Exception("Item recieved from event has null value");
				if (!expectedItem.getValue().equals(eventItem.getValue())) _itemValue++;
			}
			catch (Exception e)
			{
				myConsole.WriteLine("Expected: " + expectedItem.getValue());
				myConsole.WriteLine("Received: " + eventItem.getValue());
				_itemValue++;
			}
		}
		else
		{
			// Without DataWithMetaData the event must carry no value at all.
			if (eventItem.getValue() != null)
			{
				myConsole.WriteLine("Event CacheItem has value instead of NULL.");
				_itemValue++;
			}
		}

		if (expectedItem == null) return;
		
		
		
		{
			// Groups are checked only when a group was expected, and subgroups only inside that
			// case. An expected empty string paired with a null event group counts as a match.
			if (expectedItem.getGroup() != null)
			{
				if ((eventItem.getGroup() == null) && StringUtil.IsNullOrEmpty(expectedItem.getGroup())) expectedItem.setGroup(eventItem.getGroup());
				else if (!expectedItem.getGroup().equals(eventItem.getGroup())) _iGroup++;
	
				if (expectedItem.getSubGroup() != null)
				{
					if ((eventItem.getSubGroup() == null) && StringUtil.IsNullOrEmpty(expectedItem.getSubGroup())) expectedItem.setSubGroup(eventItem.getSubGroup());
					else if (!expectedItem.getSubGroup().equals(eventItem.getSubGroup())) _iSubGroup++;
				}
			}
		}
		
		// When the event reports Default, the expected priority must be Default too. Otherwise an
		// expected Default is rewritten to Normal before comparing, so expected Default against
		// event Normal passes, while expected Default against event High counts one mismatch.
		if (eventItem.getCacheItemPriority() == CacheItemPriority.Default)
		{
			if (!expectedItem.getPriority().equals(eventItem.getCacheItemPriority())) _iPriority++;
		}
		
		else
		{
			if (expectedItem.getPriority() == CacheItemPriority.Default)
			{
				expectedItem.setPriority(CacheItemPriority.Normal);
			}
			if (!expectedItem.getPriority().equals(eventItem.getCacheItemPriority())) _iPriority++;
		}
		
		if (expectedItem.getResyncExpiredItems() != eventItem.getReSyncExpiredItems()) _iResyncEnabled++;
		// The provider name is compared only when resync was expected.
		if (expectedItem.getResyncExpiredItems())
		{
			if (eventItem.getReSyncProviderName() == null) _iResyncProvider++;
			if (!expectedItem.getResyncProviderName().equals(eventItem.getReSyncProviderName())) _iResyncProvider++;
		}
	}
	
	/**
	 * Returns false at the first counter in this list that is above zero.
	 */
	public boolean IsVerified()
	{
		if (_cName > 0) return false;
		if (_eFilter > 0) return false;
		if (_eType > 0) return false;
		if (_item > 0) return false;
		if (_itemValue > 0) return false;
		if (_iPriority > 0) return false;
		if (_iVersion > 0) return false;
		if (_iResyncEnabled > 0) return false;
		if (_iResyncProvider > 0) return false;
		if (_iGroup > 0) return false;
		if (_iSubGroup > 0) return false;
		if (_eDescriptor > 0) return false;
		if (_oldItem > 0) return false;
		if (_oldItemValue > 0) return false;
		if (_rReason > 0) return false;
		return true;
	}
	
	/**
	 * Zeroes the counters but keeps the data filter, so one verifier can be reused for the next
	 * event.
	 */
	public void Reset()
	{
		_cName = 0;
		_eFilter = 0;
		_eType = 0;
		_item = 0;
		_itemValue = 0;
		_iPriority = 0;
		_iVersion = 0;
		_iResyncEnabled = 0;
		_iResyncProvider = 0;
		_iGroup = 0;
		_iSubGroup = 0;
		_eDescriptor = 0;
		_oldItem = 0;
		_oldItemValue = 0;
		_rReason = 0;	
		_cQuery = 0;
		_cqValue = 0;
	}

	@Override
	public String toString()
	{
		// Starts empty and appends a label and count for each nonzero counter, so with no
		// mismatches the result is an empty string.
		String result = "";
		result += (_cName > 0) ? "CacheName mismatch: " +  _cName: "";
		result += (_eFilter > 0) ? " Event Data Filter Mismatch: " +  _eFilter : "";
		result += (_eType > 0) ? " EventType Mismatches" + _eType : "";
		result += (_item > 0) ? " Event Item : " + _item : "";
		result += (_itemValue > 0) ? " Event Item Value: " + _itemValue : "";
		result += (_iVersion > 0) ? " Event Item Version Missmatch: " + _iVersion : "";
		result += (_iPriority > 0) ? " Event Item priority Mismatch: " + _iPriority : "";
		result += (_iGroup > 0) ? " Event Item Group Missmatch: " + _iGroup : "";
		result += (_iSubGroup > 0) ? " Event Item SubGroup Missmatch :" + _iSubGroup : "";
		result += (_iResyncEnabled > 0) ? " Event IsResync enabled Missmatch: " + _iResyncEnabled : "";
		result += (_iResyncProvider > 0) ? " Event IsResync Provider Missmatch: " + _iResyncProvider : "";
		result += (_eDescriptor > 0) ? " Event Descriptor Missmatch: " + _eDescriptor : "";
		result += (_oldItem > 0) ? " Event Old Item : " + _oldItem : "";
		result += (_oldItemValue > 0) ? " Event Old Item Value : " + _oldItemValue : "";
		result += (_rReason > 0) ? " Remove Reason Missmatch: " + _rReason : "";
		result += (_cQuery > 0) ? " ContinuousQuery Missmatch: " + _cQuery : "";
		result += (_cqValue > 0) ? " Continuous Query Values Mismatch: " + _cqValue : "";
		
		return result;
	
	}
	
	
}
