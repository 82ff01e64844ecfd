// Stand-in for NCache's ConfigurationAttributeBase, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Common.Configuration;

/** Base of the project's ArgumentAttribute; it only has to exist. */
public class ConfigurationAttributeBase {
    public ConfigurationAttributeBase(boolean isRequired, boolean isCollection) {
    }
}
