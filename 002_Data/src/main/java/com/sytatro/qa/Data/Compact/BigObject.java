/*
 * Holds a name, a zeroed 10240-byte buffer, a seed-1 AllTypes and a time.
 */
package com.sytatro.qa.Data.Compact;

import java.util.Date;

public class BigObject {

    public String _name;
    public byte _data[] = new byte[1024 * 10];
    public AllTypes _sampleObj = new AllTypes();
    public Date time;
   
}
