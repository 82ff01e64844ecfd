/*
 * Holds seven numeric fields that are all set from one integer size, with field-by-field equality
 * and a text form. equals compares primitive fields with != and the two BigInteger fields with
 * equals. Any exception, such as a null BigInteger, makes it return false.
 */
package com.sytatro.qa.Data.Compact;

import java.math.BigInteger;

public class UnsignedTypes {
    
      public short _Byte;
      public int _UShort;
      public long _UInt;
      public int _UInt16;
      public long _UInt32;
      public BigInteger _UInt64;
      public BigInteger _ULong;

  
    /**
     * Delegates with size 1, so every field holds 1.
     */
    public UnsignedTypes()
    {
        this(1);
    }

    /**
     * For size 7 every field holds 7: _Byte through a short cast, and the BigIntegers through
     * parsing the string "7". A negative size is stored as is.
     */
    public UnsignedTypes(int size)
    {
       // The short cast keeps only the low 16 bits, so size 70000 becomes 4464.
       _Byte=(short)size;
       _UShort=size;
       _UInt=size;
       _UInt16=size;
       _UInt32=size;
       // Parsing the decimal form of any int gives a BigInteger equal to that int.
       _UInt64=new BigInteger(""+size);
       _ULong=new BigInteger(""+size);
       
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == null)
            {
                return false;
            }
            if (!(obj instanceof UnsignedTypes))
            {
                return false;
            }
            UnsignedTypes obj2 = (UnsignedTypes) obj;
           
            if (this._Byte != obj2._Byte)
            {
                return false;
            }

            if (this._UShort != obj2._UShort)
            {
                return false;
            }
            
            if (this._UInt != obj2._UInt)
            {
                return false;
            }
            
            if (this._UInt16 != obj2._UInt16)
            {
                return false;
            }
            
            if (this._UInt32 != obj2._UInt32)
            {
                return false;
            }
            
            // BigInteger.equals compares numeric value, so instances built from the same size
            // match.
            if (!this._UInt64.equals(obj2._UInt64))
            {
                return false;
            }
            
            if (!this._ULong.equals(obj2._ULong))
            {
                return false;
            }

          
        }
        catch (Exception exp) { return false; }
        return true;
    }

    @Override
    public String toString()
     {
        // All seven fields print by value.
        return "[AllDataTypes:  _Byte = " + _Byte +
               ", _UShort = " + _UShort + ", _UInt = " + _UInt + ", _UInt16 = " + _UInt16 + ", _UInt32 = " + _UInt32 + ", _UInt64 = " + _UInt64 + ", _ULong = " + _ULong + "]";
    }
    
}
