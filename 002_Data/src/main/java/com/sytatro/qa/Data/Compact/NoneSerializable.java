/*
 * Holds a creation time and a name; unlike Person, it does not implement Serializable.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class NoneSerializable {
    private Date date = DateTime.Now();
    public String DName = "Name";
}
