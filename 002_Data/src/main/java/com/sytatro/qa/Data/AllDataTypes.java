/*
 * Builds a sample record with one field per numeric, text, date and binary type. Every field comes
 * from one integer, so even inputs give each type's upper limit and odd inputs its lower limit.
 * The int constructor derives all values from that integer's parity, and the no-arg constructor
 * passes 1. The accessors read and write the public fields directly. equals compares field by
 * field and turns any exception into false, while hashCode mixes only _String and _Int; equals
 * also compares both, so equal instances hash alike.
 */
package com.sytatro.qa.Data;

import com.sytatro.qa.Common.DateTime;
import com.sytatro.qa.Common.Domain.DataRanges;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;

public class AllDataTypes implements Serializable {

    /**
     * The constructors do not assign _Day, so it stays null unless set through the public field,
     * and equals ignores it.
     */
    public enum Days {

        Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday
    };

    public boolean _Bool;
    public char _Char;
    public String _String;
    public short _Short;
    public int _Int;
    public int _Int16;
    public int _Int32;
    public long _Int64;
    public long _Long;
    public byte _Byte;
    /**
     * The unsigned fields are stored in a wider signed type, so 0xFFFF fits an int as 65535 and
     * 0xFFFFFFFFL fits a long as 4294967295 without going negative.
     */
    public int _UShort;
    public long _UInt;
    public int _UInt16;
    public long _UInt32;
    /**
     * _UInt64 and _ULong are BigInteger values taken from DataRanges, so equals compares them with
     * equals() rather than ==.
     */
    public BigInteger _UInt64;
    public BigInteger _ULong;
    public float _Float;
    public double _Double;
    public BigDecimal _Decimal;
    public Date _DateTime;
    public String _Guid;
    public byte[] _ByteArray;
    public Days _Day;

    public boolean getBool() {
        return _Bool;
    }

    public void setBool(boolean value) {
        this._Bool = value;
    }

    public byte getByte() {
        return this._Byte;
    }

    public void setByte(byte value) {
        this._Byte = value;
    }

    public char getChar() {
        return this._Char;
    }

    public void setChar(char value) {
        this._Char = value;
    }

    public String getString() {
        return this._String;
    }

    public void setString(String value) {
        this._String = value;
    }

    public short getShort() {
        return this._Short;
    }

    public void setShort(short value) {
        this._Short = value;
    }

    public int getInt() {
        return this._Int;
    }

    public void setInt(int value) {
        this._Int = value;
    }

    public long getLong() {
        return this._Long;
    }

    public void setLong(long value) {
        this._Long = value;
    }

    public float getFloat() {
        return this._Float;
    }

    public void setFloat(float value) {
        this._Float = value;
    }

    public double getDouble() {
        return this._Double;
    }

    public void setDouble(double value) {
        this._Double = value;
    }

    public BigDecimal getDecimal() {
        return this._Decimal;
    }

    public void setDecimal(BigDecimal value) {
        this._Decimal = value;
    }

    public Date getDateTime() {
        return this._DateTime;
    }

    public void setDateTime(Date value) {
        this._DateTime = value;
    }

    public byte[] getByteArray() {
        return this._ByteArray;
    }

    public void setByteArray(byte[] value) {
        this._ByteArray = value;
    }

    /**
     * Passes 1, which is odd, so a default instance holds the lower limits and _DateTime is built
     * from year argument 2001.
     */
    public AllDataTypes() {
        this(1);
    }

    public AllDataTypes(int curValue) {
        // Parity decides every later field: curValue 4 gives true and the maxima, 3 gives false
        // and the minima; since -3 % 2 is -1 in Java, negative odd inputs also land on false.
        this._Bool = ((curValue % 2) == 0) ? true : false;
        this._Char = (char) ((this._Bool == true) ? 0xFFFF : 0);
        this._String = "Sampleco-" + curValue;
        this._Short = (this._Bool == true) ? Short.MAX_VALUE : Short.MIN_VALUE;
        this._Int = (this._Bool == true) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        this._Int16 = (this._Bool == true) ? Short.MAX_VALUE : Short.MIN_VALUE;
        this._Int32 = (this._Bool == true) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        this._Int64 = (this._Bool == true) ? Long.MAX_VALUE : Long.MIN_VALUE;
        this._Long = (this._Bool == true) ? Long.MAX_VALUE : Long.MIN_VALUE;

        // The byte cast wraps 0xFF, the int 255, to -1, so the signed _Byte holds -1 for even
        // inputs and 0 for odd ones.
        this._Byte = (byte) ((this._Bool == true) ? 0xFF : 0);
        this._UShort = (this._Bool == true) ? 0xFFFF : 0;
        this._UInt = (this._Bool == true) ? 0xFFFFFFFFL : 0;
        this._UInt16 = (this._Bool == true) ? 0xFFFF : 0;
        this._UInt32 = (this._Bool == true) ? 0xFFFFFFFFL : 0;
        this._UInt64 = (this._Bool == true) ? DataRanges.UInt64_MaxValue : DataRanges.UInt64_MinValue;
        this._ULong = (this._Bool == true) ? DataRanges.ULong_MaxValue : DataRanges.ULong_MinValue;

        // -Float.MAX_VALUE and -Double.MAX_VALUE serve as lower limits because Float.MIN_VALUE and
        // Double.MIN_VALUE are the smallest positive values, not the most negative.
        this._Float = (this._Bool == true) ? Float.MAX_VALUE : -Float.MAX_VALUE;
        this._Double = (this._Bool == true) ? Double.MAX_VALUE : -Double.MAX_VALUE;
        this._Decimal = (this._Bool == true) ? DataRanges.Decimal_MaxValue : DataRanges.Decimal_MinValue;

        // The year argument is 2000 plus curValue, so 1 gives 2001; the month and day arguments
        // are fixed at 11.
        this._DateTime = DateTime.Date(2000 + curValue, 11, 11);
    }

    @Override
    public String toString() {
        // Only a subset of fields is printed: the unsigned, Int16/32/64, Guid, byte array and Day
        // fields are left out, and a zero _Char shows as an invisible NUL.
        return "[AllDataTypes: , "
                + "_Bool = " + _Bool + ", "
                + "_Byte = " + _Byte + ", "
                + "_Char = " + _Char + ", "
                + "_String = " + _String + ", "
                + "_Short = " + _Short + ", "
                + "_Int = " + _Int + ", "
                + "_Long = " + _Long + ", "
                + "_Float = " + _Float + ", "
                + "_Double = " + _Double + ", "
                + "_Decimal = " + _Decimal + ", "
                + "_DateTime = " + _DateTime
                + "]";
    }

    @Override
    public boolean equals(Object obj) {
        // Any exception thrown while comparing is caught and reported as false, for example a
        // NullPointerException when this instance's _String, _UInt64, _ULong, _Decimal or
        // _DateTime is null.
        try {
            if (obj == null) {
                return false;
            } else if (!(obj instanceof AllDataTypes)) {
                return false;
            } else {
                AllDataTypes obj2 = (AllDataTypes) obj;

                if ((_Bool != obj2._Bool)
                        || (_Char != obj2._Char)
                        || !(_String.equals(obj2._String))) {
                    return false;
                }

                if ((_Short != obj2._Short)
                        || (_Int != obj2._Int)
                        || (_Int16 != obj2._Int16)
                        || (_Int32 != obj2._Int32)
                        || (_Int64 != obj2._Int64)
                        || (_Long != obj2._Long)) {
                    return false;
                }
                if ((_Byte != obj2._Byte)) {
                    return false;
                }

                if ((_UShort != obj2._UShort)) {
                    return false;
                }
                if ((_UInt != obj2._UInt)) {
                    return false;
                }
                if ((_UInt16 != obj2._UInt16)) {
                    return false;
                }
                if ((_UInt32 != obj2._UInt32)) {
                    return false;
                }
                if (!(_UInt64.equals(obj2._UInt64))) {
                    return false;
                }
                if (!(_ULong.equals(obj2._ULong))) {
                    return false;
                }

                // Primitive floats are compared with !=, so a NaN in either object fails the match
                // even against NaN, while 0.0 and -0.0 match; BigDecimal.equals also requires the
                // same scale, so 1.0 and 1.00 differ.
                if ((_Float != obj2._Float)
                        || (_Double != obj2._Double)
                        || !(_Decimal.equals(obj2._Decimal))) {
                    return false;
                }
                // _Guid, _ByteArray and _Day are not compared, so instances that differ only there
                // count as equal.
                if (!(_DateTime.equals(obj2._DateTime))) {
                    return false;
                }
                return true;
            }
        } catch (Exception exp) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Both hashed fields are checked by equals, so equal instances share a hash, and every
        // default-constructed instance gets the same hash.
        return Objects.hash(_String, _Int);
    }
}
