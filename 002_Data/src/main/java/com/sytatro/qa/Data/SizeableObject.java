/*
 * Serializable payload whose size is set by its byte buffer; the default size is 1024. The
 * constructors leave Value null, equals compares Size, Value and buffer length, and hashCode uses
 * the same three parts.
 */
package com.sytatro.qa.Data;

import java.io.Serializable;

public class SizeableObject implements Serializable {

    public int Size;
    public String Value;
    public byte[] Data;

    public SizeableObject() {
        this(1024);
    }

    public SizeableObject(int size) {
        this.Size = size;
        // The buffer starts zeroed; a negative size throws NegativeArraySizeException.
        this.Data = new byte[size];
    }

    /**
     * Mixes Value's hash and Data's length rather than its contents, matching what equals
     * compares.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + (this.Size ^ (this.Size >>> 32));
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

        // Only lengths are compared, so two SizeableObject(16) holding different bytes are equal;
        // a null Data throws NullPointerException.
        if (this.Data.length != sizeObj.Data.length) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "[SizeableObject: "
                + ", Size = " + Size
                + ", Value = " + Value
                + ", Data = " + Data.length
                + "]";
    }
}
