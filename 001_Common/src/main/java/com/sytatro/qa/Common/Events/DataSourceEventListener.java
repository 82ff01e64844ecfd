/*
 * Receives NCache's data source callbacks for added, updated and removed items and for a cleared
 * data source, prints each result and counts it in public fields that test code can read. The
 * three item callbacks share one pattern: they bump EventCounter once per call, then walk the key
 * map and bump their own per-kind counter once per key. A key also bumps _dsEventFailCounter when
 * its value is the Failure result or an Exception. No exception leaves a callback; each is caught
 * and printed as an error. ResetCounters puts the counters back to zero between checks.
 */
package com.sytatro.qa.Common.Events;

import com.alachisoft.ncache.web.caching.DataSourceClearedCallback;
import com.alachisoft.ncache.web.caching.DataSourceItemsAddedCallback;
import com.alachisoft.ncache.web.caching.DataSourceItemsRemovedCallback;
import com.alachisoft.ncache.web.caching.DataSourceItemsUpdatedCallback;
import com.alachisoft.ncache.web.caching.DataSourceOpResult;
import com.sytatro.qa.Common.DateTime;
import com.sytatro.qa.Common.myConsole;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Data Source callbacks class. NCache fires registered callbacks for events
 */
public class DataSourceEventListener implements DataSourceItemsAddedCallback, DataSourceItemsUpdatedCallback, DataSourceItemsRemovedCallback, DataSourceClearedCallback {

	/**
	 * Static, so one switch silences EventPrompt for every listener in the JVM; error lines are
	 * still printed.
	 */
	public static boolean showMessage = true;

	/**
	 * Per-kind counters are incremented once per key, whatever that key's status, so a failed key
	 * counts here and in _dsEventFailCounter.
	 */
	public int _dsAddEventCounter = 0;
	public int _dsUpdateEventCounter = 0;
	public int _dsRemoveEventCounter = 0;
	/**
	 * Set only by dataSourceCleared when its argument is a DataSourceOpResult; ResetCounters
	 * leaves it as is.
	 */
	public DataSourceOpResult _dsOperationResult = DataSourceOpResult.Failure;
	public int _dsEventFailCounter = 0;
	/**
	 * Counts item callback invocations, not keys; dataSourceCleared does not touch it.
	 */
	public int EventCounter = 0;
	/**
	 * Set by dataSourceCleared on every call, even when the argument is null or an exception.
	 */
	public boolean isCacheClear = false;

	@Override
	public void dataSourceItemAdded(Map map) {
		try {
			// Incremented before the null check, so a null map still counts as one event but adds
			// nothing to the other counters. For example, a map {k1 -> a non-failure value, k2 ->
			// Failure} raises EventCounter by 1, _dsAddEventCounter by 2 and _dsEventFailCounter
			// by 1.
			EventCounter++;
			if (map != null) {
				Set set = map.entrySet();
				Iterator itertator = set.iterator();
				while (itertator.hasNext()) {
					Map.Entry me = (Map.Entry) itertator.next();

					// The value is looked up again by key, which gives the same object as the
					// entry's value; Failure and Exception values both count as failures.
					if (map.get(me.getKey()) instanceof DataSourceOpResult && ((DataSourceOpResult) map.get(me.getKey())) == DataSourceOpResult.Failure) {
						myConsole.WriteErrorLine("OnDataSourceItemsAdded: Event Fired for Key '" + me.getKey() + "' but Failure Status returned.");
						_dsEventFailCounter++;
					} else if (map.get(me.getKey()) instanceof Exception) {
						myConsole.WriteErrorLine("OnDataSourceItemsAdded: Event Fired for Key '" + me.getKey() + "' with exception: " + ((Exception) map.get(me.getKey())).getMessage());
						_dsEventFailCounter++;
					} else {
						EventPrompt("OnDataSourceItemsAdded EVENT :- Key[ " + me.getKey() + " ] has been ADDED in cache & datasource.");
					}

					// Reached for every entry, including failed ones.
					_dsAddEventCounter++;
				}
			} else {
				// Thrown only so that the catch below prints the message; it never reaches NCache.
				throw new Exception("'NULL' Map is returned on 'OnDataSourceItemsAdded'");
			}

		} catch (Exception exp) {
			myConsole.WriteErrorLine(exp.getMessage());
		}
	}

	@Override
	public void dataSourceItemUpdated(Map map) {
		try {
			// Same flow as dataSourceItemAdded; only the message text and _dsUpdateEventCounter
			// differ.
			EventCounter++;
			if (map != null) {
				Set set = map.entrySet();
				Iterator itertator = set.iterator();
				while (itertator.hasNext()) {

					Map.Entry me = (Map.Entry) itertator.next();

					if (map.get(me.getKey()) instanceof DataSourceOpResult && ((DataSourceOpResult) map.get(me.getKey())) == DataSourceOpResult.Failure) {
						myConsole.WriteErrorLine("OnDataSourceItemsUpdated: Event Fired for Key '" + me.getKey() + "' but Failure Status returned.");
						_dsEventFailCounter++;
					} else if (map.get(me.getKey()) instanceof Exception) {
						myConsole.WriteErrorLine("OnDataSourceItemsUpdated: Event Fired for Key '" + me.getKey() + "' with exception: " + ((Exception) map.get(me.getKey())).getMessage());
						_dsEventFailCounter++;
					} else {
						EventPrompt("OnDataSourceItemsUpdated EVENT :- Key[ " + me.getKey() + " ] has been UPDATED in cache & datasource.");
					}

					_dsUpdateEventCounter++;
				}
			} else {
				throw new Exception("'NULL' Map is returned on 'OnDataSourceItemsUpdated'");
			}
		} catch (Exception exp) {
			myConsole.WriteErrorLine(exp.getMessage());
		}
	}

	@Override
	public void dataSourceItemRemoved(Map map) {
		try {
			// Same flow as dataSourceItemAdded; only the message text and _dsRemoveEventCounter
			// differ.
			EventCounter++;
			if (map != null) {
				Set set = map.entrySet();
				Iterator itertator = set.iterator();
				while (itertator.hasNext()) {

					Map.Entry me = (Map.Entry) itertator.next();

					if (map.get(me.getKey()) instanceof DataSourceOpResult && ((DataSourceOpResult) map.get(me.getKey())) == DataSourceOpResult.Failure) {
						myConsole.WriteErrorLine("OnDataSourceItemsRemoved: Event Fired for Key '" + me.getKey() + "' but Failure Status returned.");
						_dsEventFailCounter++;
					} else if (map.get(me.getKey()) instanceof Exception) {
						myConsole.WriteErrorLine("OnDataSourceItemsRemoved: Event Fired for Key '" + me.getKey() + "' with exception: " + ((Exception) map.get(me.getKey())).getMessage());
						_dsEventFailCounter++;
					} else {
						EventPrompt("OnDataSourceItemsRemoved EVENT :- Key[ " + me.getKey() + " ] has been REMOVED from cache & datasource.");
					}

					_dsRemoveEventCounter++;
				}
			} else {
				throw new Exception("'NULL' Map is returned on 'OnDataSourceItemsRemoved'");
			}

		} catch (Exception exp) {
			myConsole.WriteErrorLine(exp.getMessage());

		}
	}

	@Override
	public void dataSourceCleared(Object target) {

		try {
			// Set first, so a test sees the clear event even when the branches below end in an
			// error.
			isCacheClear = true;
			if (target != null) {
				if (target instanceof Exception) {
					Exception exp = ((Exception) (target));
					// An exception with the expected text and one without both end in the catch
					// below and print as errors; they differ only in wording, and the expected
					// case adds the current time.
					if (exp.getMessage().contains("Failed to clear data source"))
						throw new Exception(exp.getMessage() + ". Event Fired " + DateTime.GetCurrentDateTime());
					else
						throw new Exception("Incorrect exception is thrown: " + exp.getMessage());
				} else if (target instanceof DataSourceOpResult) {
					// Kept so a test can check the reported result after the event.
					_dsOperationResult = (DataSourceOpResult) target;
					EventPrompt("OnDataSourceCleared EVENT :- Cache [" + target.toString() + "] and datasource has been CLEARED.");
				} else {
					EventPrompt("OnDataSourceCleared EVENT :- Datasource has been CLEARED." + target.toString());
				}
			} else {
				throw new Exception("'NULL' is returned on 'OnDataSourceCleared'");
			}
		} catch (Exception exp) {
			myConsole.WriteErrorLine("DataSourceCacheCleared: Event Fired. " + exp.getMessage());
		}

	}

	/**
	 * Prints to standard output only while the static showMessage is true.
	 */
	private void EventPrompt(String msg) {
		if (showMessage)
			System.out.println("\u2500\u2500\u25ba " + msg);
	}

	/**
	 * Clears every counter and the clear flag so a later check counts only new events.
	 */
	public void ResetCounters() {
		EventCounter = 0;
		_dsEventFailCounter = 0;
		_dsAddEventCounter = 0;
		_dsUpdateEventCounter = 0;
		_dsRemoveEventCounter = 0;
		isCacheClear = false;
	}

}
