/*
 * Builds an object with one field for each primitive, big-number, date, collection and array type,
 * all seeded from a single int, so two instances built from the same number compare equal. The int
 * constructor derives each value from i. equals checks the fields group by group and returns false
 * at the first mismatch or on any exception. toString prints scalars in full but shows collections
 * and arrays only by size.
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

public class IAllTypes1
{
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
    /**
     * Java has no unsigned integer types, so these fields are held in the next wider signed type,
     * with BigInteger for the 64-bit ones.
     */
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

    public static int _StaticInt;

    /**
     * Delegates with 1, so any two default-built instances hold the same values and compare equal.
     */
    public IAllTypes1() {
        this(1);
    }

    public IAllTypes1(int i) {
        // Integer division gives 0 only for i from -1 to 1, so i = 1 yields true and i = 2 yields
        // false.
        _Bool = i / 2 == 0;
        _Char = (char) i;
        _String = "Alachisoft-" + i;
        // Parses the decimal text of i, so an i outside -128..127 throws NumberFormatException and
        // the object is never built.
        _SByte = new Byte(Integer.toString(i));
        _Short = (short) i;
        _Int = i;
        _Int32 = i;
        _Int64 = i;
        _Long = i;
        _Byte = (short) i;
        _UShort = i;
        _UInt = i;
        _UInt16 = i;
        _UInt32 = i;
        _UInt64 = new BigInteger("" + i);
        _ULong = new BigInteger("" + i);
        _Float = 1.1f * i;
        _Double = 1.1d * i;
        // BigDecimal(double) keeps the exact binary value of the product rather than a rounded
        // decimal; two instances from the same i still produce identical values and scales, so
        // equals holds.
        _Decimal = new BigDecimal(1.1d * i);
        _DateTime = DateTime.Date(2000 + i, 11, 11);
        _Guid = "12345678-1234-1234-1234-123456789012";

        _ArrayList = new ArrayList();
        _ArrayList.add(1 * i);
        _ArrayList.add(2 * i);
        _ArrayList.add(3 * i);

        _HashMap = new HashMap();
        _HashMap.put("bool", i / 2 == 0);
        _HashMap.put("datetime", _DateTime);

        _ByteArray = new short[5];
        _CharArray = new char[5];
        _IntArray = new int[5];
        _LongArray = new long[5];
        _DoubleArray = new double[5];
        _StringArray = new String[5];
        _DateTimeArray = new Date[5];
        for (int index = 0; index < 5; index++) {
            // Parses i as a byte again and widens it to short, so the same -128..127 limit applies
            // here.
            _ByteArray[index] = new Byte("" + i);
            _CharArray[index] = (char) i;
            _IntArray[index] = i;
            _LongArray[index] = i;
            // Adds rather than multiplies, so i = 2 stores 3.1 in every slot while _Double holds
            // 2.2.
            _DoubleArray[index] = 1.1d + i;
            _StringArray[index] = i+"";
            _DateTimeArray[index] = DateTime.Date(2000 + i, 11, 11);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any runtime exception, such as a NullPointerException from a null reference field, is
        // caught and turned into false instead of reaching the caller.
        try {
            if (obj == null || !(obj instanceof IAllTypes1)) {
                return false;
            }

            IAllTypes1 obj2 = (IAllTypes1) obj;
            // Each nested group must fully match before the next is tested; failing any group
            // falls through to the final return false.
            if(_Bool == obj2._Bool && _Char == obj2._Char && _String.equals(obj2._String))
            {
                if(_SByte == obj2._SByte && _Short == obj2._Short && _Int == obj2._Int && _Int16 == obj2._Int16 && _Int32 == obj2._Int32 && _Int64 == obj2._Int64 && _Long == obj2._Long) 
                {
                    if(_Byte == obj2._Byte && _UShort == obj2._UShort && _UInt == obj2._UInt && _UInt16 == obj2._UInt16 && _UInt32 == obj2._UInt32
                            && _UInt64.equals(obj2._UInt64) && _ULong.equals(obj2._ULong)) 
                    {
                        if(_Float == obj2._Float && _Double == obj2._Double && _Decimal.equals(obj2._Decimal))
                        {
                            if(!_DateTime.equals(obj2._DateTime))
                                return false;

                            // Checks containment in one direction only, with no size check, so a
                            // list [1, 2, 3] matches another holding [1, 2, 3, 4].
                            Iterator<Object> ie = _ArrayList.iterator();

                            while (ie.hasNext())
                                if (!obj2._ArrayList.contains(ie.next())) 
                                    return false;

                            Iterator<Map.Entry<Object, Object>> ide = _HashMap.entrySet().iterator();
                            Map.Entry<Object, Object> entry;
                            while (ide.hasNext())
                            {
                                entry = ide.next();
                                // The key is looked up by its toString form. The value only has to
                                // appear somewhere among the other map's values, not under that
                                // same key.
                                if (!obj2._HashMap.containsKey(entry.getKey().toString()))
                                    return false;
                                else if (obj2._HashMap.containsValue(entry.getValue()))
                                    continue;
                                else
                                    return false;
                            }

                            // The fixed bound of 5 matches the arrays the constructor allocates; a
                            // shorter array on either side throws ArrayIndexOutOfBoundsException,
                            // which is caught as false.
                            for(int i=0; i<5; i++)
                                if(_ByteArray[i] != obj2._ByteArray[i] || 
                                        _CharArray[i] != obj2._CharArray[i] ||
                                        _IntArray[i] != obj2._IntArray[i] ||
                                        _LongArray[i] != obj2._LongArray[i] ||
                                        _DoubleArray[i] != obj2._DoubleArray[i] || 
                                        !_StringArray[i].equals(obj2._StringArray[i]) || 
                                        !_DateTimeArray[i].equals(obj2._DateTimeArray[i])) 
                                    return false;

                            // The Guid is compared last, and this is the only path that can return
                            // true.
                            return _Guid.equals(obj2._Guid);
                        }
                    }
                }
            }
        } catch (Exception exp) {
            return false;
        }

        return false;
    }

    @Override
    public String toString() {

        // Only sizes and lengths are printed for the list, the map and the arrays, and the map is
        // labelled _Hashtable.
        return ("[AllDataTypes:  "
                + ("_Bool = " + _Bool + ", ")
                + ("_Char = " + _Char + ", ")
                + ("_String = " + _String + ", ")
                + ("_SByte = " + _SByte + ", ")
                + ("_Short = " + _Short + ", ")
                + ("_Int = " + _Int + ", ")
                + ("_Int16 = " + _Int16 + ", ")
                + ("_Int32 = " + _Int32 + ", ")
                + ("_Int64 = " + _Int64 + ", ")
                + ("_Long = " + _Long + ", ")
                + ("_Byte = " + _Byte + ", ")
                + ("_UShort = " + _UShort + ", ")
                + ("_UInt = " + _UInt + ", ")
                + ("_UInt16 = " + _UInt16 + ", ")
                + ("_UInt32 = " + _UInt32 + ", ")
                + ("_UInt64 = " + _UInt64 + ", ")
                + ("_ULong = " + _ULong + ", ")
                + ("_Float = " + _Float + ", ")
                + ("_Double = " + _Double + ", ")
                + ("_Decimal = " + _Decimal + ", ")
                + ("_DateTime = " + _DateTime + ", ")
                + ("_ArrayList = " + _ArrayList.size() + ", ")
                + ("_Hashtable = " + _HashMap.size() + ", ")
                + ("_Guid = " + _Guid + ", ")
                + ("_ByteArray = " + _ByteArray.length + ", ")
                + ("_CharArray = " + _CharArray.length + ", ")
                + ("_IntArray = " + _IntArray.length + ", ")
                + ("_LongArray = " + _LongArray.length + ", ")
                + ("_DoubleArray = " + _DoubleArray.length + ", ")
                + ("_StringArray = " + _StringArray.length + ", ")
                + ("_DateTimeArray = " + _DateTimeArray.length + "]"));
    }
}
