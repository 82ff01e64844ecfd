package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

// Alpha and Beta each construct the other, so creating either one recurses without end.
public class Alpha {

    private Beta BBObj;
    private Date date;

    public Alpha() {
        BBObj = new Beta();
        // Never reached, because new Beta() above does not return normally.
        date = DateTime.Now();
    }
}
