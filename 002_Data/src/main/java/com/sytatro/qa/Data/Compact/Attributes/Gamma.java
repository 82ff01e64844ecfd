/*
 * Carries a date and a name set at construction, and equals compares both.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class Gamma {

    public Gamma() {
        date = DateTime.Now();
        name = "name";
    }
    public Date date;
    public String name;

    
    @Override
    public boolean equals(Object obj){
        if(obj == null)
            return false;
        
        if(!(obj instanceof Gamma))
            return false;
        
        Gamma objRet = (Gamma)obj;
        
        if(this.date != objRet.date)
            return false;
        
        // Compared by reference, but the "name" literal is interned, so default-constructed
        // instances pass this check.
        if(this.name != objRet.name)
            return false;
        
        return true;
    }    
}
