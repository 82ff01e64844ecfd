/*
 * Holds three fields whose defaults are set at construction: 200, the time read through
 * DateTime.Now(), and a fixed name.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class SampleDerivedClass {

    public int someint = 200;
    public Date date = DateTime.Now();
    public String derivedName = "Derived Class";
}
