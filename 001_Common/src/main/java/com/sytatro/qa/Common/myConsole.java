package com.sytatro.qa.Common;

/**
 * Console output. Callers write %n for a line break; the rest of the text prints as it is.
 */
public class myConsole
{
    public static void WriteLine( String text )
    {
        System.out.println( LineBreaks( text ) );
    }

    public static void WriteErrorLine( String text )
    {
        System.err.println( LineBreaks( text ) );
    }

    private static String LineBreaks( String text )
    {
        return text == null ? null : text.replace( "%n", System.lineSeparator( ) );
    }
}
