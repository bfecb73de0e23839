/*
 * Describes an XML document whose root is one stroke element and gives typed read and write access
 * to it through XMLBeans. The stroke element holds a repeatable list of dashArray float values and
 * five optional numeric attributes. Each repeated or optional item is reached either as a plain
 * Java value or as its XML object form. A SchemaType field on each interface, looked up in one
 * shared type system, ties the Java interface to its schema type. Each Factory passes that type to
 * the thread's context type loader to create instances; only the document-level one parses.
 */
package com.talvaria.mes.commons.base.graph;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one stroke(@http://www.talvaria.com/mes/commons/base/graph) element.
 *
 * This is a complex type.
 */
public interface StrokeDocument extends XmlObject
{
    /**
     * Looked up when the interface is first initialized, using this interface's class loader to
     * load the type system and the handle to pick the stroke document type within it. It is the
     * same type system the other graph document types use. The factory methods hand this object to
     * the loader so that results are created, parsed and checked as stroke documents.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(StrokeDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("strokecb8ddoctype");
    
    /**
     * Gets the "stroke" element
     */
    StrokeDocument.Stroke getStroke();
    
    /**
     * Sets the "stroke" element
     */
    void setStroke(StrokeDocument.Stroke stroke);
    
    /**
     * Appends and returns a new empty "stroke" element
     */
    StrokeDocument.Stroke addNewStroke();
    
    /**
     * An XML stroke(@http://www.talvaria.com/mes/commons/base/graph).
     *
     * This is a complex type.
     */
    public interface Stroke extends XmlObject
    {
        /**
         * Type of the stroke element itself, from the same type system. Its dashArray values come
         * in plain float form (List, array, indexed) and in XML form as
         * DashArrayDocument.DashArray objects, with index-based insert, append and remove.
         * lineWidth, endCap, lineJoin, miterLimit and dashPhase are attributes; their plain
         * getters return primitives, which cannot be null. isSetX is therefore the way to tell an
         * absent attribute from a present one, and unsetX removes the attribute.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Stroke.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("strokeec61elemtype");
        
        /**
         * Gets a List of "dashArray" elements
         */
        List<Float> getDashArray1List();
        
        /**
         * Gets array of all "dashArray" elements
         */
        float[] getDashArray1Array();
        
        /**
         * Gets ith "dashArray" element
         */
        float getDashArray1Array(int i);
        
        /**
         * Gets (as xml) a List of "dashArray" elements
         */
        List<DashArrayDocument.DashArray> xgetDashArray1List();
        
        /**
         * Gets (as xml) array of all "dashArray" elements
         */
        DashArrayDocument.DashArray[] xgetDashArray1Array();
        
        /**
         * Gets (as xml) ith "dashArray" element
         */
        DashArrayDocument.DashArray xgetDashArray1Array(int i);
        
        /**
         * Returns number of "dashArray" element
         */
        int sizeOfDashArray1Array();
        
        /**
         * Sets array of all "dashArray" element
         */
        void setDashArray1Array(float[] dashArray1Array);
        
        /**
         * Sets ith "dashArray" element
         */
        void setDashArray1Array(int i, float dashArray1);
        
        /**
         * Sets (as xml) array of all "dashArray" element
         */
        void xsetDashArray1Array(DashArrayDocument.DashArray[] dashArray1Array);
        
        /**
         * Sets (as xml) ith "dashArray" element
         */
        void xsetDashArray1Array(int i, DashArrayDocument.DashArray dashArray1);
        
        /**
         * Inserts the value as the ith "dashArray" element
         */
        void insertDashArray1(int i, float dashArray1);
        
        /**
         * Appends the value as the last "dashArray" element
         */
        void addDashArray1(float dashArray1);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "dashArray" element
         */
        DashArrayDocument.DashArray insertNewDashArray1(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "dashArray" element
         */
        DashArrayDocument.DashArray addNewDashArray1();
        
        /**
         * Removes the ith "dashArray" element
         */
        void removeDashArray1(int i);
        
        /**
         * Gets the "lineWidth" attribute
         */
        float getLineWidth();
        
        /**
         * Gets (as xml) the "lineWidth" attribute
         */
        XmlFloat xgetLineWidth();
        
        /**
         * True if has "lineWidth" attribute
         */
        boolean isSetLineWidth();
        
        /**
         * Sets the "lineWidth" attribute
         */
        void setLineWidth(float lineWidth);
        
        /**
         * Sets (as xml) the "lineWidth" attribute
         */
        void xsetLineWidth(XmlFloat lineWidth);
        
        /**
         * Unsets the "lineWidth" attribute
         */
        void unsetLineWidth();
        
        /**
         * Gets the "endCap" attribute
         */
        int getEndCap();
        
        /**
         * Gets (as xml) the "endCap" attribute
         */
        XmlInt xgetEndCap();
        
        /**
         * True if has "endCap" attribute
         */
        boolean isSetEndCap();
        
        /**
         * Sets the "endCap" attribute
         */
        void setEndCap(int endCap);
        
        /**
         * Sets (as xml) the "endCap" attribute
         */
        void xsetEndCap(XmlInt endCap);
        
        /**
         * Unsets the "endCap" attribute
         */
        void unsetEndCap();
        
        /**
         * Gets the "lineJoin" attribute
         */
        int getLineJoin();
        
        /**
         * Gets (as xml) the "lineJoin" attribute
         */
        XmlInt xgetLineJoin();
        
        /**
         * True if has "lineJoin" attribute
         */
        boolean isSetLineJoin();
        
        /**
         * Sets the "lineJoin" attribute
         */
        void setLineJoin(int lineJoin);
        
        /**
         * Sets (as xml) the "lineJoin" attribute
         */
        void xsetLineJoin(XmlInt lineJoin);
        
        /**
         * Unsets the "lineJoin" attribute
         */
        void unsetLineJoin();
        
        /**
         * Gets the "miterLimit" attribute
         */
        float getMiterLimit();
        
        /**
         * Gets (as xml) the "miterLimit" attribute
         */
        XmlFloat xgetMiterLimit();
        
        /**
         * True if has "miterLimit" attribute
         */
        boolean isSetMiterLimit();
        
        /**
         * Sets the "miterLimit" attribute
         */
        void setMiterLimit(float miterLimit);
        
        /**
         * Sets (as xml) the "miterLimit" attribute
         */
        void xsetMiterLimit(XmlFloat miterLimit);
        
        /**
         * Unsets the "miterLimit" attribute
         */
        void unsetMiterLimit();
        
        /**
         * Gets the "dashPhase" attribute
         */
        float getDashPhase();
        
        /**
         * Gets (as xml) the "dashPhase" attribute
         */
        XmlFloat xgetDashPhase();
        
        /**
         * True if has "dashPhase" attribute
         */
        boolean isSetDashPhase();
        
        /**
         * Sets the "dashPhase" attribute
         */
        void setDashPhase(float dashPhase);
        
        /**
         * Sets (as xml) the "dashPhase" attribute
         */
        void xsetDashPhase(XmlFloat dashPhase);
        
        /**
         * Unsets the "dashPhase" attribute
         */
        void unsetDashPhase();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static StrokeDocument.Stroke newInstance() {
              // Creates a bare stroke element with the context type loader's default options. The
              // loader comes from the calling thread's context class loader, so the result depends
              // on what that loader can see.
              return (StrokeDocument.Stroke) XmlBeans.getContextTypeLoader().newInstance( StrokeDocument.Stroke.type, null ); }
            
            public static StrokeDocument.Stroke newInstance(XmlOptions options) {
              // As above, but the supplied options replace the defaults; the cast is sound because
              // the loader is asked for Stroke.type exactly.
              return (StrokeDocument.Stroke) XmlBeans.getContextTypeLoader().newInstance( StrokeDocument.Stroke.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static StrokeDocument newInstance() {
          // Creates an empty stroke document; the stroke root is added afterwards through
          // addNewStroke or setStroke before any of its values can be set.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().newInstance( StrokeDocument.type, null ); }
        
        public static StrokeDocument newInstance(XmlOptions options) {
          // Same creation, with caller-supplied options in place of the defaults.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().newInstance( StrokeDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static StrokeDocument parse(String xmlAsString) throws XmlException {
          // Parses the string as XML text, not as a path. Bad syntax, or a root element that is
          // not a stroke, raises XmlException rather than returning a partial document.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          // The options govern this single parse.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, StrokeDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static StrokeDocument parse(File file) throws XmlException, IOException {
          // IOException reports trouble reading the file; XmlException reports content that is not
          // well-formed or whose root does not match the stroke document type.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( file, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          // File variant with options in place of the loader's defaults.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( file, StrokeDocument.type, options ); }
        
        public static StrokeDocument parse(URL u) throws XmlException, IOException {
          // The content is fetched from the URL before parsing, so unreachable or unreadable
          // locations end in IOException.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( u, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          // URL variant with options in place of the defaults.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( u, StrokeDocument.type, options ); }
        
        public static StrokeDocument parse(InputStream is) throws XmlException, IOException {
          // The parser reads raw bytes and finds the encoding from the XML content itself.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( is, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          // InputStream variant with options in place of the defaults.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( is, StrokeDocument.type, options ); }
        
        public static StrokeDocument parse(Reader r) throws XmlException, IOException {
          // Characters from a Reader are already decoded, so an encoding in the XML declaration
          // does not change how the text is read.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( r, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          // Reader variant with options in place of the defaults.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( r, StrokeDocument.type, options ); }
        
        public static StrokeDocument parse(XMLStreamReader sr) throws XmlException {
          // Parses from a StAX reader; no IOException is declared here, since reading is done
          // behind the StAX interface.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( sr, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          // StAX variant with options in place of the defaults.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( sr, StrokeDocument.type, options ); }
        
        public static StrokeDocument parse(Node node) throws XmlException {
          // Builds the stroke document from an existing DOM node, subject to the same type check
          // as the other sources.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( node, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(Node node, XmlOptions options) throws XmlException {
          // DOM variant with options in place of the defaults.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( node, StrokeDocument.type, options ); }
        
        public static StrokeDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Reads XMLBeans' own XMLInputStream; the XMLStreamException declared is
          // org.apache.xmlbeans.xml.stream.XMLStreamException, per the imports, not the StAX
          // exception.
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( xis, StrokeDocument.type, null ); }
        
        public static StrokeDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (StrokeDocument) XmlBeans.getContextTypeLoader().parse( xis, StrokeDocument.type, options ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a wrapping stream rather than a document: events flow through unchanged while
          // being validated against the stroke document type as they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, StrokeDocument.type, null ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Validating wrapper with caller-supplied options in place of the defaults.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, StrokeDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
