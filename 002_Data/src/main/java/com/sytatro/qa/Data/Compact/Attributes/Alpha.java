/*
 * Pairs a Gamma with a Date, both set by field initializers, and compares them in equals.
 */
package com.sytatro.qa.Data.Compact.Attributes;

import com.sytatro.qa.Common.DateTime;

import java.util.Date;

public class Alpha {
    
    public Alpha(){}
    
    public Gamma GObj = new Gamma();
    public Date date = DateTime.Now();
    
    @Override
    public boolean equals(Object obj){
        if(obj == null)
            return false;
        
        if(!(obj instanceof Alpha))
            return false;
        
        Alpha objRet = (Alpha)obj;
        
        // Compared by reference with !=, so only the same Date instance passes.
        if(this.date != objRet.date)
            return false;
        if(!this.GObj.equals(objRet.GObj))
            return false;

        return true;
    }
}
