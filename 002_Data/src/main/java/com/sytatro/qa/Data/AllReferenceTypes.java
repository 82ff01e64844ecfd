/*
 * Builds a sample record of reference-typed fields, holding a list, a map and seven five-element
 * arrays, all derived from one integer in the int constructor. equals walks the string, date,
 * list, map and arrays in turn. At the first collection or array mismatch it throws an exception
 * with a message, then catches it to return false, so the message is discarded. hashCode combines
 * _String and _DateTime, both of which equals checks.
 */
package com.sytatro.qa.Data;

import com.sytatro.qa.Common.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AllReferenceTypes implements Serializable {

    public int _Int;
    public String _String;
    public Date _DateTime;
    public String _Guid;
    /**
     * The raw List and Map types hold autoboxed Integers and mixed Boolean/Date values, so
     * elements come back as Object.
     */
    public List _ArrayList;
    public Map _HashTable;
    public byte[] _ByteArray;
    public char[] _CharArray;
    public int[] _IntArray;
    public long[] _LongArray;
    public double[] _DoubleArray;
    public String[] _StringArray;
    public Date[] _DateTimeArray;

    public String getString() {
        return _String;
    }

    public void setString(String value) {
        this._String = value;
    }

    public Date getDateTime() {
        return _DateTime;
    }

    public void setDateTime(Date value) {
        this._DateTime = value;
    }

    public byte[] getByteArray() {
        return _ByteArray;
    }

    public void setByteArray(byte[] value) {
        this._ByteArray = value;
    }

    public String[] getStringArray() {
        return _StringArray;
    }

    public void setStringArray(String[] value) {
        this._StringArray = value;
    }

    /**
     * Passes 1; neither constructor sets _Int or _Guid, so they stay 0 and null.
     */
    public AllReferenceTypes() {
        this(1);
    }

    public AllReferenceTypes(int curValue) {
        this._String = "Sampleco-" + curValue;
        this._DateTime = DateTime.Date(2000 + curValue, 11, 11);
        this._ArrayList = new ArrayList();
        // The list holds autoboxed Integers; curValue 2 gives [2, 4, 6].
        this._ArrayList.add(1 * curValue);
        this._ArrayList.add(2 * curValue);
        this._ArrayList.add(3 * curValue);
        this._HashTable = new HashMap();
        // The map holds two entries: "bool", which is true for even curValue, and "datetime", the
        // same Date reference stored in _DateTime.
        this._HashTable.put("bool", ((curValue % 2) == 0) ? true : false);
        this._HashTable.put("datetime", _DateTime);

        this._ByteArray = new byte[5];
        this._CharArray = new char[5];
        this._IntArray = new int[5];
        this._LongArray = new long[5];
        this._DoubleArray = new double[5];
        this._StringArray = new String[5];
        this._DateTimeArray = new Date[5];

        // For curValue 2 the loop yields _IntArray [0,2,4,6,8], _LongArray [2,3,4,5,6], 2.2 in
        // every _DoubleArray slot, and _StringArray "Sampleco-2.0" through "Sampleco-2.4". The
        // byte and char arrays hold 0 to 4 whatever curValue is.
        for (int index = 0; index < 5; index++) {
            this._ByteArray[index] = (byte) index;
            this._CharArray[index] = (char) index;
            this._IntArray[index] = index * curValue;
            this._LongArray[index] = (long) index + curValue;
            this._DoubleArray[index] = 1.1 * curValue;
            this._StringArray[index] = "Sampleco-" + curValue + "." + index;
            this._DateTimeArray[index] = DateTime.Date(2000 + curValue, 11, 11);
        }
    }

    @Override
    public String toString() {
        // Only _String and _DateTime are printed; the collections and arrays are left out.
        return "[AllDataTypes: , "
                + "_String = " + _String + ", "
                + "_DateTime = " + _DateTime + ""
                + "]";
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            } else if (!(obj instanceof AllReferenceTypes)) {
                return false;
            } else {
                AllReferenceTypes obj2 = (AllReferenceTypes) obj;

                // A null _String or _DateTime on this side throws NullPointerException, which the
                // catch turns into false.
                if (!(_String.equals(obj2._String))) {
                    return false;
                }
                if (!(_DateTime.equals(obj2._DateTime))) {
                    return false;
                }

                //Equality of arraylist
                if (_ArrayList.size() != obj2._ArrayList.size()) {
                    throw new Exception("_ArrayList count is " + obj2._ArrayList.size() + " instead of " + _ArrayList.size());
                }
                // The list check compares sizes and then tests that each element of this list is
                // contained in the other. Order is therefore ignored and repeats are not counted,
                // so [1, 1, 2] and [1, 2, 2] pass.
                Iterator ie = this._ArrayList.iterator();
                while (ie.hasNext()) {
                    Object current = ie.next();
                    if (!obj2._ArrayList.contains(current)) {
                        throw new Exception("_ArrayList elements are not same. Look for: " + current);
                    }
                }
                
                //Equality of hash table 
                if(_HashTable.size() != obj2._HashTable.size()){
                    // Only the map sizes are compared, so maps with the same number of entries but
                    // different keys or values still pass.
                    throw new Exception("_HashTable count is " + obj2._HashTable.size() + " instead of " + _HashTable.size());
                    }
                
                //Equality of arrays
                for (int index = 0; index < 5; index++) {
                    if (this._ByteArray[index] != obj2._ByteArray[index]) {
                        throw new Exception("_ByteArray[i] is " + obj2._ByteArray[index] + " instead of " + _ByteArray[index]);
                    }
                    if (this._CharArray[index] != obj2._CharArray[index]) {
                        throw new Exception("_CharArray[i] is " + obj2._CharArray[index] + " instead of " + _CharArray[index]);
                    }
                    if (this._IntArray[index] != obj2._IntArray[index]) {
                        throw new Exception("_IntArray[i]  is " + obj2._IntArray[index] + " instead of " + _IntArray[index]);
                    }
                    if (this._LongArray[index] != obj2._LongArray[index]) {
                        throw new Exception("_LongArray[i] is " + obj2._LongArray[index] + " instead of " + _LongArray[index]);
                    }
                    // Double slots use !=, so a NaN slot fails the match even against NaN.
                    if (this._DoubleArray[index] != obj2._DoubleArray[index]) {
                        throw new Exception("_DoubleArray[i] is " + obj2._DoubleArray[index] + " instead of " + _DoubleArray[index]);
                    }
                    // A null element in this object's string or date arrays throws and yields
                    // false.
                    if (!this._StringArray[index].equals(obj2._StringArray[index])) {
                        throw new Exception("_StringArray[i] is " + obj2._StringArray[index] + " instead of " + _StringArray[index]);
                    }
                    if (!this._DateTimeArray[index].equals(obj2._DateTimeArray[index])) {
                        throw new Exception("_DateTimeArray[i] is " + obj2._DateTimeArray[index] + " instead of " + _DateTimeArray[index]);
                    }
                }
                
                return true;
            }
        } catch (Exception exp) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Both hashed fields are compared by equals, so equal objects share a hash; list, map and
        // array contents do not affect it.
        return Objects.hash(_String, _DateTime);
    }
}
