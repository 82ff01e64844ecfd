package com.sytatro.qa.Common;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Common helpers: line break, App.config settings, path joining and pauses.
 */
public class myCommon
{
    public static final String NewLine = System.lineSeparator( );

    /** The settings file, in the .NET form, read from the working directory. */
    private static final String APP_CONFIG = "App.config";

    /** Length of a pause when none is given. */
    private static final int DEFAULT_SLEEP_MS = 1500;

    /**
     * Returns the value of &lt;add key="key" value=".."/&gt; under &lt;appSettings&gt; of App.config in
     * the working directory; null when the file or the key is missing.
     */
    public static String ReadFromAppConfig( String key )
    {
        File file = new File( System.getProperty( "user.dir" ), APP_CONFIG );
        if ( !file.isFile( ) ) return null;
        try
        {
            NodeList settings = DocumentBuilderFactory.newInstance( ).newDocumentBuilder( ).parse( file )
                    .getElementsByTagName( "appSettings" );
            for ( int s = 0; s < settings.getLength( ); s++ )
            {
                NodeList adds = ( (Element) settings.item( s ) ).getElementsByTagName( "add" );
                for ( int i = 0; i < adds.getLength( ); i++ )
                {
                    Element add = (Element) adds.item( i );
                    if ( add.getAttribute( "key" ).equals( key ) && add.hasAttribute( "value" ) )
                        return add.getAttribute( "value" );
                }
            }
        }
        catch ( Exception exp )
        {
            myConsole.WriteErrorLine( APP_CONFIG + " could not be read: " + exp.getMessage( ) );
        }
        return null;
    }

    /**
     * Joins two path parts with exactly one '/' between them, e.g. ("a/", "/b") gives "a/b".
     */
    public static String PathCombine( String first, String second )
    {
        while ( first.endsWith( "/" ) || first.endsWith( File.separator ) )
            first = first.substring( 0, first.length( ) - 1 );
        while ( second.startsWith( "/" ) || second.startsWith( File.separator ) )
            second = second.substring( 1 );
        return first + "/" + second;
    }

    public static void Sleep( )
    {
        Sleep( DEFAULT_SLEEP_MS );
    }

    public static void Sleep( int milliseconds )
    {
        try
        {
            Thread.sleep( milliseconds );
        }
        catch ( InterruptedException exp )
        {
            Thread.currentThread( ).interrupt( );
        }
    }
}
