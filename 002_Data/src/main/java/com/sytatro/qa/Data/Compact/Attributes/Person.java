/*
 * Serializable base class with two name fields that get default text at construction.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import java.io.Serializable;

public class Person implements Serializable
{
    public String FirstName;
    public String LastName;
    
    public Person()
    {
        FirstName = "FirstName";
        LastName = "LastName";
    }
}
