/*
 * Builds a test value with one field per common scalar, wrapper, collection and array type, each
 * derived from a single int seed. The int constructor fills every field it sets from the seed.
 * equals walks the fields group by group and returns false at the first mismatch or on any
 * exception. hashCode uses only the string and int fields. toString prints scalars in full but
 * collections and arrays only as their sizes.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class AllTypes {

    public boolean _Bool; //bool
    public String _String; //string
    public byte _SByte; //sbyte: signed byte
    public short _Short; //short
    public int _Int; //int
    public short _Int16; //Int16
    public int _Int32; //int32
    public long _Int64; //int64
    public long _Long; //long
    /**
     * From here to _ULong, each field uses a wider signed Java type than its commented name:
     * short, int or long, and BigInteger for the 64-bit ones.
     */
    public short _Byte; //byte
    public int _UShort; //UShort
    public long _UInt; //UInt
    public int _UInt16; //UInt16
    public long _UInt32; //UInt32
    public BigInteger _UInt64; //UInt64: BigInteger stands in for unsigned long.
    public BigInteger _ULong; //ULong
    public float _Float; //float
    public double _Double; //double
    public BigDecimal _Decimal; //decimal
    public Date _DateTime; //DateTime
    public ArrayList _ArrayList; //ArrayList
    public HashMap _HashMap; //Hashtable
    public String _Guid; //Guid
    public short[] _ByteArray; //byte array
    public char[] _CharArray; //char array
    public int[] _IntArray; //int array
    public long[] _LongArray; //long array
    public double[] _DoubleArray; //double array
    public String[] _StringArray; //string array
    public Date[] _DateTimeArray; //DateTime array
    public static int _StaticInt; //Static int

    /**
     * The no-argument constructor is simply the seed-1 case.
     */
    public AllTypes() {
        this(1);
    }

    public AllTypes(int i) {
        
        // Integer division makes i / 2 zero only for i from -1 to 1, so the flag is true for seed
        // 1 and false for seed 2 or higher.
        this._Bool = i / 2 == 0; //bool
        this._String = "Alachisoft-" + i; //string
        // Parsing the seed as a Byte throws NumberFormatException outside -128 to 127, so seeds
        // must fit that range; the array loop below parses it the same way.
        this._SByte = new Byte(Integer.toString(i)).byteValue(); //sbyte: signed byte
        this._Short = (short) i; //short
        this._Int = i; //int
        this._Int32 = i; //int32
        this._Int64 = i; //int64
        this._Long = i; //long
        this._Byte = (short) i; //byte
        this._UShort = i; //UShort
        this._UInt = i; //UInt
        this._UInt16 = i; //UInt16
        this._UInt32 = i; //UInt32
        this._UInt64 = new BigInteger("" + i); //UInt64
        this._ULong = new BigInteger("" + i); //ULong
        this._Float = 1.1F * i; //float
        this._Double = 1.1 * i; //double
        // new BigDecimal(double) keeps the exact binary value of the product, so seed 1 gives the
        // long expansion of the double nearest 1.1, not exactly 1.1.
        this._Decimal = new BigDecimal(1.1 * i); //decimal
        this._DateTime = DateTime.Date(2000 + i, 11, 11); //DateTime
        // Every instance gets the same fixed Guid string, so this field never tells two instances
        // apart.
        this._Guid = "12345678-1234-1234-1234-123456789012"; //Guid

        // Seed 3 gives the list [3, 6, 9], autoboxed as Integers.
        this._ArrayList = new ArrayList(); //ArrayList
        this._ArrayList.add(1 * i);
        this._ArrayList.add(2 * i);
        this._ArrayList.add(3 * i);

        this._HashMap = new HashMap(); //Hashtable
        // The map repeats the _Bool flag under "bool" and holds the same Date object as _DateTime
        // under "datetime".
        this._HashMap.put("bool", (i / 2) == 0);
        this._HashMap.put("datetime", this._DateTime);

        this._ByteArray = new short[5]; //byte array
        this._CharArray = new char[5]; //char array
        this._IntArray = new int[5]; //int array
        this._LongArray = new long[5]; //long array
        this._DoubleArray = new double[5]; //double array
        this._StringArray = new String[5]; //string array
        this._DateTimeArray = new Date[5]; //DateTime array
        
        // All five slots of each array get the same seed value; seed 2 gives chars with code 2,
        // doubles 3.1 and strings "2".
        for (int index = 0; index < 5; index++) {
            this._ByteArray[index] = new Byte("" + i); //byte array
            this._CharArray[index] = (char) i; //char array
            this._IntArray[index] = i; //int array
            this._LongArray[index] = i; //long array
            this._DoubleArray[index] = 1.1 + i; //double array
            this._StringArray[index] = "" + i; //string array
            this._DateTimeArray[index] = DateTime.Date(2000 + i, 11, 11); //DateTime array
        }
    }

    public boolean equals(Object obj) {
        // Any exception below, such as a NullPointerException from a null field or an
        // ArrayIndexOutOfBoundsException from an array shorter than five, is caught and reported
        // as not equal.
        try {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof AllTypes)) {
                return false;
            }
            AllTypes obj2 = (AllTypes) obj;
            if (this._Bool != obj2._Bool || !this._String.equals(obj2._String)) //bool, string
            {
                return false;
            }

            if (this._SByte != obj2._SByte || this._Short != obj2._Short || this._Int != obj2._Int || this._Int16 != obj2._Int16 || this._Int32 != obj2._Int32 || this._Int64 != obj2._Int64 || this._Long != obj2._Long) //sbyte, short, int, Int16, int32, int64, long
            {
                return false;
            }

            if (this._Byte != obj2._Byte || this._UShort != obj2._UShort || this._UInt != obj2._UInt || this._UInt16 != obj2._UInt16 || this._UInt32 != obj2._UInt32 || !this._UInt64.equals(obj2._UInt64) || !this._ULong.equals(obj2._ULong)) //byte, UShort, UInt, UInt16, UInt32, UInt64, ULong
            {
                return false;
            }

            // Float and double use !=, so NaN never matches itself, and BigDecimal.equals also
            // compares scale, so 2.0 and 2.00 differ.
            if (this._Float != obj2._Float || this._Double != obj2._Double || !this._Decimal.equals(obj2._Decimal)) //float, double, decimal
            {
                return false;
            }

            if (!this._DateTime.equals(obj2._DateTime)) //DateTime
            {
                return false;
            }

            // Checks only that each element of this list occurs somewhere in the other; order,
            // duplicates and extra elements in the other list do not change the result.
            for (Iterator ie = this._ArrayList.iterator(); ie.hasNext();) {
                if (!obj2._ArrayList.contains(ie.next())) {
                    return false;

                }
            }

            // Each key must exist in the other map and each value must appear among its values,
            // though not necessarily under the same key.
            for (Iterator<Map.Entry<String, Object>> ide = this._HashMap.entrySet().iterator(); ide.hasNext();) {
                Map.Entry<String, Object> entry = ide.next();
                if (!obj2._HashMap.containsKey(entry.getKey().toString())) {
                    return false;
                }
                if (!obj2._HashMap.containsValue(entry.getValue())) {
                    return false;
                }
            }

            // Only the first five slots are compared, the length the constructor gives each array;
            // longer arrays pass if those slots agree.
            for (int i = 0; i < 5; i++) {
                if (this._ByteArray[i] != obj2._ByteArray[i] || this._CharArray[i] != obj2._CharArray[i] || this._IntArray[i] != obj2._IntArray[i] || this._LongArray[i] != obj2._LongArray[i] || this._DoubleArray[i] != obj2._DoubleArray[i] || !this._StringArray[i].equals(obj2._StringArray[i]) || !this._DateTimeArray[i].equals(obj2._DateTimeArray[i])) //byte array, char array, int array, long array, double array, string array, DateTime array
                {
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
        // equals returns true only when _String and _Int both match, so equal objects always get
        // the same hash.
        return Objects.hash(_String, _Int);
    }

    @Override
    public String toString() {
        // Collections and arrays appear as their sizes, not their contents.
        return "[AllDataTypes: "
                + " _Bool = " + _Bool + ", _String = " + _String + ", _SByte = " + _SByte + ", _Short = " + _Short + ", _Int = " + _Int + ", _Int16 = " + _Int16 + ", _Int32 = " + _Int32 + ", _Int64 = " + _Int64 + ", _Long = " + _Long + ", _Byte = " + _Byte + ", _UShort = " + _UShort + ", _UInt = " + _UInt + ", _UInt16 = " + _UInt16 + ", _UInt32 = " + _UInt32 + ", _UInt64 = " + _UInt64 + ", _ULong = " + _ULong + ", _Float = " + _Float + ", _Double = " + _Double + ", _Decimal = " + _Decimal + ", _DateTime = " + _DateTime + ", _ArrayList = " + _ArrayList.size() + ", _Hashtable = " + _HashMap.size() + ", _Guid = " + _Guid + ", _ByteArray = " + _ByteArray.length + ", _CharArray = " + _CharArray.length + ", _IntArray = " + _IntArray.length + ", _LongArray = " + _LongArray.length + ", _DoubleArray = " + _DoubleArray.length + ", _StringArray = " + _StringArray.length + ", _DateTimeArray = " + _DateTimeArray.length
                + "]";
    }
}
