// Stand-in for NCache's Provider, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Config.NewDom;

import org.w3c.dom.Element;

/** A read-thru or write-thru &lt;provider provider-name="..." class-name="..."/&gt;. */
public class Provider {
    private final String _providerName;
    private final String _className;

    public Provider(Element provider) {
        _providerName = provider.getAttribute("provider-name");
        _className = provider.getAttribute("class-name");
    }

    public String getProviderName() {
        return _providerName;
    }

    public String getClassName() {
        return _className;
    }
}
