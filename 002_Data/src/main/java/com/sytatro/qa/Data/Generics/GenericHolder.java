/*
 * Holds one field for each of several basic types plus a TimeSpan and an empty GenericClass of
 * Product, all derived from one int. equals returns true only when every scalar and the nested
 * GenericClass match.
 */
package com.sytatro.qa.Data.Generics;

import com.sytatro.qa.Common.DateTime;
import com.sytatro.qa.Data.Product;

import java.util.Date;

public class GenericHolder
{
    public boolean _bool;
    public char _char;
    public String _string;
    public byte _byte;
    public short _short;
    public int _int;
    public long _long;
    public float _float;
    public double _double;
    public Date _dateTime;
    public com.alachisoft.ncache.runtime.util.TimeSpan _timeSpan;

    GenericClass<Product> _genClass;

    public GenericHolder() {
        this(1);
    }

    public GenericHolder(int i) {
        // i / 2 is 0 only for i from -1 to 1, so 1 gives true and 3 gives false.
        _bool = i / 2 == 0;
        _char = (char) i;
        _string = "Alachisoft-" + i;
        // Byte.parseByte throws NumberFormatException for any i outside -128..127, so only that
        // range builds an object.
        _byte = Byte.parseByte(i + "");
        _short = (short) i;
        _int = i;
        _long = i;
        // For i = 2 this stores 2.2f and 2.2. Both sides are built by the same arithmetic, so the
        // exact != test below still matches.
        _float = 1.1f * i;
        _double = 1.1d * i;
        _dateTime = DateTime.Date(2000 + i, 11, 11);
        _timeSpan = new com.alachisoft.ncache.runtime.util.TimeSpan(i, i, i);
        // Starts empty with a null Field, so two fresh holders pass the GenericClass comparison:
        // the list and map sizes are both 0.
        _genClass = new GenericClass<Product>();
    }

    @Override
    public boolean equals(Object obj) {
        // Any exception, such as a NullPointerException on a null reference field, yields false.
        try {
            if (obj == null || !(obj instanceof GenericHolder)) {
                return false;
            }

            GenericHolder obj2 = (GenericHolder) obj;
            if (_bool != obj2._bool || _char != obj2._char || !_string.equals(obj2._string) || _byte != obj2._byte) {
                return false;
            } else if (_short != obj2._short || _int != obj2._int || _long != obj2._long) {
                return false;
            } else if (_float != obj2._float || _double != obj2._double) {
                return false;
            } else if (!_dateTime.equals(obj2._dateTime) || !_timeSpan.equals(obj2._timeSpan)) {
                return false;
            } else if (_genClass.equals(obj2._genClass)) {
                return true;
            }
        } catch (Exception exp) {
            return false;
        }

        return false;
    }

    @Override
    public String toString() {

        // The nested GenericClass is shown by its class name only, not by its contents.
        return "[AllDataTypes:  "
                + ("_Bool = " + _bool + ", ")
                + ("_Char = " + _char + ", ")
                + ("_String = " + _string + ", ")
                + ("_Short = " + _short + ", ")
                + ("_Int = " + _int + ", ")
                + ("_Long = " + _long + ", ")
                + ("_Float = " + _float + ", ")
                + ("_Double = " + _double + ", ")
                + ("_DateTime = " + _dateTime + ", ")
                + ("_TimeSpan = " + _timeSpan + ", ")
                + ("_GenericClass = " + _genClass.getClass().getName() + "]");
    }
}
