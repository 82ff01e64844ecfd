package com.sytatro.qa.NCacheHelper.EventsObservers;

import com.alachisoft.ncache.runtime.CacheItemPriority;
import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheInitParams;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.caching.ContinuousQuery;
import com.alachisoft.ncache.web.events.query.CQEventArg;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Data.Product;
import com.sytatro.qa.NCacheHelper.CacheHelper;
import com.sytatro.qa.NCacheHelper.Helper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.*;

/** Observers registered against a cache or a continuous query count and verify its events. */
class EventObserversTest {

    /**
     * All tests share this handle, which is set in Start; keys from Helper.GetKey keep each test's
     * items apart.
     */
    static Cache cache;

    @BeforeAll
    static void Start() throws Exception {
        CacheHelper.StartCache("eventscache", "127.0.0.1");
        cache = CacheHelper.InitializeCache("eventscache");
    }

    @AfterAll
    static void Stop() throws Exception {
        Helper.DisposeCache();
        CacheHelper.StopCache("eventscache", "127.0.0.1");
    }

    /** One add, one update and one remove on a fresh key. */
    static void AddUpdateRemove() throws Exception {
        // Because the key is fresh, the first insert is an add, the second an update of the same
        // key, and the delete a remove.
        String key = Helper.GetKey();
        cache.insert(key, new CacheItem("a"));
        cache.insert(key, new CacheItem("a"));
        cache.delete(key);
    }

    @Test
    void SelectiveEventsOnKeys() throws Exception {
        // Gives the keys KEY__0 and KEY__1.
        String[] keys = Helper.GetKeys(0, 2);
        // These items exist before the registration, so these adds are not counted.
        for (String key : keys) cache.insert(key, new CacheItem("old"));

        // Each key gets one update and one remove below; VerifyEventCount() then passes with the
        // count 2 given here, while an explicit 3 fails.
        EventObserver observer = new EventObserver(cache, EventDataFilter.DataWithMetaData, QAEventType.ItemUpdatedRemoved, 2,
                new CacheItem("old"), new CacheItem("new"));
        observer.RegisterSelectiveEvents(keys);
        for (String key : keys) cache.insert(key, new CacheItem("new"));
        for (String key : keys) cache.delete(key);
        cache.insert(keys[0], new CacheItem("new"));   // an add: never registered selectively
        AddUpdateRemove();                               // other keys: not registered

        assertThrows(Exception.class, () -> observer.VerifyEventCount(3));
        observer.VerifyEventCount();

        observer.UnRegisterSelectiveEvents(keys);
        // keys[0] exists again from the earlier insert, so this is an update followed by a remove,
        // both types the observer watched, and still no event arrives.
        cache.insert(keys[0], new CacheItem("new"));
        cache.delete(keys[0]);
        observer.VerifyEventCount(0);
    }

    @Test
    void GeneralObserverForEachTypeAndFilter() throws Exception {
        // Every filter is crossed with every QAEventType; ItemExpired is refused in the
        // constructor, and each other observer registers as it is built.
        for (EventDataFilter filter : EventDataFilter.values()) {
            for (QAEventType type : QAEventType.values()) {
                if (type == QAEventType.ItemExpired) {
                    assertThrows(Exception.class, () -> new GeneralEventObserver(cache, filter, type, 1));
                    continue;
                }
                // the descriptor is verified on registration
                GeneralEventObserver observer = new GeneralEventObserver(cache, filter, type, 1);
                AddUpdateRemove();
                if (type != QAEventType.None) {
                    // For each type but None, one AddUpdateRemove round gives a count other than
                    // 2, and the message ends with "received instead of 2".
                    Exception exp = assertThrows(Exception.class, () -> observer.VerifyEventCount(type, 2), type + "/" + filter);
                    assertTrue(exp.getMessage().contains("received instead of 2"), exp.getMessage());
                }
                observer.VerifyEventCount();

                observer.UnRegisterCacheNotification();
                if (type != QAEventType.None)
                    assertFalse(observer.EventDescriptor.getIsRegistered());
                // After unregistering, another full round adds no events, so the expected count is
                // 0.
                AddUpdateRemove();
                observer.VerifyEventCount(0);
            }
        }
    }

    @Test
    void ExpectedPriorityIsComparedWithTheEvents() throws Exception {
        GeneralEventObserver observer = new GeneralEventObserver(cache, EventDataFilter.Metadata, QAEventType.ItemAdded, 1);
        // Once NewItem is set, each event's item is compared with it, so the Normal priority here
        // against the inserted NotRemovable item fails with "priority Mismatch".
        observer.NewItem = new CacheItem("a");
        observer.NewItem.setPriority(CacheItemPriority.Normal);
        CacheItem pinned = new CacheItem("a");
        pinned.setPriority(CacheItemPriority.NotRemovable);
        cache.insert(Helper.GetKey(), pinned);
        Exception exp = assertThrows(Exception.class, observer::VerifyEventCount);
        assertTrue(exp.getMessage().contains("priority Mismatch"), exp.getMessage());
        observer.UnRegisterCacheNotification();
    }

    @Test
    void GeneralObserverOnL2Handle() throws Exception {
        // Registers on an L2 handle that is layered over "eventscache-l1", and the changes made
        // through the plain handle still reach this observer.
        Cache l2 = CacheHelper.InitializeCache("eventscache", new CacheInitParams(), "eventscache-l1", new CacheInitParams());
        GeneralEventObserver observer = new GeneralEventObserver(l2, EventDataFilter.Metadata, QAEventType.ItemAdded, 1);
        AddUpdateRemove();
        observer.VerifyEventCount();
        observer.UnRegisterCacheNotification();
    }

    @Test
    void ContinuousQueryObserverCountsAndVerifiesItems() throws Exception {
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("Supplier", 10);
        // Matches Product items whose Supplier exceeds the parameter value 10; for the three
        // inserts below each observer expects 2 events.
        ContinuousQuery query = new ContinuousQuery("SELECT com.sytatro.qa.Data.Product WHERE this.Supplier > ?", values);
        CQEventObserver added = new CQEventObserver(cache, query, EventDataFilter.DataWithMetaData, QAEventType.ItemAdded, 2);
        CQEventObserver removed = new CQEventObserver(cache, query, EventDataFilter.Metadata, QAEventType.ItemRemoved, 2);
        // Only added registers the query; removed holds the same ContinuousQuery object, and its
        // VerifyEventCount() still passes below.
        added.RegisterCQ();

        for (int id : new int[]{5, 11, 12}) cache.insert("cq" + id, new CacheItem(new Product(id)));
        for (int id : new int[]{5, 11, 12}) cache.delete("cq" + id);
        assertThrows(Exception.class, () -> removed.VerifyEventCount(3));
        added.VerifyEventCount();
        removed.VerifyEventCount();

        // the item of each event is compared with the expected CacheItem
        added.NewItem = new CacheItem(new Product(13));
        cache.insert("cq13", new CacheItem(new Product(13)));
        // Passes with 1 after the earlier two events were verified, because the inserted
        // Product(13) equals NewItem.
        added.VerifyEventCount(1);
        cache.insert("cq14", new CacheItem(new Product(14)));
        // Product(14) differs from NewItem, so the count of 1 matches but the item check fails.
        Exception exp = assertThrows(Exception.class, () -> added.VerifyEventCount(1));
        assertTrue(exp.getMessage().contains("Event Item Value"));

        added.UnRegisterQueryNotifications();
        removed.UnRegisterQueryNotifications();
        added.UnRegisterCQ();
        cache.delete("cq13");
        cache.delete("cq14");
        // The query notifications are gone, so these two deletes give no removed events.
        removed.VerifyEventCount(0);
    }

    @Test
    void ContinuousQueryTextIsComparedByValue() throws Exception {
        String text = "SELECT com.sytatro.qa.Data.Product";
        CQEventObserver observer = new CQEventObserver(cache, new ContinuousQuery(text, new HashMap()), EventDataFilter.None, QAEventType.None, 1);
        // the event's query has the same text in another string
        observer.queryDataModified("k", new CQEventArg("eventscache", EventType.ItemAdded, null, null, new ContinuousQuery(new String(text), new HashMap())));
        // An empty _expect means nothing was recorded as a mismatch: the event's query text is a
        // distinct String object and is still taken as the same query, so it is compared by value.
        assertEquals("", observer._expect.toString());
    }
}
