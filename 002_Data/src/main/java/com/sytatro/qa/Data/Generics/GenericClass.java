/*
 * Holds a single value, a list and a string-keyed map of the same type parameter; equals compares
 * the value, the list contents and only the map's size.
 */
package com.sytatro.qa.Data.Generics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GenericClass<T>
{
    public T Field;
    public List<T> List;
    public Map<String, T> Dicitionary;

    public GenericClass()
    {
        List = new ArrayList<T>();
        Dicitionary = new HashMap<String, T>();
    }

    /**
     * Appends to List only; Field and the map are left unchanged.
     */
    public void Add(T type)
    {
        List.add(type);
    }

    public boolean equals(Object obj)
    {
        try
        {
            if (obj == null)
            {
                return false;
            } else if (!obj.getClass().getSuperclass().isInstance(new GenericClass<T>()))
            {
                return false;
            }

            GenericClass<T> obj2 = (GenericClass<T>) obj;
            // Field is compared only when this side is non-null, so a null Field here matches any
            // value on the other side.
            if (Field != null && !Field.equals(obj2.Field))
            {
                return false;
            }

            if (List.size() != obj2.List.size())
            {
                return false;
            }

            Iterator<T> ie = List.iterator();
            while (ie.hasNext())
            {
                if (!obj2.List.contains(ie.next()))
                {
                    return false;
                }
            }

            // Only the map sizes are compared; the keys and values are not.
            if (Dicitionary.size() != obj2.Dicitionary.size())
            {
                return false;
            }
        } catch (Exception exp)
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        return "[GenericClass:- , " + "List: " + List.size()
                + ", " + "Dictionary: " + Dicitionary.size()+ "]";
    }
}
