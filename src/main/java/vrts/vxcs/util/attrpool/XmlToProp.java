/*
 * Converts attribute descriptions held in XML files into a Java properties file. Either
 * constructor fills an ordered map from object kind to XML path and then parses every XML at once,
 * collecting property lines in a second ordered map; write() then prints those lines in the same
 * order. Agent mode reads the kind-to-XML map from a catalog file and prefixes keys with platform
 * and kind. Cluster mode points six fixed kinds at one XML and prefixes keys with the kind alone.
 * Failures while reading the catalog, parsing an XML or writing the output print an error banner
 * and exit the JVM.
 */
package vrts.vxcs.util.attrpool;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Convert xml files to a prop file.
 */
public class XmlToProp {
   
   /**
    * Agent mode: m_plat and the catalog entries must be set before readAllXMLs, because the parse
    * loop walks m_xmls and builds key prefixes from m_plat.
    */
   public XmlToProp(String platform, String catalog, String propFile) {
     m_propFile = propFile;
     m_plat = platform;
     m_xmls = new LinkedHashMap();
     fillXmls(catalog);
     m_propLines = new LinkedHashMap();
     readAllXMLs();
   }

   /**
    * Cluster mode: every kind reads the same XML, but each kind gets its own key prefix, such as
    * "Group.". m_plat stays unset because the flag routes around it.
    */
   public XmlToProp(String xmlFile, String propFile) {
     m_isVCSObjectFile = true;
     m_xmls = new LinkedHashMap();
     m_xmls.put("Cluster", xmlFile);
     m_xmls.put("Group", xmlFile);
     m_xmls.put("System", xmlFile);
     m_xmls.put("Type", xmlFile);
     m_xmls.put("Heartbeat", xmlFile);
     m_xmls.put("Resource", xmlFile);
     m_propFile = propFile;
     m_propLines = new LinkedHashMap();     
     readAllXMLs();
   }
   
   public void write() {
      writePropFile();
   }

   /**
    * Each line that is not blank and not a # comment is "<kind> <xml path>", split at the first
    * space, so "Mount /x/Mount.xml" maps Mount to /x/Mount.xml. A repeated kind overwrites the
    * earlier path but keeps its first position. A trimmed line with no space ends the program.
    */
   public void fillXmls(String catalog) {
      try {
         InputStreamReader fr = new InputStreamReader(new FileInputStream(catalog));
         BufferedReader br = new BufferedReader(fr);
         String line = null;
         int marker = -1;

         while((line = br.readLine()) != null) {
            line = line.trim();

            // Skip comment and empty line
            if (line.length() == 0 || line.startsWith("#")) {
               continue;
            }

            marker = line.indexOf(' ');

            if (marker != -1) {
               m_xmls.put(line.substring(0,marker), 
                          line.substring(marker+1));
            } else {
               printError();
               System.out.println("Incorrect format of xml file:" + line);
               System.exit(1);
            }
         }

         br.close();
      } catch(Exception ex) {
         printError();
         ex.printStackTrace();
         System.exit(1);
      }
   }

   /**
    * Walks kinds in insertion order, so the sections of the output file follow the catalog order.
    */
   public void readAllXMLs() {
      Iterator it = m_xmls.keySet().iterator();
      String key = null;

      while(it.hasNext()) {
         key = (String)it.next();

         readXML(key, (String)m_xmls.get(key));
      }
   }

   /**
    * Builds keys of the form prefix + attribute + suffix. For example, platform Linux, kind Mount
    * and attribute MountPoint give "Linux.Mount.MountPoint.Description". The "#comment" key marks
    * a section heading that writePropFile prints differently.
    */
   private void readXML(String type, String xml) {
      System.out.println("+----Processing xml file '" + xml + "' for agent '" + type + "'");
      m_propLines.put("#comment" + type, "#" + type + " attributes");
      String propPattern = null;
      String propType = null;

      if (!m_isVCSObjectFile) {
        propPattern = m_plat + "." + type + ".";
        propType = "agent";
      } else {
        propPattern = type + ".";
        propType = type;
      }

      try {
         AttributePoolParser ap = new AttributePoolParser(xml);

         // Only agent mode stores the agent-level description, under "<prefix>agent_description",
         // and only when one exists.
         if (!m_isVCSObjectFile) {
           String str = getDesStr(ap.getAgentDescription(propType));

           if (str != null) {
              m_propLines.put(propPattern + "agent_description", str);
           } 
         }

         String[] names = ap.getAttributeNames(propType);
         String str = null;
   
         for (int i = 0; i < names.length; i++) {
           if (names[i].equals("#text")) {
             continue;
           }
 
           System.out.println("Converting attribute '" + names[i] + "'");
           str = getDesStr(ap.getDescriptionforAttribute(names[i], propType));
   
           m_propLines.put(propPattern + names[i] + ".Description", str);
   
           str = getPossStr(ap.getPossibleValues(names[i], propType));
           if (str != null) {
             m_propLines.put(propPattern + names[i] + ".PossibleValues", str);
           } 

           // Key and value names are optional: a null result or any exception leaves that entry
           // out without aborting the run.
           try 
           {
             str = ap.getKeyNameForAttribute(names[i], propType);
             if (str != null)
               m_propLines.put(propPattern + names[i] + ".keyname", str);
           }
           catch (Exception ex)
           { }

           try 
           {
             str = ap.getValueNameForAttribute(names[i], propType);
             if (str != null)
               m_propLines.put(propPattern + names[i] + ".valuename", str);
           }
           catch (Exception ex)
           { }
         }
      } catch(AttributePoolException ex) {
         printError();
         ex.printStackTrace();
         System.exit(1);
      } 
   }

   /**
    * FileOutputStream truncates any existing file. "#comment" keys print a blank line and then
    * their heading, such as "#Mount attributes". Every other key prints as key=value.
    */
   private void writePropFile() {
      try {
         System.out.println("+----Start saving propeties file");
         PrintWriter pw = new PrintWriter(new FileOutputStream(m_propFile));
         Iterator it = m_propLines.keySet().iterator();
         String key = null;
         String value = null;

         while(it.hasNext()) {
            key = (String)it.next();
            value = (String)m_propLines.get(key);

            if (key.startsWith("#comment")) {
               pw.println();
               pw.println(value);
            } else {
               pw.println(key + "=" + value);
            } 
         }

         pw.flush();
         pw.close(); 
         System.out.println("+----End saving propeties file");
      } catch(Exception ex) {
         printError();
         ex.printStackTrace();
         System.exit(1);
      }
   }

   /**
    * Joins values with commas and no trailing comma, so [a, b, c] becomes "a,b,c". An empty array
    * gives "", and null gives null, so no PossibleValues entry is stored.
    */
   private String getPossStr(Object[] possible) {
      if (possible == null) {
         return null;
      }

      String ret = "";

      for (int i = 0; i < possible.length; i++) {
         if (i == possible.length-1) {
            ret += possible[i];
         }  else {
            ret += (possible[i] + ",");
         } 
      }

      return ret;
   }
   
   /**
    * Newlines are escaped so that a multi-line description stays on one properties line; a
    * missing description stays null.
    */
   private String getDesStr(String des) {
      if (des == null) {
         return null;
      }
      return replacePattern(des, "\n", "\\n");
   }

   /** Main
    * @param args the command line arguments
    */
    
   public static void main (String args[]) {
       // -agent needs four arguments in total and -clus needs three. Any other first argument or
       // count prints usage and exits with status 1.
       if (args.length == 0) {      
         printUsage();      
         System.exit(1);      
       } else if (args[0].equals("-agent") || args[0].equals("-clus")) {      
           if (args[0].equals("-agent") && args.length != 4) {         
             printUsage();         
             System.exit(1);      
           } else if (args[0].equals("-clus") && args.length != 3) {      
             printUsage();
             System.exit(1);
          }
       }else {
           printUsage();
           System.exit(1);
       }

       if (args[0].equals("-agent"))
         new XmlToProp(args[1], args[2], args[3]).write();

       if (args[0].equals("-clus"))
         new XmlToProp(args[1], args[2]).write();
   }
   
   public static void printUsage() {
      System.out.println("Usage:");
      System.out.println("  AttrPoolToProp -agent <Platform> <Path of catalog file> <Path of Properties file>");
      System.out.println("  AttrPoolToProp -clus <Path of cluster_attrs.xml> <Path of Properties file>");
   }

   public static void printError() {
      System.out.println("+++++++++++++ERR_XML_TO_PROP++++++++++++++++");
      System.out.println("Error in generation of properties file:");
   }

   /**
    * Replaces occurrences left to right without overlap. For content "a\nb\nc" with find "\n": ret
    * grows to "a\\n", then "a\\nb\\n", and the final "c" is appended once no match remains. If
    * there is no match at all, content is returned unchanged.
    */
   public static String replacePattern(String content, String find, String replace) {
         int pos = content.indexOf(find);

         if (pos == -1) {
            return content;
         }

         String firstPart = null;
         String secondPart = null;
         String ret =  "";

         while (pos != -1) {
            firstPart = content.substring(0, pos);
            secondPart = content.substring(pos + find.length());

            ret += (firstPart + replace);

            content = secondPart;
            pos = content.indexOf(find);

            // The last section
            if (pos == -1) {
               ret += secondPart;
            }
         }

         return ret;
      }

   /**
    * Set only by the cluster constructor. It selects the key prefix and attribute kind, and it
    * skips the agent description.
    */
   private boolean m_isVCSObjectFile = false;
   private LinkedHashMap m_xmls;
   /**
    * Property key to value, kept in insertion order so the file reflects parse order.
    */
   private LinkedHashMap m_propLines; 
   private String m_propFile;
   private String m_plat;
}
