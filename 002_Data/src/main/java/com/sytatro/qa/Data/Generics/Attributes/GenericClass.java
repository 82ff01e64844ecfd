/*
 * Wraps one generic value, a list and a string-keyed map, with an equality over the value and the
 * collections and a text form that shows only sizes. Both constructors allocate the collections.
 * The one-argument form also stores its value in _typeFieldSetInConstructor, which equals never
 * reads. Add is the only method here that fills the list, and none fills the map.
 */
package com.sytatro.qa.Data.Generics.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericClass<T> {
    public T Field;
    public T _typeFieldSetInConstructor;
    public T _typeFieldNonSerialized;
    public List<T> List;
    public Map<String, T> Dicitionary;

    public GenericClass() {
        List = new ArrayList<T>();
        Dicitionary = new HashMap<String, T>();
    }

    public GenericClass(T value) {
        List = new ArrayList<T>();
        Dicitionary = new HashMap<String, T>();
        _typeFieldSetInConstructor = value;

    }

    public void Add(T type) {
        List.add(type);

    }

    /**
     * Returns false when both Field values are null. When only this Field is null, Field.equals
     * throws and the catch turns that into false. The lists match on equal size plus containment
     * of each element here in the other. For the map, only the size is compared, never its
     * entries.
     */
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            } else if (!(obj.getClass().isInstance(new GenericClass<T>()))) {
                return false;
            } else {
                GenericClass<T> compactGenericClass = (GenericClass<T>) obj;
                if (Field == null && compactGenericClass.Field == null) {
                    return false;
                } else if (!Field.equals(compactGenericClass.Field)) {
                    return false;
                } else {
                    if (List.size() != compactGenericClass.List.size()) {
                        return false;
                    } else {
                        for (T sourceValue : List) {
                            if (!compactGenericClass.List.contains(sourceValue)) {
                                return false;
                            }
                        }
                        if (Dicitionary.size() != compactGenericClass.Dicitionary.size()) {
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

    public String toString() {
        return "[GenericClass:- " + ", List: " + List.size() + ", Dictionary: " + Dicitionary.size() + "]";
    }
}
