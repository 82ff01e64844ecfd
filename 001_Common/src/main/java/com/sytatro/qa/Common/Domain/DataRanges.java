/*
 * Collects numeric range bounds as constants. Ranges Java has no primitive for are widened to a
 * larger type: unsigned 16-bit goes into int, unsigned 32-bit into long, and unsigned 64-bit and
 * decimal into BigInteger and BigDecimal. Several names are aliases with identical values, such as
 * Int and Int32, Long and Int64, and UShort and UInt16.
 */
package com.sytatro.qa.Common.Domain;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DataRanges
{
	//-----------------------short-----------------------------
	public static final short Short_MinValue = (short) -0x8000;
    /**
     * The cast above is needed because -0x8000 is an int literal, and -32768 fits a short
     * unchanged. With 0x7fff (32767) that gives the signed 16-bit range.
     */
    public static final short Short_MaxValue = (short) 0x7fff;

    //------------------------byte-----------------------------	
    public static final short Byte_MinValue = 0; 
    /**
     * Byte bounds are kept in short because 0xff is 255, above Java's signed byte maximum of 127,
     * so this range is unsigned 0 to 255.
     */
    public static final short Byte_MaxValue = 0xff; 

    //-----------------------Int16-----------------------------
    public static final int Int16_MinValue = -0x8000;
    public static final int Int16_MaxValue = 0x7fff;

    //-----------------------Int32, Int-----------------------------
    public static final int Int_MinValue = 0x80000000;
    /**
     * Read as an int literal, 0x80000000 is two's complement -2147483648, the int minimum, and
     * 0x7fffffff is 2147483647.
     */
    public static final int Int_MaxValue = 0x7fffffff;
    
    public static final int Int32_MinValue = 0x80000000;
    public static final int Int32_MaxValue = 0x7fffffff;

    //-----------------------Int64, Long-----------------------------
    public static final long Int64_MinValue = 0x8000000000000000L;
    /**
     * As a long literal, 0x8000000000000000L is -9223372036854775808, the long minimum.
     */
    public static final long Int64_MaxValue = 0x7fffffffffffffffL;
    
    public static final long Long_MinValue = 0x8000000000000000L;
    public static final long Long_MaxValue = 0x7fffffffffffffffL;

    //---------------------------UShort-------------------------
    public static final int UShort_MinValue = 0;
    /**
     * 0xffff is 65535, past short's 32767, so the unsigned 16-bit bound is stored as int.
     */
    public static final int UShort_MaxValue = 0xffff;

    //-----------------------UInt16-----------------------------
    public static final int UInt16_MinValue = 0;
    public static final int UInt16_MaxValue = 0xffff;

    //-----------------------UInt32, UInt-----------------------------
    public static final long UInt_MinValue = 0;
    /**
     * The L suffix matters: 0xffffffff without it is the int -1, while 0xffffffffL is 4294967295.
     */
    public static final long UInt_MaxValue = 0xffffffffL;
    
    public static final long UInt32_MinValue = 0;
    public static final long UInt32_MaxValue = 0xffffffffL;

    //-----------------------UInt64-----------------------------
    public static final BigInteger UInt64_MinValue = BigInteger.ZERO;
    /**
     * This is 2^64 - 1, which exceeds Long.MAX_VALUE, so it has to be built from a decimal string.
     */
    public static final BigInteger UInt64_MaxValue = new BigInteger("18446744073709551615"); //UInt64 max value
  
    public static final BigInteger ULong_MinValue = UInt64_MinValue;
    public static final BigInteger ULong_MaxValue = UInt64_MaxValue;

    //---------------------------Float-------------------------
    public static final float Float_MinValue = 1.40129846E-45f; 
    /**
     * Float_MinValue equals Float.MIN_VALUE, the smallest positive float, so the most negative
     * float is -Float_MaxValue.
     */
    public static final float Float_MaxValue = 3.40282346E+38f;

    //--------------------------Double-------------------------
    public static final double Double_Minvalue = 4.9406564584124654E-324; 
    public static final double Double_Maxvalue = 1.7976931348623157E+308;
    
    //--------------------------Decimal-------------------------
    public static final BigDecimal Decimal_MinValue = new BigDecimal("-79228162514264337593543950335"); 
    /**
     * The decimal bounds are symmetric, so the minimum is the maximum negated; BigDecimal holds
     * them exactly because they exceed long.
     */
    public static final BigDecimal Decimal_MaxValue = new BigDecimal("79228162514264337593543950335"); 
    
}
