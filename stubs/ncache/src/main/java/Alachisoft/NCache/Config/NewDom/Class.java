// Stand-in for NCache's Class, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Config.NewDom;

/** A &lt;class name="..."/&gt; with query indices. */
public class Class {
    private final String _name;

    public Class(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
