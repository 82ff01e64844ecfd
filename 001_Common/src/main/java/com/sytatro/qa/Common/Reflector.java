package com.sytatro.qa.Common;

public class Reflector
{
    /**
     * The name of the method that called this one.
     */
    public static String GetCallingMethodName( )
    {
        return StackWalker.getInstance( ).walk( frames -> frames.skip( 1 ).findFirst( ) )
                .map( StackWalker.StackFrame::getMethodName ).orElse( null );
    }
}
