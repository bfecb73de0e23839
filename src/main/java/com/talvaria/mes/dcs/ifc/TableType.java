/*
 * Describes a table as an XML object: a layout value taken from TableLayoutEnumerationType, one
 * TableHeaderType header, and an ordered, repeating list of TableRowType rows. Rows can be read as
 * a list, an array or by index, and can be created in place with addNewTableRow or
 * insertNewTableRow rather than built separately. Factory creates or parses tables against the
 * schema type held in type.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface TableType extends XmlObject {

  /**
   * Resolved from the same type system name as the row and layout types; every Factory call below
   * depends on it.
   */
  SchemaType type = (SchemaType) XmlBeans
      .typeSystemForClassLoader(TableType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
      .resolveHandle("tabletype4e43type");

  /**
   * Returns the layout as an Enum entry, comparable with TableLayoutEnumerationType.X_1_COLUMNS to
   * X_5_COLUMNS.
   */
  TableLayoutEnumerationType.Enum getTableLayout();

  /**
   * Typed form of the layout, for when the XML value itself is needed rather than its enum entry.
   */
  TableLayoutEnumerationType xgetTableLayout();

  void setTableLayout(TableLayoutEnumerationType.Enum tableLayout);

  void xsetTableLayout(TableLayoutEnumerationType tableLayout);

  TableHeaderType getTableHeader();

  void setTableHeader(com.talvaria.mes.dcs.ifc.TableHeaderType tableHeader);

  /**
   * Creates a new header inside this table and returns it for the caller to fill in;
   * setTableHeader instead takes an existing header.
   */
  TableHeaderType addNewTableHeader();

  /**
   * Rows keep document order; indexes used by the methods below run from 0 to
   * sizeOfTableRowArray() minus 1.
   */
  java.util.List<TableRowType> getTableRowList();

  /**
   * Deprecated array form of the rows; getTableRowList covers the same content.
   */
  @Deprecated
  TableRowType[] getTableRowArray();

  TableRowType getTableRowArray(int i);

  int sizeOfTableRowArray();

  /**
   * Replaces every row with the given array, whereas the int overload replaces only the row at
   * position i.
   */
  void setTableRowArray(com.talvaria.mes.dcs.ifc.TableRowType[] tableRowArray);

  void setTableRowArray(int i, com.talvaria.mes.dcs.ifc.TableRowType tableRow);

  /**
   * Creates an empty row at position i and shifts later rows up, so with three rows
   * insertNewTableRow(1) yields a row that sits second of four.
   */
  TableRowType insertNewTableRow(int i);

  /**
   * Appends an empty row at the end and returns it for the caller to fill.
   */
  TableRowType addNewTableRow();

  /**
   * Removes the row at i, so the rows after it move down one index.
   */
  void removeTableRow(int i);

  /**
   * Same pattern as the other factories: null options mean defaults, and each result is cast to
   * TableType.
   */
  final class Factory {
    public static TableType newInstance() {
      return (TableType) XmlBeans.getContextTypeLoader().newInstance(TableType.type, null);
    }

    public static TableType newInstance(XmlOptions options) {
      return (TableType) XmlBeans.getContextTypeLoader().newInstance(TableType.type, options);
    }

    public static TableType parse(java.lang.String xmlAsString) throws XmlException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(xmlAsString, TableType.type, null);
    }

    public static TableType parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(xmlAsString, TableType.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static TableType parse(File file) throws XmlException, IOException {
      // File, URL, stream and reader inputs can also fail with IOException.
      return (TableType) XmlBeans.getContextTypeLoader().parse(file, TableType.type, null);
    }

    public static TableType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(file, TableType.type, options);
    }

    public static TableType parse(URL u) throws XmlException, IOException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(u, TableType.type, null);
    }

    public static TableType parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(u, TableType.type, options);
    }

    public static TableType parse(InputStream is) throws XmlException, IOException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(is, TableType.type, null);
    }

    public static TableType parse(InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(is, TableType.type, options);
    }

    public static TableType parse(Reader r) throws XmlException, IOException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(r, TableType.type, null);
    }

    public static TableType parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(r, TableType.type, options);
    }

    public static TableType parse(XMLStreamReader sr) throws XmlException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(sr, TableType.type, null);
    }

    public static TableType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(sr, TableType.type, options);
    }

    public static TableType parse(Node node) throws XmlException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(node, TableType.type, null);
    }

    public static TableType parse(Node node, XmlOptions options)
        throws XmlException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(node, TableType.type, options);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static TableType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      // Older XMLInputStream API, which adds XMLStreamException.
      return (TableType) XmlBeans.getContextTypeLoader().parse(xis, TableType.type, null);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static TableType parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (TableType) XmlBeans.getContextTypeLoader().parse(xis, TableType.type, options);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      // Returns a stream whose events are checked against the table type as they are read.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableType.type, null);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableType.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
