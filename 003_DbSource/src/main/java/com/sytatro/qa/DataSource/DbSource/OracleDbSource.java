/*
 * Same product and employee operations as OraOledbDbSource, over an Oracle thin JDBC connection. A
 * constructor supplies the connection string, or ConnectionString builds it once from config and
 * keeps it in _conString. Connect registers an OracleDriver instance with DriverManager and opens
 * _connection, which every query method then uses, so Connect comes first. Write methods compare
 * the affected-row count with what the call expects and throw after the statement has executed.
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

import oracle.jdbc.driver.OracleDriver;

public class OracleDbSource implements IDbSource{

	/**
	 * Set only by a Connect overload, and until then any query method throws NullPointerException.
	 */
	private Connection _connection;
	private String _conString = null;
	
	/**
	 * Fills _conString from config at construction, so later config changes are not seen by this
	 * instance.
	 */
	public OracleDbSource() {
		_conString = ConnectionString();
	}
	
	public OracleDbSource(String conString) throws Exception{
		if(StringUtil.IsNullOrEmpty(conString)) {
			throw new Exception("ConnectionString should not be 'null' or 'empty'.");
		}
		
		_conString = conString;
	}

	@Override
	public String ConnectionString() {
		// Null or empty triggers the build: USER u, PASSWORD p, DATASOURCE db:1521 and SERVICE
		// orcl produce jdbc:oracle:thin:u/p@//db:1521/orcl. Afterwards the cached value is
		// returned.
		if(_conString == null || _conString.isEmpty()) {
			_conString = "jdbc:oracle:thin:" + myCommon.ReadFromAppConfig("USER");
			_conString += "/" + myCommon.ReadFromAppConfig("PASSWORD");
			_conString += "@//" + myCommon.ReadFromAppConfig("DATASOURCE");
			_conString += "/" + myCommon.ReadFromAppConfig("SERVICE");			
		}
		
		return _conString;
	}
	
	@Override
	public void Connect() throws Exception {
		// Goes through the one-argument overload with the cached or built string.
		Connect(ConnectionString());
	}
	
	@Override
	public void Disconnect() throws Exception {
		if(_connection != null) {
			// _connection keeps the closed object, so reconnect before running more queries.
			_connection.close();
		}
		
	}
	
	public void Connect(String conString) throws Exception {
		if(conString == null || conString.isEmpty()) {
			throw new Exception("ConnectionString should not be 'null' or 'empty'.");
		}

		// Replaces the cached string, and a new OracleDriver is registered on each call before
		// connecting.
		_conString = conString;
		DriverManager.registerDriver(new OracleDriver());
		_connection = DriverManager.getConnection(_conString);
	}
	
	public void Connect(String conString, String user, String password) throws Exception {
		if(conString == null || conString.isEmpty()) {
			throw new Exception("ConnectionString should not be 'null' or 'empty'.");
		}
		
		_conString = conString;
		DriverManager.registerDriver(new OracleDriver());
		// User and password are passed apart from the URL.
		_connection = DriverManager.getConnection(_conString, user, password);
	}
	
	@Override
	public Product LoadProduct(String productId) throws Exception {
		String qry = "SELECT ProductID, ProductName, UnitPrice FROM Products WHERE ProductID = ?";		
		PreparedStatement cmd = _connection.prepareStatement(qry);
		cmd.setString(1, productId);
		ResultSet reader = cmd.executeQuery();
		// One row at most is read, and no match yields null, not an exception.
		if(reader.next()) {
			Product objProduct = new Product();
			objProduct.ProductID = reader.getInt("ProductID");
			objProduct.ProductName = reader.getString("ProductName");
			// UnitPrice is read as an int into the UnitsAvailable field.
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
		// Sized by numOfRows, which must be at least one. Without ORDER BY, the rows kept are the
		// first the database returns. If the table has fewer, for example 2 rows for numOfRows 4,
		// slots 2 and 3 stay null.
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
		// No WHERE clause, so every product row changes and an empty table is the only case that
		// throws.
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
		// Example: numOfRows 4 and IDs 1 to 3 give 3 changed rows, which is below 4, so it throws
		// though the three increments were already executed.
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
		
		// Five null patterns are recognised, in this order. All null targets ProductId 10, and
		// unmatched patterns, like CategoryID alone, leave query null when it reaches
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
		// JDBC parameter indexes start at 1, hence i + 1.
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
		// With numOfRows 4 and IDs 1 to 3, three rows go, 3 < 4, and it throws after the delete
		// has run.
		if(rowsAffected < numOfRows) {
			throw new Exception("Unable to delete the product: " +numOfRows);
		}	
		
	}

	@Override
	public int ExecuteScalarQuery(String query) throws Exception {
		Statement cmd = _connection.createStatement();
		ResultSet reader = cmd.executeQuery(query);
		
		// Whether a row exists is not checked, and an empty result makes getInt throw
		// SQLException.
		reader.next();
		try {
			return reader.getInt(1);
		}
		finally {
			// Closing the statement closes its ResultSet too.
			cmd.close();
		}
	}

	@Override
	public void UpdateStoreProcedure(String datatype, String value) throws Exception {
	}

	@Override
	public void UpdateEmployeeName(int employeeId) throws Exception {
		Statement st = _connection.createStatement();
		// LastName becomes the fixed text tested for the given ID, and no matching employee
		// throws.
		int rowsAffected = st.executeUpdate("UPDATE Employees SET LastName = 'tested' WHERE EmployeeID = " + employeeId);
		st.close();
		if(rowsAffected < 1) {
			throw new Exception("Unable to update the key '" + employeeId + "' in database...");
		}
	}

}
