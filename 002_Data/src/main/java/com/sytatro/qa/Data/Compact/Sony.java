/*
 * Holds two defaulted fields, and equality matches both the technology string and the price. It
 * returns false for null, for other types, or when any exception occurs.
 */
package com.sytatro.qa.Data.Compact;

public class Sony { 

    public String technology = "New";
    public float price = 7.0f;


 
    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof Sony)) {
                return false;
            }
            Sony obj2 = (Sony) obj;

            if (!this.technology.equals(obj2.technology)) {
                return false;
            }

            // float != means a NaN price never equals itself.
            if (this.price != obj2.price) {
                return false;
            }


        } catch (Exception exp) {
            return false;
        }
        return true;
    }
}
