// Stand-in for NCache's CompactClass, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Config.NewDom;

/** A &lt;class name="..."/&gt; registered for compact serialization. */
public class CompactClass {
    private final String _name;

    public CompactClass(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
