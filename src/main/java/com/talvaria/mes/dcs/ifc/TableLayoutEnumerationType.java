/*
 * Defines an XML string type whose value is limited to five layout choices, "1 Columns" to "5
 * Columns", each paired with the int codes 1 to 5. The type field resolves the schema type once,
 * and every Factory method hands it to the context type loader so that created or parsed objects
 * are typed as this type. Enum keeps the string and int pairs in one Table, and the constants
 * below are fetched from that table, so every reference to a layout value is a shared instance.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface TableLayoutEnumerationType extends StringWithMaxLength {
  /**
   * Resolved once, when the interface is initialized, from the type system found through this
   * interface's own class loader; every Factory method below passes it to the loader.
   */
  SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      TableLayoutEnumerationType.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
      .resolveHandle("tablelayoutenumerationtypea8b6type");

  /**
   * Reads the value as an enum object rather than a string, for comparison with the X_n_COLUMNS
   * constants below.
   */
  StringEnumAbstractBase enumValue();

  /**
   * Writes the value from an enum object; passing X_3_COLUMNS, for example, stores the string "3
   * Columns".
   */
  void set(StringEnumAbstractBase e);

  /**
   * Each constant is looked up in Enum.table by its string, so it is the very instance the table
   * holds: X_2_COLUMNS and Enum.forInt(2) are the same object, both built from ("2 Columns", 2).
   */
  Enum X_1_COLUMNS = Enum.forString("1 Columns");
  Enum X_2_COLUMNS = Enum.forString("2 Columns");
  Enum X_3_COLUMNS = Enum.forString("3 Columns");
  Enum X_4_COLUMNS = Enum.forString("4 Columns");
  Enum X_5_COLUMNS = Enum.forString("5 Columns");

  /**
   * Int codes copied from Enum so callers can switch on intValue() of a layout value; each equals
   * its position, 1 to 5, in the list of choices.
   */
  int INT_X_1_COLUMNS = Enum.INT_X_1_COLUMNS;
  int INT_X_2_COLUMNS = Enum.INT_X_2_COLUMNS;
  int INT_X_3_COLUMNS = Enum.INT_X_3_COLUMNS;
  int INT_X_4_COLUMNS = Enum.INT_X_4_COLUMNS;
  int INT_X_5_COLUMNS = Enum.INT_X_5_COLUMNS;

  /**
   * The private constructor means the five entries made in table are the only instances this
   * class's own code creates.
   */
  final class Enum extends StringEnumAbstractBase {
    static final int INT_X_1_COLUMNS = 1;
    static final int INT_X_2_COLUMNS = 2;
    static final int INT_X_3_COLUMNS = 3;
    static final int INT_X_4_COLUMNS = 4;
    static final int INT_X_5_COLUMNS = 5;

    /**
     * Finds the shared entry registered under the string, so "4 Columns" gives the entry with int
     * code 4.
     */
    public static Enum forString(String s) {
      return (Enum) table.forString(s);
    }

    /**
     * Finds the shared entry by its int code, so forInt(5) gives the "5 Columns" entry.
     */
    public static Enum forInt(int i) {
      return (Enum) table.forInt(i);
    }

    private Enum(String s, int i) {
      super(s, i);
    }

    /**
     * Single registry of all five values; forString, forInt and readResolve all read from it, and
     * each entry pairs a string with the matching INT_ constant.
     */
    public static final Table table = new Table(new Enum[] { new Enum("1 Columns", INT_X_1_COLUMNS),
        new Enum("2 Columns", INT_X_2_COLUMNS), new Enum("3 Columns", INT_X_3_COLUMNS),
        new Enum("4 Columns", INT_X_4_COLUMNS), new Enum("5 Columns", INT_X_5_COLUMNS), });

    private static final long serialVersionUID = 1L;

    /**
     * Looking the copy up by its int code, so that 3 yields the table's "3 Columns" entry, keeps
     * == comparisons with the constants working after a round trip through serialization.
     */
    private Object readResolve() {
      return forInt(intValue());
    } // deserialized values resolve to the shared table constants

  }

  /**
   * Static entry points that create or parse values of this type; each one casts the loader's
   * result to this interface.
   */
  final class Factory {
    /**
     * Builds a value from a plain Java object, such as the string "3 Columns", through the schema
     * type itself instead of the context loader.
     */
    public static TableLayoutEnumerationType newValue(Object obj) {
      return (TableLayoutEnumerationType) type.newValue(obj);
    }

    public static TableLayoutEnumerationType newInstance() {
      // Passing null options gives the loader's default behaviour; the overload below forwards the
      // caller's options instead.
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static TableLayoutEnumerationType newInstance(XmlOptions options) {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static TableLayoutEnumerationType parse(java.lang.String xmlAsString) throws XmlException {
      // Each parse overload without options passes null and its twin forwards the caller's
      // XmlOptions; a parse failure surfaces as XmlException.
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static TableLayoutEnumerationType parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    /** @param file the file from which to load an xml document */
    public static TableLayoutEnumerationType parse(File file) throws XmlException, IOException {
      // File, URL, InputStream and Reader sources can also fail while reading, hence the added
      // IOException.
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static TableLayoutEnumerationType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static TableLayoutEnumerationType parse(URL u) throws XmlException, IOException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(u, type, null);
    }

    public static TableLayoutEnumerationType parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(u, type, options);
    }

    public static TableLayoutEnumerationType parse(InputStream is) throws XmlException, IOException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static TableLayoutEnumerationType parse(InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static TableLayoutEnumerationType parse(Reader r) throws XmlException, IOException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(r, type, null);
    }

    public static TableLayoutEnumerationType parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(r, type, options);
    }

    public static TableLayoutEnumerationType parse(XMLStreamReader sr) throws XmlException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
    }

    public static TableLayoutEnumerationType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
    }

    public static TableLayoutEnumerationType parse(Node node) throws XmlException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static TableLayoutEnumerationType parse(Node node, XmlOptions options)
        throws XmlException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static TableLayoutEnumerationType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      // Uses the library's older XMLInputStream API, which can also throw its own
      // XMLStreamException.
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static TableLayoutEnumerationType parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (TableLayoutEnumerationType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      // Wraps the stream so that events read through the result are checked against this type.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
