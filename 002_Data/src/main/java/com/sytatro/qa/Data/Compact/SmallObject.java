/*
 * A Serializable object whose constructor fills Name with a random int in decimal form, possibly
 * negative, Data with a zeroed 512-byte buffer, and Time with the time from DateTime.Now(), so
 * separately built instances usually differ.
 */
package com.sytatro.qa.Data.Compact;

import com.sytatro.qa.Common.DateTime;

import java.io.Serializable;
import java.util.Date;
import java.util.Random;

public class SmallObject implements Serializable {

    public String Name;
    public byte[] Data;
    public Date Time;

    public SmallObject() {

        Random rand = new Random();

        Name = Integer.toString(rand.nextInt());
        Data = new byte[512];
        Time = DateTime.Now();
    }
}
