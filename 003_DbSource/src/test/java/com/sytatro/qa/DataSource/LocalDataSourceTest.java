/*
 * Checks that LocalDataSource.LoadObject, given a class name and an index, returns an object equal
 * to that class constructed with the same index.
 */
package com.sytatro.qa.DataSource;

import static org.junit.jupiter.api.Assertions.*;

import com.sytatro.qa.Data.Employee;
import com.sytatro.qa.Data.Product;

import org.junit.jupiter.api.Test;

class LocalDataSourceTest {
	@Test
	void loadObjectBuildsTheClassFromTheIndex() {
		assertEquals(new Product(7), LocalDataSource.LoadObject(Product.class.getName(), 7));
		assertEquals(new Employee(3), LocalDataSource.LoadObject(Employee.class.getName(), 3));
	}
}
