/*
 * Groups three typed values, compared one by one with equals. Three more fields play no part in
 * equality or printing. There is no explicit constructor, so every field starts null until
 * assigned.
 */
package com.sytatro.qa.Data.Generics.Attributes;

public class GenericTriArguments<T1, T2, T3> {
    public T1 Type1;
    public T2 Type2;
    public T3 Type3;
    public T1 NonSerializedT1;
    public T2 NonSerializedT2;
    public T3 NonSerializedT3;

    /**
     * True only when Type1, Type2 and Type3 each equal their counterparts. A null Type field on
     * this object throws inside equals, and the catch returns false.
     */
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            } else if (!(obj.getClass().isInstance(new GenericTriArguments<T1, T2, T3>()))) {
                return false;
            } else {
                GenericTriArguments<T1, T2, T3> gCompactList = (GenericTriArguments<T1, T2, T3>) obj;
                if (!Type1.equals(gCompactList.Type1)) {
                    return false;
                } else if (!Type2.equals(gCompactList.Type2)) {
                    return false;
                } else if (!Type3.equals(gCompactList.Type3)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception exp) {
            return false;
        }

    }

    /**
     * Prints runtime class names only, so all three Type fields must be non-null. There is no
     * catch here, and a null field throws NullPointerException.
     */
    public String toString() {
        return "[GenericTriArguments: " +
                ", Type1= " + Type1.getClass().getName() +
                ", Type2= " + Type2.getClass().getName() +
                ", Type3= " + Type3.getClass().getName() + "]";
    }
}
