/*
 * Operations a product data source offers its callers: ConnectionString and Connect prepare the
 * connection, the load, insert, update, delete and scalar methods run against it, and Disconnect
 * releases it. Implementations signal failure, including statements that change too few rows, by
 * throwing Exception.
 */
package com.sytatro.qa.DataSource.DbSource;

import com.sytatro.qa.Data.Product;

public interface IDbSource {

	String ConnectionString();
	
	void Connect() throws Exception;
	
	void Disconnect() throws Exception;
	
	Product LoadProduct(String productId) throws Exception;

	Product[] LoadProducts(int numOfRows) throws Exception;

	void InsertProduct(String query) throws Exception;

	void UpdateUnitPrice() throws Exception;

	void UpdateProducts(int numOfRows) throws Exception;

	void UpdateUnitPrice(int productId) throws Exception;

	void UpdateEmployeeName(int employeeId) throws Exception;
	
	void UpdateUnitPriceStoreProcedure(String productId, String productName, String CategoryID, String SupplierID) throws Exception;
	
	void UpdateStoreProcedure(String datatype, String value)throws Exception;

	void DeleteProduct(String productId) throws Exception;

	void DeleteProduct(int numOfRows) throws Exception;

	int ExecuteScalarQuery(String query) throws Exception;
}
