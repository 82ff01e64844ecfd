/*
 * Builds an object whose fields, except _Int16, are all derived from one int seed, then compares
 * and prints it. The int constructor fills scalars, BigInteger and BigDecimal values, a list, a
 * map and five-element arrays, and the no-argument constructor passes 1. equals walks the fields
 * in a fixed order and returns false at the first mismatch or on any exception. hashCode uses only
 * _String and _Int, and equals checks both of them. toString prints scalars by value but
 * collections and arrays only by size.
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

public class AllTypes4
{
    /**
     *
     * Primitives accepted by the cache storage
     *
     */
    public  boolean _Bool;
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

    /**
     *
     * Complex objects
     *
     */
    public ArrayList _ArrayList;
    public HashMap  _HashMap;
    public String  _Guid; //System.Guid
    
    /**
     *
     * Array of primitives data types
     *
     */
    public short[] _ByteArray;
    public char[] _CharArray;
    public int[] _IntArray;
    public long[] _LongArray;
    public double[] _DoubleArray;
    public String[] _StringArray;
    public Date[] _DateTimeArray;
    
    public static int _StaticInt;

    public AllTypes4()
    {
        // Seed 1 gives _String "Contoso-1", _Bool true and the list 1, 2, 3.
        this(1);
    }

    public AllTypes4(int value)
    {

        // Integer division makes this true only for seeds -1, 0 and 1. For 1, 1 / 2 is 0, so it is
        // true; for 2, it is false.
        this._Bool = value / 2 == 0;
        this._Char = (char)value;
        this._String = "Contoso-" + value;
        // Parsing through Byte throws NumberFormatException for seeds outside -128..127, so the
        // constructor completes only inside that range.
        this._SByte = new Byte(Integer.toString(value));
        this._Short = (short)value;
        this._Int = value;

        // _Int16 is not assigned and keeps its default 0, so equals compares 0 with 0 for
        // constructed objects, and toString prints 0.
        this._Int32 = value;
        this._Int64 = value;
        this._Long = value;
        this._Byte = (short)value;
        this._UShort = value;
        this._UInt = value;
        this._UInt16 = value;
        this._UInt32 = value;
        // Built from the seed's decimal text, so a negative seed gives a negative BigInteger.
        this._UInt64 =  new BigInteger(""+value);
        this._ULong = new BigInteger(""+value);
        this._Float = 1.1f * value;
        this._Double = 1.1 * value;
        // BigDecimal(double) keeps the exact binary value of the double product. Objects built
        // from the same seed still match, because both start from the same double.
        this._Decimal = new BigDecimal(1.1 * value);
        // DateTime.Date receives 2000 + seed as its first argument, so seed 1 passes 2001, 11, 11.
        this._DateTime = DateTime.Date(2000 + value, 11, 11);
        this._Guid = "12345678-1234-1234-1234-123456789012";
        this._ArrayList = new ArrayList();
        // Elements are boxed Integers; seed 2 gives 2, 4, 6.
        this._ArrayList.add(1 * value);
        this._ArrayList.add(2 * value);
        this._ArrayList.add(3 * value);
        this._HashMap = new HashMap();
        // The map repeats _Bool under "bool" and holds the same Date object as _DateTime under
        // "datetime".
        this._HashMap.put("bool", value / 2 == 0);
        this._HashMap.put("datetime", this._DateTime);

        _ByteArray = new short[5];
        _CharArray = new char[5];
        _IntArray = new int[5];
        _LongArray = new long[5];
        _DoubleArray = new double[5];
        _StringArray = new String[5];
        _DateTimeArray = new Date[5];
        for (int i = 0; i < 5; i++)
        {
            _ByteArray[i] = new Byte(""+value).byteValue();
            _CharArray[i] = (char)value;
            _IntArray[i] = value;
            _LongArray[i] = value;
            // This adds 1.1, while _Double multiplies by it: seed 1 puts 2.1 in every slot but
            // gives _Double 1.1.
            _DoubleArray[i] = 1.1 + value;
            _StringArray[i] = "" + value;
            _DateTimeArray[i] = DateTime.Date(2000 + value, 11, 11);
        }
    }
    public boolean equals(Object o)
    {
        // Any exception inside the try block becomes false, such as a NullPointerException from a
        // null field on either side.
        try
        {
            if(o==null)
                return false;
            if(!(o instanceof AllTypes4 ))
                return false;
            AllTypes4 _o = (AllTypes4) o;
            // Primitives compare with !=, so a float or double holding NaN never equals itself.
            if (_Bool != _o._Bool) return false;
                if (_Char != _o._Char) return false;
                    if (!_String.equals(_o._String)) return false;
                    if (_SByte != _o._SByte) return false;
                        if (_Short != _o._Short) return false;
                        if (_Int != _o._Int) return false;
                        if (_Int16 != _o._Int16) return false;
                        if (_Int32 != _o._Int32) return false;
                        if (_Int64 != _o._Int64) return false;
                        if (_Long != _o._Long) return false;
                        if (_Byte != _o._Byte) return false;
                        if (_UShort != _o._UShort) return false;
                        if (_UInt != _o._UInt) return false;
                        if (_UInt16 != _o._UInt16) return false;
                        if (_UInt32 != _o._UInt32) return false;
                        if (!_UInt64.equals(_o._UInt64)) return false;
                        if (!_ULong.equals(_o._ULong)) return false;
                    if (_Float != _o._Float) return false;
                        if (_Double != _o._Double) return false;
                        if (!_Decimal.equals(_o._Decimal)) return false;
                        if (!_DateTime.equals(_o._DateTime)) return false;
            // The check runs one way: each element of this list must appear somewhere in the other
            // list. Extra elements or different counts in the other list do not cause false.
            Iterator ie = _ArrayList.iterator();
            while (ie.hasNext())
            {
                if (!_o._ArrayList.contains(ie.next()))
                   return false;
            }
            // For each entry, the other map must contain the key's string form and hold the value
            // under some key, not necessarily the same key. This check also runs in one direction
            // only.
            Iterator ide = _HashMap.entrySet().iterator();
            while (ide.hasNext())
            {
            Map.Entry entry = (Map.Entry)ide.next();
            if (!_o._HashMap.containsKey(entry.getKey().toString())) return false;
            if (!_o._HashMap.containsValue(entry.getValue())) return false;
            }
            // Only slots 0..4 are compared, so arrays longer than 5 pass even if later slots
            // differ.
            for (int i = 0; i < 5; i++)
            {
                if (_ByteArray[i] != _o._ByteArray[i]) return false;
                if (_CharArray[i] != _o._CharArray[i]) return false;
                if (_IntArray[i] != _o._IntArray[i]) return false;
                if (_LongArray[i] != _o._LongArray[i]) return false;
                if (_DoubleArray[i] != _o._DoubleArray[i]) return false;
                if (!_StringArray[i].equals( _o._StringArray[i])) return false;
                if (!_DateTimeArray[i].equals( _o._DateTimeArray[i])) return false;
            }
            if (!_Guid.equals(_o._Guid)) return false;
            return true;
        }
        catch(Exception exp)
        {
            return false;
        }
        
        
    }

    public int hashCode()
    {
        // Both fields are compared in equals, so equal objects get equal hashes. Any field removed
        // from equals must also be removed here.
        return Objects.hash(_String, _Int);
    }

    public String toString()
    {
        // Collections and arrays appear only by size or length, so two objects that print the same
        // can still differ. The map is labelled _Hashtable.
        return "[AllDataTypes: " +
        " _Bool = " + _Bool +
        ", _Char = " + _Char +
        ", _String = " + _String +
        ", _SByte = " + _SByte +
        ", _Short = " + _Short +
        ", _Int = " + _Int +
        ", _Int16 = " + _Int16 +
        ", _Int32 = " + _Int32 +
        ", _Int64 = " + _Int64 +
        ", _Long = " + _Long +
        ", _Byte = " + _Byte +
        ", _UShort = " + _UShort +
        ", _UInt = " + _UInt +
        ", _UInt16 = " + _UInt16 +
        ", _UInt32 = " + _UInt32 +
        ", _UInt64 = " + _UInt64 +
        ", _ULong = " + _ULong +
        ", _Float = " + _Float +
        ", _Double = " + _Double +
        ", _Decimal = " + _Decimal +
        ", _DateTime = " + _DateTime +
        ", _ArrayList = " + _ArrayList.size()+
        ", _Hashtable = " + _HashMap.size()+
        ", _Guid = " + _Guid +
        ", _ByteArray = " + _ByteArray.length +
        ", _CharArray = " + _CharArray.length +
        ", _IntArray = " + _IntArray.length +
        ", _LongArray = " + _LongArray.length +
        ", _DoubleArray = " + _DoubleArray.length +
        ", _StringArray = " + _StringArray.length +
        ", _DateTimeArray = " + _DateTimeArray.length +
        "]";
    }
    
}
