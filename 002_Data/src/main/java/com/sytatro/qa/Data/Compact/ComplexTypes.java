/*
 * Builds a test value of a date, a list, a map, a fixed string and seven fixed-length arrays, each
 * derived from one int seed. The constructor fills the fields, equals compares them in order and
 * returns false at the first mismatch or on any exception, and toString reports collections and
 * arrays by size only. The class keeps the default hashCode, so equal instances can still hash
 * differently.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComplexTypes {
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

        public ComplexTypes() {
            // The no-argument constructor is the seed-1 case.
            this(1);
        }

        public ComplexTypes(int i) {
            
            // The date is built from the year 2000 plus the seed, so seed 5 gives a year of 2005.
            this._DateTime = DateTime.Date(2000 + i, 11, 11); //DateTime
            this._Guid = "12345678-1234-1234-1234-123456789012"; //Guid

            // Seed 4 gives the list [4, 8, 12] as autoboxed Integers.
            this._ArrayList = new ArrayList(); //ArrayList
            this._ArrayList.add(1 * i);
            this._ArrayList.add(2 * i);
            this._ArrayList.add(3 * i);

            this._HashMap = new HashMap(); //Hashtable
            // Integer division makes i / 2 zero only for seeds -1 to 1, so seed 1 stores true and
            // seed 2 stores false; the same Date object is stored under "datetime".
            this._HashMap.put("bool", (i / 2) == 0);
            this._HashMap.put("datetime", this._DateTime);

            this._ByteArray = new short[5]; //byte array
            this._CharArray = new char[5]; //char array
            this._IntArray = new int[5]; //int array
            this._LongArray = new long[5]; //long array
            this._DoubleArray = new double[5]; //double array
            this._StringArray = new String[5]; //string array
            this._DateTimeArray = new Date[5]; //DateTime array
            
            for (int index = 0; index < 5; index++) {
                // Parsing the seed as a Byte throws NumberFormatException outside -128 to 127, so
                // the seed must fit that range; the value is then widened to short.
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
            // Any exception in the comparisons, such as a null field or an array shorter than
            // five, is caught below and turned into false.
            try {
                if (obj == null) {
                    return false;
                }
                if (!(obj instanceof ComplexTypes)) {
                    return false;
                }
                ComplexTypes obj2 = (ComplexTypes) obj;

                if (!this._DateTime.equals(obj2._DateTime)) //DateTime
                {
                    return false;
                }

                // Only checks that each element here occurs somewhere in the other list; order,
                // duplicates and extra elements there do not matter.
                for (Iterator ie = this._ArrayList.iterator(); ie.hasNext();) {
                    if (!obj2._ArrayList.contains(ie.next())) {
                        return false;
                    }
                }

                // A key must exist in the other map and its value must appear among that map's
                // values, not necessarily under the same key.
                for (Iterator<Map.Entry<String, Object>> ide = this._HashMap.entrySet().iterator(); ide.hasNext();) {
                    Map.Entry<String, Object> entry = ide.next();
                    if (!obj2._HashMap.containsKey(entry.getKey().toString())) {
                        return false;
                    }
                    if (!obj2._HashMap.containsValue(entry.getValue())) {
                        return false;
                    }
                }

                // Only the first five slots are compared, the length the constructor gives every
                // array; doubles use exact != comparison.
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
        public String toString() {
            // Collections and arrays are reported by size or length, not contents.
            return "[AllDataTypes: "
                + " _DateTime = " + _DateTime 
                + ", _ArrayList = " + _ArrayList.size() 
                + ", _Hashtable = " + _HashMap.size() 
                + ", _Guid = " + _Guid 
                + ", _ByteArray = " + _ByteArray.length 
                + ", _CharArray = " + _CharArray.length 
                + ", _IntArray = " + _IntArray.length 
                + ", _LongArray = " + _LongArray.length 
                + ", _DoubleArray = " + _DoubleArray.length 
                + ", _StringArray = " + _StringArray.length 
                + ", _DateTimeArray = " + _DateTimeArray.length 
                + "]";
        }
    }
