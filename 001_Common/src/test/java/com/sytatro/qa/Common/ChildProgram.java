package com.sytatro.qa.Common;

/** Child JVM for ProcessTest: prints its arguments, or 30 numbered lines for "many". */
public class ChildProgram
{
    public static void main( String[] args )
    {
        if ( args.length == 1 && args[0].equals( "many" ) )
            for ( int i = 1; i <= 30; i++ ) System.out.println( "line " + i );
        else
            System.out.println( "child:" + String.join( " ", args ) );
    }
}
