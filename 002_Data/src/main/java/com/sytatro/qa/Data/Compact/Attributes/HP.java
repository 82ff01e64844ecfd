/*
 * Extends LapTop with a price, two flags, and a private quantity and key. equals compares
 * quantity, key and both flags, but never price or any superclass state.
 */
package com.sytatro.qa.Data.Compact.Attributes;

public class HP extends LapTop {

    /**
     * Leaves price at 0 and both flags false, so it never equals an HP(int) instance, whose
     * audioChip is true.
     */
    public HP()
    {
        _quantity = 101;
        _secretKey = "NOT FOR SALE";
    }

    public HP(int val) {
        _quantity = val;
        _secretKey = "NOT FOR SALE-" + val;

        price = val;
        audioChip = true;
        powerButton = true;
    }
    public float price;
    public boolean audioChip;
    public boolean powerButton;
    private int _quantity;
    private String _secretKey;

    @Override
    public boolean equals(Object obj){
        if(obj == null)
            return false;
        
        if(!(obj instanceof HP))
            return false;

        HP obj2 = (HP)obj;
        if(this._quantity != obj2._quantity)
            return false;
        
        if(!this._secretKey.equals(obj2._secretKey))
            return false; 

        if(this.audioChip != obj2.audioChip)
            return false;

        if(this.powerButton != obj2.powerButton)
            return false;

        return true;
    }
}
