/*
 * Builds a flat value object of boolean, string, integer, floating, decimal and date fields, all
 * derived from one integer size, and gives it field-by-field equality and a text form. equals
 * compares every field except _Byte in declaration order. It stops at the first mismatch and
 * treats any exception, such as a null field, as inequality.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.math.BigDecimal;
import java.util.Date;

public class PrimitiveTypes {

    public boolean _Bool;
    public String _String;
    public short _Byte;
    public byte _SByte;
    public short _Short;
    public int _Int;
    public short _Int16;
    public int _Int32;
    public long _Int64;
    public long _Long;
    public float _Float;
    public double _Double;
    public BigDecimal _Decimal;
    public Date _DateTime;

    /**
     * Delegates with size 1, so _String is "Acme-1" and _Bool is true.
     */
    public PrimitiveTypes() {
        this(1);
    }

    /**
     * size must fit in -128..127 for the Byte parse below. size / 2 == 0 makes _Bool true only for
     * -1, 0 and 1.
     */
    public PrimitiveTypes(int size) {
        _Bool = ((size / 2 == 0) ? true : false);
        _String = "Acme-" + size;
        _Byte = (short) size;
        _SByte = new Byte(Integer.toString(size));
        _Short = (short) size;
        _Int = size;
        _Int16 = (short) size;
        _Int32 = size;
        _Int64 = size;
        _Long = size;
        _Float = 1.1f * size;
        _Double = 1.1 * size;
        // A double argument gives the exact binary expansion of 1.1 * size; equal sizes still give
        // equal value and scale for BigDecimal.equals.
        _Decimal = new BigDecimal(1.1 * size);
        _DateTime = DateTime.Date(2000 + size, 11, 11);
    }

    @Override
    public boolean equals(Object obj) {
        // A null _String, _Decimal or _DateTime throws here, and the catch returns false.
        try {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof PrimitiveTypes)) {
                return false;
            }
            PrimitiveTypes obj2 = (PrimitiveTypes) obj;

            if (this._Bool != obj2._Bool) {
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

            // Primitive != means a NaN never matches, while 0.0 and -0.0 do.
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
        } catch (Exception exp) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists every field by value except _Byte.
        return "[AllDataTypes:  _Bool = " + _Bool + ", _String = " + _String + ", _SByte = " + _SByte
                + ", _Short = " + _Short + ", _Int = " + _Int + ", _Int16 = " + _Int16 + ", _Int32 = "
                + _Int32 + ", _Int64 = " + _Int64 + ", _Long = " + _Long
                + ", _Float = " + _Float + ", _Double = " + _Double
                + ", _Decimal = " + _Decimal + ", _DateTime = " + _DateTime
                + "]";
    }


}
