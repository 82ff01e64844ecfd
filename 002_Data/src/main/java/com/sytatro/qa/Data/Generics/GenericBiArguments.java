/*
 * Holds a generic list and a generic map whose equality depends only on their sizes, on list
 * membership and on which keys the map holds. toString reports only the two sizes.
 */
package com.sytatro.qa.Data.Generics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GenericBiArguments<T1, T2>
{
    public List<T1> _genList = new ArrayList<T1>();
    public HashMap<T1, T2> _genDictionary = new HashMap<T1, T2>();

    public GenericBiArguments()
    {
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        else if (!obj.getClass().isInstance(new GenericBiArguments<T1, T2>()))
            return false;

        GenericBiArguments<T1, T2> obj2 = (GenericBiArguments<T1, T2>) obj;
        // Equal sizes plus one-way membership still lets duplicates differ: [a, a, b] matches [a,
        // b, b].
        if (_genList.size() != obj2._genList.size())
            return false;

        Iterator<T1> ie = _genList.iterator();
        while (ie.hasNext())
            if (!obj2._genList.contains(ie.next()))
                return false;

        if (_genDictionary.size() != obj2._genDictionary.size())
            return false;

        Iterator<Map.Entry<T1, T2>> ide = _genDictionary.entrySet().iterator();
        Map.Entry<T1, T2> entry;
        while (ide.hasNext())
        {
            entry = ide.next();
            // A missing key returns false; a present key continues the loop, so the map values
            // never affect the result.
            if (!obj2._genDictionary.containsKey(entry.getKey()))
            {
                return false;
            } else if (obj2._genDictionary.containsKey(entry.getKey()))
            {
                continue;
            } else if (obj2._genDictionary.containsKey(entry.getValue()))
            {
                continue;
            } else
            {
                return false;
            }
        }

        return true;
    }

    public String toString()
    {
        return "[GenericBiArguments<T1, T2>:- , " + "GenericList: " + _genList.size()
                + ", GenericDictionary: " + _genDictionary.size() + "]";
    }
}
