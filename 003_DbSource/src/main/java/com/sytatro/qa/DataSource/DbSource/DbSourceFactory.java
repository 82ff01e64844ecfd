/*
 * Turns a database type or name into a connected IDbSource and assembles connection strings. The
 * name and type GetDataSource overloads pass the null string from the name-based
 * GetConnectionString to the three-argument overload, which picks the implementation and calls
 * Connect. The other GetConnectionString overloads only build text from config values or
 * arguments.
 */
package com.sytatro.qa.DataSource.DbSource;

import com.sytatro.qa.Common.EnumUtil;
import com.sytatro.qa.Common.Enums.DbSourceType;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myCommon;

public class DbSourceFactory {
	
	/**
	 * An unknown name fails in EnumUtil before any source is built.
	 */
	public static IDbSource GetDataSource(String dbName) throws Exception {
		DbSourceType db = EnumUtil.GetDataBaseType(dbName);
		String conString = GetConnectionString(dbName);
		return GetDataSource(db, conString);
	}
	
	public static IDbSource GetDataSource(DbSourceType database) throws Exception {
		// A null database throws NullPointerException at toString, before the fallback below can
		// apply.
		String conString = GetConnectionString(database.toString());
		return GetDataSource(database, conString);
	}
	
	/**
	 * Any type other than SQLOLEDB, ORAOLEDB or ORACLE, null included, falls back to
	 * SqlServerDbSource. The source comes back already connected, and any Connect failure
	 * propagates to the caller. A null conString leaves the source to build its own from App.config.
	 */
	public static IDbSource GetDataSource(DbSourceType database, String conString) throws Exception {
		IDbSource dataSource = null;
		if(database == DbSourceType.SQLOLEDB) {
			dataSource = conString == null ? new SqlOledbDbSource() : new SqlOledbDbSource(conString);
		} 
		else if(database == DbSourceType.ORAOLEDB) {
			dataSource = conString == null ? new OraOledbDbSource() : new OraOledbDbSource(conString);
		} 
		else if (database == DbSourceType.ORACLE) {
			dataSource = conString == null ? new OracleDbSource() : new OracleDbSource(conString);
		}
		else {
			dataSource = conString == null ? new SqlServerDbSource() : new SqlServerDbSource(conString);			
		}
		
		dataSource.Connect();
		return dataSource;
	}
	
	/**
	 * Resolves the database type for the given name; no connection string
	 * is built here, so the result is always null.
	 * 
	 * @param dbName
	 * <p>use value from
	 * DbSourceType.Name</p>
	 */
	public static String GetConnectionString(String dbName) throws Exception {
		EnumUtil.GetDataBaseType(dbName);
		return null;
	}
	
	public static String GetConnectionString(DbSourceType db) throws Exception {
		String conString = "";
		
		if(db == DbSourceType.SQLOLEDB) {
			conString = "Provider=SQLOLEDB;";
		}
		else if(db == DbSourceType.ORAOLEDB) {
			conString = "Provider=OraOLEDB.Oracle;";
		}
		
		// ORAOLEDB with DATASOURCE host:1521 and DATABASE orcl gives Provider=OraOLEDB.Oracle;Data
		// Source=//host:1521/orcl, and ORACLE gives the same without the provider part.
		if (db == DbSourceType.ORACLE || db == DbSourceType.ORAOLEDB) {
			conString += "Data Source=//" + myCommon.ReadFromAppConfig("DATASOURCE");
			conString += "/" + myCommon.ReadFromAppConfig("DATABASE"); 
		} 
		else {
			conString = "jdbc:sqlserver://" + myCommon.ReadFromAppConfig("DATASOURCE") + ";";
			conString += "DatabaseName=" + myCommon.ReadFromAppConfig("DATABASE");
		}
			
		String winAuth = myCommon.ReadFromAppConfig("WindowsAuthentication"); 
		// Boolean.valueOf is true only for true in any letter case, so a value such as yes takes
		// the user and password branch.
		if(!StringUtil.IsNullOrEmpty(winAuth) && Boolean.valueOf(winAuth)){
			conString += ";integratedSecurity=" + myCommon.ReadFromAppConfig("WindowsAuthentication");
		}
		else {
			conString += ";user=" + myCommon.ReadFromAppConfig("USER");
			conString += ";password=" + myCommon.ReadFromAppConfig("PASSWORD");
		}
					
		return conString;
	}
	
	public static String GetConnectionString(String dbName, String dbmachine, String database, String user, String password) throws Exception {
		DbSourceType db = EnumUtil.GetDataBaseType(dbName);
		String connectionString = "";
		
		if(db == DbSourceType.SQLOLEDB) {
			connectionString = "Provider=SQLOLEDB;";
		}
		else if(db == DbSourceType.ORAOLEDB) {
			connectionString = "Provider=OraOLEDB.Oracle;";
		}
		
		// Every pair ends in a semicolon, null arguments appear as the text null, and types other
		// than SQLOLEDB and ORAOLEDB get no provider prefix.
		connectionString += "Data Source=" + dbmachine + ";";
		connectionString += "Database=" + database + ";";
		connectionString += "User Id=" + user + ";";
		connectionString += "Password=" + password + ";";
		
		return connectionString;
	}

}
