/*
 * Builds a test value object whose fields are all derived from one integer size, and compares two
 * such objects field by field. The constructor fills scalars, big-number objects, a three-element
 * list, a two-entry map and five-element arrays from size. equals checks the fields in declaration
 * order, returns false at the first mismatch, and returns false on any exception. hashCode reads
 * only _String and _Int, which equals requires to match, so equal objects hash alike. toString
 * prints scalars by value but collections and arrays only by size or length.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class AllTypes1 {

    public boolean _Bool;
    public char _Char;
    public String _String;
    public byte _SByte;
    public short _Short;
    public int _Int;
    public short _Int16;
    public int _Int32;
    public long _Int64;
    public long _Long;
    public short _Byte;
    public int _UShort;
    public long _UInt;
    public int _UInt16;
    public long _UInt32;
    public BigInteger _UInt64;
    public BigInteger _ULong;
    public float _Float;
    public double _Double;
    public BigDecimal _Decimal;
    public Date _DateTime;
    public ArrayList _ArrayList;
    public HashMap _HashMap;
    public String _Guid;
    public short[] _ByteArray;
    public char[] _CharArray;
    public int[] _IntArray;
    public long[] _LongArray;
    public double[] _DoubleArray;
    public String[] _StringArray;
    public Date[] _DateTimeArray;
    /**
     * Static, so one value is shared by all instances; the constructor never sets it and equals
     * never compares it.
     */
    public static int _StaticInt;

    /**
     * Delegates to the sized constructor with size 1, so a default instance has _String "Acme-1"
     * and a list of 1, 2, 3.
     */
    public AllTypes1() {
        this(1);
    }

    /**
     * size must lie in -128..127, because the Byte parse below throws NumberFormatException
     * outside that range. For size 5, _String is "Acme-5", _Double is 5.5 up to floating-point
     * rounding, and the list holds 5, 10, 15.
     */
    public AllTypes1(int size) {
        // Integer division makes size / 2 == 0 true only for size -1, 0 and 1; size 1 gives true
        // and size 2 gives false.
        _Bool = ((size / 2 == 0) ? true : false);
        // The char holds the code unit numbered size, not a digit character; size 5 gives U+0005.
        _Char = (char) size;
        _String = "Acme-" + size;
        _SByte = new Byte(Integer.toString(size));
        _Short = (short) size;
        _Int = size;
        _Int32 = size;
        _Int64 = size;
        _Long = size;
        _Byte = (short) size;
        _UShort = size;
        _UInt = size;
        _UInt16 = size;
        _UInt32 = size;
        _UInt64 = new BigInteger("" + size);
        _ULong = new BigInteger("" + size);
        _Float = 1.1f * size;
        _Double = 1.1 * size;
        // A BigDecimal built from a double keeps that double's exact binary value, a long decimal
        // expansion rather than a short 1.1 * size. Equal sizes still give equal value and scale,
        // which BigDecimal.equals needs.
        _Decimal = new BigDecimal(1.1 * size);
        _DateTime = DateTime.Date(2000 + size, 11, 11);
        _Guid = "12345678-1234-1234-1234-123456789012";
        _ArrayList = new ArrayList();
        _ArrayList.add(1 * size);
        _ArrayList.add(2 * size);
        _ArrayList.add(3 * size);

        _HashMap = new HashMap();
        // The boolean entry repeats the _Bool rule rather than reading _Bool.
        _HashMap.put("bool", (size / 2 == 0) ? true : false);
        _HashMap.put("datetime", _DateTime);

        _ByteArray = new short[5];
        _CharArray = new char[5];
        _IntArray = new int[5];
        _LongArray = new long[5];
        _DoubleArray = new double[5];
        _StringArray = new String[5];
        _DateTimeArray = new Date[5];

        // Every slot of each array gets the same value. The bound 5 must match both the array
        // lengths above and the loop in equals.
        for (int index = 0; index < 5; index++) {
            // The byte parsed from size is widened to short, so for size 5 each slot holds 5.
            _ByteArray[index] = new Byte(size + "").byteValue();
            _CharArray[index] = (char) size;
            _IntArray[index] = size;
            _LongArray[index] = size;
            // Adds rather than multiplies, so size 5 gives 6.1 here while _Double is 1.1 * 5.
            _DoubleArray[index] = 1.1 + size;
            _StringArray[index] = size + "";
            _DateTimeArray[index] = DateTime.Date(2000 + size, 11, 11);
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Any exception, such as a null reference field or an array shorter than five slots on
        // either side, is caught below and reported as not equal.
        try {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof AllTypes1)) {
                return false;
            }
            AllTypes1 obj2 = (AllTypes1) obj;

            if (this._Bool != obj2._Bool) {
                return false;
            }

            if (this._Char != obj2._Char) {
                return false;
            }

            if (!this._String.equals(obj2._String)) {
                return false;
            }

            if (this._SByte != obj2._SByte) {
                return false;
            }

            if (this._Short != obj2._Short) {
                return false;
            }

            if (this._Int != obj2._Int) {
                return false;
            }

            if (this._Int16 != obj2._Int16) {
                return false;
            }

            if (this._Int32 != obj2._Int32) {
                return false;
            }

            if (this._Int64 != obj2._Int64) {
                return false;
            }

            if (this._Long != obj2._Long) {
                return false;
            }

            if (this._Byte != obj2._Byte) {
                return false;
            }

            if (this._UShort != obj2._UShort) {
                return false;
            }

            if (this._UInt != obj2._UInt) {
                return false;
            }

            if (this._UInt16 != obj2._UInt16) {
                return false;
            }

            if (this._UInt32 != obj2._UInt32) {
                return false;
            }

            if (!this._UInt64.equals(obj2._UInt64)) {
                return false;
            }

            if (!this._ULong.equals(obj2._ULong)) {
                return false;
            }

            // Primitive != means NaN never matches itself, while 0.0 and -0.0 do match.
            if (this._Float != obj2._Float) {
                return false;
            }

            if (this._Double != obj2._Double) {
                return false;
            }

            if (!this._Decimal.equals(obj2._Decimal)) {
                return false;
            }

            if (!this._DateTime.equals(obj2._DateTime)) {
                return false;
            }

            // Checks only that each element of this list occurs somewhere in the other list.
            // Order, counts and extra elements in the other list are not checked, so [1, 2, 3]
            // matches [3, 2, 1, 4].
            Iterator ie = this._ArrayList.iterator();
            while (ie.hasNext()) {
                if (!obj2._ArrayList.contains(ie.next())) {
                    return false;
                }
            }

            // Each key and each value are looked up separately, so a value only has to appear
            // under some key of the other map, not under the same key.
            Iterator ide = _HashMap.entrySet().iterator();
            while (ide.hasNext()) {
                Map.Entry entry = (Map.Entry) ide.next();

                boolean found = obj2._HashMap.containsKey(entry.getKey().toString());
                if (!found) {
                    return false;
                }
                found = obj2._HashMap.containsValue(entry.getValue());
                if (!found) {
                    return false;
                }
            }

            // Compares only indices 0 through 4, the fixed length the constructor gives each
            // array.
            for (int i = 0; i < 5; i++) {
                if (_ByteArray[i] != obj2._ByteArray[i]) {
                    return false;
                }


                if (_CharArray[i] != obj2._CharArray[i]) {
                    return false;
                }

                if (_IntArray[i] != obj2._IntArray[i]) {
                    return false;
                }

                if (_LongArray[i] != obj2._LongArray[i]) {
                    return false;
                }

                if (_DoubleArray[i] != obj2._DoubleArray[i]) {
                    return false;
                }

                if (!_StringArray[i].equals(obj2._StringArray[i])) {
                    return false;
                }
                if (!_DateTimeArray[i].equals(obj2._DateTimeArray[i])) {
                    return false;
                }
            }

            if (!this._Guid.equals(obj2._Guid)) {
                return false;
            }
        } catch (Exception exp) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must match in equals, so equal objects share a hash code.
        return Objects.hash(_String, _Int);
    }

    @Override
    public String toString() {
        // Collections and arrays appear only as their sizes, so objects with different contents
        // can print the same.
        return "[AllDataTypes:  _Bool = " + _Bool + ", _Char = " + _Char +
                ", _String = " + _String + ", _SByte = " + _SByte
                + ", _Short = " + _Short + ", _Int = " + _Int + ", _Int16 = " + _Int16 + ", _Int32 = "
                + _Int32 + ", _Int64 = " + _Int64 + ", _Long = " + _Long + ", _Byte = " + _Byte
                + ", _UShort = " + _UShort + ", _UInt = " + _UInt + ", _UInt16 = " + _UInt16 + ", _UInt32 = " + _UInt32
                + ", _UInt64 = " + _UInt64 + ", _ULong = " + _ULong + ", _Float = " + _Float + ", _Double = "
                + _Double + ", _Decimal = " + _Decimal + ", _DateTime = " + _DateTime + ", _ArrayList = "
                + _ArrayList.size() + ", _Hashtable = "
                + _HashMap.size() + ", _Guid = " + _Guid + ", _ByteArray = "
                + _ByteArray.length + ", _CharArray = " + _CharArray.length + ", _IntArray = "
                + _IntArray.length + ", _LongArray = " + _LongArray.length + ", _DoubleArray = "
                + _DoubleArray.length + ", _StringArray = " + _StringArray.length
                + ", _DateTimeArray = " + _DateTimeArray.length + "]";
    }
}
