// Stand-in for NCache's Tag, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.runtime.caching;

public class Tag {
    private final String _tagName;

    public Tag(String tagName) {
        _tagName = tagName;
    }

    public String getTagName() {
        return _tagName;
    }
}
