/*
 * Defines a string-valued XML bean interface for one schema type, with a nested factory for
 * creating, converting and parsing values of that type. The type constant is found by handle in a
 * type system loaded through this interface's class loader and is fixed once the interface has
 * been initialized. In each Factory method, MasterRecipeVersionType.type names that same constant
 * and is passed to XmlBeans along with either null for default options or the caller's options.
 * The resulting XmlObject is cast back to this interface before it is returned.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML bean type for a master recipe version.
 */
public interface MasterRecipeVersionType extends NormalizedStringWithMaxLength {
    /**
     * Runs once during interface initialization; all Factory methods then reuse this SchemaType.
     * The system name and handle literals are looked up exactly as written, so they must match the
     * compiled schema resources on this class loader's path.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(MasterRecipeVersionType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("masterrecipeversiontyped45dtype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static MasterRecipeVersionType newValue(Object obj) {
            // Uses the schema type's own newValue conversion, not the context type loader, so
            // options cannot be passed. A returned object that does not implement this interface
            // causes a ClassCastException at the cast.
            return (MasterRecipeVersionType) MasterRecipeVersionType.type.newValue(obj);
        }

        public static MasterRecipeVersionType newInstance() {
            // The context type loader is based on the current thread's context class loader, which
            // may differ from the class loader used to resolve the type constant.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().newInstance(MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType newInstance(XmlOptions options) {
            // Passes the caller's options to the loader that creates the empty instance; otherwise
            // this behaves like the no-argument form.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().newInstance(MasterRecipeVersionType.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static MasterRecipeVersionType parse(String xmlAsString) throws XmlException {
            // The string must hold XML markup, not just the version text; markup that cannot be
            // parsed raises XmlException.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MasterRecipeVersionType.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static MasterRecipeVersionType parse(File file) throws XmlException, IOException {
            // Reads all of the file before parsing it as this type; I/O problems raise IOException
            // and parse problems raise XmlException.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(file, MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(file, MasterRecipeVersionType.type, options);
        }

        public static MasterRecipeVersionType parse(URL url) throws XmlException, IOException {
            // Fetches the document over the URL first, so unreachable or forbidden resources
            // result in IOException instead of XmlException.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(url, MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(url, MasterRecipeVersionType.type, options);
        }

        public static MasterRecipeVersionType parse(InputStream is) throws XmlException, IOException {
            // From a byte stream, the XML parser decides how to decode characters and may use the
            // encoding declared in the document.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(is, MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(is, MasterRecipeVersionType.type, options);
        }

        public static MasterRecipeVersionType parse(Reader reader) throws XmlException, IOException {
            // The Reader has already turned bytes into characters, so an encoding given in the XML
            // declaration does not change how the text is read.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(reader, MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(reader, MasterRecipeVersionType.type, options);
        }

        public static MasterRecipeVersionType parse(XMLStreamReader sr) throws XmlException {
            // I/O is performed by the caller's StAX reader, so only XmlException is declared and
            // parsing begins wherever that reader currently stands.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(sr, MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(sr, MasterRecipeVersionType.type, options);
        }

        public static MasterRecipeVersionType parse(Node node) throws XmlException {
            // Reads the bean directly from an in-memory DOM node instead of serialized XML text.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(node, MasterRecipeVersionType.type, null);
        }

        public static MasterRecipeVersionType parse(Node node, XmlOptions options) throws XmlException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(node, MasterRecipeVersionType.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static MasterRecipeVersionType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Takes the XMLBeans-specific XMLInputStream in place of StAX, so XMLStreamException
            // from that stream can be thrown as well as XmlException.
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(xis, MasterRecipeVersionType.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static MasterRecipeVersionType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (MasterRecipeVersionType) XmlBeans.getContextTypeLoader().parse(xis, MasterRecipeVersionType.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a wrapping stream that checks events read from xis against this type,
            // without building a bean.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MasterRecipeVersionType.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException,
                XMLStreamException {
            // Same as the one-argument form, but the caller's options control how the wrapping
            // stream is built.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MasterRecipeVersionType.type, options);
        }

        /**
         * Since the class is final and this constructor is private, Factory cannot be instantiated
         * or extended and is used only through its static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
