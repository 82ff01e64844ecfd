/*
 * Holds a public list of T1 and a hash map from T1 to T2, with a loose structural equality and a
 * text form that shows only sizes. The constructor allocates both collections, and equals then
 * reads them on both objects. The two extra T1 and T2 fields take no part in equality or printing.
 */
package com.sytatro.qa.Data.Generics.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericBiArguments<T1, T2> {
    public List<T1> _genList;
    public HashMap<T1, T2> _genDictionary;
    public T1 _nonSerializedT1;
    public T2 _nonSerializedT2;

    public GenericBiArguments() {
        _genList = new ArrayList<T1>();
        _genDictionary = new HashMap<T1, T2>();
    }

    /**
     * Compares the list sizes first, then checks that each element of this list occurs somewhere
     * in the other. Duplicates are not counted, so [a, a] and [a, b] are equal. For the map, only
     * the sizes and the presence of this map's keys decide the result. There is no try/catch, so a
     * null collection on either object throws NullPointerException to the caller.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (!(obj.getClass().isInstance(new GenericBiArguments<T1, T2>()))) {
            return false;
        } else {
            GenericBiArguments<T1, T2> gCompactList = (GenericBiArguments<T1, T2>) obj;
            if (_genList.size() != gCompactList._genList.size()) {
                return false;
            } else {
                for (T1 sourceValue : _genList) {
                    if (!gCompactList._genList.contains(sourceValue)) {
                        return false;
                    }
                }
                if (_genDictionary.size() != gCompactList._genDictionary.size()) {
                    return false;
                } else {
                    
                    for (Map.Entry<T1, T2> entry : _genDictionary.entrySet()) {
                        if (!gCompactList._genDictionary.containsKey(entry.getKey())) {
                            return false;
                        }

                        if (!gCompactList._genDictionary.containsKey(entry.getKey())
                                && !gCompactList._genDictionary.containsKey(entry.getValue())) {
                            return false;
                        }
                    }


                }
            }
        }

        return true;

    }

    /**
     * Prints sizes only, e.g. "[GenericBiArguments<T1, T2>:- , GenericList: 2, GenericDictionary:
     * 0]".
     */
    public String toString() {
        return "[GenericBiArguments<T1, T2>:- " +
                ", GenericList: " +
                _genList.size() +
                ", GenericDictionary: " +
                _genDictionary.size() +
                "]";
    }

}
