/*
 * Wraps a byte buffer of a requested length, together with the size and an optional string.
 * Equality and hashing look at the buffer's length but never at its contents, so the two stay
 * consistent.
 */
package com.sytatro.qa.Data.Compact;

public class SizeableObject {

    public long Size;
    public String Value;
    public byte[] Data;

    public SizeableObject() {
        this(1);
    }

    /**
     * The long is cast to int for the array length, so size must lie between 0 and
     * Integer.MAX_VALUE; a negative length throws NegativeArraySizeException. Value stays null.
     */
    public SizeableObject(long size) {
        Size = size;
        Data = new byte[(int) size];
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Folds the long into an int by XOR of its high and low halves. For Size 1, null Value and
        // Data length 1, the steps give 292, then 28324, then 2747429.
        hash = 97 * hash + (int) (this.Size ^ (this.Size >>> 32));
        hash = 97 * hash + (this.Value != null ? this.Value.hashCode() : 0);
        hash = 97 * hash + (this.Data != null ? this.Data.length : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SizeableObject)) {
            return false;
        }
        SizeableObject sizeObj = (SizeableObject) obj;

        if (this.Size != sizeObj.Size) {
            return false;
        }

        if (this.Value == null ? sizeObj.Value != null : !this.Value.equals(sizeObj.Value)) {
            return false;
        }

        // Both Data arrays must be non-null here, since nothing guards or catches a null.
        if (this.Data.length != sizeObj.Data.length) {
            return false;
        }

        return true;

    }

    @Override
    public String toString() {
        // Data prints as the array's type and identity hash, not its bytes.
        return "[SizeableObject: , Size = " + Size + ", Value = " + Value
                + ", Data = " + Data + "]";
    }
}
