/*
 * Holds one order line whose five fields are all copied from one integer, with the no-arg
 * constructor passing 1.
 */
package com.sytatro.qa.Data;

public class OrderDetails {

    public int OrderID;
    public int ProductID;
    public float UnitPrice;
    public short Quantity;
    public float Discount;

    public OrderDetails() {
        this(1);
    }

    public OrderDetails(int value) {
        this.OrderID = value;
        this.ProductID = value;
        this.UnitPrice = value;
        // The short cast keeps the low 16 bits, so 70000 becomes 4464.
        this.Quantity = (short) value;
        this.Discount = value;
    }
}
