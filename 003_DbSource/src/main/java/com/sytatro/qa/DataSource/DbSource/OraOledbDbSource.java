/*
 * Runs product and employee queries against an Oracle database through the thin JDBC driver. The
 * connection string comes from the constructor, or ConnectionString builds it once from config
 * values and caches it in _conString. Connect opens _connection from it, and every query method
 * uses that connection, so Connect must run before them. Updates and deletes check the driver's
 * affected-row count and throw when it is below what the call expects, after the statement has
 * already run.
 */
package com.sytatro.qa.DataSource.DbSource;

import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myCommon;
import com.sytatro.qa.Data.Product;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class OraOledbDbSource implements IDbSource {
	
	/**
	 * Null until a Connect overload runs, and the query methods dereference it directly.
	 */
	private Connection _connection;
	private String _conString = null;
	
	/**
	 * Builds the default thin-driver string from config at construction, so later config changes
	 * are not picked up by this instance.
	 */
	public OraOledbDbSource() throws Exception {
		_conString = ConnectionString();
	}
	
	public OraOledbDbSource(String conString) throws Exception {
		if(StringUtil.IsNullOrEmpty(conString)) {
			throw new Exception("ConnectionString should not be 'null' or 'empty'.");
		}
		
		_conString = conString;
	}
	
	@Override
	public String ConnectionString() {
		// Built only when nothing is cached: USER u, PASSWORD p, DATASOURCE host:1521 and SERVICE
		// svc give jdbc:oracle:thin:u/p@//host:1521/svc.
		if(_conString == null || _conString.isEmpty()) {
			_conString = "jdbc:oracle:thin:" + myCommon.ReadFromAppConfig("USER");
			_conString += "/" + myCommon.ReadFromAppConfig("PASSWORD");
			_conString += "@//" + myCommon.ReadFromAppConfig("DATASOURCE");
			_conString += "/" + myCommon.ReadFromAppConfig("SERVICE");			
		}
		
		return _conString;
	}
	
	public void Connect(String conString) throws Exception {
		if(conString == null || conString.isEmpty()) {
			throw new Exception("ConnectionString should not be 'null' or 'empty'.");
		}

		// Overwrites the cached string, so ConnectionString afterwards reports what this call
		// used.
		_conString = conString;
		Class.forName("oracle.jdbc.driver.OracleDriver");
		_connection = DriverManager.getConnection(_conString);
	}
	
	public void Connect(String conString, String user, String password) throws Exception {
		if(conString == null || conString.isEmpty()) {
			throw new Exception("ConnectionString should not be 'null' or 'empty'.");
		}
		
		_conString = conString;
		Class.forName("oracle.jdbc.driver.OracleDriver");
		// Credentials go to DriverManager separately here instead of inside the string.
		_connection = DriverManager.getConnection(_conString, user, password);
	}
	
	@Override
	public void Connect() throws Exception {
		// Uses the cached or freshly built string, and the one-argument overload rejects it if it
		// is empty.
		Connect(ConnectionString());
	}
	
	@Override
	public void Disconnect() throws Exception {
		// The field keeps the closed connection, so Connect must run again before any further
		// query.
		if(_connection != null) {
			_connection.close();
		}
	}
	
	@Override
	public Product LoadProduct(String productId) throws Exception {
		String qry = "SELECT ProductID, ProductName, UnitPrice FROM Products WHERE ProductID = ?";		
		PreparedStatement cmd = _connection.prepareStatement(qry);
		cmd.setString(1, productId);
		ResultSet reader = cmd.executeQuery();
		// Only the first matching row is read, and a missing product returns null rather than
		// throwing.
		if(reader.next()) {
			Product objProduct = new Product();
			objProduct.ProductID = reader.getInt("ProductID");
			objProduct.ProductName = reader.getString("ProductName");
			// The UnitPrice column is stored in UnitsAvailable, read as an int.
			objProduct.UnitsAvailable = reader.getInt("UnitPrice");
			reader.close();
			cmd.close();
			return objProduct;
		}
		
		reader.close();
		cmd.close();
		return null;
	}

	@Override
	public Product[] LoadProducts(int numOfRows) throws Exception {
		Statement cmd = _connection.createStatement();
		String qry = "SELECT ProductID, ProductName, UnitPrice FROM Products";
		ResultSet reader = cmd.executeQuery(qry);
		// Expects numOfRows of at least one. There is no ORDER BY, so with numOfRows 3 and ten
		// rows it keeps the first three the database returns, and with two rows the third slot
		// stays null.
		Product[] objProducts = new Product[numOfRows];
		
		int i =0;
		while(reader.next()) {
			objProducts[i] = new Product();
			objProducts[i].ProductID = reader.getInt("ProductID");
			objProducts[i].ProductName = reader.getString("ProductName");
			objProducts[i].UnitsAvailable = reader.getInt("UnitPrice");
			i+=1;
			if(i == numOfRows) break;
		}
		
		reader.close();
		cmd.close();
		
		return objProducts;
	}

	@Override
	public void InsertProduct(String query) throws Exception{
		Statement cmd = _connection.createStatement();
		
		int rowsAffected = cmd.executeUpdate(query);
		cmd.close();
		if(rowsAffected < 1) {
			throw new Exception("Unable to update the key in database...");
		}
	}

	@Override
	public void UpdateUnitPrice() throws Exception {
		Statement cmd = _connection.createStatement();
		// Sets UnitsOnOrder on every row, so this throws only when Products is empty.
		String query = "UPDATE Products SET UnitsOnOrder = 50"; 
		int rowsAffected = cmd.executeUpdate(query);
		cmd.close();
		if(rowsAffected < 1) {
			throw new Exception("Unable to update the key in database...");
		}
	}

	@Override
	public void UpdateProducts(int numOfRows) throws Exception {
		Statement cmd = _connection.createStatement();
		String query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId <= " + numOfRows; 
		int rowsAffected = cmd.executeUpdate(query);
		cmd.close();
		// With numOfRows 5 and existing IDs 1, 2 and 4, three rows change, 3 < 5, and the call
		// throws after the increment already ran.
		if(rowsAffected < numOfRows) {
			throw new Exception("Not all rows were returned");
		}
		
	}

	@Override
	public void UpdateUnitPrice(int productId) throws Exception {
		Statement cmd = _connection.createStatement();
		String query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId = " + productId; 
		int rowsAffected = cmd.executeUpdate(query);
		cmd.close();
		if(rowsAffected < 1) {
			throw new Exception("Unable to update the key '" + productId + "' in database...");
		}
		
	}

	@Override
	public void UpdateUnitPriceStoreProcedure(String productId, String productName, String CategoryID, String SupplierID) throws Exception {
		
		String query = null;
		// values bound to the query placeholders, in order
		String[] args = new String[0];
		
		// Exactly one of five null patterns is matched. All four null updates the fixed ProductId
		// 10, and any other mix, such as productId with productName, leaves query null for
		// prepareStatement.
		if(CategoryID ==  null && SupplierID == null && productId == null && productName == null){
			query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId = 10"; 
		}
		else if(CategoryID ==  null && SupplierID == null && productId != null && productName == null){
			query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId = ?"; 
			args = new String[] { productId };
		}
		else if(CategoryID ==  null && SupplierID == null && productId == null && productName != null){
			query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductName = ?"; 
			args = new String[] { productName };
		}
		else if(CategoryID != null && SupplierID != null && productId == null && productName == null){
			query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE CategoryID = ? AND SupplierID = ?"; 
			args = new String[] { CategoryID, SupplierID };
		}
		else if(CategoryID != null && SupplierID != null && productId == null && productName != null){
			query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE CategoryID = ? AND SupplierID = ? AND ProductName = ?"; 
			args = new String[] { CategoryID, SupplierID, productName };
		}
		
		PreparedStatement cmd = _connection.prepareStatement(query);
		// Placeholders are numbered from 1, so args[0] binds the first ?.
		for(int i = 0; i < args.length; i++) {
			cmd.setString(i + 1, args[i]);
		}
		
		int rowsAffected = cmd.executeUpdate();
		cmd.close();
		if(rowsAffected < 1) {
			throw new Exception("Unable to update the key '" + productId + "' in database...");
		}
		
	}

	@Override
	public void DeleteProduct(String productId) throws Exception {
		
		String query = "DELETE FROM Products WHERE ProductID=?";
		PreparedStatement cmd = _connection.prepareStatement(query);
		cmd.setString(1, productId);
		
		int rowsAffected = cmd.executeUpdate();
		cmd.close();
		if(rowsAffected < 1) {
			throw new Exception("Unable to delete the product: " +productId);
		}	
		
	}

	@Override
	public void DeleteProduct(int numOfRows) throws Exception {
		
		// Removes every product with an ID up to numOfRows, and throws when fewer rows went.
		String query = "DELETE FROM Products WHERE ProductID <= "+numOfRows+"";
		Statement cmd = _connection.createStatement();
		
		int rowsAffected = cmd.executeUpdate(query);
		cmd.close();
		if(rowsAffected < numOfRows) {
			throw new Exception("Unable to delete the product: " +numOfRows);
		}	
		
	}

	@Override
	public int ExecuteScalarQuery(String query) throws Exception {
		Statement cmd = _connection.createStatement();
		ResultSet reader = cmd.executeQuery(query);
		
		// The result of next is not checked, and with no row getInt throws SQLException because
		// the cursor is not on a row.
		reader.next();
		try {
			return reader.getInt(1);
		}
		finally {
			// Closing the statement also closes its ResultSet.
			cmd.close();
		}
	}

	@Override
	public void UpdateStoreProcedure(String datatype, String value) throws Exception {
	}

	@Override
	public void UpdateEmployeeName(int employeeId) throws Exception {
		Statement st = _connection.createStatement();
		// Sets LastName to the fixed text tested, and throws when no employee has that ID.
		int rowsAffected = st.executeUpdate("UPDATE Employees SET LastName = 'tested' WHERE EmployeeID = " + employeeId);
		st.close();
		if(rowsAffected < 1) {
			throw new Exception("Unable to update the key '" + employeeId + "' in database...");
		}
	}
}
