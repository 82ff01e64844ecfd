package com.sytatro.qa.Common;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sytatro.qa.Common.Enums.OperatingSystem;

/**
 * Facts about this machine and process.
 */
public class SystemUtil
{
    private static final String LOOPBACK = "127.0.0.1";

    /**
     * The first IPv4 address of this machine that is not a loopback address, else 127.0.0.1.
     */
    public static String GetLocalIPAddress( )
    {
        return GetLocalIPAddresses( )[0];
    }

    /**
     * The IPv4 addresses of this machine's interfaces that are up: non-loopback ones first,
     * then the loopback ones; 127.0.0.1 alone when none is found.
     */
    public static String[] GetLocalIPAddresses( )
    {
        List<String> addresses = new ArrayList<String>( );
        List<String> loopbacks = new ArrayList<String>( );
        try
        {
            for ( NetworkInterface nic : Collections.list( NetworkInterface.getNetworkInterfaces( ) ) )
            {
                if ( !nic.isUp( ) ) continue;
                for ( InetAddress address : Collections.list( nic.getInetAddresses( ) ) )
                {
                    if ( !( address instanceof Inet4Address ) ) continue;
                    ( address.isLoopbackAddress( ) ? loopbacks : addresses ).add( address.getHostAddress( ) );
                }
            }
        }
        catch ( Exception exp )
        {
            myConsole.WriteErrorLine( "Local IP addresses could not be read: " + exp.getMessage( ) );
        }
        addresses.addAll( loopbacks );
        if ( addresses.isEmpty( ) ) addresses.add( LOOPBACK );
        return addresses.toArray( new String[0] );
    }

    public static String GetProcessId( )
    {
        return String.valueOf( ProcessHandle.current( ).pid( ) );
    }

    public static OperatingSystem GetCurrentOSName( )
    {
        String name = System.getProperty( "os.name" ).toLowerCase( );
        if ( name.contains( "win" ) ) return OperatingSystem.Windows;
        if ( name.contains( "mac" ) || name.contains( "darwin" ) ) return OperatingSystem.Mac;
        return OperatingSystem.Linux;
    }

    public static boolean IsEnvironmentVariableExist( String name )
    {
        return System.getenv( name ) != null;
    }

    /**
     * Joins two paths with this system's separator.
     */
    public static String CombinePaths( String first, String second )
    {
        return Paths.get( first, second ).toString( );
    }
}
