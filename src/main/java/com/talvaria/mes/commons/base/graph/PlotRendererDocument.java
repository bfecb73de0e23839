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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document containing a "PlotRenderer" element.
 */
public interface PlotRendererDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first loaded, from the same schema type system as the
     * Paint and DashArray documents. The handle must match an entry there, and the Paint and
     * Stroke types used by the renderer must come from a matching schema.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(PlotRendererDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("plotrenderer0e41doctype");
    
    /**
     * Gets the "PlotRenderer" element
     */
    PlotRendererDocument.PlotRenderer getPlotRenderer();
    
    /**
     * Sets the "PlotRenderer" element
     */
    void setPlotRenderer(PlotRendererDocument.PlotRenderer plotRenderer);
    
    /**
     * Appends and returns a new empty "PlotRenderer" element
     */
    PlotRendererDocument.PlotRenderer addNewPlotRenderer();
    
    /**
     * The "PlotRenderer" element type, holding a paint, a stroke, and an
     * optional name and description.
     */
    public interface PlotRenderer extends XmlObject
    {
        /**
         * Content type of the PlotRenderer element. Paint and stroke have no isSet or unset here,
         * unlike name and description, so only name and description can be tested for presence and
         * removed. The paint slot takes the same Paint type that PaintDocument uses.
         */
        public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(PlotRenderer.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("plotrenderer8ba1elemtype");
        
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
         * Gets the "Stroke" element
         */
        StrokeDocument.Stroke getStroke();
        
        /**
         * Sets the "Stroke" element
         */
        void setStroke(StrokeDocument.Stroke stroke);
        
        /**
         * Appends and returns a new empty "Stroke" element
         */
        StrokeDocument.Stroke addNewStroke();
        
        /**
         * Gets the name
         */
        String getName();
        
        /**
         * Gets (as xml) the name
         */
        XmlString xgetName();
        
        /**
         * True if the name is set
         */
        boolean isSetName();
        
        /**
         * Sets the name
         */
        void setName(String name);
        
        /**
         * Sets (as xml) the name
         */
        void xsetName(XmlString name);
        
        /**
         * Unsets the name
         */
        void unsetName();
        
        /**
         * Gets the description
         */
        String getDescription();
        
        /**
         * Gets (as xml) the description
         */
        XmlString xgetDescription();
        
        /**
         * True if the description is set
         */
        boolean isSetDescription();
        
        /**
         * Sets the description
         */
        void setDescription(String description);
        
        /**
         * Sets (as xml) the description
         */
        void xsetDescription(XmlString description);
        
        /**
         * Unsets the description
         */
        void unsetDescription();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static PlotRendererDocument.PlotRenderer newInstance() {
              // Creates a free-standing renderer with no paint, stroke, name or description yet.
              // Fill it through the add and set methods.
              return (PlotRendererDocument.PlotRenderer) XmlBeans.getContextTypeLoader().newInstance( PlotRendererDocument.PlotRenderer.type, null ); }
            
            public static PlotRendererDocument.PlotRenderer newInstance(XmlOptions options) {
              // The options are handed to the context type loader as given, and a null value means
              // its defaults.
              return (PlotRendererDocument.PlotRenderer) XmlBeans.getContextTypeLoader().newInstance( PlotRendererDocument.PlotRenderer.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static PlotRendererDocument newInstance() {
          // Creates an empty document. Use addNewPlotRenderer or setPlotRenderer to give it a root
          // element.
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().newInstance( PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument newInstance(XmlOptions options) {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().newInstance( PlotRendererDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static PlotRendererDocument parse(String xmlAsString) throws XmlException {
          // Parses with PlotRendererDocument as the expected type, and the cast relies on the
          // loader returning an instance of it. Malformed input is reported as XmlException.
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlotRendererDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static PlotRendererDocument parse(File file) throws XmlException, IOException {
          // The File, URL, InputStream and Reader variants can also fail with IOException while
          // the source is read.
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( file, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( file, PlotRendererDocument.type, options ); }
        
        public static PlotRendererDocument parse(URL u) throws XmlException, IOException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( u, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( u, PlotRendererDocument.type, options ); }
        
        public static PlotRendererDocument parse(InputStream is) throws XmlException, IOException {
          // The parser decodes the bytes itself, so the text encoding is taken from the XML, not
          // from the platform default.
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( is, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( is, PlotRendererDocument.type, options ); }
        
        /** @param r a character stream from which to load an xml document */
        public static PlotRendererDocument parse(Reader r) throws XmlException, IOException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( r, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( r, PlotRendererDocument.type, options ); }
        
        public static PlotRendererDocument parse(XMLStreamReader sr) throws XmlException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( sr, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( sr, PlotRendererDocument.type, options ); }
        
        public static PlotRendererDocument parse(Node node) throws XmlException {
          // Parses from an existing DOM node instead of from text or a stream.
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( node, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(Node node, XmlOptions options) throws XmlException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( node, PlotRendererDocument.type, options ); }
        
        public static PlotRendererDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( xis, PlotRendererDocument.type, null ); }
        
        public static PlotRendererDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (PlotRendererDocument) XmlBeans.getContextTypeLoader().parse( xis, PlotRendererDocument.type, options ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream so that its events are checked against the PlotRenderer document type
          // while they are read, instead of after a full parse.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlotRendererDocument.type, null ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlotRendererDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
