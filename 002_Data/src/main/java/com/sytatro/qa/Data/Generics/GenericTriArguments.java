/*
 * Holds three values of independent generic types; equals compares all three with equals, and
 * toString prints their runtime class names.
 */
package com.sytatro.qa.Data.Generics;

public class GenericTriArguments<T1, T2, T3> {


    public T1 Type1;
    public T2 Type2;
    public T3 Type3;

    public GenericTriArguments() {
    }

    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            } else if (!obj.getClass().isInstance(new GenericTriArguments<T1, T2, T3>())) {
                return false;
            }

            GenericTriArguments<T1, T2, T3> obj2 = (GenericTriArguments<T1, T2, T3>) obj;
            // A null Type1 or Type2 on this side throws NullPointerException, which is caught as
            // false, so two instances holding nulls are never equal.
            if(!Type1.equals(obj2.Type1))
                return false;
            else if(!Type2.equals(obj2.Type2))
                return false;
            
            if(Type3.equals(obj2.Type3))
                return true;
        } catch (Exception exp) {
            return false;
        }

        return false;
    }

    @Override
    public String toString() {
        // All three values must be non-null here, because getClass is called on each and this
        // method has no catch.
        return "[GenericTriArguments: , "
                + "Type1= " + Type1.getClass().getName() + ", "
                + "Type2= " + Type2.getClass().getName() + ", "
                + "Type3= " + Type3.getClass().getName() + "]";
    }
}
