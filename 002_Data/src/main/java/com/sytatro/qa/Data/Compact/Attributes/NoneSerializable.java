/*
 * A Person subclass that adds a public name and a private date taken when the object is created.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class NoneSerializable extends Person
{
    private Date date = DateTime.Now();

    public String name;
    
    public NoneSerializable()
    {
        name = "Name";
    }
}
