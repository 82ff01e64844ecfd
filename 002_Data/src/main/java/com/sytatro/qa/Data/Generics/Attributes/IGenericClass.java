/*
 * Holds one generic value, a private list and a private string-keyed map, and defines equality
 * over the value, the list contents and the map's size. The list is filled only through Add, and
 * no method here writes to the map. The one-argument constructor stores its value in
 * _typeFieldSetInConstructor, which equals ignores.
 */
package com.sytatro.qa.Data.Generics.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IGenericClass<T> {
    public T _typeField;
    public T _typeFieldSetInConstructor;
    public T _typeFieldNonSerialized;
    private List<T> _genList;
    private Map<String, T> _genDictionary;

    public IGenericClass() {
        _genList = new ArrayList<T>();
        _genDictionary = new HashMap<String, T>();
    }

    public IGenericClass(T value) {
        _genList = new ArrayList<T>();
        _genDictionary = new HashMap<String, T>();
        _typeFieldSetInConstructor = value;
    }

    public void Add(T type) {
        _genList.add(type);
    }

    /**
     * A null _typeField on either object returns false before any equals call. The lists match
     * when their sizes agree and each element here is contained in the other, so repeated elements
     * are not counted. Exceptions from element equality are caught as false.
     */
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            } else if (!(obj.getClass().isInstance(new IGenericClass<T>()))) {
                return false;
            } else {
                IGenericClass<T> iGenericClass = (IGenericClass<T>) obj;
                if (_typeField == null || iGenericClass._typeField == null) {
                    return false;
                } else if (!_typeField.equals(iGenericClass._typeField)) {
                    return false;
                } else {
                    if (_genList.size() != iGenericClass._genList.size()) {
                        return false;
                    } else {
                        for (T sourceValue : _genList) {
                            if (!iGenericClass._genList.contains(sourceValue)) {
                                return false;
                            }
                        }
                        if (_genDictionary.size() != iGenericClass._genDictionary.size()) {
                            return false;
                        }
                    }

                }
            }
        } catch (Exception exp) {
            return false;
        }
        return true;

    }

    /**
     * The label reads "GenericClass" and only the collection sizes are shown, e.g.
     * "[GenericClass:- , List: 3, Dictionary: 0]".
     */
    public String toString() {
        return "[GenericClass:- " + ", List: " + _genList.size() + ", Dictionary: " + _genDictionary.size() + "]";
    }
}
