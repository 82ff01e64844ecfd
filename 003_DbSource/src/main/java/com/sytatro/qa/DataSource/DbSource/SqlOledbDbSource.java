/*
 * Implements IDbSource over JDBC against SQL Server, reading and changing rows in Products,
 * Employees and AllTypes. The connection string is either passed in or built from the app config
 * keys DATASOURCE, DATABASE, USER and PASSWORD. It is cached in _conString, which every Connect
 * overload overwrites. Connect must run before any query method, since all of them use the shared
 * _connection field, and Disconnect closes it. Read methods map rows into Product objects; write
 * methods run one statement and throw when fewer rows changed than they expect.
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

public class SqlOledbDbSource implements IDbSource {

    // Constructor

    public SqlOledbDbSource()
    {
        // _conString is still null at this point, so ConnectionString() builds it from app config
        // and caches it right away.
        _conString = this.ConnectionString();
    }

    public SqlOledbDbSource(String conString) throws Exception
    {
        // Rejecting null or empty here means ConnectionString() returns the given string as is and
        // never falls back to app config.
        if (StringUtil.IsNullOrEmpty(conString)) {
            throw new Exception("ConnectionString should not be 'null' or 'empty'.");
        }
        this._conString = conString;
    }

    //
    // Properties
    //

    private Connection _connection;
    /**
     * Null or empty means ConnectionString() still has to build the value from config; any other
     * value is returned unchanged.
     */
    private String _conString = null;
    @Override
    public String ConnectionString()
    {
        if (_conString == null || _conString.isEmpty())
        {
            _conString = "jdbc:sqlserver://";
            _conString += myCommon.ReadFromAppConfig("DATASOURCE");
            _conString += ";databaseName=" + myCommon.ReadFromAppConfig("DATABASE");
            _conString += ";user=" + myCommon.ReadFromAppConfig("USER");
            _conString += ";password=" + myCommon.ReadFromAppConfig("PASSWORD");
        }

        return _conString;
    }

    //
    // Methods
    //

    public void Connect(String conString) throws Exception
    {
        if (conString==null || conString.isEmpty())
            throw new Exception("ConnectionString should not be 'null' or 'empty'.");

        // The string is stored before the connection is attempted, so ConnectionString() reports
        // the last string tried even when getConnection throws.
        this._conString = conString;

        // Loads the SQL Server driver class by name so DriverManager can match it to a
        // jdbc:sqlserver URL.
        Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        this._connection = DriverManager.getConnection(_conString);
    }

    public void Connect(String conString , String user , String password) throws Exception
    {
        if (conString==null || conString.isEmpty())
            throw new Exception("ConnectionString should not be 'null' or 'empty'.");

        this._conString = conString;

        Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        // User and password go as separate arguments here, so the string itself need not carry
        // them.
        this._connection = DriverManager.getConnection(_conString, user, password);
    }

    @Override
    public void Connect() throws Exception {
        // Passes the stored string, or the config-built one when none was given to the
        // constructor.
        Connect(this.ConnectionString());
    }

    @Override
    public void Disconnect() throws Exception
    {
        // Allows Disconnect before any Connect; the field still holds the closed connection
        // afterwards.
        if (_connection != null) {
            _connection.close();
        }
    }


    @Override
    public Product LoadProduct(String productId) throws Exception
    {
        String qry = "SELECT ProductID, ProductName, UnitPrice FROM Products " +
                "WHERE ProductID = ?";
        // The ID is bound as a string parameter, although the column is read back with getInt.
        PreparedStatement cmd = this._connection.prepareStatement(qry);
        cmd.setString(1, productId);
        ResultSet reader = cmd.executeQuery();

        // The loop returns on its first pass, so at most one product is read, and no matching row
        // gives null. UnitsAvailable is filled from the UnitPrice column.
        while (reader.next()) {
            Product objProduct = new Product();
            objProduct.ProductID = reader.getInt("ProductID");
            objProduct.ProductName = reader.getString("ProductName");
            objProduct.UnitsAvailable = reader.getInt("UnitPrice");
            reader.close();
            return objProduct;
        }
        reader.close();
        return null;
    }

    @Override
    public Product[] LoadProducts(int numOfRows) throws Exception
    {
        Statement cmd = this._connection.createStatement();

        // numOfRows sets both the TOP limit and the array size, so the rows read can never
        // outnumber the slots.
        String qry = "SELECT TOP " + numOfRows + " ProductID, ProductName, UnitPrice FROM Products";
        ResultSet reader = cmd.executeQuery(qry);
        // Slots past the last row read stay null: asking for 5 from a table of 3 rows gives
        // entries 3 and 4 as null.
        Product[] objProducts = new Product[numOfRows];
        int i=0;

        while (reader.next())
        {
            objProducts[i] = new Product();
            objProducts[i].ProductID = reader.getInt("ProductID");
            objProducts[i].ProductName = reader.getString("ProductName");
            objProducts[i].UnitsAvailable = reader.getInt("UnitPrice");
            i++;
        }
        reader.close();
        return objProducts;
    }

    @Override
    public void InsertProduct(String query) throws Exception {
        // Runs whatever SQL text the caller passes; any statement that changes no rows raises an
        // exception.
        Statement cmd = this._connection.createStatement();
        // Execute the query
        int rowsAffected = cmd.executeUpdate(query);
        if (rowsAffected < 1) {
            throw new Exception("Unable to update the key in database...");
        }
    }

    @Override
    public void UpdateUnitPrice() throws Exception {
        Statement cmd = this._connection.createStatement();
        // Sets UnitsOnOrder on every row of Products, so it throws only when the table is empty.
        String query = "UPDATE Products SET UnitsOnOrder = 50";
        // Execute the query
        int rowsAffected = cmd.executeUpdate(query);
        if (rowsAffected < 1) {
            throw new Exception("Unable to update the key in database...");
        }
    }

    @Override
    public void UpdateProducts(int numOfRows) throws Exception {
        Statement cmd = this._connection.createStatement();
        String query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId <= " + numOfRows;
        // Execute the query
        int rowsAffected = cmd.executeUpdate(query);
        // Assumes IDs run from 1 without gaps: with numOfRows 10, only 9 matching rows makes this
        // throw, even though those 9 were already updated.
        if (rowsAffected < numOfRows) {
            throw new Exception("Not all rows were returned");
        }
    }

    @Override
    public void UpdateUnitPrice(int productId) throws Exception {
        Statement st = this._connection.createStatement();
        // Raises the price of one product by one and throws when the ID matches no row.
        int rowsAffected = st.executeUpdate("UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId = " + productId);
        if (rowsAffected < 1) {
            throw new Exception("Unable to update the key '" + productId + "' in database...");
        }
    }

    /**
     * Same update as the int overload, but the ID is bound as a string parameter.
     */
    public void UpdateUnitPrice(String productId) throws Exception {
        String query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId = ?";
        PreparedStatement cmd = this._connection.prepareStatement(query);
        cmd.setString(1, productId);
        // Execute the query
        int rowsAffected = cmd.executeUpdate();
        if (rowsAffected < 1) {
            throw new Exception("Unable to update the key '" + productId + "' in database...");
        }
    }

    @Override
    public void UpdateUnitPriceStoreProcedure(String productId, String productName, String CategoryID, String SupplierID) throws Exception {
        String query = null;
        // values bound to the query placeholders, in order
        String[] args = new String[0];
        // Five null patterns are handled: nothing set updates product 10, then productId alone,
        // productName alone, CategoryID with SupplierID, or those two plus productName. Any other
        // mix matches no branch and leaves query null.
        if(CategoryID==null && SupplierID==null && productId==null && productName==null) {
            query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId = 10";
        }else if(CategoryID==null && SupplierID==null && productId!=null && productName==null) {
            query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductId = ?";
            args = new String[] { productId };
        }else if(CategoryID==null && SupplierID==null && productId==null && productName!=null) {
            query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE ProductName = ?";
            args = new String[] { productName };
        }else if(CategoryID!=null && SupplierID!=null && productId==null && productName==null) {
            query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE CategoryID = ? AND SupplierID = ?";
            args = new String[] { CategoryID, SupplierID };
        }else if(CategoryID!=null && SupplierID!=null && productId==null && productName!=null) {
            query = "UPDATE Products SET UnitPrice = UnitPrice + 1 WHERE CategoryID = ? AND SupplierID = ? AND ProductName = ?";
            args = new String[] { CategoryID, SupplierID, productName };
        }
        PreparedStatement cmd = this._connection.prepareStatement(query);
        // Binds args to placeholders 1 to n in array order, so each branch lists its values in the
        // order of its ? marks. The first branch binds nothing.
        for (int i = 0; i < args.length; i++) {
            cmd.setString(i + 1, args[i]);
        }
        // Execute the query
        int rowsAffected = cmd.executeUpdate();
        if (rowsAffected < 1) {
            // The message shows productId even for branches that did not use it, where it is null.
            throw new Exception("Unable to update the key '" + productId + "' in database...");
        }
    }
    @Override
    public void DeleteProduct(String productId) throws Exception{

        String query = "DELETE FROM dbo.Products WHERE ProductID=?";
        PreparedStatement cmd = this._connection.prepareStatement(query);
        // Removes the one row matching the ID and throws when none matched.
        cmd.setString(1, productId);

        //Execute the query
        int rowsAffected =  cmd.executeUpdate();
        if (rowsAffected < 1) {
            throw new Exception("Unable to delete the product: "+productId);
        }

    }
    @Override
    public int ExecuteScalarQuery(String query) throws Exception{
        // Returns the first column of the first row as an int. next() is not checked, so the query
        // must yield at least one row.
        Statement cmd = this._connection.createStatement();

        //Execute the query
        ResultSet reader = cmd.executeQuery(query);
        reader.next();
        return reader.getInt(1);
    }

    public void UpdateStoreProcedure(String datatype , Object value)  throws Exception {

    }

    @Override
    public void UpdateEmployeeName(int employeeId) throws Exception {
        Statement cmd = this._connection.createStatement();

        // Writes a fixed LastName for one employee and throws when the ID matches no row.
        int rowsAffected = cmd.executeUpdate("UPDATE Employees SET LastName = 'tested' WHERE EmployeeID = " + employeeId);
        if (rowsAffected < 1) {
            throw new Exception("Unable to update the key '" + employeeId + "' in database...");
        }
    }

    @Override
    public void UpdateStoreProcedure(String datatype , String value)  throws Exception {
        // the column name cannot be bound as a parameter, only the value
        PreparedStatement cmd= this._connection.prepareStatement("UPDATE dbo.AllTypes SET [numeric] = [numeric] + 1 WHERE [" + datatype + "] = ?");
        // The value is compared with the column named by datatype, and [numeric] is raised by one
        // on every matching row.
        cmd.setString(1,value);
        int rowsAffected=cmd.executeUpdate();

        if (rowsAffected < 1) {
            throw new Exception("Unable to update the key in database...");
        }
    }

    @Override
    public void DeleteProduct(int numofRows) throws Exception {
        String query = "DELETE FROM dbo.Products WHERE ProductID <= " +numofRows + "";
        Statement cmd = this._connection.createStatement();

        //Execute the query
        int rowsAffected =  cmd.executeUpdate(query);
        // Like UpdateProducts, this expects IDs 1 to numofRows to exist. Deleting up to 10 when
        // only 7 exist throws, yet with JDBC's default auto-commit the 7 rows are already gone.
        if (rowsAffected < numofRows) {
            throw new Exception("Only "+rowsAffected+" items are removed from db instead of "+numofRows);
        }

    }
}
