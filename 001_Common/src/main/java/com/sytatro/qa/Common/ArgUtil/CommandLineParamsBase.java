/*
 * Holds the option values for a command-line test client, such as servers, port, credentials,
 * item, thread and process counts, iterations and logging switches, with defaults set in the field
 * declarations. Each setter carries an ArgumentAttributeAnnontation naming its short and full
 * option, so a caller can map every option to its setter; several setters ignore out-of-range
 * input and keep the value they had. Getters also expose derived values like items per thread,
 * toString builds a one-line-per-value summary that skips values at or below their thresholds, and
 * PrintUsage writes a fixed help text.
 */
package com.sytatro.qa.Common.ArgUtil;

import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myCommon;
import com.sytatro.qa.Common.myConsole;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandLineParamsBase
{
	/**
	 * Command Line Arguments
	 */

	private String _server;
	/**
	 * All comma-separated entries from the last setServer call; _server holds only the first of
	 * them.
	 */
	private String _servers[];
	/**
	 * Only a positive value from setPort replaces this default.
	 */
	private int _port = 9800;

	private String _userName;
	private String _password;

	/**
	 * Kept as a long although setItemsCount takes an int, so it never holds more than the int
	 * range.
	 */
	private long _itemsCount = 1000;
	private int _threadsCount = 1;
	private int _processCount = 1;
	private int _iterations = 1;

	private boolean _keepAlive = false;
	/**
	 * A value of -1 means no timeout was given, and toString leaves the timeout out while it is
	 * -1.
	 */
	private int _timeout = -1;
	/**
	 * Starts at 0; setBulkSize replaces it only with a positive value.
	 */
	private int _bulkSize;

	/**
	 * toString prints the start index unless it is -1, so this default is always shown.
	 */
	private int _startIndex = 10000000;
	private int _errorCode = -1;

	private int _appId;
	private boolean _help = false;
	private boolean _verbose = false;
	private boolean _pauseOnExit = false;

	private String _methodName;
	private String _methodNames[];
	private String _className = "Product";

	private int _itemSize = 966;
	/**
	 * Filled through AddExtraArguments; ExtraArguments returns this same list, so callers share it
	 * and their changes show up here.
	 */
	private List<String> _extraArgs = new ArrayList<String>( );

	// Logging Stuff
	protected static final String NEW_LINES = "%n%n";
	/**
	 * These use the %n specifier, so they become line breaks only when the text passes through a
	 * formatter such as String.format.
	 */
	protected static final String NEW_LINE_TAB = "%n\t";
	/**
	 * Left-aligns the label in 25 columns, so "AppId" with value 5 prints as "AppId", 20 spaces,
	 * then ": 5".
	 */
	protected static final String FORMAT = "%-25s: %s";

	public CommandLineParamsBase( ) throws Exception
	{
	}

	public final List<String> ExtraArguments( )
	{
		return _extraArgs;
	}

	public final void AddExtraArguments( String value )
	{
		_extraArgs.add( value );
	}

	public final String getServer( )
	{
		return _server;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-s", fullNotation = "--server" )
	public final void setServer( String value )
	{
		_server = value;
		// A list such as "a,b" sets _servers to both names and _server to "a"; when the split
		// yields no entries, _server keeps the raw value.
		_servers = StringUtil.Split( value, "," );
		if ( _servers != null && _servers.length > 0 )
			_server = _servers[0];
	}

	public final String[] getServers( )
	{
		return _servers;
	}

	public final int getPort( )
	{
		return _port;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-p", fullNotation = "--port" )
	public final void setPort( int value )
	{
		// Zero or a negative port is ignored and the previous port, 9800 by default, stays.
		if ( value > 0 )
			_port = value;
	}

	public final String getUserName( )
	{
		return _userName;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-U", fullNotation = "--username" )
	public final void setUserName( String value )
	{
		_userName = value;
	}

	public final String getUserPassword( )
	{
		return _password;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-W", fullNotation = "--password" )
	public final void setUserPassword( String value )
	{
		_password = value;
	}

	public final int getThreadsCount( )
	{
		return _threadsCount;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-T", fullNotation = "--threadscount" )
	public final void setThreadsCount( int value )
	{
		// Values of 1 or less are ignored, so the count never drops below 1 and getItemsPerThread
		// never divides by zero; setting 1 after 4 leaves 4.
		if ( value > 1 )
			_threadsCount = value;
	}

	public final int getProcessCount( )
	{
		return _processCount;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-P", fullNotation = "--processcount" )
	public final void setProcessCount( int value )
	{
		// Same rule as the thread count: only values above 1 replace the current count.
		if ( value > 1 )
			_processCount = value;
	}

	public final long getItemsCount( )
	{
		return _itemsCount;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-I", fullNotation = "--itemscount" )
	public final void setItemsCount( int value )
	{
		// The int widens to long; negative values are stored as given.
		_itemsCount = value;
	}

	public int getItemsPerThread( )
	{
		// The division is done in integer arithmetic before the result becomes a double, so 1000
		// items over 3 threads gives 333, not 333.33.
		double val = _itemsCount / _threadsCount;
		return ( int ) val;
	}

	public final int getItemSize( )
	{
		return _itemSize;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-S", fullNotation = "--itemsize" )
	public final void setItemSize( int value )
	{
		// Non-positive sizes are ignored, so the item size stays positive, starting at 966.
		if ( value > 0 )
			_itemSize = value;
	}

	public final int getBulkSize( )
	{
		return _bulkSize;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-B", fullNotation = "--bulksize" )
	public final void setBulkSize( int value )
	{
		// Non-positive sizes are ignored and the current bulk size stays.
		if ( value > 0 )
			_bulkSize = value;
	}

	public final int getIterations( )
	{
		return _iterations;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-i", fullNotation = "--iterations" )
	public final void setIterations( int value )
	{
		_iterations = value;

		// Any value below 1 is normalized to -1, so 0 and -5 both end up as -1.
		if ( value < 1 )
			_iterations = -1;
	}

	public final String getClassName( )
	{
		return _className;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-N", fullNotation = "--classname" )
	public final void setClassName( String value )
	{
		_className = value;
	}

	public final String getMethodName( )
	{
		return _methodName;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-M", fullNotation = "--methodname" )
	public final void setMethodName( String value )
	{
		_methodName = value;

		// Splits the same way as setServer: "Get,Put" keeps both names in _methodNames and sets
		// _methodName to "Get".
		_methodNames = StringUtil.Split( value, "," );
		if ( _methodNames != null && _methodNames.length > 0 )
			_methodName = _methodNames[0];
	}

	public String[] getMethodNames( )
	{
		return _methodNames;
	}

	public final int getStartIndex( )
	{
		return _startIndex;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-X", fullNotation = "--startindex" )
	public final void setStartIndex( int value )
	{
		_startIndex = value;
	}

	public final int getAppId( )
	{
		return _appId;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-A", fullNotation = "--appid" )
	public final void setAppId( int value )
	{
		_appId = value;
	}

	public final boolean getKeepAlive( )
	{
		return _keepAlive;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-K", fullNotation = "--keepalive" )
	public final void setKeepAlive( boolean value )
	{
		_keepAlive = value;
	}

	public final int getTimeout( )
	{
		return _timeout;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-O", fullNotation = "--timeout" )
	public final void setTimeout( int value )
	{
		_timeout = value;
	}

	/**
	 * Waits for ENTER key press, so that this console output can easily be
	 * debugged.
	 */
	public final boolean getPauseOnExit( )
	{
		return _pauseOnExit;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-E", fullNotation = "--PauseOnExit" )
	public final void setPauseOnExit( boolean value )
	{
		_pauseOnExit = value;
	}

	public final int getErrorCode( )
	{
		return _errorCode;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-e", fullNotation = "--ErrorCode" )
	public final void setErrorCode( int value )
	{
		_errorCode = value;
	}

	public final boolean getVerbose( )
	{
		return _verbose;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-V", fullNotation = "--verbose" )
	public final void setVerbose( boolean value )
	{
		_verbose = value;
	}

	public final boolean getHelp( )
	{
		return _help;
	}

	@ArgumentAttributeAnnontation ( shortNotation = "-h", fullNotation = "--help" )
	public final void setHelp( boolean value )
	{
		_help = value;
	}

	/**
	 * Returns all the input parameters in a form of string.
	 */
	@Override
	public String toString( )
	{
		// The summary starts with the runtime class name, so a subclass shows its own name, and
		// each later line is added only when its condition holds.
		String value = getClass( ).getName( ) + myCommon.NewLine;

		// Only ids above 1 are shown, so 0 and 1 both leave the line out.
		if ( getAppId( ) > 1 )
			value += String.format( FORMAT, "AppId", getAppId( ) ) + myCommon.NewLine;

		// Counts of 0 or 1 are left out; the default of 1000 is shown.
		if ( getItemsCount( ) > 1 )
			value += String.format( FORMAT, "Items Count", getItemsCount( ) ) + myCommon.NewLine;

		if ( getThreadsCount( ) > 1 )
			value += String.format( FORMAT, "Threads Count", getThreadsCount( ) ) + myCommon.NewLine;

		if ( getProcessCount( ) > 1 )
			value += String.format( FORMAT, "Process Count", getProcessCount( ) ) + myCommon.NewLine;

		if ( getIterations( ) > 1 )
			value += String.format( FORMAT, "Total Iterations", getIterations( ) ) + myCommon.NewLine;

		// The setter keeps the size positive, so with the 966 default this line is always present.
		if ( getItemSize( ) > -1 )
			value += String.format( FORMAT, "Items Size", getItemSize( ) ) + myCommon.NewLine;

		if ( getStartIndex( ) != -1 )
			value += String.format( FORMAT, "Start Index", getStartIndex( ) ) + myCommon.NewLine;

		if ( !StringUtil.IsNullOrEmpty( getClassName( ) ) )
			value += String.format( FORMAT, "Class Name", getClassName( ) ) + myCommon.NewLine;

		if ( !StringUtil.IsNullOrEmpty( getServer( ) ) )
		{
			value += String.format( FORMAT, "Server", getServer( ) ) + myCommon.NewLine;
			// The port is shown only together with a server, never by itself.
			value += String.format( FORMAT, "Port", getPort( ) ) + myCommon.NewLine;
		}

		if ( getKeepAlive( ) )
			value += String.format( FORMAT, "KeepAlive", getKeepAlive( ) ) + myCommon.NewLine;

		if ( getTimeout( ) != -1 )
			value += String.format( FORMAT, "Timeout", getTimeout( ) ) + myCommon.NewLine;

		if ( !StringUtil.IsNullOrEmpty( getUserName( ) ) )
			value += String.format( FORMAT, "User Name", getUserName( ) ) + myCommon.NewLine;

		// The password itself is masked so it never ends up in output.
		if ( !StringUtil.IsNullOrEmpty( getUserPassword( ) ) )
			value += String.format( FORMAT, "User Password", "********" ) + myCommon.NewLine;

		// Only the number of extra arguments is shown, not their values.
		if ( ExtraArguments( ).size( ) > 0 )
			value += String.format( FORMAT, "ExtraArguments", ExtraArguments( ).size( ) ) + myCommon.NewLine;

		return value;
	}

	/**
	 * The given text is placed between the usage header and the option list, each separated by
	 * NEW_LINES.
	 */
	public static void PrintUsage( String value )
	{
		String usage = "Usage: Application [option[...]]." + NEW_LINES + value + NEW_LINES

		+ "-s --server [OPTIONAL]" + NEW_LINE_TAB + "Specifies the server ip address." + NEW_LINES

		+ "-p --port [OPTIONAL]" + NEW_LINE_TAB + "Specifies the cache port." + NEW_LINE_TAB
				+ "Default value is 9950." + NEW_LINES

				+ "-U --username [OPTIONAL]" + NEW_LINE_TAB + "Specify the name of a valid user with access rights" + NEW_LINES

				+ "-W --password [OPTIONAL]" + NEW_LINE_TAB + "Specify the password of the given user." + NEW_LINES

				+ "-M --methodname [OPTIONAL]" + NEW_LINE_TAB
				+ "Specifies the method name to which you want to be executed." + NEW_LINES

				+ "-I --itemscount [OPTIONAL]" + NEW_LINE_TAB
				+ "Number of items which you want to iterate/operate/use/add/update/remove etc..." + NEW_LINES

				+ "-S --itemsize [OPTIONAL]" + NEW_LINE_TAB + "Specifies the individual item size to add/insert in cache."
				+ NEW_LINES

				+ "-N --classname [OPTIONAL]" + NEW_LINE_TAB
				+ "Specifies the type of item to add/insert in cache (Product, Customer, Order, OrderDetails, SizableObject etc.)"
				+ NEW_LINES

				+ "-i --iterations [OPTIONAL]" + NEW_LINE_TAB + "Specifies the number to perform the test that many times."
				+ NEW_LINES

				+ "-X --startindex [OPTIONAL]" + NEW_LINE_TAB
				+ "Specifies the start index to created keys from the given index." + NEW_LINE_TAB
				+ "Default value is: 10000000" + NEW_LINES

				+ "-K --keepalive [OPTIONAL]" + NEW_LINE_TAB + "Specifies the client KeepAlive value for its connection."
				+ NEW_LINES

				+ "-O --timeout [OPTIONAL]" + NEW_LINE_TAB + "Specifies the timeout value for the connection." + NEW_LINES

				+ "-T --threadscount [OPTIONAL]" + NEW_LINE_TAB
				+ "Number of threads which you want to start in this application." + NEW_LINE_TAB
				+ "Default value is 1, means only one thread will be started." + NEW_LINES

				+ "-P --processcount [OPTIONAL]" + NEW_LINE_TAB
				+ "Number of process which you want to start for this cache." + NEW_LINE_TAB
				+ "Default value is 1, means only one process will be started." + NEW_LINES

				+ "-E --PauseOnExit [OPTIONAL]" + NEW_LINE_TAB
				+ "Pause on exit and wait for the ENTER key press." + NEW_LINES

				+ "-e --ErrorCode [OPTIONAL]" + NEW_LINE_TAB
				+ "Print full stack-trace for the given error code, when it occurred" + NEW_LINES

				+ "-V --Verbose [OPTIONAL]" + NEW_LINE_TAB + "Use it to conditionally display useful info." + NEW_LINES

				+ "-h --help [OPTIONAL]" + NEW_LINE_TAB + "Displays a detailed help screen." + NEW_LINES

				+ "";

		myConsole.WriteLine( usage );
	}
}
