package com.sytatro.qa.Example;

import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.sytatro.qa.Common.ArgUtil.CommandLineArgumentParser;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Common.Logging.LoggerBase;
import com.sytatro.qa.Common.Logging.LoggerManager;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myConsole;
import com.sytatro.qa.NCacheHelper.CacheHelper;
import com.sytatro.qa.NCacheHelper.CommandLineParams;
import com.sytatro.qa.NCacheHelper.ConfigReader.ClientConfigReader;
import com.sytatro.qa.NCacheHelper.EventsObservers.GeneralEventObserver;
import com.sytatro.qa.NCacheHelper.Helper;

/**
 * A test program in short: starts the cache given by -c (on the servers of -s, else on those that
 * client.ncconf lists), inserts -I items with keys from -X on, and checks that an ItemAdded
 * observer counted one event per item. Steps go to a file log in the temp folder.
 * e.g. -c democache -s 127.0.0.1 -I 20
 */
public class Example
{
    public static void main( String[] args ) throws Exception
    {
        CommandLineParams cmdParams = new CommandLineParams( );
        CommandLineArgumentParser.Parse( cmdParams, args );

        if ( cmdParams.getHelp( ) || StringUtil.IsNullOrEmpty( cmdParams.getCacheName( ) ) )
        {
            CommandLineParams.PrintUsage( );
            return;
        }
        myConsole.WriteLine( cmdParams.toString( ) );

        String cacheName = cmdParams.getCacheName( );
        int count = ( int ) cmdParams.getItemsCount( );
        LoggerBase logger = LoggerManager.GetLogger( "FILE", cacheName, "Example", System.getProperty( "java.io.tmpdir" ) );

        String[] servers = cmdParams.getServers( ) != null ? cmdParams.getServers( ) : new ClientConfigReader( ).GetServers( cacheName );
        CacheHelper.StartCache( cacheName, servers );
        logger.Write( "main", "Cache started: " + cacheName );

        Cache cache = CacheHelper.InitializeCache( cmdParams );
        GeneralEventObserver observer = new GeneralEventObserver( cache, cmdParams.getEventDataFilter( ), QAEventType.ItemAdded, count );
        logger.Write( "main", "ItemAdded observer registered" );

        String[] keys = Helper.GetKeys( cmdParams.getStartIndex( ), count );
        CacheItem[] items = Helper.GetCacheItems( cmdParams.getItemSize( ), count );
        for ( int i = 0; i < count; i++ )
        {
            cache.insert( keys[i], items[i] );
            logger.Write( "main", keys[i], "Inserted" );
        }

        observer.VerifyEventCount( );
        String result = count + " items inserted, " + count + " ItemAdded events received.";
        logger.Write( "main", result );
        myConsole.WriteLine( result );

        observer.UnRegisterCacheNotification( );
        Helper.DisposeCache( );
        logger.Dispose( );
    }
}
