/*
 * Extends LapTop with a price and two flags; IMEI writes the imei field inherited from LapTop.
 */
package com.sytatro.qa.Data.Compact;

public class HP extends LapTop {
    private int _quantity = 101;
    private String _secretKey = "NOT FOR SALE";
    public float price;
    public boolean audioChip;
    public boolean powerButton;

    public HP() {
    }

    public void IMEI(int value) {
        this.imei = value;
    }
}
