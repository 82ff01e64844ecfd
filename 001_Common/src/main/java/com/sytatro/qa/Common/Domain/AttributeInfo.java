/*
 * Holds an attribute name set at construction, plus unset info, type and value fields.
 */
package com.sytatro.qa.Common.Domain;

public class AttributeInfo
{
	String _name;
	String _info;
	
	String _type;
	Object _value;
		
	public AttributeInfo(String name)
	{
		_name = name;	
	}

}
