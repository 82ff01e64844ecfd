package com.sytatro.qa.Common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** Child JVMs of a class run with the arguments less -P/--processcount N; output printed. */
class ProcessTest
{
    @Test
    void generateRunsChildrenWithoutProcessCount( ) throws Exception
    {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream( );
        System.setOut( new PrintStream( buffer, true ) );
        try
        {
            ProcessGenerator.Generate( ChildProgram.class, new String[] { "-p", "9900", "-P", "2", "x", "--ProcessCount", "5", "y" }, 2 );
        }
        finally
        {
            System.setOut( old );
        }
        String out = buffer.toString( ).replace( "\r", "" );
        // -p is the port and stays; only -P and --processcount go.
        assertEquals( 2, out.split( "child:-p 9900 x y\n", -1 ).length - 1, out );
        assertFalse( out.contains( "-P" ) || out.contains( "5" ), out );

        // A child that cannot be made (here a -P value that is no number) is reported and skipped.
        assertDoesNotThrow( ( ) -> ProcessGenerator.Generate( ChildProgram.class, new String[] { "-P", "two" }, 1 ) );
    }

    @Test
    void executorReadsAtMost21Lines( ) throws Exception
    {
        ProcessExecutor exec = new ProcessExecutor( ChildProgram.class.getName( ), "many" );
        exec.Execute( );
        String out = exec.ReadOutput( );
        assertTrue( out.startsWith( "line 1\n" ) && out.endsWith( "line 21\n" ), out );
        exec.Kill( );

        ProcessExecutor noArgs = new ProcessExecutor( ChildProgram.class.getName( ) );
        noArgs.Execute( );
        assertEquals( "child:\n", noArgs.ReadOutput( ) );
    }
}
