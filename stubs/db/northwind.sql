-- Stand-in schema for the Northwind-style database that 003_DbSource's sources query (SQL Server, Oracle); runs in H2, MODE=MSSQLServer or MODE=Oracle.
CREATE SCHEMA IF NOT EXISTS dbo;
SET SCHEMA dbo;

CREATE TABLE Products (ProductID INT PRIMARY KEY, ProductName VARCHAR(40) NOT NULL, UnitPrice DECIMAL(10,2),
    UnitsOnOrder INT, CategoryID INT, SupplierID INT);
INSERT INTO Products VALUES (1, 'Chai', 18, 0, 1, 1);
INSERT INTO Products VALUES (2, 'Chang', 19, 40, 1, 1);
INSERT INTO Products VALUES (3, 'Aniseed Syrup', 10, 70, 2, 1);
INSERT INTO Products VALUES (4, 'Konbu', 6, 0, 8, 6);
INSERT INTO Products VALUES (10, 'Ikura', 31, 0, 8, 4);

CREATE TABLE Employees (EmployeeID INT PRIMARY KEY, LastName VARCHAR(20) NOT NULL);
INSERT INTO Employees VALUES (1, 'Davolio');
INSERT INTO Employees VALUES (2, 'Fuller');

CREATE TABLE AllTypes ("int" INT PRIMARY KEY, "numeric" NUMERIC(10,2));
INSERT INTO AllTypes VALUES (1, 1.5);
INSERT INTO AllTypes VALUES (2, 2.5);
