/*
 * Builds a fixture whose lists each hold values derived from one integer seed: boxed primitives,
 * big numbers, dates, nested collections and arrays. Two fixtures are compared by the sizes and
 * first elements of a subset of those lists. The no-argument constructor delegates with seed 1,
 * and every list is allocated before any is filled. _allTypesList stays null unless something
 * assigns it later, and equals tests it only when this object's copy is set.
 */
package com.sytatro.qa.Data.Generics.Attributes;

import com.sytatro.qa.Common.DateTime;
import com.sytatro.qa.Data.Compact.Attributes.AllTypes1;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GenericNonSerializedAllTypes {
    public List<AllTypes1> _allTypesList;
    public List<AllTypes1> _setInConstructor;
    public List<Boolean> _Bool;
    public List<Character> _Char;
    public List<String> _String;
    public List<Byte> _SByte;
    public List<Short> _Short;
    public List<Integer> _Int;
    public List<Short> _Int16;
    public List<Integer> _Int32;
    public List<Long> _Int64;
    public List<Long> _Long;
    public List<Float> _Float;
    public List<Double> _Double;
    public List<BigDecimal> _Decimal;
    public List<Byte> _Byte;
    public List<Integer> _UShort;
    public List<Long> _UInt;
    public List<Integer> _UInt16;
    public List<Long> _UInt32;
    public List<BigInteger> _UInt64;
    public List<BigInteger> _ULong;
    public List<Date> _DateTime;
    public List<ArrayList> _ArrayList;
    public List<HashMap> _HashTable;
    public List<String> _Guid;
    public List<Byte[]> _ByteArray;
    public List<Character[]> _CharArray;
    public List<Integer[]> _IntArray;
    public List<Long[]> _LongArray;
    public List<Double[]> _DoubleArray;
    public List<String[]> _StringArray;
    public List<Date[]> _DateTimeArray;

    public GenericNonSerializedAllTypes() {
        // Seed 1 lies inside the byte range that the parse steps in the main constructor need.
        this(1);
    }

    /**
     * The seed must be non-null and within -128..127. Byte.parseByte on its decimal text throws
     * NumberFormatException outside that range, so no object is built.
     */
    public GenericNonSerializedAllTypes(Integer value) {
        _allTypesList = null;
        _setInConstructor = new ArrayList<AllTypes1>();
        _Bool = new ArrayList<Boolean>();
        _Char = new ArrayList<Character>();
        _String = new ArrayList<String>();
        _SByte = new ArrayList<Byte>();
        _Short = new ArrayList<Short>();
        _Int = new ArrayList<Integer>();
        _Int16 = new ArrayList<Short>();
        _Int32 = new ArrayList<Integer>();
        _Int64 = new ArrayList<Long>();
        _Long = new ArrayList<Long>();
        _Float = new ArrayList<Float>();
        _Double = new ArrayList<Double>();
        _Decimal = new ArrayList<BigDecimal>();
        _Byte = new ArrayList<Byte>();
        _UShort = new ArrayList<Integer>();
        _UInt = new ArrayList<Long>();
        _UInt16 = new ArrayList<Integer>();
        _UInt32 = new ArrayList<Long>();
        _UInt64 = new ArrayList<BigInteger>();
        _ULong = new ArrayList<BigInteger>();
        _DateTime = new ArrayList<Date>();
        _ArrayList = new ArrayList<ArrayList>();
        _HashTable = new ArrayList<HashMap>();
        _Guid = new ArrayList<String>();
        _ByteArray = new ArrayList<Byte[]>();
        _CharArray = new ArrayList<Character[]>();
        _IntArray = new ArrayList<Integer[]>();
        _LongArray = new ArrayList<Long[]>();
        _DoubleArray = new ArrayList<Double[]>();
        _StringArray = new ArrayList<String[]>();
        _DateTimeArray = new ArrayList<Date[]>();

        // Every list filled below gets exactly one element, except _String, which gets two.
        // _UInt16 and _Guid are allocated but left empty.
        _setInConstructor.add(new AllTypes1(value));

        // Integer division makes this true only for seeds -1, 0 and 1. Seed 1 gives 1 / 2 = 0, so
        // true; seed 2 gives 1, so false.
        _Bool.add(((value / 2) == 0) ? true : false);
        // Casts the seed to a char code unit, so seed 65 stores 'A' and seed 1 stores U+0001.
        _Char.add(new Character((char) value.intValue()));

        _String.add("Alachisoft-" + value);
        _SByte.add(Byte.parseByte(value + ""));
        _Short.add(Short.parseShort(value + ""));
        _Int.add(value);
        _Int16.add(Short.parseShort(value + ""));
        _Int32.add(value);
        _Int64.add(Long.parseLong(value + ""));
        _Long.add(Long.parseLong(value + ""));
        _Float.add(1.1F * value);
        _Double.add(1.1 * value);
        // new BigDecimal(double) keeps the exact binary expansion of 1.1 * value, so the stored
        // decimal has many more digits than 1.1.
        _Decimal.add(new BigDecimal(1.1 * value));
        _Byte.add(Byte.parseByte(value + ""));
        // The _U-prefixed lists hold the same seed in wider types, and equals checks none of them.
        _UShort.add(value);
        _UInt.add(Long.parseLong(value + ""));
        _UInt32.add(Long.parseLong(value + ""));
        _UInt64.add(new BigInteger((value + "")));
        _ULong.add(new BigInteger(value + ""));

        // The Date(int, int, int) constructor adds 1900 to the year argument and reads the month
        // as zero-based, so 11 is December.
        _DateTime.add(new Date(2000 + value, 11, 11));

        // A raw list of 1, 2 and 3 times the seed, e.g. [1, 2, 3] for seed 1. Reassigning
        // _ArrayList below drops the list allocated earlier, leaving this one entry.
        ArrayList aryList = new ArrayList<Integer>();
        aryList.add(1 * value);
        aryList.add(2 * value);
        aryList.add(3 * value);
        _ArrayList = new ArrayList<ArrayList>();
        _ArrayList.add(aryList);

        // The boolean entry follows the same division rule as _Bool, and the datetime entry
        // matches _DateTime. Only the count of such maps shows in toString.
        HashMap dTable = new HashMap<String, Object>();
        dTable.put("boolean", (value / 2) == 0 ? true : false);
        dTable.put("Double", 1.2345 * value);
        dTable.put("datetime", new Date(2000 + value, 11, 11));
        _HashTable = new ArrayList<HashMap>();
        _HashTable.add(dTable);

        String guid = new String("576A10EC-0837-4D13-9AC9-5B0A5F5CE62C");
        // This fixed text goes into _String, not _Guid, so _String holds two entries; equals
        // compares only the first.
        _String.add(guid);

        Byte[] ByteArray = new Byte[5];
        Character[] CharArray = new Character[5];
        Integer[] IntArray = new Integer[5];
        Long[] LongArray = new Long[5];
        Double[] DoubleArray = new Double[5];
        String[] StringArray = new String[5];
        Date[] DateTimeArray = new Date[5];

        // Each of the five slots repeats the seed, except in DateTimeArray. There the year comes
        // from the loop index i through DateTime.Date, so the five dates differ from one another
        // and do not depend on the seed.
        for (Integer i = 0; i < 5; i = i + 1) {
            ByteArray[i] = Byte.parseByte(value + "");
            CharArray[i] = new Character((char) value.intValue());
            IntArray[i] = value;
            LongArray[i] = Long.parseLong(value + "");
            DoubleArray[i] = 1.1 * value;
            StringArray[i] = value.toString();
            DateTimeArray[i] = DateTime.Date(2000 + i, 11, 11);
        }

        _ByteArray.add(ByteArray);
        _CharArray.add(CharArray);
        _IntArray.add(IntArray);
        _LongArray.add(LongArray);
        _DoubleArray.add(DoubleArray);
        _StringArray.add(StringArray);
        _DateTimeArray.add(DateTimeArray);
    }

    /**
     * Requires obj to be a GenericNonSerializedAllTypes. Then, for each checked list, the sizes
     * must match and the first elements must agree; later elements and unchecked lists are
     * ignored. Any exception is caught and yields false, such as get(0) on an empty list or a null
     * list on obj.
     */
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            } else if (!(obj instanceof GenericNonSerializedAllTypes)) {
                return false;
            } else {
                GenericNonSerializedAllTypes gCompactList = (GenericNonSerializedAllTypes) obj;
                // Only this side is tested for null. If this list is set and obj's is null, the
                // size call throws and the catch returns false.
                if (this._allTypesList != null) {
                    if ((_allTypesList.size() != gCompactList._allTypesList.size()) ||
                            !this._allTypesList.get(0).equals(gCompactList._allTypesList.get(0)))
                        return false;
                }
                // The heads of _Bool, _Byte, _Short, _Int and _Long are compared with != on the
                // boxed objects. The heads of _Char, _String, _Float, _Double and _DateTime use
                // equals.
                if ((_Bool.size() != gCompactList._Bool.size()) || (this._Bool.get(0) != gCompactList._Bool.get(0)))
                    return false;
                if ((_Char.size() != gCompactList._Char.size()) || !(this._Char.get(0).equals(gCompactList._Char.get(0))))
                    return false;
                if ((_String.size() != gCompactList._String.size()) ||
                        !(this._String.get(0).equals(gCompactList._String.get(0))))
                    return false;
                if ((_Byte.size() != gCompactList._Byte.size()) || (this._Byte.get(0) != gCompactList._Byte.get(0)))
                    return false;
                if ((_Short.size() != gCompactList._Short.size()) || (this._Short.get(0) != gCompactList._Short.get(0)))
                    return false;
                if ((_Int.size() != gCompactList._Int.size()) || (this._Int.get(0) != gCompactList._Int.get(0)))
                    return false;
                if ((_Long.size() != gCompactList._Long.size()) || (this._Long.get(0) != gCompactList._Long.get(0)))
                    return false;
                // Float.equals and Double.equals compare bit patterns, so NaN equals NaN while 0.0
                // and -0.0 differ.
                if ((_Float.size() != gCompactList._Float.size()) ||
                        !(this._Float.get(0).equals(gCompactList._Float.get(0))))
                    return false;
                if ((_Double.size() != gCompactList._Double.size()) ||
                        !(this._Double.get(0).equals(gCompactList._Double.get(0))))
                    return false;
                if ((_DateTime.size() != gCompactList._DateTime.size()) ||
                        !(this._DateTime.get(0).equals(gCompactList._DateTime.get(0))))
                    return false;

                // The _String heads already matched above, so this test returns true. The trailing
                // return false is reached only if it fails.
                if (this._String.get(0).equals(gCompactList._String.get(0)))
                    return true;
            }
        } catch (Exception exp) {
            return false;
        }
        return false;

    }

    /**
     * Scalar lists print their contents through List.toString, while lists of collections or
     * arrays print only their sizes. Several labels repeat, and some name a different field than
     * the one printed (e.g. "_Short" for _Int16), so read the output by position.
     */
    public String toString() {
        return "[GenericAllTypes: " +
                " _Bool = " +
                _Bool +
                ", _Char = " +
                _Char +
                ", _String = " +
                _String +
                ", _SByte = " +
                _SByte +
                ", _Short = " +
                _Short +
                ", _Int = " +
                _Int +
                ", _Short = " +
                _Int16 +
                ", _Integer = " +
                _Int32 +
                ", _Long = " +
                _Int64 +
                ", _Long = " +
                _Long +
                ", _Byte = " +
                _Byte +
                ", _UShort = " +
                _UShort +
                ", _UInt = " +
                _UInt +
                ", _UShort = " +
                _UShort +
                ", _UInteger = " +
                _UInt +
                ", _ULong = " +
                _ULong +
                ", _ULong = " +
                _ULong +
                ", _Float = " +
                _Float +
                ", _Double = " +
                _Double +
                ", _Decimal = " +
                _Decimal +
                ", _DateTime = " +
                _DateTime +
                ", _ArrayList = " +
                _ArrayList.size() +
                ", _HashMap = " +
                _HashTable.size() +
                ", _String = " +
                _String +
                ", _ByteArray = " +
                _ByteArray.size() +
                ", _CharArray = " +
                _CharArray.size() +
                ", _IntArray = " +
                _IntArray.size() +
                ", _LongArray = " +
                _LongArray.size() +
                ", _DoubleArray = " +
                _DoubleArray.size() +
                ", _StringArray = " +
                _StringArray.size() +
                ", _DateTimeArray = " +
                _DateTimeArray.size() +
                "]";
    }
}
