// Stand-in for NCache's ContinuousQuery, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.caching;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.runtime.events.EventType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "SELECT <class name> [WHERE this.<field> <op> ? [AND ...]]", op one of = != < > <= >=, each ?
 * taken from the values by field name. Once registered with a cache, items entering, changing in
 * and leaving its result reach its listeners.
 */
public class ContinuousQuery {
    private static final Pattern QUERY = Pattern.compile("\\s*select\\s+([\\w.$]+)(?:\\s+where\\s+(.+?))?\\s*", Pattern.CASE_INSENSITIVE);
    /**
     * Only terms joined by AND, each using one of these six operators, are accepted. check
     * therefore throws on OR, LIKE or IN, which NCache's query language supports.
     */
    private static final Pattern TERM = Pattern.compile("\\s*this\\.(\\w+)\\s*(!=|<=|>=|=|<|>)\\s*\\?\\s*");

    private final String _query;
    private final Map _values;
    final List<Registration> _listeners = new ArrayList<Registration>();

    static final class Registration {
        final QueryDataModificationListener listener;
        final EnumSet<EventType> types;
        final EventDataFilter filter;

        Registration(QueryDataModificationListener listener, EnumSet<EventType> types, EventDataFilter filter) {
            this.listener = listener;
            this.types = EnumSet.copyOf(types);
            this.filter = filter;
        }
    }

    public ContinuousQuery(String query, Map values) {
        _query = query;
        _values = values;
    }

    public String getQuery() {
        return _query;
    }

    public Map getValues() {
        return _values;
    }

    public void addDataModificationListener(QueryDataModificationListener listener, EnumSet<EventType> eventTypes, EventDataFilter dataFilter) {
        synchronized (_listeners) {
            _listeners.add(new Registration(listener, eventTypes, dataFilter));
        }
    }

    /** The listener stops getting the given types; it is dropped once it has none left. */
    public void removeDataModificationListener(QueryDataModificationListener listener, EnumSet<EventType> eventTypes) {
        synchronized (_listeners) {
            for (Registration r : _listeners) {
                if (r.listener == listener) {
                    r.types.removeAll(eventTypes);
                }
            }
            _listeners.removeIf(r -> r.types.isEmpty());
        }
    }

    List<Registration> listeners() {
        synchronized (_listeners) {
            return new ArrayList<Registration>(_listeners);
        }
    }

    /** Checks the query and its values; throws when either is wrong. */
    void check() throws Exception {
        Matcher m = QUERY.matcher(_query == null ? "" : _query);
        if (!m.matches()) {
            throw new Exception("Incorrect query format: " + _query);
        }
        if (m.group(2) != null) {
            for (String term : m.group(2).split("(?i)\\s+and\\s+")) {
                Matcher t = TERM.matcher(term);
                if (!t.matches()) {
                    throw new Exception("Incorrect query condition: " + term);
                }
                if (_values == null || !_values.containsKey(t.group(1))) {
                    throw new Exception("No value is given for " + t.group(1));
                }
            }
        }
    }

    /** Whether a value is in the result; the query was checked at registration. */
    boolean matches(Object value) {
        Matcher m = QUERY.matcher(_query);
        if (value == null || !m.matches() || !value.getClass().getName().equals(m.group(1))) {
            return false;
        }
        if (m.group(2) == null) {
            return true;
        }
        for (String term : m.group(2).split("(?i)\\s+and\\s+")) {
            Matcher t = TERM.matcher(term);
            t.matches();
            // The stub reads fields by reflection on the stored object and needs no query index.
            // NCache evaluates such queries against indexes defined for the class and its
            // attributes in the cache configuration.
            Field field = findField(value.getClass(), t.group(1));
            try {
                if (field == null || !holds(field.get(value), t.group(2), _values.get(t.group(1)))) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return true;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.trySetAccessible();
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean holds(Object a, String op, Object b) {
        int c;
        if (a instanceof Number && b instanceof Number) {
            c = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a != null && b != null && a.getClass() == b.getClass() && a instanceof Comparable) {
            c = ((Comparable<Object>) a).compareTo(b);
        } else {
            boolean equal = a == null ? b == null : a.equals(b);
            return op.equals("=") ? equal : op.equals("!=") && !equal;
        }
        switch (op) {
            case "=": return c == 0;
            case "!=": return c != 0;
            case "<": return c < 0;
            case ">": return c > 0;
            case "<=": return c <= 0;
            default: return c >= 0;
        }
    }
}
