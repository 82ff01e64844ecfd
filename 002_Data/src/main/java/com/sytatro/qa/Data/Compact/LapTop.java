/*
 * Plain holder of laptop fields, all left at defaults; imei is protected so subclasses can set it.
 */
package com.sytatro.qa.Data.Compact;

import java.util.Date;
import java.util.HashMap;

public class LapTop {
    public String model;
    public Date creation_dtime;
    public String accessaries;
    public float screenHeight;
    public float screenWidth;
    protected int imei;
    public HashMap attributes;
}
