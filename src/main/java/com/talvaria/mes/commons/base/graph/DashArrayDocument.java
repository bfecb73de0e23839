/*
 * Typed XmlBeans bindings for an XML document whose root element carries a single float value. The
 * outer interface wraps the whole document and reads or writes that value either as a Java float
 * or as the nested XmlFloat subtype. The two Factory classes create or parse instances. Every
 * factory method hands its work to the context type loader together with the matching static
 * SchemaType, so the schema type system named in the type fields must be reachable before either
 * interface is first used.
 */
package com.talvaria.mes.commons.base.graph;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document containing a "DashArray" element.
 */
public interface DashArrayDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the compiled type system found
     * through this interface's own class loader. Every document-level factory method passes this
     * SchemaType so the loader builds or checks the document tree against it.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(DashArrayDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("dasharray0450doctype");
    
    /**
     * Gets the "DashArray" element
     */
    float getDashArray1();
    
    /**
     * Gets (as xml) the "DashArray" element
     */
    DashArray xgetDashArray1();
    
    /**
     * Sets the "DashArray" element
     */
    void setDashArray1(float dashArray1);
    
    /**
     * Sets (as xml) the "DashArray" element
     */
    void xsetDashArray1(DashArray dashArray1);
    
    /**
     * The "DashArray" element type, a float value.
     */
    public interface DashArray extends XmlFloat
    {
        /**
         * The element-level SchemaType, resolved from the same type system as the document type
         * but by a different handle; it describes the float value itself rather than the document
         * around it.
         */
        public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(DashArray.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("dasharray541delemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a standalone value of this float type from a Java object through
             * SchemaType.newValue. The unqualified type here means DashArray.type, because the
             * nested interface's field hides the outer DashArrayDocument.type.
             */
            public static DashArray newValue(Object obj) {
              return (DashArray) type.newValue( obj ); }
            
            public static DashArray newInstance() {
              // Null options make the loader use its defaults; the result is a new, empty value of
              // the element type rather than a whole document.
              return (DashArray) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static DashArray newInstance(XmlOptions options) {
              // Same as the no-argument form, with the caller's options forwarded unchanged to the
              // loader.
              return (DashArray) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new document of this type with no content yet; call setDashArray1 or
         * xsetDashArray1 to give it its float value.
         */
        public static DashArrayDocument newInstance() {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().newInstance( DashArrayDocument.type, null ); }
        
        public static DashArrayDocument newInstance(XmlOptions options) {
          // Options are forwarded unchanged; the outer Factory names DashArrayDocument.type
          // explicitly, unlike the nested element Factory.
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().newInstance( DashArrayDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static DashArrayDocument parse(String xmlAsString) throws XmlException {
          // The argument is XML text, not a float literal; the tree is built against
          // DashArrayDocument.type, and malformed input surfaces as XmlException.
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          // Each one-argument parse below behaves like its two-argument sibling called with null
          // options.
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, DashArrayDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static DashArrayDocument parse(File file) throws XmlException, IOException {
          // The loader opens and reads the file itself, so an unreadable source fails with
          // IOException as well as XmlException.
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( file, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( file, DashArrayDocument.type, options ); }
        
        /**
         * Reads the document from the resource the URL points to, with the same two failure kinds
         * as the File form.
         */
        public static DashArrayDocument parse(URL u) throws XmlException, IOException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( u, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( u, DashArrayDocument.type, options ); }
        
        /**
         * Bytes are decoded according to the XML encoding rules, unlike the Reader form below,
         * which receives characters already decoded.
         */
        public static DashArrayDocument parse(InputStream is) throws XmlException, IOException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( is, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( is, DashArrayDocument.type, options ); }
        
        /** @param r a character stream from which to load an xml document */
        public static DashArrayDocument parse(Reader r) throws XmlException, IOException {
          // Characters come from the Reader as given, so any encoding declaration inside the text
          // does not change how they are decoded.
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( r, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( r, DashArrayDocument.type, options ); }
        
        /**
         * Builds the document from the events of a StAX reader; only XmlException is declared
         * here.
         */
        public static DashArrayDocument parse(XMLStreamReader sr) throws XmlException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( sr, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( sr, DashArrayDocument.type, options ); }
        
        /**
         * Builds the typed document from an existing DOM node.
         */
        public static DashArrayDocument parse(Node node) throws XmlException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( node, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(Node node, XmlOptions options) throws XmlException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( node, DashArrayDocument.type, options ); }
        
        /**
         * Uses the separate XmlBeans XMLInputStream API rather than StAX, which is why its own
         * XMLStreamException is declared.
         */
        public static DashArrayDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( xis, DashArrayDocument.type, null ); }
        
        public static DashArrayDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (DashArrayDocument) XmlBeans.getContextTypeLoader().parse( xis, DashArrayDocument.type, options ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream so its events are checked against DashArrayDocument.type as they are
          // read; no document object is built here.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DashArrayDocument.type, null ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DashArrayDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
