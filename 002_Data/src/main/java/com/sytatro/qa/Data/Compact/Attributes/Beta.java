/*
 * Holds a NoneSerializable object and a date in private fields set at construction.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class Beta {

    public Beta() {
        obj = new NoneSerializable();
        date = DateTime.Now();
    }
    private NoneSerializable obj;
    private Date date;
}
