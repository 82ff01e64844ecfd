/*
 * Stores its id in the inherited map under "id"; getBookId throws NullPointerException when no id
 * was set.
 */
package com.sytatro.qa.Data.Compact;

import java.util.HashMap;

public class Book extends AttributeStore {

    public Book() {
        list = new HashMap();
    }

    public void setBookId(Object value) {
        list.put("id", value);
    }

    public String getBookId() {
        return list.get("id").toString();
    }
}
