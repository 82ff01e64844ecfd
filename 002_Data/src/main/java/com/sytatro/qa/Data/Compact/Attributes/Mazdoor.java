/*
 * Adds an ID, pay and hire date to Person, with fixed values set at construction.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class Mazdoor extends Person
{   
    public int ID;
    public double Pay;
    public Date HireDate;
    
    /**
     * Person's constructor runs first, so LastName keeps its default while FirstName is
     * overwritten. The checked Exception comes from DateTime.Parse.
     */
    public Mazdoor() throws Exception
    {
        FirstName = "Mazdoor";
        ID = 420;
        HireDate = DateTime.Parse("09/06/1990 5:54:34 PM");
    }
}
