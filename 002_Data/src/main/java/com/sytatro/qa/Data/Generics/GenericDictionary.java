/*
 * Implements Map by forwarding each call to an internal HashMap, so its reads, writes and views
 * behave like that map's. equals compares only sizes, and putAll always throws.
 */
package com.sytatro.qa.Data.Generics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GenericDictionary<TKey, TValue> implements Map<TKey, TValue>
{
    public Map<TKey, TValue> _genDictionary = new HashMap<TKey, TValue>();

    public GenericDictionary() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (!obj.getClass().isInstance(new GenericDictionary<TKey, TValue>()))
            return false;

        GenericDictionary<TKey, TValue> obj2 = (GenericDictionary<TKey, TValue>) obj;
        // Two dictionaries of equal size are equal even when their keys and values differ.
        return _genDictionary.size() == obj2._genDictionary.size();
    }

    @Override
    public String toString() {
        return "[GenericDictionary: " + "_GenericDictionary: " + _genDictionary.size() + "]";
    }

    /**
     * Returns a plain iterator over the underlying entries, so Iterator.remove removes entries
     * from this dictionary.
     */
    public Iterator<Map.Entry<TKey,TValue>> GetEnumerator()
    {
        return _genDictionary.entrySet().iterator();
    }

    @Override
    public int size() {
        return _genDictionary.size();
    }

    @Override
    public boolean isEmpty() {
        return _genDictionary.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return _genDictionary.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return _genDictionary.containsValue(value);
    }

    @Override
    public TValue get(Object key) {
        return _genDictionary.get(key);
    }

    @Override
    public TValue put(TKey key, TValue value) {
        return _genDictionary.put(key, value);
    }

    @Override
    public TValue remove(Object key) {
        return _genDictionary.remove(key);
    }

    @Override
    public void putAll(Map<? extends TKey, ? extends TValue> m) {
        // Callers must add entries one at a time with put; bulk insertion throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void clear() {
        _genDictionary.clear();
    }

    @Override
    public Set<TKey> keySet() {
        // HashMap's keySet, values and entrySet are live views, so removing through them changes
        // this dictionary.
        return _genDictionary.keySet();
    }

    @Override
    public Collection<TValue> values() {
        return _genDictionary.values();
    }

    @Override
    public Set<Map.Entry<TKey, TValue>> entrySet() {
        return _genDictionary.entrySet();
    }
}
