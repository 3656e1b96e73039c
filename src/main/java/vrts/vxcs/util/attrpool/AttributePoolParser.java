/*
 * Parses an attribute pool XML file once into m_root, then answers lookups by walking direct
 * children only: root, then the section named by the type, then its attributes element, then the
 * attribute's element. A missing section, attributes element or attribute throws
 * AttributePoolException through need. A missing leaf such as description, keyname or valuename
 * gives a default value instead.
 */
package vrts.vxcs.util.attrpool;

import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an attribute pool file: under the root a section per type, each with a description and
 * an element per attribute under <attributes>.
 */
public class AttributePoolParser {

   public AttributePoolParser(String xmlFile) throws AttributePoolException {
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         f.setIgnoringComments(true);
         // Comments are dropped so they never turn up among the child nodes that getAttributeNames
         // lists. Any parser or I/O failure is rethrown with the file name and its message.
         m_root = f.newDocumentBuilder().parse(new File(xmlFile)).getDocumentElement();
      } catch (Exception ex) {
         throw new AttributePoolException("Can't read " + xmlFile + ": " + ex.getMessage());
      }
   }

   public String getAgentDescription(String type) throws AttributePoolException {
      // A missing description gives "", but a missing section still throws.
      return text(child(section(type), "description"), "");
   }

   /** Node names under <attributes>, whitespace text as "#text". */
   public String[] getAttributeNames(String type) throws AttributePoolException {
      NodeList nl = attributes(type).getChildNodes();
      // getChildNodes includes text nodes. For example, <attributes> holding two indented elements
      // a and b yields five names: #text, a, #text, b, #text.
      String[] names = new String[nl.getLength()];
      for (int i = 0; i < names.length; i++)
         names[i] = nl.item(i).getNodeName();
      return names;
   }

   public String getDescriptionforAttribute(String name, String type) throws AttributePoolException {
      return text(child(attribute(name, type), "description"), "");
   }

   /** The <value> texts; null without <possiblevalues>. */
   public Object[] getPossibleValues(String name, String type) throws AttributePoolException {
      Element pv = child(attribute(name, type), "possiblevalues");
      if (pv == null)
         return null;
      // getElementsByTagName searches every descendant, not just direct children, and returns
      // matches in document order.
      NodeList nl = pv.getElementsByTagName("value");
      Object[] values = new Object[nl.getLength()];
      for (int i = 0; i < values.length; i++)
         values[i] = nl.item(i).getTextContent();
      return values;
   }

   public String getKeyNameForAttribute(String name, String type) throws AttributePoolException {
      // keyname and valuename give null when absent, unlike the descriptions, which give "".
      return text(child(attribute(name, type), "keyname"), null);
   }

   public String getValueNameForAttribute(String name, String type) throws AttributePoolException {
      return text(child(attribute(name, type), "valuename"), null);
   }

   /**
    * Each helper builds on the one above it, so an error names the first level that is missing.
    */
   private Element section(String type) throws AttributePoolException {
      return need(child(m_root, type), "section " + type);
   }

   private Element attributes(String type) throws AttributePoolException {
      return need(child(section(type), "attributes"), "attributes of " + type);
   }

   private Element attribute(String name, String type) throws AttributePoolException {
      return need(child(attributes(type), name), "attribute " + name + " of " + type);
   }

   private static Element need(Element e, String what) throws AttributePoolException {
      if (e == null)
         throw new AttributePoolException("No " + what);
      return e;
   }

   /** The first child element with this name, or null. */
   private static Element child(Element parent, String name) {
      // Only element nodes are compared, and the first element with a matching name wins over any
      // later duplicates.
      for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
         if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name))
            return (Element)n;
      return null;
   }

   private static String text(Element e, String none) {
      return e == null ? none : e.getTextContent();
   }

   private Element m_root;
}
