/*
 * Typed XmlBeans bindings for an XML document whose root is a string-valued element with four
 * optional integer colour components. The document interface holds one such element, which can be
 * replaced with setPaint or created in place with addNewPaint. The nested Paint type, also used as
 * a child by other bindings in this package such as the plot renderer, exposes each component
 * through get, xget, isSet, set, xset and unset accessors. Instances come from the two Factory
 * classes, which delegate to the context type loader with the matching static SchemaType.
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
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document containing a "Paint" element.
 */
public interface PaintDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the type system found through this
     * interface's class loader; every document-level factory method builds or parses against it.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(PaintDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("paint2d79doctype");
    
    /**
     * Gets the "Paint" element
     */
    PaintDocument.Paint getPaint();
    
    /**
     * Sets the "Paint" element
     */
    void setPaint(PaintDocument.Paint paint);
    
    /**
     * Appends and returns a new empty "Paint" element
     */
    PaintDocument.Paint addNewPaint();
    
    /**
     * The "Paint" element type, a string value with optional red, green,
     * blue and alpha components.
     */
    public interface Paint extends XmlString
    {
        /**
         * Element-level SchemaType for Paint. Because Paint extends XmlString, its text content is
         * read and written with the inherited string-value methods, while the colour components
         * use the accessors below.
         */
        public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Paint.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("paint436felemtype");
        
        /**
         * Returns red as a plain int; an int cannot express absence, so check isSetRed first when
         * the component may be missing.
         */
        int getRed();
        
        /**
         * Returns red as an XmlInt, keeping it as a typed XML value instead of converting it to a
         * Java int.
         */
        XmlInt xgetRed();
        
        /**
         * Presence test for the optional red component; it is how a caller tells a missing
         * component from a stored value.
         */
        boolean isSetRed();
        
        /**
         * Adds the red component if it is absent, or overwrites it if present, so isSetRed is true
         * afterwards.
         */
        void setRed(int red);
        
        /**
         * Stores red from an existing XmlInt instead of a Java int.
         */
        void xsetRed(XmlInt red);
        
        /**
         * Removes red entirely, so isSetRed returns false until it is set again.
         */
        void unsetRed();
        
        /**
         * Green follows the same six-accessor pattern as red: read it only after isSetGreen
         * confirms it is present.
         */
        int getGreen();
        
        XmlInt xgetGreen();
        
        boolean isSetGreen();
        
        void setGreen(int green);
        
        void xsetGreen(XmlInt green);
        
        void unsetGreen();
        
        /**
         * Blue uses the same pattern; each component is set and unset independently, so any mix of
         * the four may be present.
         */
        int getBlue();
        
        XmlInt xgetBlue();
        
        boolean isSetBlue();
        
        void setBlue(int blue);
        
        void xsetBlue(XmlInt blue);
        
        void unsetBlue();
        
        /**
         * Alpha is optional like the other three; for example, a Paint with red, green and blue
         * set but alpha unset reports isSetAlpha false.
         */
        int getAlpha();
        
        XmlInt xgetAlpha();
        
        boolean isSetAlpha();
        
        void setAlpha(int alpha);
        
        void xsetAlpha(XmlInt alpha);
        
        /**
         * After unsetAlpha, a later setAlpha adds the component back.
         */
        void unsetAlpha();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Only newInstance forms are offered for Paint; to read a Paint from XML, parse a
             * PaintDocument and call getPaint. The result is a new, empty Paint.
             */
            public static PaintDocument.Paint newInstance() {
              return (PaintDocument.Paint) XmlBeans.getContextTypeLoader().newInstance( PaintDocument.Paint.type, null ); }
            
            public static PaintDocument.Paint newInstance(XmlOptions options) {
              // Same as the no-argument form, with the caller's options forwarded unchanged.
              return (PaintDocument.Paint) XmlBeans.getContextTypeLoader().newInstance( PaintDocument.Paint.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static PaintDocument newInstance() {
          // Creates a document that holds no Paint yet; addNewPaint creates one in place, and
          // setPaint stores a Paint built elsewhere.
          return (PaintDocument) XmlBeans.getContextTypeLoader().newInstance( PaintDocument.type, null ); }
        
        public static PaintDocument newInstance(XmlOptions options) {
          // Options are forwarded unchanged to the context type loader.
          return (PaintDocument) XmlBeans.getContextTypeLoader().newInstance( PaintDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static PaintDocument parse(String xmlAsString) throws XmlException {
          // The argument is XML text; the tree is built against PaintDocument.type, and malformed
          // input surfaces as XmlException.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, PaintDocument.type, null ); }
        
        public static PaintDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          // Each one-argument parse in this Factory behaves like its two-argument sibling called
          // with null options.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, PaintDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static PaintDocument parse(File file) throws XmlException, IOException {
          // The loader reads the file itself, so an unreadable source fails with IOException as
          // well as XmlException.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( file, PaintDocument.type, null ); }
        
        public static PaintDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( file, PaintDocument.type, options ); }
        
        public static PaintDocument parse(URL u) throws XmlException, IOException {
          // Reads from the resource the URL points to, with the same two failure kinds as the File
          // form.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( u, PaintDocument.type, null ); }
        
        public static PaintDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( u, PaintDocument.type, options ); }
        
        public static PaintDocument parse(InputStream is) throws XmlException, IOException {
          // Bytes are decoded according to the XML encoding rules, unlike the Reader form, which
          // receives characters already decoded.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( is, PaintDocument.type, null ); }
        
        public static PaintDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( is, PaintDocument.type, options ); }
        
        /** @param r a character stream from which to load an xml document */
        public static PaintDocument parse(Reader r) throws XmlException, IOException {
          // Characters come from the Reader as given, so an encoding declaration in the text does
          // not change how they are decoded.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( r, PaintDocument.type, null ); }
        
        public static PaintDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( r, PaintDocument.type, options ); }
        
        public static PaintDocument parse(XMLStreamReader sr) throws XmlException {
          // Builds the document from the events of a StAX reader; only XmlException is declared.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( sr, PaintDocument.type, null ); }
        
        public static PaintDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( sr, PaintDocument.type, options ); }
        
        public static PaintDocument parse(Node node) throws XmlException {
          // Builds the typed document from an existing DOM node.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( node, PaintDocument.type, null ); }
        
        public static PaintDocument parse(Node node, XmlOptions options) throws XmlException {
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( node, PaintDocument.type, options ); }
        
        public static PaintDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Uses the separate XmlBeans XMLInputStream API rather than StAX, hence its own
          // XMLStreamException.
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( xis, PaintDocument.type, null ); }
        
        public static PaintDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (PaintDocument) XmlBeans.getContextTypeLoader().parse( xis, PaintDocument.type, options ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream so its events are checked against PaintDocument.type as they are
          // read; no document object is built here.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PaintDocument.type, null ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PaintDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
