/*
 * Serializable product record with public fields, getters and setters. Values come from one id or
 * from explicit arguments, and both constructors derive Price and Discontinued from the id. equals
 * uses internal exceptions to describe the first mismatching field, prints the stack trace and
 * returns false, and toString lists every field.
 */
package com.sytatro.qa.Data;

import java.io.Serializable;

public class Product implements Serializable {
    public int ProductID;
    public String ProductName;
    public int Supplier;
    public String Category;
    public long UnitsAvailable;
    public double Price;
    public boolean Discontinued;
    
    public Product() {
        // The no-argument constructor is the id-420 case.
        this(420);
    }

    public Product(final int id) {
        ProductID = id;
        ProductName = "NCache - " + id;
        Supplier = id;
        Category = "Distibuted Caching - " + id;
        UnitsAvailable = id;
        Price = id;
        // Even ids are discontinued; id 7 gives Supplier 7, UnitsAvailable 7, Price 7.0 and
        // Discontinued false.
        Discontinued = id % 2 == 0 ? true : false;
    }

    /**
     * The argument order is name, category, supplier, units, unlike the field order, so callers
     * must pass category before supplier.
     */
    public Product(final int prodId, final String prodName, final String prodCat, final int prodSup, final int prodUnit) {
        ProductID = prodId;
        ProductName = prodName;
        Supplier = prodSup;
        Category = prodCat;
        UnitsAvailable = prodUnit;
        // Price has no argument of its own and copies the product id, widened to double.
        Price = prodId;
        Discontinued = prodId % 2 == 0 ? true : false;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        this.ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public int getSupplier() {
        return Supplier;
    }

    public void setSupplier(int supplier) {
        this.Supplier = supplier;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public long getUnitsAvailable() {
        return UnitsAvailable;
    }

    /**
     * The int argument is widened to the long field.
     */
    public void setUnitsAvailable(int unitsAvailable) {
        this.UnitsAvailable = unitsAvailable;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
    }

    public boolean getDiscontinued() {
        return Discontinued;
    }

    public void setDiscontinued(boolean discontinued) {
        this.Discontinued = discontinued;
    }

    @Override
    public boolean equals(Object obj) {
        // Each check throws with a message naming the first differing field; the catch below
        // prints it and returns false.
        try {
            if (obj == null) {
                // A null argument is reported through the same print-and-return-false path.
                throw new Exception("Exception: The Object is null...");
            }
            if (!(obj instanceof Product)) {
                throw new Exception(obj.getClass().getName() + " is returned instead of " + this.getClass().getName());
            }

            Product obj2 = (Product) obj;
            if (this.ProductID != obj2.ProductID) {
                throw new Exception("ProductId is " + obj2.ProductID + " instead of " + this.ProductID);
            }
            // A null ProductName on this object throws NullPointerException, which the same catch
            // turns into false.
            if (!this.ProductName.equals(obj2.ProductName)) {
                throw new Exception("ProductName is " + obj2.ProductName + " instead of " + this.ProductName);
            }
            if (this.Supplier != obj2.Supplier) {
                throw new Exception("Supplier is " + obj2.Supplier + " instead of " + this.Supplier);
            }
            // Category is compared null-safely: two nulls match, and one null against a value does
            // not.
            if (this.Category == null ? obj2.Category != null : !this.Category.equals(obj2.Category)) {
                throw new Exception("Category is " + obj2.Category + " instead of " + this.Category);
            }
            if (this.UnitsAvailable != obj2.UnitsAvailable) {
                throw new Exception("UnitsAvailable is " + obj2.UnitsAvailable + " instead of " + this.UnitsAvailable);
            }
            // Price uses exact double comparison, so values that differ only in their last bits
            // are unequal.
            if (this.Price != obj2.Price) {
                throw new Exception("Price is " + obj2.Price + " instead of " + this.Price);
            }
            if (this.Discontinued != obj2.Discontinued) {
                throw new Exception("Discontinued is " + obj2.Discontinued + " instead of " + this.Discontinued);
            }
        } catch (Exception exp) {
            // Every mismatch prints a stack trace to standard error before returning false.
            exp.printStackTrace();
            return false;
        }

        return true;
    }

    public String toString() {
        return "[Product:  ProductID = " + ProductID + ", ProductName = " + ProductName + ", Supplier = " + Supplier + ", Category = " + Category + ", UnitsAvailable = " + UnitsAvailable + ", Price = " + Price + ", Discontinued = " + Discontinued + "]";
    }
}
