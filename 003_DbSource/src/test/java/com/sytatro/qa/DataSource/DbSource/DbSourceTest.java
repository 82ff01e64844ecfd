/*
 * Runs each database source from DbSourceFactory against a fresh in-memory H2 database, loaded by
 * the northwind.sql script in the Oracle or MSSQLServer mode that suits the source. The tests
 * cover loading, inserting, updating and deleting products, the messages thrown when a change
 * touches no row, how the unit price procedure picks rows by its non-null arguments, and
 * connection strings built from App.config keys. A counter gives each database a new name, so no
 * test sees another test's changes.
 */
package com.sytatro.qa.DataSource.DbSource;

import static org.junit.jupiter.api.Assertions.*;

import com.sytatro.qa.Common.Enums.DbSourceType;
import com.sytatro.qa.Data.Product;

import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/** The four sources on H2 loaded with stubs/db/northwind.sql (ids 1, 2, 3, 4, 10). */
class DbSourceTest {
	/**
	 * Source of unique in-memory database names; each url call and the Oracle delete test take the
	 * next number.
	 */
	private static final AtomicInteger dbs = new AtomicInteger();

	/**
	 * Picks the H2 mode from the source type, and the database runs the script when it opens. If
	 * the counter gives 3 for ORACLE, the URL is jdbc:h2:mem:nw3;MODE=Oracle;INIT=RUNSCRIPT FROM
	 * '<script>'.
	 */
	static String url(DbSourceType type) throws Exception {
		String mode = type == DbSourceType.ORACLE || type == DbSourceType.ORAOLEDB ? "Oracle" : "MSSQLServer";
		// The script is looked up in stubs/db one level above basedir. When basedir is not set,
		// the lookup goes two levels above the working directory.
		String script = new File(System.getProperty("basedir", ".."), "../stubs/db/northwind.sql").getCanonicalPath();
		return "jdbc:h2:mem:nw" + dbs.incrementAndGet() + ";MODE=" + mode + ";INIT=RUNSCRIPT FROM '" + script + "'";
	}

	static int price(IDbSource db, int id) throws Exception {
		// Reads one product's price through the source's own scalar query.
		return db.ExecuteScalarQuery("SELECT UnitPrice FROM Products WHERE ProductID = " + id);
	}

	@ParameterizedTest
	@EnumSource(names = { "SQLSERVER", "SQLOLEDB", "ORACLE", "ORAOLEDB" })
	void productsLoadInsertUpdateDelete(DbSourceType type) throws Exception {
		String url = url(type);
		IDbSource db = DbSourceFactory.GetDataSource(type, url);
		assertEquals(url, db.ConnectionString());

		Product p = db.LoadProduct("2");
		assertEquals(2, p.ProductID);
		assertEquals("Chang", p.ProductName);
		assertEquals(19, p.UnitsAvailable);
		assertNull(db.LoadProduct("99"));
		// Asking for 7 products gives an array of 7. The fifth slot holds Ikura, the product with
		// id 10, and the slots past the five seeded rows stay null.
		Product[] all = db.LoadProducts(7);
		assertEquals(7, all.length);
		assertEquals("Ikura", all[4].ProductName);
		assertNull(all[5]);
		assertNull(all[6]);
		// Asking for fewer than the seeded rows gives exactly that many, all filled.
		assertEquals(2, db.LoadProducts(2).length);
		assertNotNull(db.LoadProducts(2)[1]);

		db.InsertProduct("INSERT INTO Products (ProductID, ProductName, UnitPrice, UnitsOnOrder, CategoryID, SupplierID) VALUES (5, 'Tofu', 23, 0, 6, 6)");
		assertEquals("Tofu", db.LoadProduct("5").ProductName);
		db.UpdateUnitPrice();
		// After the insert there are six products, and UpdateUnitPrice must set UnitsOnOrder to 50
		// on all six.
		assertEquals(6, db.ExecuteScalarQuery("SELECT COUNT(*) FROM Products WHERE UnitsOnOrder = 50"));
		db.UpdateProducts(3);
		// The sum of prices over ids 1 to 3 must rise by 3 from the seeded 18, 19 and 10.
		assertEquals(18 + 19 + 10 + 3, db.ExecuteScalarQuery("SELECT SUM(UnitPrice) FROM Products WHERE ProductID <= 3"));
		db.UpdateUnitPrice(4);
		assertEquals(7, price(db, 4));
		db.UpdateEmployeeName(2);
		assertEquals(1, db.ExecuteScalarQuery("SELECT COUNT(*) FROM Employees WHERE LastName = 'tested'"));
		db.DeleteProduct("5");
		// The string overload removes just id 5, while the int overload removes ids 1 and 2,
		// leaving ids 3, 4 and 10.
		db.DeleteProduct(2);
		assertNull(db.LoadProduct("5"));
		assertNull(db.LoadProduct("1"));
		assertNull(db.LoadProduct("2"));
		assertEquals(3, db.ExecuteScalarQuery("SELECT COUNT(*) FROM Products"));

		db.Disconnect();
		// Once disconnected, a query throws SQLException.
		assertThrows(SQLException.class, () -> db.ExecuteScalarQuery("SELECT 1"));
	}

	@ParameterizedTest
	@EnumSource(names = { "SQLSERVER", "SQLOLEDB", "ORACLE", "ORAOLEDB" })
	void failedChangesThrow(DbSourceType type) throws Exception {
		IDbSource db = DbSourceFactory.GetDataSource(type, url(type));
		// Ids 1 to 5 include 5, which the seed lacks, so fewer rows change than asked for.
		assertEquals("Not all rows were returned", assertThrows(Exception.class, () -> db.UpdateProducts(5)).getMessage());
		assertEquals("Unable to update the key in database...",
				assertThrows(Exception.class, () -> db.InsertProduct("INSERT INTO Products SELECT * FROM Products WHERE ProductID = 99")).getMessage());
		assertEquals("Unable to update the key '99' in database...", assertThrows(Exception.class, () -> db.UpdateUnitPrice(99)).getMessage());
		assertEquals("Unable to update the key '99' in database...", assertThrows(Exception.class, () -> db.UpdateEmployeeName(99)).getMessage());
		// The string overload puts the id in its message; the int overload's message ends with the
		// id.
		assertEquals("Unable to delete the product: 99", assertThrows(Exception.class, () -> db.DeleteProduct("99")).getMessage());
		// every source deletes the ids up to 99 and counts them
		assertTrue(assertThrows(Exception.class, () -> db.DeleteProduct(99)).getMessage().endsWith(" 99"));
	}

	@ParameterizedTest
	@EnumSource(names = { "SQLSERVER", "SQLOLEDB", "ORACLE", "ORAOLEDB" })
	void unitPriceStoreProcedureByNullPattern(DbSourceType type) throws Exception {
		IDbSource db = DbSourceFactory.GetDataSource(type, url(type));
		// With every argument null, product 10 ends at 32. After that, each call's non-null
		// arguments pick the row, e.g. only the name Chang sets product 2 to 20, and 8 with 6 sets
		// product 4 to 7.
		db.UpdateUnitPriceStoreProcedure(null, null, null, null);
		assertEquals(32, price(db, 10));
		db.UpdateUnitPriceStoreProcedure("1", null, null, null);
		assertEquals(19, price(db, 1));
		db.UpdateUnitPriceStoreProcedure(null, "Chang", null, null);
		assertEquals(20, price(db, 2));
		db.UpdateUnitPriceStoreProcedure(null, null, "8", "6");
		assertEquals(7, price(db, 4));
		db.UpdateUnitPriceStoreProcedure(null, "Ikura", "8", "4");
		assertEquals(33, price(db, 10));
		// The apostrophe is doubled only inside this SQL text. The procedure gets the plain name
		// and must still match it.
		db.InsertProduct("INSERT INTO Products VALUES (5, 'Chef Anton''s Gumbo Mix', 21, 0, 2, 2)");
		db.UpdateUnitPriceStoreProcedure(null, "Chef Anton's Gumbo Mix", "2", "2");
		assertEquals(22, price(db, 5));
		if (db instanceof SqlServerDbSource sql)
			sql.UpdateUnitPrice("5");
		if (db instanceof SqlOledbDbSource oledb)
			oledb.UpdateUnitPrice("5");
		// Only the two SQL Server sources are cast to types with UpdateUnitPrice(String), which
		// must raise product 5 from 22 to 23; the Oracle sources leave it at 22.
		assertEquals(type == DbSourceType.SQLSERVER || type == DbSourceType.SQLOLEDB ? 23 : 22, price(db, 5));
		assertEquals("Unable to update the key '99' in database...",
				assertThrows(Exception.class, () -> db.UpdateUnitPriceStoreProcedure("99", null, null, null)).getMessage());
		// Id 1 together with 8 and 6 matches no row and throws, and the check below shows that ids
		// 1 and 3 kept their prices.
		assertThrows(Exception.class, () -> db.UpdateUnitPriceStoreProcedure("1", null, "8", "6"));
		assertEquals(10 + 19, price(db, 3) + price(db, 1));
	}

	@ParameterizedTest
	@EnumSource(names = { "SQLSERVER", "SQLOLEDB" })
	void sqlServerUpdateStoreProcedureMatchesOnNamedColumn(DbSourceType type) throws Exception {
		IDbSource db = DbSourceFactory.GetDataSource(type, url(type));
		db.UpdateStoreProcedure("int", "2");
		// Updating on the int column = 2 must change only that row: numeric times 10 is 35 there
		// and still 15 in row 1.
		assertEquals(35, db.ExecuteScalarQuery("SELECT [numeric] * 10 FROM dbo.AllTypes WHERE [int] = 2"));
		assertEquals(15, db.ExecuteScalarQuery("SELECT [numeric] * 10 FROM dbo.AllTypes WHERE [int] = 1"));
		assertEquals("Unable to update the key in database...", assertThrows(Exception.class, () -> db.UpdateStoreProcedure("int", "99")).getMessage());
	}

	@ParameterizedTest
	@EnumSource(names = { "ORACLE", "ORAOLEDB" })
	void oracleDeletesFromTheUsersOwnSchema(DbSourceType type) throws Exception {
		// A bare Products table with ids 1 to 3 and no Northwind script. The escaped semicolon
		// separates the two INIT statements.
		IDbSource db = DbSourceFactory.GetDataSource(type, "jdbc:h2:mem:ora" + dbs.incrementAndGet()
				+ ";MODE=Oracle;INIT=CREATE TABLE Products (ProductID INT PRIMARY KEY)\\;INSERT INTO Products VALUES (1), (2), (3)");
		db.DeleteProduct("3");
		db.DeleteProduct(2);
		// The string delete of 3 and the int delete of ids up to 2 together empty the table.
		assertEquals(0, db.ExecuteScalarQuery("SELECT COUNT(*) FROM Products"));
	}

	/**
	 * Writes App.config from alternating key and value arguments; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	static void appConfig(String... kv) throws Exception {
		StringBuilder xml = new StringBuilder("<configuration><appSettings>");
		for (int i = 0; i < kv.length; i += 2)
			xml.append("<add key=\"").append(kv[i]).append("\" value=\"").append(kv[i + 1]).append("\"/>");
		Files.writeString(new File(System.getProperty("user.dir"), "App.config").toPath(), xml + "</appSettings></configuration>");
	}

	@Test
	void connectionStringsFromAppConfig() throws Exception {
		try {
			// WindowsAuthentication set to no makes the user and password appear in every string
			// below.
			appConfig("DATASOURCE", "127.0.0.1:1", "DATABASE", "Northwind", "SERVICE", "orcl", "USER", "sa", "PASSWORD", "pw",
					"WindowsAuthentication", "no");
			// The factory strings use DatabaseName with a capital D, and its Oracle forms build
			// //DATASOURCE/DATABASE. The sources' own strings use databaseName, and for Oracle
			// they use the SERVICE key in thin user/password@//host/service form.
			assertEquals("jdbc:sqlserver://127.0.0.1:1;DatabaseName=Northwind;user=sa;password=pw", DbSourceFactory.GetConnectionString(DbSourceType.SQLSERVER));
			assertEquals("jdbc:sqlserver://127.0.0.1:1;DatabaseName=Northwind;user=sa;password=pw", DbSourceFactory.GetConnectionString(DbSourceType.SQLOLEDB));
			assertEquals("Data Source=//127.0.0.1:1/Northwind;user=sa;password=pw", DbSourceFactory.GetConnectionString(DbSourceType.ORACLE));
			assertEquals("Provider=OraOLEDB.Oracle;Data Source=//127.0.0.1:1/Northwind;user=sa;password=pw", DbSourceFactory.GetConnectionString(DbSourceType.ORAOLEDB));
			assertEquals("jdbc:sqlserver://127.0.0.1:1;databaseName=Northwind;user=sa;password=pw", new SqlServerDbSource().ConnectionString());
			assertEquals("jdbc:sqlserver://127.0.0.1:1;databaseName=Northwind;user=sa;password=pw", new SqlOledbDbSource().ConnectionString());
			assertEquals("jdbc:oracle:thin:sa/pw@//127.0.0.1:1/orcl", new OracleDbSource().ConnectionString());
			assertEquals("jdbc:oracle:thin:sa/pw@//127.0.0.1:1/orcl", new OraOledbDbSource().ConnectionString());
			// no connection string given: the source connects with the one built from App.config
			SQLException exp = assertThrows(SQLException.class, () -> DbSourceFactory.GetDataSource("SQLSERVER"));
			assertTrue(exp.getMessage().contains("127.0.0.1"), exp.getMessage());

			// TRUE switches to integratedSecurity and leaves the user out even though USER is set.
			appConfig("DATASOURCE", "db", "DATABASE", "Northwind", "WindowsAuthentication", "TRUE", "USER", "sa");
			assertEquals("jdbc:sqlserver://db;DatabaseName=Northwind;integratedSecurity=TRUE", DbSourceFactory.GetConnectionString(DbSourceType.SQLSERVER));
			assertEquals("Provider=OraOLEDB.Oracle;Data Source=//db/Northwind;integratedSecurity=TRUE", DbSourceFactory.GetConnectionString(DbSourceType.ORAOLEDB));
		}
		finally {
			// Deleted rather than restored, so no App.config remains in the working directory
			// after this test, even if one was there before.
			new File(System.getProperty("user.dir"), "App.config").delete();
		}
	}
}
