// Stand-in for NCache's DictionaryEntry, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.util;

public class DictionaryEntry<K, V> {
    private final K _key;
    private final V _value;

    public DictionaryEntry(K key, V value) {
        _key = key;
        _value = value;
    }

    public K getKey() {
        return _key;
    }

    public V getValue() {
        return _value;
    }
}
