/*
 * Test object whose fields are wrapper types and wrapper arrays, so any of them can hold null. The
 * no-argument constructor fills most fields but sets _double to null, while the String constructor
 * fills from the given text and leaves _int and MyList null. equals requires the same array
 * lengths and elements, then compares each scalar field only when both sides hold a value.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NullableObject {
    public Boolean _ismale;
    public Integer _int;
    public Double _double;
    public Byte _singlebyte;
    public Byte[] _byteArray;
    public Character _ch;
    public Character[] _charArray;
    public Long _long;
    public Short _short;
    public String _string;
    public Float _float;
    public Date _time;
    public List<String> MyList;

    public NullableObject() {
        this._ch = 'J';
        // The array has 100 slots, all of them null.
        this._charArray = new Character[100];
        // _double starts null here, so equals skips the double check for objects built this way.
        this._double = null;
        this._float = 99.99f;
        this._int = 999;
        this._ismale = true;
        this._long = new Long(9999);
        this._string = "Kaka";
        this._short = (short) 99;
        this._singlebyte = new Byte("8");
        this._byteArray = new Byte[5];
        this._time = DateTime.Now();
        // MyList starts empty; equals never looks at it.
        this.MyList = new ArrayList<String>();
    }

    public NullableObject(String value) {
        // A null or empty argument becomes "10", so _ch is then '1' and both arrays get length 2.
        if (value == null || value.isEmpty()) {
            value = "10";
        }
        this._ch = value.charAt(0);
        // Both arrays take the text length and hold only nulls; for "abc" each has length 3.
        this._charArray = new Character[value.length()];

        this._double = 1.0;
        this._float = 99.99f;
        this._ismale = true;
        this._string = value;
        this._singlebyte = Byte.parseByte("10");
        this._byteArray = new Byte[value.length()];
        this._short = (short) 99;
        this._time = DateTime.Now();
        this._long = new Long(99999);

    }

    @Override
    public boolean equals(Object obj) {

        // A null argument fails instanceof, so null yields false without a separate check.
        if (!(obj instanceof NullableObject)) {
            return false;
        }
        NullableObject obj1 = (NullableObject) obj;

        // Arrays of different lengths differ. Elements are compared by reference with !=.
        if (this._byteArray.length != obj1._byteArray.length
                || this._charArray.length != obj1._charArray.length) {
            return false;
        }
        for (int i = 0; i < obj1._byteArray.length; i++) {
            if (this._byteArray[i] != obj1._byteArray[i]) {
                return false;
            }
        }
        // A field that is null on either side is skipped, so null matches any value; a default
        // object (_double null) passes the double check against one built from text (_double 1.0).
        if (this._ch != null && obj1._ch != null) {
            if (this._ch.charValue() != obj1._ch.charValue()) {
                return false;
            }
        }

        // After the length check both arrays have the same length, so the loop bound is valid for
        // either side.
        for (int i = 0; i < obj1._charArray.length; i++) {
            if (this._charArray[i] != obj1._charArray[i]) {
                return false;
            }
        }
        if (this._double != null && obj1._double != null) {
            if (this._double.doubleValue() != obj1._double.doubleValue()) {
                return false;
            }
        }
        if (this._float != null && obj1._float != null) {
            if (this._float.floatValue() != obj1._float.floatValue()) {
                return false;
            }
        }
        if (this._int != null && obj1._int != null) {
            if (this._int.intValue() != obj1._int.intValue()) {
                return false;
            }
        }
        if (this._ismale != null && obj1._ismale != null) {
            if (!this._ismale.equals(obj1._ismale)) {
                return false;
            }
        }
        if (this._long != null && obj1._long != null) {
            if (this._long.longValue() != obj1._long.longValue()) {
                return false;
            }
        }
        if (this._string != null && obj1._string != null) {
            if (!this._string.equals(obj1._string)) {
                return false;
            }
        }
        if (this._short != null && obj1._short != null) {
            if (this._short.shortValue() != obj1._short.shortValue()) {
                return false;
            }
        }
        if (this._singlebyte != null && obj1._singlebyte != null) {
            if (this._singlebyte.byteValue() != obj1._singlebyte.byteValue()) {
                return false;
            }
        }
        if (this._time != null && obj1._time != null) {
            if (!this._time.equals(obj1._time)) {
                return false;
            }
        }

        // Reaching here means every array matched and every scalar field set on both sides agreed.
        return true;
    }
}
