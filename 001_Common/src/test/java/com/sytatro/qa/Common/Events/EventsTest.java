/*
 * Drives the listener classes with real events from a cache started around each test and checks
 * their counters. Each test starts the cache named events on the loopback node and stops it
 * afterwards, so the tests depend on that cache being startable on this machine. Counters that are
 * static are shared between instances and tests, which is why some asserts compare against a value
 * read first.
 */
package com.sytatro.qa.Common.Events;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.caching.ContinuousQuery;
import com.alachisoft.ncache.web.caching.DataSourceOpResult;
import com.alachisoft.ncache.web.caching.NCache;
import com.alachisoft.ncache.web.management.CacheManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The listeners' counters follow the events a started cache delivers. */
class EventsTest {
    private static final String CACHE = "events";
    private static final String NODE = "127.0.0.1";
    private Cache cache;

    /** A cached type for the continuous query. */
    static class Stock {
        /**
         * The field name must match this.Units in the continuous query text.
         */
        int Units;

        Stock(int units) {
            Units = units;
        }
    }

    @BeforeEach
    void start() throws Exception {
        CacheManager.startCache(CACHE, NODE);
        cache = NCache.initializeCache(CACHE);
    }

    @AfterEach
    void stop() throws Exception {
        // The client handle is released before the cache it is attached to is stopped.
        cache.dispose();
        CacheManager.stopCache(CACHE, NODE);
    }

    @Test
    void csitCountsEventsOfItsOwnItems() throws Exception {
        CS cs = new CS(CACHE);
        IT it = new IT(CACHE.toUpperCase());
        // The add count is static and not reset by new instances, so the test compares against its
        // value from before these writes.
        int adds = CSIT.addEventCounter;

        cs.Insert("k1", "v1");
        cs.Insert("k1", "v2");
        cache.delete("k1");
        it.Insert("k2", "v3");

        assertEquals("v3", cache.get("k2"), "the cache name matches ignoring case");
        // The test expects the first write of k1 and the write of k2 to count as adds, the rewrite
        // of k1 as the update and cache.delete as the remove.
        assertEquals(adds + 2, CSIT.addEventCounter);
        assertEquals(1, CSIT.updateEventCounter);
        assertEquals(1, CSIT.removeEventCounter);

        // A new instance zeroes the shared update and remove counts, not the add count.
        new CS(CACHE);
        assertEquals(adds + 2, CSIT.addEventCounter);
        assertEquals(0, CSIT.updateEventCounter + CSIT.removeEventCounter);

        // No open cache of that name: nothing is written, no error.
        new CS("nosuchcache").Insert("k3", "v");
        assertFalse(cache.contains("k3"));
    }

    @Test
    void cacheEventListenerCountsAddsUpdatesRemoves() throws Exception {
        // showMessage is set through the class, so it silences output for every listener instance.
        CacheEventListener.showMessage = false;
        CacheEventListener listener = new CacheEventListener();
        cache.addCacheDataModificationListener(listener,
                EnumSet.of(EventType.ItemAdded, EventType.ItemUpdated, EventType.ItemRemoved), EventDataFilter.Metadata);

        cache.insert("a", new CacheItem(1));
        cache.insert("a", new CacheItem(2));
        cache.insert("b", new CacheItem(3));
        cache.delete("a");

        // Trace: a is added, then updated, b is added, and a is removed, giving 2 adds, 1 update,
        // 1 remove and an EventCounter of 4, their sum.
        assertEquals(2, listener.addCounter);
        assertEquals(1, listener.updateCounter);
        assertEquals(1, listener.removeCounter);
        assertEquals(4, listener.EventCounter);

        listener.ResetCounters();
        assertEquals(0, listener.addCounter + listener.updateCounter + listener.removeCounter + listener.EventCounter);
    }

    @Test
    void continuousQueryListenerCountsResultChanges() throws Exception {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("Units", 5);
        // The threshold 5 reaches the query through the values map; Stock.class.getName() gives
        // the nested class name with its $ separator.
        ContinuousQuery query = new ContinuousQuery("SELECT " + Stock.class.getName() + " WHERE this.Units > ?", values);
        ContinuousQueryEventListener listener = new ContinuousQueryEventListener();
        listener.showMessage = false;
        query.addDataModificationListener(listener,
                EnumSet.of(EventType.ItemAdded, EventType.ItemUpdated, EventType.ItemRemoved), EventDataFilter.None);
        cache.registerCQ(query);

        cache.insert("s1", new CacheItem(new Stock(10)));   // enters the result
        cache.insert("s1", new CacheItem(new Stock(20)));   // changes in it
        cache.insert("s2", new CacheItem(new Stock(1)));    // never in it
        cache.insert("s1", new CacheItem(new Stock(2)));    // leaves it
        cache.insert("s3", new CacheItem(new Stock(7)));
        cache.delete("s3");                                 // leaves it

        // Trace: s1 at 10 and s3 at 7 enter the result (2 adds), s1 at 20 changes inside it (1
        // update), s1 at 2 and the delete of s3 leave it (2 removes), and s2 at 1 fires nothing, 5
        // events in all.
        assertEquals(2, listener.AddCallback);
        assertEquals(1, listener.UpdateCallback);
        assertEquals(2, listener.RemoveCallback);
        assertEquals(5, listener.EventCounter);

        listener.ResetCounters();
        assertEquals(0, listener.EventCounter + listener.AddCallback + listener.UpdateCallback + listener.RemoveCallback);
        cache.unregisterCQ(query);
    }

    @Test
    void dataSourceListenerCountsKeysAndFailures() {
        DataSourceEventListener.showMessage = false;
        DataSourceEventListener listener = new DataSourceEventListener();
        // A LinkedHashMap keeps the keys in the order a, b, c; the values are two status results
        // and one exception.
        Map<Object, Object> added = new LinkedHashMap<Object, Object>();
        added.put("a", DataSourceOpResult.Success);
        added.put("b", DataSourceOpResult.Failure);
        added.put("c", new Exception("write failed"));

        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Error output is captured so the message for the null map can be checked; the finally
        // block restores System.err even if a callback throws.
        System.setErr(new PrintStream(errors, true));
        try {
            listener.dataSourceItemAdded(added);
            listener.dataSourceItemUpdated(null);
            listener.dataSourceItemRemoved(Map.of("d", DataSourceOpResult.Success));
            listener.dataSourceCleared(DataSourceOpResult.Success);
        } finally {
            System.setErr(err);
        }

        assertEquals(3, listener._dsAddEventCounter, "every key counts, failed or not");
        assertEquals(2, listener._dsEventFailCounter, "a Failure status and an exception value");
        assertEquals(0, listener._dsUpdateEventCounter);
        assertEquals(1, listener._dsRemoveEventCounter);
        // Of the four calls, the three item callbacks count, the null map included;
        // dataSourceCleared instead sets isCacheClear and _dsOperationResult.
        assertEquals(3, listener.EventCounter, "one per call, the null map too");
        assertTrue(errors.toString().contains("'NULL' Map is returned on 'OnDataSourceItemsUpdated'"));
        assertTrue(listener.isCacheClear);
        assertEquals(DataSourceOpResult.Success, listener._dsOperationResult);

        listener.ResetCounters();
        assertEquals(0, listener.EventCounter + listener._dsAddEventCounter + listener._dsEventFailCounter + listener._dsRemoveEventCounter);
        assertFalse(listener.isCacheClear);
        assertEquals(DataSourceOpResult.Success, listener._dsOperationResult, "kept by ResetCounters");
    }
}
