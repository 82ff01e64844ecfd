/*
 * Holds the metadata for one command-line argument: a short notation, an optional full name and an
 * optional default value, each set by the chosen constructor and read back through getters. Names
 * that are not given stay as empty strings, and the default value is an empty string unless the
 * three-argument constructor supplies one.
 */
package com.sytatro.qa.Common.ArgUtil;

import Alachisoft.NCache.Common.Configuration.ConfigurationAttributeBase;

public class ArgumentAttribute extends ConfigurationAttributeBase
{
    private String _shortNotation = "";
    private String _fullName = "";
    private String _appendedText = "";
    private Object _defaultValue = "";

    public ArgumentAttribute( String attribShort )
    {
    	super(false, false);
        _shortNotation = attribShort;
    }

    public ArgumentAttribute( String attribShort, String attribFull )
    {
    	super(false, false);
        _shortNotation = attribShort;
        _fullName = attribFull;
    }

    public ArgumentAttribute( String attribShort, String attribFull, Object defaultValue )
    {
    	super(false,false);
        _shortNotation = attribShort;
        _fullName = attribFull;
        _defaultValue = defaultValue;
    }

    public final String getShortNotation( )
    {
        return _shortNotation;
    }

    public final String getFullName( )
    {
        return _fullName;
    }

    public final String getAppendedText( )
    {
        return _appendedText;
    }

    public final Object getDefaultValue( )
    {
        return _defaultValue;
    }
}
