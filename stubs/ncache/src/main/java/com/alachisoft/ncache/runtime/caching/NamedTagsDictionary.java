// Stand-in for NCache's NamedTagsDictionary, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.caching;

import com.alachisoft.ncache.util.DictionaryEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named tags: name to value, kept in the order added; a name added again replaces its value. */
public class NamedTagsDictionary {
    private final Map<String, Object> _tags = new LinkedHashMap<String, Object>();

    public void add(String name, Object value) {
        _tags.put(name, value);
    }

    public int getCount() {
        return _tags.size();
    }

    /** Iterates DictionaryEntry objects over a copy of the entries. */
    public Iterator getIterator() {
        List<DictionaryEntry<String, Object>> entries = new ArrayList<DictionaryEntry<String, Object>>();
        for (Map.Entry<String, Object> e : _tags.entrySet()) {
            entries.add(new DictionaryEntry<String, Object>(e.getKey(), e.getValue()));
        }
        return entries.iterator();
    }
}
