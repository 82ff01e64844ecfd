/*
 * Builds an object holding ten derived-class children, renamed "Child.Name-0" through
 * "Child.Name-9" by their index in the constructor.
 */
package com.sytatro.qa.Data.Compact;

public class SampleClass {
    public String Name = "SampleClass";
    public SampleDerivedClass[] childArr = new SampleDerivedClass[10];

    public SampleClass() {

        // The bound 10 must match the array length, or indexing throws.
        for (int i = 0; i < 10; i++) {
            childArr[i] = new SampleDerivedClass();
            childArr[i].derivedName = "Child.Name-" + i;
        }
    }
}
