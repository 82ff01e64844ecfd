/*
 * Counts continuous query notifications by kind (adds, updates, removals and cache clears) and
 * prints each one while this instance's showMessage is true.
 */
package com.sytatro.qa.Common.Events;

import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.QueryDataModificationListener;
import com.alachisoft.ncache.web.events.query.CQEventArg;

public class ContinuousQueryEventListener implements QueryDataModificationListener
{

	public boolean showMessage = true;
	public int EventCounter = 0;
	public int AddCallback;
	public int RemoveCallback;
	public int UpdateCallback;
	public int ClearCallback;
	

	@Override
	public void queryDataModified(String key, CQEventArg arg)
	{
		// Only added, updated and removed events bump EventCounter; other event types change
		// nothing.
		if (arg.getEventType() == EventType.ItemAdded)
		{
			AddCallback++;
			EventCounter++;
			EventPrompt("ContinuousQuery ItemAdded EVENT :- Key[ " + key + " ] has been ADDED in the result set.");
		}
		else if (arg.getEventType() == EventType.ItemUpdated)
		{
			UpdateCallback++;
			EventCounter++;
			EventPrompt("ContinuousQuery ItemUpdated EVENT :- Key[ " + key + " ] has been UPDATED in the result set.");
		}
		else if (arg.getEventType() == EventType.ItemRemoved)
		{
			RemoveCallback++;
			EventCounter++;
			EventPrompt("ContinuousQuery ItemRemoved EVENT :- Key[ " + key + " ] has been REMOVED from the result set.");
		}
		
	}
	
	@Override
	public void cacheCleared()
	{
		// A clear is counted in ClearCallback but not in EventCounter.
		ClearCallback++;
		EventPrompt("ContinuousQuery CacheCleared EVENT :- Cache is cleared.");
	}

	//-------------Private Helper Event------------------
		
		private void EventPrompt(String msg)
		{
			if(this.showMessage)
				System.out.println("──► " + msg);
		}
		
		/**
		 * Zeroes EventCounter and the add, update and remove counts; ClearCallback and showMessage
		 * keep their values.
		 */
		public void ResetCounters()
		{
			this.EventCounter = 0;
			this.AddCallback = 0;
			this.UpdateCallback = 0;
			this.RemoveCallback = 0;
		}


}
