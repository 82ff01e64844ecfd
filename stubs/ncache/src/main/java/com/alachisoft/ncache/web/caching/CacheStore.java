// Stand-in for NCache's CacheStore, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.events.CacheEventArg;
import com.alachisoft.ncache.web.events.CacheEventDescriptor;
import com.alachisoft.ncache.web.events.EventCacheItem;
import com.alachisoft.ncache.web.events.query.CQEventArg;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The cache server behind the handles (not a type the project names): per cache name one store
 * shared by every handle in this JVM, with the nodes it runs on. A server cache works while it
 * runs on at least one node; an in-process cache (CacheMode.InProc) always works. Events are
 * delivered on the calling thread, after the store is unlocked.
 */
public final class CacheStore {
    private static final Map<String, CacheStore> _servers = new HashMap<String, CacheStore>();
    private static final Map<String, CacheStore> _inProcs = new HashMap<String, CacheStore>();

    private final String _name;
    private final boolean _inProc;
    private final Set<String> _nodes = new LinkedHashSet<String>();
    private final Map<String, CacheItem> _items = new LinkedHashMap<String, CacheItem>();
    private final Map<String, List<Listener>> _itemListeners = new HashMap<String, List<Listener>>();
    private final List<Listener> _listeners = new ArrayList<Listener>();
    private final List<Query> _queries = new ArrayList<Query>();

    /** A listener with its types and filter: cache-level (no key), key-level, or item-level (no owner). */
    static final class Listener {
        final Cache owner;
        final String cacheName;
        final String key;
        final CacheDataModificationListener listener;
        final EnumSet<EventType> types;
        final EventDataFilter filter;
        final AtomicBoolean registered = new AtomicBoolean(true);
        CacheEventDescriptor descriptor;

        Listener(Cache owner, String cacheName, String key, CacheDataModificationListener listener, EnumSet<EventType> types, EventDataFilter filter) {
            this.owner = owner;
            this.cacheName = cacheName;
            this.key = key;
            this.listener = listener;
            this.types = EnumSet.copyOf(types);
            this.filter = filter;
        }
    }

    private static final class Query {
        final Cache owner;
        final ContinuousQuery query;
        final Set<String> keys = new HashSet<String>();

        Query(Cache owner, ContinuousQuery query) {
            this.owner = owner;
            this.query = query;
        }
    }

    private CacheStore(String name, boolean inProc) {
        _name = name;
        _inProc = inProc;
    }

    /** The server cache of that name (names ignore case). */
    public static CacheStore get(String name) {
        return get(name, false);
    }

    static synchronized CacheStore get(String name, boolean inProc) {
        Map<String, CacheStore> stores = inProc ? _inProcs : _servers;
        String id = name.toLowerCase();
        if (!stores.containsKey(id)) {
            stores.put(id, new CacheStore(name, inProc));
        }
        return stores.get(id);
    }

    // ---------------- nodes ----------------

    public synchronized void start(String node) throws Exception {
        if (!_nodes.add(node)) {
            throw new Exception("Specified cacheId is already running on " + node + ": " + _name);
        }
    }

    /** When it then runs nowhere, its data is dropped. */
    public synchronized void stop(String node) {
        _nodes.remove(node);
        if (!isRunning()) {
            _items.clear();
            _itemListeners.clear();
            for (Query q : _queries) {
                q.keys.clear();
            }
        }
    }

    public synchronized boolean isRunning() {
        return _inProc || !_nodes.isEmpty();
    }

    public synchronized Set<String> getNodes() {
        return new LinkedHashSet<String>(_nodes);
    }

    public synchronized List<Object> getValues() {
        List<Object> values = new ArrayList<Object>();
        for (CacheItem item : _items.values()) {
            values.add(item._value);
        }
        return values;
    }

    private void check() throws Exception {
        if (!isRunning()) {
            throw new Exception("Cache [" + _name + "] is not running on any server.");
        }
    }

    // ---------------- items ----------------

    void insert(Cache handle, String key, CacheItem given) throws Exception {
        List<Runnable> events = new ArrayList<Runnable>();
        synchronized (this) {
            check();
            CacheItem old = _items.get(key);
            CacheItem item = (CacheItem) given.Clone();
            item._version = old == null ? 1 : old._version + 1;
            _items.put(key, item);

            List<Listener> kept = _itemListeners.get(key);
            if (kept == null) {
                _itemListeners.put(key, kept = new ArrayList<Listener>());
            }
            for (Listener l : given._listeners) {
                kept.removeIf(k -> k.listener == l.listener);
                kept.add(new Listener(null, handle.getName(), null, l.listener, l.types, l.filter));
            }

            EventType type = old == null ? EventType.ItemAdded : EventType.ItemUpdated;
            notify(events, key, type, item, old, kept);
            notify(events, key, type, item, old, _listeners);
            queries(events, key, item, old);
        }
        deliver(events);
    }

    synchronized Object getValue(String key) throws Exception {
        check();
        CacheItem item = _items.get(key);
        return item == null ? null : item._value;
    }

    synchronized boolean contains(String key) throws Exception {
        check();
        return _items.containsKey(key);
    }

    void delete(String key) throws Exception {
        List<Runnable> events = new ArrayList<Runnable>();
        synchronized (this) {
            check();
            CacheItem old = _items.remove(key);
            if (old == null) {
                return;
            }
            List<Listener> kept = _itemListeners.remove(key);
            if (kept != null) {
                notify(events, key, EventType.ItemRemoved, old, null, kept);
            }
            notify(events, key, EventType.ItemRemoved, old, null, _listeners);
            queries(events, key, null, old);
        }
        deliver(events);
    }

    // ---------------- listeners ----------------

    synchronized CacheEventDescriptor addListener(Cache handle, String key, CacheDataModificationListener listener, EnumSet<EventType> types, EventDataFilter filter) throws Exception {
        check();
        Listener l = new Listener(handle, handle.getName(), key, listener, types, filter);
        l.descriptor = new CacheEventDescriptor(handle.getName(), filter, l.types, l.registered);
        _listeners.add(l);
        return l.descriptor;
    }

    synchronized void removeListener(CacheEventDescriptor descriptor) {
        for (Listener l : _listeners) {
            if (l.descriptor == descriptor) {
                l.registered.set(false);
            }
        }
        _listeners.removeIf(l -> l.descriptor == descriptor);
    }

    /** The key-level listener stops getting the given types; it is dropped once it has none left. */
    synchronized void removeListener(String key, CacheDataModificationListener listener, EnumSet<EventType> types) {
        for (Listener l : _listeners) {
            if (key.equals(l.key) && l.listener == listener) {
                l.types.removeAll(types);
            }
        }
        _listeners.removeIf(l -> l.types.isEmpty());
    }

    // ---------------- continuous queries ----------------

    synchronized void registerCQ(Cache handle, ContinuousQuery query) throws Exception {
        check();
        query.check();
        for (Query q : _queries) {
            if (q.query == query) {
                return;
            }
        }
        Query q = new Query(handle, query);
        for (Map.Entry<String, CacheItem> e : _items.entrySet()) {
            if (query.matches(e.getValue()._value)) {
                q.keys.add(e.getKey());
            }
        }
        _queries.add(q);
    }

    synchronized void unregisterCQ(ContinuousQuery query) {
        _queries.removeIf(q -> q.query == query);
    }

    /** Drops what a disposed handle registered. */
    synchronized void drop(Cache handle) {
        for (Listener l : _listeners) {
            if (l.owner == handle) {
                l.registered.set(false);
            }
        }
        _listeners.removeIf(l -> l.owner == handle);
        _queries.removeIf(q -> q.owner == handle);
    }

    // ---------------- events ----------------

    private static EventCacheItem eventItem(CacheItem item, EventDataFilter filter) {
        if (item == null || filter == null || filter == EventDataFilter.None) {
            return null;
        }
        return new EventCacheItem(filter == EventDataFilter.DataWithMetaData ? item._value : null, item._group, item._subGroup,
                item._priority, item._resyncExpiredItems, item._resyncProviderName, new CacheItemVersion(item._version));
    }

    /** A listener that throws doesn't fail the operation nor keep the event from the others. */
    private static void deliver(List<Runnable> events) {
        for (Runnable r : events) {
            try {
                r.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** item: the added, updated or removed item; old: the replaced one (updates). */
    private static void notify(List<Runnable> events, String key, EventType type, CacheItem item, CacheItem old, List<Listener> listeners) {
        // Only cacheDataModified is ever raised here. This stub has no clear operation, so
        // cacheCleared never reaches a listener, whereas NCache's Cache.clear raises it.
        for (Listener l : listeners) {
            if ((l.key != null && !l.key.equals(key)) || !l.types.contains(type)) {
                continue;
            }
            CacheEventArg arg = new CacheEventArg(l.cacheName, type, eventItem(item, l.filter),
                    type == EventType.ItemUpdated ? eventItem(old, l.filter) : null,
                    type == EventType.ItemRemoved ? CacheItemRemovedReason.Removed : null);
            events.add(() -> l.listener.cacheDataModified(key, arg));
        }
    }

    /** item: the key's new item, null when deleted; old: its previous item. */
    private void queries(List<Runnable> events, String key, CacheItem item, CacheItem old) {
        for (Query q : _queries) {
            boolean was = q.keys.contains(key);
            boolean is = item != null && q.query.matches(item._value);
            if (!was && !is) {
                continue;
            }
            EventType type = !was ? EventType.ItemAdded : is ? EventType.ItemUpdated : EventType.ItemRemoved;
            if (is) {
                q.keys.add(key);
            } else {
                q.keys.remove(key);
            }
            CacheItem current = item != null ? item : old;
            for (ContinuousQuery.Registration r : q.query.listeners()) {
                if (r.types.contains(type)) {
                    CQEventArg arg = new CQEventArg(q.owner.getName(), type, eventItem(current, r.filter),
                            type == EventType.ItemUpdated ? eventItem(old, r.filter) : null, q.query);
                    events.add(() -> r.listener.queryDataModified(key, arg));
                }
            }
        }
    }
}
