package com.sytatro.qa.Data.Generics;

/**
 * A GenericClass of String with an id, a name and a percentage, all fixed by the constructor.
 */
public class GenericChild extends GenericClass<String>
{
    public long _id;
    public String _name;
    public double _percentage;

    public GenericChild()
    {
        _id = 100;
        _name = "NCache";
        _percentage = 4.1;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        else if (!(obj instanceof GenericChild))
            return false;

        GenericChild obj2 = (GenericChild) obj;
        // Runs the parent comparison of Field, the list and the map size first, then compares the
        // three own fields.
        if (!super.equals(obj2))
            return false;
        else if(_id != obj2._id)
            return false;
        else if(!_name.equals(obj2._name))
            return false;
        else if(_percentage != obj2._percentage)
            return false;
        
        return true;
    }

    public String toString()
    {
        // Reports only the size of the inherited list.
        return "[GenericClass:- ,List: "+ List.size()+ "]";
    }
}
