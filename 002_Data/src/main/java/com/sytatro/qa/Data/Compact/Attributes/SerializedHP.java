/*
 * Extends LapTop with a quantity, price, two flags and a key string, and compares instances only
 * on those added fields.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import java.io.Serializable;

public class SerializedHP extends LapTop implements Serializable
{
    private int _quantity;
    public float price;  
    public boolean audioChip;
    public boolean powerButton;
    private String _secretKey;

    public SerializedHP()
    {
        _quantity = 101;
        _secretKey = "NOT FOR SALE";
    }
    
    /**
     * Implicitly calls LapTop's no-argument constructor, so the inherited fields stay at their
     * defaults. val 5 gives quantity 5, price 5.0 and a key ending in -5.
     */
    public SerializedHP(int val)
    {
        _quantity = val;
        _secretKey = "NOT FOR SALE-" + val;
        price = val;
        audioChip = true;
        powerButton = true;
    }
    
    /**
     * Inherited LapTop fields are not compared. _secretKey must be non-null on this instance,
     * which both constructors ensure.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (!(obj instanceof SerializedHP))
            return false;

        SerializedHP obj2 = (SerializedHP) obj;
        if(_quantity != obj2._quantity)
            return false;
        else if(!_secretKey.equals(obj2._secretKey))
            return false;
        else if(price != obj2.price)
            return false;
        else if(audioChip != obj2.audioChip)
            return false;
        else if(powerButton != obj2.powerButton)
            return false;

        return true;
    }
}
