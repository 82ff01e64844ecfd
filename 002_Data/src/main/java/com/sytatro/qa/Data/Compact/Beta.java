/*
 * Constructing a Beta builds an Alpha, whose constructor builds another Beta, so the chain
 * repeats.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class Beta {

    private Alpha AAObj;
    private Date date;
    public Beta() {
        AAObj = new Alpha();
        date = DateTime.Now();
    }

}
