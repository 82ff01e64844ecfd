/*
 * Holds one order row of ids and a date, built from a single integer; equals reports the first
 * differing field through a printed stack trace and returns false.
 */
package com.sytatro.qa.Data;

import com.sytatro.qa.Common.DateTime;

import java.io.Serializable;
import java.util.Date;

public class Order implements Serializable {

    public int OrderID;
    public String CustomerID;
    public int EmployeeID;
    public Date OrderDate;

    public Order() {
    }

    /**
     * Value 7 gives OrderID 7, CustomerID "7", EmployeeID 7 and month argument 7. Values 10 or 20
     * give month argument 0, and a negative value gives a negative one because % keeps the sign.
     */
    public Order(int value) {
        this.OrderID = value;
        this.CustomerID = Integer.toString(value);
        this.EmployeeID = value;
        this.OrderDate = DateTime.Date(2000, (value % 10), 1);
    }

    @Override
    public boolean equals(Object obj) {
        // Null and foreign-type arguments throw into the same catch, so they are printed and
        // answered with false. A null CustomerID or OrderDate on this side ends the same way
        // through a NullPointerException.
        try {
            if (obj == null) {
                throw new Exception("Exception: The Object is null...");
            } else if (!(obj instanceof Order)) {
                throw new Exception(obj.getClass().getName() + " is returned instead of " + this.getClass().getName());
            } else {
                Order obj2 = (Order) obj;

                if (this.OrderID != obj2.OrderID) {
                    throw new Exception("OrderID is " + obj2.OrderID + " instead of " + this.OrderID);
                }
                if (!this.CustomerID.equals(obj2.CustomerID)) {
                    throw new Exception("CustomerID is " + obj2.CustomerID + " instead of " + this.CustomerID);
                }
                if (this.EmployeeID != obj2.EmployeeID) {
                    throw new Exception("EmployeeID is " + obj2.EmployeeID + " instead of " + this.EmployeeID);
                }
                if (!this.OrderDate.equals(obj2.OrderDate)) {
                    throw new Exception("OrderDate is " + obj2.OrderDate + " instead of " + this.OrderDate);
                }

                return true;
            }

        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    @Override
    public String toString() {
        return "[Order: , "
                + "OrderID = " + OrderID + ", "
                + "CustomerID = " + CustomerID + ", "
                + "EmployeeID = " + EmployeeID + ", "
                + "OrderDate = " + OrderDate + ""
                + "]";
    }
}
