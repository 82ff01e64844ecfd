/*
 * Checks the product and system helpers: paths derived from the NCHOME variable, App.config
 * lookups, string and console helpers, machine facts and the stopwatch. App.config in the working
 * directory is shared state. Each test's starting copy is saved before the test and restored or
 * deleted after it, and tests that need the file write their own. The path test runs only when
 * NCHOME is set and TG_HOME is not.
 */
package com.sytatro.qa.Common;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sytatro.qa.Common.Enums.OperatingSystem;

/** NCHOME-based paths, ports, App.config settings, machine facts, string helpers, timing. */
class ProductEnvTest
{
    /**
     * The App.config in the working directory, which ReadFromAppConfig and the provider log path
     * read.
     */
    private final Path appConfig = Paths.get( System.getProperty( "user.dir" ), "App.config" );
    /**
     * Bytes of App.config before the test, or null if there was none, so that restore can put back
     * the exact file or delete the one the test made.
     */
    private byte[] saved;

    @TempDir
    Path tmp;

    @BeforeEach
    void save( ) throws Exception { saved = Files.exists( appConfig ) ? Files.readAllBytes( appConfig ) : null; }

    @AfterEach
    void restore( ) throws Exception
    {
        if ( saved != null ) Files.write( appConfig, saved ); else Files.deleteIfExists( appConfig );
    }

    /**
     * Writes OTHER=1 ahead of the given pair, so a lookup has to pick the right key among several.
     */
    private void writeAppConfig( String key, String value ) throws Exception
    {
        Files.writeString( appConfig, "<?xml version=\"1.0\"?><configuration><appSettings>"
                + "<add key=\"OTHER\" value=\"1\"/><add key=\"" + key + "\" value=\"" + value + "\"/>"
                + "</appSettings></configuration>" );
    }

    @Test
    void productPathsFollowNCHome( ) throws Exception
    {
        String home = System.getenv( "NCHOME" );
        assumeTrue( home != null && System.getenv( "TG_HOME" ) == null, "NCHOME alone is set by the pom" );
        // GetNCacheHomePath is expected to return the home with forward slashes, so the expected
        // value is converted to match.
        home = home.replace( '\\', '/' );
        assertEquals( home, ProductUtil.GetNCacheHomePath( ) );
        assertTrue( ProductUtil.IsNCacheServer( ) );
        String config = ProductUtil.GetNCacheConfigPath( );
        // Compared as canonical files so that separators and a trailing slash do not matter for
        // the config folder.
        assertEquals( new File( home, "config" ).getCanonicalFile( ), new File( config ).getCanonicalFile( ) );
        assertTrue( new File( ProductUtil.GetNCacheClientConfigFilePath( ) ).isFile( ) );   // shipped client.ncconf
        assertTrue( new File( ProductUtil.GetNCacheCacheConfigFilePath( ) ).isFile( ) );    // shipped config.ncconf
        // The client config and log paths are expected as plain joins on the slashed home, and the
        // log path keeps a trailing slash.
        assertEquals( home + "/config/client.ncconf", ProductUtil.GetClientConfigFilePath( ) );
        assertEquals( home + "/log-files/", ProductUtil.GetNCacheLogPath( ) );
        assertEquals( 8250, ProductUtil.GetNCacheManagementPort( ) );
        assertEquals( 9800, ProductUtil.GetNCacheServerPort( ) );
    }

    @Test
    void providerLogPathFromAppConfig( ) throws Exception
    {
        // Without App.config the lookup gives null and the provider log path throws with a message
        // containing "not given".
        Files.deleteIfExists( appConfig );
        assertNull( myCommon.ReadFromAppConfig( "SHARED_PATH" ) );
        assertTrue( assertThrows( Exception.class, ProductUtil::GetProviderLogFilePath ).getMessage( ).contains( "not given" ) );

        // SHARED_PATH ends in a slash, and the log file name is appended directly after it.
        writeAppConfig( "SHARED_PATH", tmp + "/" );
        assertEquals( "1", myCommon.ReadFromAppConfig( "OTHER" ) );
        assertNull( myCommon.ReadFromAppConfig( "MISSING" ) );
        assertEquals( tmp + "/Alachisoft.NCache.QA.Providers.log", ProductUtil.GetProviderLogFilePath( ) );

        // A SHARED_PATH naming a missing folder must throw with a message containing "does not
        // exist".
        writeAppConfig( "SHARED_PATH", tmp + "/none/" );
        assertTrue( assertThrows( Exception.class, ProductUtil::GetProviderLogFilePath ).getMessage( ).contains( "does not exist" ) );
    }

    @Test
    void stringsAndConsole( )
    {
        // A single space is not empty.
        assertTrue( StringUtil.IsNullOrEmpty( null ) && StringUtil.IsNullOrEmpty( "" ) && !StringUtil.IsNullOrEmpty( " " ) );
        assertArrayEquals( new String[] { "a", "b c", "d" }, StringUtil.Split( "a,b c,d", "," ) );
        assertArrayEquals( new String[] { "10", "0", "0", "1" }, StringUtil.Split( "10.0.0.1", "." ) ); // plain text, not a pattern
        assertNull( StringUtil.Split( null, "," ) );
        assertTrue( StringUtil.ContainsIgnoreCase( "xOUTPROCx", "OutProc" ) );
        assertFalse( StringUtil.ContainsIgnoreCase( null, "OutProc" ) );
        assertTrue( StringUtil.EqualsIgnoreCase( "polling", "POLLING" ) );
        // A null on the left gives false, and a case-insensitive match must be whole: "a" does not
        // equal "ab".
        assertFalse( StringUtil.EqualsIgnoreCase( null, "POLLING" ) || StringUtil.EqualsIgnoreCase( "a", "ab" ) );
        assertEquals( "InProc,OutProc", StringUtil.JoinStringsAsCSV( new String[] { "InProc", "OutProc" } ) );

        String n = System.lineSeparator( );
        assertEquals( n, myCommon.NewLine );
        // WriteLine turns %n into the line separator but leaves "%", "%s" and "%d" as literal
        // text, then adds one more line end.
        assertEquals( "a" + n + "100% %s %d" + n, captured( false, ( ) -> myConsole.WriteLine( "a%n100% %s %d" ) ) );
        // A trailing %n plus the added line end gives two separators.
        assertEquals( "err" + n + n, captured( true, ( ) -> myConsole.WriteErrorLine( "err%n" ) ) );
    }

    @Test
    void machineFactsAndTiming( )
    {
        // The first entry must equal GetLocalIPAddress. Every entry must be dotted IPv4, and a
        // loopback address may come first only if all the addresses are loopback.
        String[] ips = SystemUtil.GetLocalIPAddresses( );
        assertEquals( ips[0], SystemUtil.GetLocalIPAddress( ) );
        assertTrue( Arrays.stream( ips ).allMatch( ip -> ip.matches( "\\d+\\.\\d+\\.\\d+\\.\\d+" ) ) );
        assertTrue( !ips[0].startsWith( "127." ) || Arrays.stream( ips ).allMatch( ip -> ip.startsWith( "127." ) ) );
        assertEquals( String.valueOf( ProcessHandle.current( ).pid( ) ), SystemUtil.GetProcessId( ) );
        String os = System.getProperty( "os.name" ).toLowerCase( );
        assertEquals( os.contains( "win" ) ? OperatingSystem.Windows : os.contains( "mac" ) ? OperatingSystem.Mac : OperatingSystem.Linux,
                SystemUtil.GetCurrentOSName( ) );
        assertTrue( SystemUtil.IsEnvironmentVariableExist( "PATH" ) );
        assertFalse( SystemUtil.IsEnvironmentVariableExist( "NO_SUCH_VARIABLE_4711" ) );
        assertEquals( "a" + File.separator + "b", SystemUtil.CombinePaths( "a", "b" ) );
        // Exactly one slash must join the parts even when both sides carry one, so "/h/" and
        // "/config/x" give "/h/config/x".
        assertEquals( "/h/config/x", myCommon.PathCombine( "/h/", "/config/x" ) );
        // The name returned is that of the method that made the call, here this test.
        assertEquals( "machineFactsAndTiming", Reflector.GetCallingMethodName( ) );

        Stopwatch watch = new Stopwatch( );
        watch.Start( );
        myCommon.Sleep( 120 );
        watch.Stop( );
        long ms = watch.ElapsedMilliseconds( );
        // The bounds allow for a slow machine: at least the 120 ms slept, and under 2 s.
        assertTrue( ms >= 120 && ms < 2000, "elapsed " + ms );
        myCommon.Sleep( 50 );
        assertEquals( ms, watch.ElapsedMilliseconds( ) ); // stopped: no longer grows
    }

    /**
     * Points System.out or System.err at a buffer while the action runs and puts the old stream
     * back in finally, so a throwing action still leaves the console as it was. Returns the text
     * written.
     */
    private static String captured( boolean err, Runnable action )
    {
        PrintStream old = err ? System.err : System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream( );
        if ( err ) System.setErr( new PrintStream( buffer, true ) ); else System.setOut( new PrintStream( buffer, true ) );
        try { action.run( ); }
        finally { if ( err ) System.setErr( old ); else System.setOut( old ); }
        return buffer.toString( );
    }
}
