// Stand-in for NCache's ConfigurationBuilder, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Common.Configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an XML config file into objects of the registered root types. A root type names its element
 * in a public static String ROOT_ELEMENT and has a public constructor taking that Element; every such
 * element (the document element itself or any element below it) becomes one object.
 */
public class ConfigurationBuilder {
    private final String _path;
    private final List<Class<?>> _rootTypes = new ArrayList<>();
    private Object[] _configuration = new Object[0];

    public ConfigurationBuilder(String path) {
        _path = path;
    }

    public void RegisterRootConfigurationObject(Class<?> type) {
        _rootTypes.add(type);
    }

    /** Throws when the file is missing or is not readable XML. */
    public void ReadConfiguration() throws Exception {
        if (_path == null) throw new Exception("No configuration file is given.");
        File file = new File(_path);
        if (!file.isFile()) throw new Exception("Configuration file not found: " + _path);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        List<Object> read = new ArrayList<>();
        for (Class<?> type : _rootTypes) {
            String tag = (String) type.getField("ROOT_ELEMENT").get(null);
            List<Element> elements = new ArrayList<>();
            if (root.getTagName().equals(tag)) elements.add(root);
            NodeList found = root.getElementsByTagName(tag);
            for (int i = 0; i < found.getLength(); i++) elements.add((Element) found.item(i));
            for (Element element : elements) read.add(type.getConstructor(Element.class).newInstance(element));
        }
        _configuration = read.toArray();
    }

    public Object[] getConfiguration() {
        return _configuration;
    }

    /** The first child element named tag, or null. */
    public static Element Child(Element parent, String tag) {
        List<Element> children = Children(parent, tag);
        return children.isEmpty() ? null : children.get(0);
    }

    /** The child elements named tag, in file order; none for a null parent. */
    public static List<Element> Children(Element parent, String tag) {
        List<Element> children = new ArrayList<>();
        if (parent == null) return children;
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
            if (node instanceof Element && ((Element) node).getTagName().equals(tag)) children.add((Element) node);
        return children;
    }

    /** An integer attribute; 0 when it is missing or empty. */
    public static int IntAttribute(Element element, String name) {
        String value = element.getAttribute(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }
}
