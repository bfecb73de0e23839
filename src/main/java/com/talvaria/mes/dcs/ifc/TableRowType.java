/*
 * Describes one table row as an XML object: an integer sequence number and five text columns, each
 * typed as StringWithMaxLength. Every field has a plain accessor that works with a Java value and
 * an x-accessor that works with the typed XML value. Column 1 offers only get and set, while
 * columns 2 to 5 also offer isSet, unset and nil operations, so a row can leave those columns out
 * or mark them nil. Factory creates or parses rows against the schema type resolved in type.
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

public interface TableRowType extends XmlObject {
  /**
   * Resolved from the same type system name as the layout and table types, through this
   * interface's class loader; Factory passes it on every call.
   */
  SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(TableRowType.class.getClassLoader(),
      "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
      .resolveHandle("tablerowtypea413type");

  /**
   * Returned as BigInteger, so the sequence number is not bounded by the int or long range.
   */
  java.math.BigInteger getSequenceNr();

  /**
   * Typed counterpart of getSequenceNr, giving the XmlInteger value instead of a Java number.
   */
  org.apache.xmlbeans.XmlInteger xgetSequenceNr();

  void setSequenceNr(java.math.BigInteger sequenceNr);

  void xsetSequenceNr(org.apache.xmlbeans.XmlInteger sequenceNr);

  /**
   * Column 1 has no isSet, unset or nil methods, unlike columns 2 to 5.
   */
  java.lang.String getColumn1();

  /**
   * Typed access goes through StringWithMaxLength, the same restricted string type that
   * TableLayoutEnumerationType extends.
   */
  com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn1();

  void setColumn1(java.lang.String column1);

  void xsetColumn1(com.talvaria.mes.dcs.ifc.StringWithMaxLength column1);

  java.lang.String getColumn2();

  com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn2();

  /**
   * True when the element is present but marked nil; isSetColumn2 instead tells whether the
   * element is present at all, so a nil column still counts as set.
   */
  boolean isNilColumn2();

  boolean isSetColumn2();

  void setColumn2(java.lang.String column2);

  void xsetColumn2(com.talvaria.mes.dcs.ifc.StringWithMaxLength column2);

  /**
   * Keeps the element but marks it nil, whereas unsetColumn2 removes it, after which isSetColumn2
   * returns false.
   */
  void setNilColumn2();

  void unsetColumn2();

  java.lang.String getColumn3();

  com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn3();

  /**
   * Columns 3, 4 and 5 repeat the column 2 pattern of isNil, isSet, setNil and unset.
   */
  boolean isNilColumn3();

  boolean isSetColumn3();

  void setColumn3(java.lang.String column3);

  void xsetColumn3(com.talvaria.mes.dcs.ifc.StringWithMaxLength column3);

  void setNilColumn3();

  void unsetColumn3();

  java.lang.String getColumn4();

  com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn4();

  boolean isNilColumn4();

  boolean isSetColumn4();

  void setColumn4(java.lang.String column4);

  void xsetColumn4(com.talvaria.mes.dcs.ifc.StringWithMaxLength column4);

  void setNilColumn4();

  void unsetColumn4();

  java.lang.String getColumn5();

  com.talvaria.mes.dcs.ifc.StringWithMaxLength xgetColumn5();

  boolean isNilColumn5();

  boolean isSetColumn5();

  void setColumn5(java.lang.String column5);

  void xsetColumn5(com.talvaria.mes.dcs.ifc.StringWithMaxLength column5);

  void setNilColumn5();

  void unsetColumn5();

  /**
   * Unlike the layout type's Factory there is no newValue here; rows are made empty with
   * newInstance or read with parse.
   */
  final class Factory {
    public static TableRowType newInstance() {
      // Null options mean the loader's defaults; the options overload forwards the caller's
      // settings.
      return (TableRowType) XmlBeans.getContextTypeLoader().newInstance(TableRowType.type, null);
    }

    public static TableRowType newInstance(XmlOptions options) {
      return (TableRowType) XmlBeans.getContextTypeLoader().newInstance(TableRowType.type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static TableRowType parse(java.lang.String xmlAsString) throws XmlException {
      // Each parse overload casts the loader's result to TableRowType; the versions without
      // options differ from their twins only in passing null.
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(xmlAsString, TableRowType.type, null);
    }

    public static TableRowType parse(java.lang.String xmlAsString, XmlOptions options)
        throws XmlException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(xmlAsString, TableRowType.type, options);
    }

    /** @param file the file from which to load an xml document */
    public static TableRowType parse(File file) throws XmlException, IOException {
      // File, URL, stream and reader inputs may also fail with IOException while reading.
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(file, TableRowType.type, null);
    }

    public static TableRowType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(file, TableRowType.type, options);
    }

    public static TableRowType parse(URL u) throws XmlException, IOException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(u, TableRowType.type, null);
    }

    public static TableRowType parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(u, TableRowType.type, options);
    }

    public static TableRowType parse(InputStream is) throws XmlException, IOException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(is, TableRowType.type, null);
    }

    public static TableRowType parse(InputStream is, XmlOptions options)
        throws XmlException, IOException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(is, TableRowType.type, options);
    }

    public static TableRowType parse(Reader r) throws XmlException, IOException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(r, TableRowType.type, null);
    }

    public static TableRowType parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(r, TableRowType.type, options);
    }

    /**
     * StAX and DOM inputs declare only XmlException.
     */
    public static TableRowType parse(XMLStreamReader sr) throws XmlException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(sr, TableRowType.type, null);
    }

    public static TableRowType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(sr, TableRowType.type, options);
    }

    public static TableRowType parse(Node node) throws XmlException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(node, TableRowType.type, null);
    }

    public static TableRowType parse(Node node, XmlOptions options)
        throws XmlException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(node, TableRowType.type, options);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static TableRowType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      // Older XMLInputStream API, which adds XMLStreamException to the possible failures.
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(xis, TableRowType.type, null);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static TableRowType parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return (TableRowType) XmlBeans.getContextTypeLoader().parse(xis, TableRowType.type, options);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      // Returns a stream whose events are checked against the row type as they are read.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableRowType.type, null);
    }

    /** @deprecated {@link XMLInputStream} */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableRowType.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
