/*
 * Builds a sample record of boolean, char, string, signed and unsigned integer, floating point and
 * decimal fields. All of them are set from one integer whose parity picks each type's upper or
 * lower limit. Unlike AllDataTypes it has no date, Guid, array or enum fields and is not
 * Serializable. The accessors cover only some fields, and the rest are reached through the public
 * fields. equals turns exceptions into false, while hashCode uses just _String and _Int.
 */
package com.sytatro.qa.Data;

import com.sytatro.qa.Common.Domain.DataRanges;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public class AllPrimitiveTypes {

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
    public int _UShort;
    public long _UInt;
    public int _UInt16;
    public long _UInt32;
    public BigInteger _UInt64;
    public BigInteger _ULong;
    public float _Float;
    public double _Double;
    public BigDecimal _Decimal;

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

    /**
     * With curValue 1 the string becomes "Sampleco-1" and every numeric field takes its lower
     * limit.
     */
    public AllPrimitiveTypes() {
        this(1);
    }

    public AllPrimitiveTypes(int curValue) {
        // Even inputs select the maxima and odd ones the minima; Java's remainder keeps the sign,
        // so -2 counts as even and -1 as odd.
        this._Bool = ((curValue % 2) == 0) ? true : false;
        this._Char = (char) ((this._Bool == true) ? 0xFFFF : 0x0000);
        this._String = "Sampleco-" + curValue;
        this._Short = (this._Bool == true) ? Short.MAX_VALUE : Short.MIN_VALUE;
        this._Int = (this._Bool == true) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        // _Int16 is an int but receives the short limits, 32767 or -32768, which widen without
        // change.
        this._Int16 = (this._Bool == true) ? Short.MAX_VALUE : Short.MIN_VALUE;
        this._Int32 = (this._Bool == true) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        this._Int64 = (this._Bool == true) ? Long.MAX_VALUE : Long.MIN_VALUE;
        this._Long = (this._Bool == true) ? Long.MAX_VALUE : Long.MIN_VALUE;

        // The byte cast turns 0xFF (255) into -1, so _Byte is negative while _UShort's 0xFFFF fits
        // an int unchanged as 65535.
        this._Byte = (byte) ((this._Bool == true) ? 0xFF : 0x00);
        this._UShort = (this._Bool == true) ? 0xFFFF : 0x0000;
        // The L suffix keeps 4294967295 positive in the long; without it the int literal
        // 0xFFFFFFFF would be -1 and widen to -1.
        this._UInt = (this._Bool == true) ? 0xFFFFFFFFL : 0x00000000;
        this._UInt16 = (this._Bool == true) ? 0xFFFF : 0x0000;
        this._UInt32 = (this._Bool == true) ? 0xFFFFFFFFL : 0x00000000;
        this._UInt64 = (this._Bool == true) ? DataRanges.UInt64_MaxValue : DataRanges.UInt64_MinValue;
        this._ULong = (this._Bool == true) ? DataRanges.ULong_MaxValue : DataRanges.ULong_MinValue;

        // Negating MAX_VALUE gives the most negative finite value, whereas Float.MIN_VALUE would
        // be the tiniest positive number.
        this._Float = (this._Bool == true) ? Float.MAX_VALUE : -Float.MAX_VALUE;
        this._Double = (this._Bool == true) ? Double.MAX_VALUE : -Double.MAX_VALUE;
        this._Decimal = (this._Bool == true) ? DataRanges.Decimal_MaxValue : DataRanges.Decimal_MinValue;
    }

    @Override
    public String toString() {
        // Only some fields are printed; the width-named and unsigned integer fields are omitted.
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
                + "_Decimal = " + _Decimal + ""
                + "]";
    }

    @Override
    public boolean equals(Object obj) {
        // Exceptions raised during comparison are caught and become false, for instance when this
        // object's _String, _UInt64, _ULong or _Decimal is null. A null field on obj2 only reaches
        // equals as an argument, so it just fails the match.
        try {
            if (obj == null) {
                return false;
            } else if (!(obj instanceof AllPrimitiveTypes)) {
                return false;
            } else {
                AllPrimitiveTypes obj2 = (AllPrimitiveTypes) obj;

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

                // Floats use !=, so NaN on either side fails the match, and BigDecimal.equals also
                // checks scale, so 2.0 and 2.00 are unequal.
                if ((_Float != obj2._Float)
                        || (_Double != obj2._Double)
                        || !(_Decimal.equals(obj2._Decimal))) {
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
        // Equal instances agree on _String and _Int, so they hash alike; the remaining fields do
        // not affect the hash.
        return Objects.hash(_String, _Int);
    }
}
