/*
 * Holds laptop test data whose int constructor derives every field from one value; equals compares
 * six of those fields.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;
import java.util.HashMap;

public class LapTop 
{
    public int imei;
    public String Model;
    public Date CreationDate;
    public String Accessaries;
    public float ScreenHeight;
    public float ScreenWidth;
    public HashMap Attributes;
    public int nonSerialized;
    
    /**
     * Leaves references null and numbers zero.
     */
    public LapTop()
    {   
    }
    public LapTop(int value)
    {   
        imei = value;
        Model = "LapTop-"+ value;
        // Follows the value, so two instances built from the same value compare equal.
        CreationDate = DateTime.Date(2000 + value, 11, 11);
        Accessaries = "NOP-" + value;
        // For value 2 this gives a height of 12.5f and a width of 17.1f.
        ScreenHeight = 10.5f + value;
        ScreenWidth = 15.1f + value;
        Attributes = new HashMap();
        nonSerialized = value;
    }
    
    /**
     * Compares imei, Model, CreationDate, Accessaries and both screen sizes in that order.
     * Attributes and nonSerialized are ignored, and Model, CreationDate and Accessaries must be
     * non-null on this instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (!(obj instanceof LapTop))
            return false;

        LapTop obj2 = (LapTop) obj;
        if (imei != obj2.imei)
            return false;
        else if (!Model.equals(obj2.Model))
            return false;
        else if (!CreationDate.equals(obj2.CreationDate))
            return false;
        else if (!Accessaries.equals(obj2.Accessaries))
            return false;
        else if (ScreenHeight != obj2.ScreenHeight)
            return false;
        else if (ScreenWidth != obj2.ScreenWidth)
            return false;

        return true;
    }
}
