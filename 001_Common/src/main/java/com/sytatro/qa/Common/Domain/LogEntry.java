/*
 * Holds one log record read from a database row. It offers a readable toString and an equals that
 * compares entries field by field, matching time only to the minute.
 */
package com.sytatro.qa.Common.Domain;

import com.sytatro.qa.Common.EnumUtil;
import com.sytatro.qa.Common.Enums.OperationStatus;

import java.sql.ResultSet;
import java.util.Date;

public class LogEntry
{
	public Date Time;
	public String CacheName = null;
	public String LogWriterName = null;
	public String LogWriterIPAddress = null;
	public String Method = null;
	public String Key = null;
	public OperationStatus Status = null;
	public String Message = null;
	
	public LogEntry()
	{}
	
	/**
	 * With a null ResultSet every field stays null. Otherwise it reads the current row by column
	 * name, taking Key from the CacheKey column and turning the Status text into an
	 * OperationStatus through EnumUtil. The caller must already have moved the ResultSet onto a
	 * row.
	 */
	public LogEntry(ResultSet reader) throws Exception
	{
		if (reader != null)
		{
			this.Time = reader.getTimestamp("Time"); 
			this.CacheName = reader.getString("CacheName");
			this.LogWriterName = reader.getString("LogWriterName");
			this.LogWriterIPAddress = reader.getString("LogWriterIPAddress");
			this.Method = reader.getString("Method");
			this.Key = reader.getString("CacheKey");
			this.Status = EnumUtil.GetOperationStatus(reader.getString("Status"));
			this.Message = reader.getString("Message");		
		}		
	}

	@Override
	public String toString()
	{
		// Null fields print as the text null, because string concatenation does not throw on them.
		String value = "LogEntry [";
		
		value += "Time: " + this.Time;
		value += ", CacheName: " + this.CacheName;
		value += ", LogWriterName: " + this.LogWriterName;
		value += ", LogWriterIPAddress: " + this.LogWriterIPAddress;
		value += ", Method: " + this.Method;
		value += ", CacheKey: " + this.Key;
		value += ", Status: " + this.Status;
		value += ", Message: " + this.Message;
		value += "]";
		return value;
	}

	@Override
	public boolean equals(Object obj) 
    {	
		// A null argument, a foreign type, or a NullPointerException from a dereferenced null
		// field is caught here and returned as false rather than thrown.
		try
		{
			if (obj == null)
				throw new Exception("Provided object is null...");
			
			if (!(obj instanceof LogEntry))
				throw new Exception(obj.getClass().getSimpleName() + " is returned instead of " + this.getClass().getSimpleName());
			
	        LogEntry logEntry = (LogEntry)obj;
			
	        // Times match when day of month, day of week, hour and minute agree; month, year,
	        // seconds and milliseconds are ignored. For example, 10:15:03 and 10:15:59 on the same
	        // day compare equal.
	        if(this.Time.getDate() != logEntry.Time.getDate() ||
	        	this.Time.getDay() != logEntry.Time.getDay() ||
	        	this.Time.getHours() != logEntry.Time.getHours() ||
	        	this.Time.getMinutes() != logEntry.Time.getMinutes())
	        	return false;
	        
	        // String fields compare case-sensitively, and Status compares enum constants.
	        if (!this.CacheName.equals(logEntry.CacheName))
	        	return false;	        	
	        
	        if (!this.LogWriterName.equals(logEntry.LogWriterName))
	        	return false;

	        if (!this.LogWriterIPAddress.equals(logEntry.LogWriterIPAddress))
	        	return false;

	        if (!this.Method.equals(logEntry.Method))
	        	return false;

	        if (!this.Key.equals(logEntry.Key))
	        	return false;

	        if (!this.Status.equals(logEntry.Status))
	        	return false;

	        if (!this.Message.equals(logEntry.Message))
	        	return false;
	        
	        return true;
		}
		catch(Exception exp)
		{
			return false;
		}
    }		

}
