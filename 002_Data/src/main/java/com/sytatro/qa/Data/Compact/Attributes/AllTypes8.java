/*
 * Builds a test object with one field for almost every primitive, wrapper, big-number, date,
 * collection and array type, nearly all derived from one int index. The constructor sets the
 * values from the index. equals checks the fields in declaration order and returns false at the
 * first mismatch or on any exception, comparing the list and map as whole collections. hashCode
 * mixes only _String and _Int, which equals must match before returning true. toString prints
 * scalar values but only the sizes of collections and arrays. Fields are public, so a caller can
 * replace them, and equals relies on its catch block to report a null field or a short array as
 * unequal.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class AllTypes8 {

    /**
     * Delegates with index 1, so the default has _String "Acmesoft-1", _Int 1 and _Bool true.
     */
    public AllTypes8() {
        this(1);
    }

    public AllTypes8(int index) {
        // Truncating integer division makes this true only for index -1, 0 and 1: index 1 gives 0,
        // which is true; index 2 gives 1, which is false.
        _Bool = (index / 2 == 0);
        _Char = (char) index;
        _String = "Acmesoft-" + index;
        // Parses index's decimal text as a Byte, so index must be in -128..127 or the constructor
        // throws NumberFormatException.
        _SByte = new Byte(java.lang.Integer.toString(index));
        _Short = (short) index;
        _Int = index;
        _Int32 = index;
        _Int64 = index;
        _Long = index;

        // Stored as a short cast of index, with no byte-range parse.
        _Byte = (short) index;
        _UShort = index;
        _UInt = index;
        _UInt16 = index;
        _UInt32 = index;
        // Parsed from decimal text, so index -5 gives -5.
        _UInt64 = new BigInteger("" + index);
        _ULong = new BigInteger("" + index);

        // Rounded binary products, e.g. 3.3000000000000003 for a double with index 3. equals
        // compares them with !=.
        _Float  = 1.1f * index;
        _Double = 1.1 * index;
        // Carries the full binary expansion of the double rather than decimal 1.1 * index, and
        // BigDecimal.equals also compares scale.
        _Decimal = new BigDecimal(1.1 * index);

        // The year is 2000 + index. The map holds this same object; each array slot gets its own
        // call with equal arguments.
        _DateTime = DateTime.Date(2000 + index, 11, 11);
        // A constant text, identical for every index.
        _Guid = "12345678-1234-1234-1234-123456789012";
        
        // Three boxed Integers in order; index 4 gives [4, 8, 12].
        _ArrayList  = new ArrayList();
        _ArrayList.add( 1 * index);
        _ArrayList.add( 2 * index);
        _ArrayList.add( 3 * index);
        
        // "bool" repeats the _Bool test and "datetime" refers to _DateTime. With index 1 the map
        // is {bool=true, datetime=the _DateTime object}.
        _HashMap = new HashMap();
        _HashMap.put("bool", (index / 2 == 0));
        _HashMap.put("datetime", _DateTime);

        // Exactly five slots each, matching the loop bound of 5 in equals.
        _ByteArray = new short[5];
        _CharArray = new char[5];
        _IntArray = new int[5];
        _LongArray = new long[5];
        _DoubleArray = new double[5];
        _StringArray = new String[5];
        _DateTimeArray = new Date[5];

        int i = 0;
        while (i < 5) {
            // Parses index as a Byte again under the same -128..127 limit and widens the byte into
            // the short slot.
            _ByteArray[i] = new Byte("" + index).byteValue();
            _CharArray[i] = (char) index;
            _IntArray[i] = index;
            _LongArray[i] = index;
            // Addition rather than _Double's product: index 2 gives 3.1 here and about 2.2 there.
            _DoubleArray[i] = 1.1 + index;
            _StringArray[i] = index +"";
            _DateTimeArray[i] = DateTime.Date(2000 + index, 11, 11);
            ++i;
        }
    }

    @Override
    public boolean equals(Object obj){
        // An exception in the try, such as a NullPointerException from a null field or an
        // ArrayIndexOutOfBoundsException from a short array, is caught and turned into false.
        try {
            if(obj == null)
                return false;
        
            if(!(obj instanceof AllTypes8))
                return false ;

            AllTypes8 obj2 = (AllTypes8)obj;

            if(_Bool != obj2._Bool)
                return false;
            
            if (_Char != obj2._Char)
                return false;

            // Called on this side's _String, so a null here throws and gives false.
            if (!(_String.equals(obj2._String)))
                    return false;

            if(_SByte != obj2._SByte)
                return false;

            if(_Short != obj2._Short)
                return false;

            if(_Int != obj2._Int)
                return false;

            if(_Int16 != obj2._Int16)
                return false;

            if(_Int32 != obj2._Int32)
                return false;

            if(_Int64 != obj2._Int64)
                return false;

            if(_Long != obj2._Long)
                return false;
            
            if(_Byte != obj2._Byte)
                return false;

            if(_UShort != obj2._UShort)
                return false;

            if(_UInt != obj2._UInt)
                return false;

            if(_UInt16 != obj2._UInt16)
                return false;

            if(_UInt32 != obj2._UInt32)
                return false;
            
            // The big numbers compare by value with equals, while the primitives above use !=.
            if(!_UInt64.equals(obj2._UInt64))
                return false;
            
            if(!_ULong.equals(obj2._ULong))
                return false;
            
            // Primitive float and double compare exactly with !=.
            if(_Float != obj2._Float)
                return false;

            if(_Double != obj2._Double)
                return false;

            if(!_Decimal.equals(obj2._Decimal))
                return false;

            // Date.equals compares the stored instant, so two distinct Date objects for the same
            // time match.
            if(!_DateTime.equals(obj2._DateTime))
                return false;
            
            // The lists must hold the same elements in the same order.
            if(!_ArrayList.equals(obj2._ArrayList))
                return false;
            
            // The maps must hold the same key-value pairs.
            if(!_HashMap.equals(obj2._HashMap))
                return false;

            // The bound is fixed at 5, so a shorter array throws and yields false, and slots past
            // 4 are never compared.
            for(int i=0; i < 5; i++)
            {
                if(_ByteArray[i] != obj2._ByteArray[i])
                    return false;

                if(_CharArray[i] != obj2._CharArray[i])
                    return false;
                
                if(_IntArray[i] != obj2._IntArray[i])
                    return false;
                
                if(_LongArray[i] != obj2._LongArray[i])
                    return false;
                
                if(_DoubleArray[i] != obj2._DoubleArray[i])
                    return false;
                
                // String and date slots compare by value; a null slot on this side throws and
                // yields false.
                if(!_StringArray[i].equals(obj2._StringArray[i]))
                    return false;
                
                if(!_DateTimeArray[i].equals(obj2._DateTimeArray[i]))
                    return false;
            }

            if(!_Guid.equals(obj2._Guid))
                    return false;
            
            return true;
        } 
        catch (Exception exp) {
            return false;
        }
    }
        
    @Override
    public int hashCode() {
        // Only _String and _Int feed the hash. Both are matched by equals before it can return
        // true, so equal objects share a hash code.
        return Objects.hash(_String, _Int);
    }

    @Override
    public String toString() {
        // The list, map and arrays show only their sizes or lengths, and the map is labelled
        // _Hashtable.
        return "[AllDataTypes:  " +
                "_Bool = "              + _Bool +
                ", _Char = "            + _Char +
                ", _String = "          + _String +
                ", _SByte = "           + _SByte +
                ", _Short = "           + _Short +
                ", _Int = "             + _Int +
                ", _Int16 = "           + _Int16 +
                ", _Int32 = "           + _Int32 +
                ", _Int64 = "           + _Int64 +
                ", _Long = "            + _Long +
                ", _Byte = "            + _Byte +
                ", _UShort = "          + _UShort +
                ", _UInt = "            + _UInt +
                ", _UInt16 = "          + _UInt16 +
                ", _UInt32 = "          + _UInt32 +
                ", _UInt64 = "          + _UInt64 +
                ", _ULong = "          + _ULong +
                ", _Float = "           + _Float +
                ", _Double = "          + _Double +
                ", _Decimal = "         + _Decimal +
                ", _DateTime = "        + _DateTime +
                ", _ArrayList = "       + _ArrayList.size() +
                ", _Hashtable = "       + _HashMap.size() +
                ", _Guid = "            + _Guid +
                ", _ByteArray = "       + _ByteArray.length +
                ", _CharArray = "       + _CharArray.length +
                ", _IntArray = "        + _IntArray.length +
                ", _LongArray = "       + _LongArray.length +
                ", _DoubleArray = "     + _DoubleArray.length +
                ", _StringArray = "     + _StringArray.length +
                ", _DateTimeArray = "   + _DateTimeArray.length +
                "]";
    }

    /**
     * Every field is public and mutable, and equals and toString read them directly.
     */
    public boolean                      _Bool;
    public char                         _Char;
    public String                       _String;
    public byte                         _SByte;
    public short                        _Short;
    public int                          _Int;
    public short                        _Int16;
    public int                          _Int32;
    public long                         _Int64;
    public long                         _Long;

    public short                        _Byte;
    public int                          _UShort;
    public long                         _UInt;
    public int                          _UInt16;
    public long                         _UInt32;
    public BigInteger    _UInt64;
    public BigInteger    _ULong;

    public float                        _Float;
    public double                       _Double;
    public BigDecimal                   _Decimal;

    public Date                          _DateTime;
    public ArrayList                    _ArrayList;
    public HashMap                      _HashMap;
    public String                         _Guid;
    /**
     * Static, so all instances share it; the constructor, equals, hashCode and toString never
     * touch it.
     */
    public static int                   _StaticInt;
    /**
     * Typed short while holding byte values widened by the constructor.
     */
    public short[]                      _ByteArray;
    public char[]                       _CharArray;
    public int[]                        _IntArray;
    public long[]                       _LongArray;
    public double[]                     _DoubleArray;
    public String[]                     _StringArray;
    public Date[]                        _DateTimeArray;
}
