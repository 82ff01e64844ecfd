/*
 * Holds one employee row with an id, two names, two dates and a city, filled through setters or
 * from a single integer. equals checks each field in order and throws an exception naming the
 * first difference. It then prints that stack trace and returns false, so mismatches appear on
 * standard error rather than reaching the caller.
 */
package com.sytatro.qa.Data;

import java.io.Serializable;
import java.util.Date;

public class Employee implements Serializable {

    public int EmployeeID;
    public String LastName;
    public String FirstName;
    public Date BirthDate;
    public Date HireDate;
    public String City;

    /**
     * Leaves EmployeeID at 0 and every reference field null.
     */
    public Employee() {
    }

    /**
     * Only EmployeeID and the two dates vary with value; the names and city are the same for every
     * instance built here.
     */
    public Employee(int value) {
        this.EmployeeID = value;
        this.FirstName = "Jane";
        this.LastName = "Smith";
        // Uses the java.util.Date year, month, day constructor directly rather than DateTime.Date
        // as Order does; HireDate's year argument is ten above BirthDate's.
        this.BirthDate = new Date(2000 + value, 11, 11);
        this.HireDate = new Date(2010 + value, 11, 11);
        this.City = "Islamabad";
    }

    public int getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(int employeeid) {
        this.EmployeeID = employeeid;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public Date getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(Date date) {
        this.BirthDate = date;
    }

    public Date getHireDate() {
        return HireDate;
    }

    public void setHireDate(Date date) {
        this.HireDate = date;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and wrong-type arguments are turned into exceptions so they share the
        // print-and-return-false path with field mismatches.
        try {
            if (obj == null) {
                throw new Exception("Exception: The Object is null...");
            } else if (!(obj instanceof Employee)) {
                throw new Exception(obj.getClass().getName() + " is returned instead of " + this.getClass().getName());
            } else {
                Employee obj2 = (Employee) obj;

                if (this.EmployeeID != obj2.EmployeeID) {
                    throw new Exception("EmployeeID is " + obj2.EmployeeID + " instead of " + this.EmployeeID);
                }
                // This side's reference fields are dereferenced. A no-arg instance whose
                // EmployeeID matches therefore throws NullPointerException here and compares
                // unequal.
                if (!this.FirstName.equals(obj2.FirstName)) {
                    throw new Exception("FirstName is " + obj2.FirstName + " instead of " + this.FirstName);
                }
                if (!this.LastName.equals(obj2.LastName)) {
                    throw new Exception("LastName is " + obj2.LastName + " instead of " + this.LastName);
                }
                if (!this.BirthDate.equals(obj2.BirthDate)) {
                    throw new Exception("BirthDate is " + obj2.BirthDate + " instead of " + this.BirthDate);
                }
                if (!this.HireDate.equals(obj2.HireDate)) {
                    throw new Exception("HireDate is " + obj2.HireDate + " instead of " + this.HireDate);
                }
                if (!this.City.equals(obj2.City)) {
                    throw new Exception("City is " + obj2.City + " instead of " + this.City);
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
        return "[Employees: "
                + " EmployeeID = " + EmployeeID + ", "
                + "LastName = " + LastName + ", "
                + "FirstName = " + FirstName + ", "
                + "BirthDate = " + BirthDate + ", "
                + "HireDate = " + HireDate + ", "
                + "City = " + City + ""
                + "]";
    }
}
