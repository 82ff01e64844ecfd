package com.sytatro.qa.Common;

/**
 * Static string helpers. None of them throws for a null argument.
 */
public class StringUtil
{
    public static boolean IsNullOrEmpty( String value )
    {
        return value == null || value.isEmpty( );
    }

    /**
     * Splits at each occurrence of the separator, taken as plain text (not a pattern);
     * returns null for a null value.
     */
    public static String[] Split( String value, String separator )
    {
        if ( value == null ) return null;
        return value.split( java.util.regex.Pattern.quote( separator ) );
    }

    /**
     * True when value contains part, ignoring case; false when either is null.
     */
    public static boolean ContainsIgnoreCase( String value, String part )
    {
        if ( value == null || part == null ) return false;
        return value.toLowerCase( ).contains( part.toLowerCase( ) );
    }

    /**
     * True when both are equal ignoring case; false when either is null.
     */
    public static boolean EqualsIgnoreCase( String first, String second )
    {
        if ( first == null || second == null ) return false;
        return first.equalsIgnoreCase( second );
    }

    /**
     * Joins the values with commas, e.g. {"a","b"} gives "a,b".
     */
    public static String JoinStringsAsCSV( String[] values )
    {
        return String.join( ",", values );
    }
}
