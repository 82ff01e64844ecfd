/*
 * Runs sample command lines through CommandLineArgumentParser into CommandLineParams and checks
 * what each getter returns afterwards. The tests cover short and long flags, values split on
 * commas, enum names, boolean flags with and without a value, setters that keep their default on
 * out-of-range input, and words that go to ExtraArguments. They also check that a bad value raises
 * an error naming its flag, that toString masks passwords, and that PrintUsage lists the options.
 */
package com.sytatro.qa.NCacheHelper;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.web.caching.CacheMode;
import com.sytatro.qa.Common.ArgUtil.CommandLineArgumentParser;
import com.sytatro.qa.Common.Enums.QAEventType;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A program's command line bound to CommandLineParams through the annotated setters.
 */
class CommandLineParamsTest
{
    /**
     * A fresh CommandLineParams for every parse, so defaults are never hidden by values from an
     * earlier call; parser exceptions pass straight through to the caller.
     */
    private static CommandLineParams Parse( String... args ) throws Exception
    {
        CommandLineParams cmdParams = new CommandLineParams( );
        CommandLineArgumentParser.Parse( cmdParams, args );
        return cmdParams;
    }

    @Test
    void programCommandLineLandsInTheGetters( ) throws Exception
    {
        // "a,b" and "h1,h2:9900" are split on commas: the single-value getters return the first
        // element, and "h2:9900" keeps its port text.
        CommandLineParams p = Parse( "-c", "a,b", "-I", "50", "-r", "-s", "h1,h2:9900", "-k", "k1,k2",
                "-X", "7", "--CacheMode", "inproc", "-f", "metadata", "-tp", "mirror", "run1", "-Z" );

        assertEquals( "a", p.getCacheName( ) );
        assertArrayEquals( new String[] { "a", "b" }, p.getCacheNames( ) );
        assertEquals( "h1", p.getServer( ) );
        assertArrayEquals( new String[] { "h1", "h2:9900" }, p.getServers( ) );
        // -k is bound to the annotated one-argument getKey(String).
        assertEquals( "k1", p.getKey( ) );
        assertEquals( 2, p.getKeys( ).length );
        assertEquals( 50, p.getItemsCount( ) );
        assertEquals( 7, p.getStartIndex( ) );
        // Enum values match regardless of case, so "inproc" gives InProc and "metadata" gives
        // Metadata.
        assertEquals( CacheMode.InProc, p.getCacheMode( ) );
        assertEquals( EventDataFilter.Metadata, p.getEventDataFilter( ) );
        assertEquals( "mirror", p.getTopology( ) );
        // -r alone takes its defaultBoolValue, false; strict mode starts true.
        assertFalse( p.getStrictMode( ) );
        // Words that are no flag, unknown "-Z" too, are kept in order.
        assertEquals( List.of( "run1", "-Z" ), p.ExtraArguments( ) );
    }

    @Test
    void shortFlagsKeepCaseAndSettersIgnoreOutOfRangeValues( ) throws Exception
    {
        // A value the setter refuses leaves the default in place: port 0 stays 9800, item size -5
        // stays 966 and iterations 0 stays -1, while bulk size 0 and threads 1 are accepted.
        CommandLineParams p = Parse( "-p", "0", "-P", "4", "-T", "1", "-S", "-5", "-B", "0", "-i", "0", "-e", "ItemAdded",
                "--errorcode", "3" );
        assertEquals( 9800, p.getPort( ) );
        assertEquals( 4, p.getProcessCount( ) );
        assertEquals( 1, p.getThreadsCount( ) );
        assertEquals( 966, p.getItemSize( ) );
        assertEquals( 0, p.getBulkSize( ) );
        assertEquals( -1, p.getIterations( ) );
        // -e is the subclass's event type; the base's error code is still reached by its full flag.
        assertEquals( QAEventType.ItemAdded, p.getEventType( ) );
        assertEquals( 3, p.getErrorCode( ) );

        // Flags left out keep their defaults: process count 1 and items count 1000.
        p = Parse( "-p", "9900", "-T", "3", "-i", "2" );
        assertEquals( 9900, p.getPort( ) );
        assertEquals( 1, p.getProcessCount( ) );
        assertEquals( 3, p.getThreadsCount( ) );
        assertEquals( 2, p.getIterations( ) );
        assertEquals( 1000, p.getItemsCount( ) );
    }

    @Test
    void booleanFlagTakesOnlyTrueOrFalseAsItsValue( ) throws Exception
    {
        // "word" is neither true nor false, so -h becomes true and "word" goes to ExtraArguments;
        // "FALSE" matches regardless of case, and -d and -E alone become true.
        CommandLineParams p = Parse( "-h", "word", "-K", "FALSE", "-d", "-V", "true", "-E" );
        assertTrue( p.getHelp( ) );
        assertFalse( p.getKeepAlive( ) );
        assertTrue( p.getDisplayMetaInfo( ) );
        assertTrue( p.getVerbose( ) );
        assertTrue( p.getPauseOnExit( ) );
        assertEquals( -1, p.getErrorCode( ) );
        assertEquals( List.of( "word" ), p.ExtraArguments( ) );

        assertTrue( Parse( "--strictmode", "true" ).getStrictMode( ) );
    }

    @Test
    void badValueIsAnErrorNamingItsFlag( )
    {
        // Each failure names the flag as it was typed, short or long, including -c when it has no
        // value at all.
        assertTrue( assertThrows( IllegalArgumentException.class, ( ) -> Parse( "-I", "ten" ) ).getMessage( ).contains( "-I" ) );
        assertTrue( assertThrows( IllegalArgumentException.class, ( ) -> Parse( "--Port", "x" ) ).getMessage( ).contains( "--Port" ) );
        assertTrue( assertThrows( IllegalArgumentException.class, ( ) -> Parse( "-e", "Bogus" ) ).getMessage( ).contains( "-e" ) );
        assertTrue( assertThrows( IllegalArgumentException.class, ( ) -> Parse( "-c" ) ).getMessage( ).contains( "-c" ) );
    }

    @Test
    void toStringListsWhatWasGivenWithPasswordsMasked( ) throws Exception
    {
        String text = Parse( "-c", "dc", "-s", "h1", "-U", "joe", "-W", "secret1", "-su", "ann", "-sp", "secret2",
                "-e", "ItemRemoved", "extra" ).toString( );

        // The text is split on any line break, and its first line is the class name.
        String[] lines = text.split( "\\R" );
        assertEquals( CommandLineParams.class.getName( ), lines[0] );
        // Each entry is a label left-aligned to 25 characters, then ": " and the value; for
        // ExtraArguments the value is the count, 1.
        assertTrue( text.contains( String.format( "%-25s: %s", "Cache Name", "dc" ) ) );
        assertTrue( text.contains( String.format( "%-25s: %s", "Server", "h1" ) ) );
        assertTrue( text.contains( String.format( "%-25s: %s", "Port", 9800 ) ) );
        assertTrue( text.contains( String.format( "%-25s: %s", "User Name", "joe" ) ) );
        assertTrue( text.contains( String.format( "%-25s: %s", "Event Type", "ItemRemoved" ) ) );
        assertTrue( text.contains( String.format( "%-25s: %s", "ExtraArguments", 1 ) ) );
        // Both passwords print as eight asterisks, and neither "secret" value appears anywhere in
        // the text.
        assertTrue( text.contains( String.format( "%-25s: %s", "User Password", "********" ) ) );
        assertTrue( text.contains( String.format( "%-25s: %s", "SecondaryPassword", "********" ) ) );
        assertFalse( text.contains( "secret" ) );
        // Not given: left out.
        assertFalse( text.contains( "Event DataFilter" ) );
        assertFalse( text.contains( "Threads Count" ) );
    }

    @Test
    void printUsageListsEveryOption( )
    {
        // System.out is redirected to capture the usage text, and restored in finally so later
        // output is not lost even if PrintUsage throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream( );
        System.setOut( new PrintStream( buffer ) );
        try
        {
            CommandLineParams.PrintUsage( );
        }
        finally
        {
            System.setOut( out );
        }
        String usage = buffer.toString( );

        assertTrue( usage.startsWith( "Usage: Application [option[...]]." ) );
        // "-e" appears twice, once with --eventtype and once with --ErrorCode.
        for ( String option : new String[] { "-t --test", "-c --cache", "-m --cachemode", "-e --eventtype", "-f --datafilter",
                "-s --server", "-p --port", "-P --processcount", "-e --ErrorCode", "-h --help" } )
            assertTrue( usage.contains( option ), option );
        assertTrue( usage.contains( "InProc" ) && usage.contains( "DataWithMetaData" ) );
        // -e offers the names it parses
        assertTrue( usage.contains( "ItemAddedUpdated" ) && !usage.contains( "CacheCleared" ) );
        // A literal "%n" in the output would mean that a format string was printed without being
        // formatted.
        assertFalse( usage.contains( "%n" ) );
    }
}
