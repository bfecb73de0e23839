/*
 * Supplies an XML bean interface for a string value of one schema type, together with a nested
 * factory for creating and parsing such values. Its type constant is resolved once during
 * interface initialization by handle lookup in a type system loaded through this interface's class
 * loader. The Factory methods write the constant as MasterRecipeIDType.type, which names the same
 * field that the bare name type would resolve to inside this nested class. Each method passes that
 * SchemaType and either null options or the caller's options to XmlBeans, then casts the returned
 * XmlObject to this interface.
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
 * XML bean type for a master recipe ID.
 */
public interface MasterRecipeIDType extends NormalizedStringWithMaxLength {
    /**
     * Computed once when the interface is initialized and then shared by all Factory methods; the
     * literal system name and handle must match the schema resources available to this class
     * loader.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(MasterRecipeIDType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("masterrecipeidtype22d2type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static MasterRecipeIDType newValue(Object obj) {
            // Converts an arbitrary Java value via the schema type's own newValue, bypassing the
            // context type loader and offering no options. If the result does not implement this
            // interface, the cast fails with ClassCastException.
            return (MasterRecipeIDType) MasterRecipeIDType.type.newValue(obj);
        }

        public static MasterRecipeIDType newInstance() {
            // Produces an empty instance through the loader bound to the current thread's context
            // class loader, which need not be the loader that resolved the type constant.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().newInstance(MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType newInstance(XmlOptions options) {
            // Identical to the no-argument variant except that the supplied options reach the
            // loader when the instance is created.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().newInstance(MasterRecipeIDType.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static MasterRecipeIDType parse(String xmlAsString) throws XmlException {
            // Treats the argument as XML markup to parse, not as the bare ID value; malformed
            // markup results in XmlException.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MasterRecipeIDType.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static MasterRecipeIDType parse(File file) throws XmlException, IOException {
            // The file is read in full before parsing; an unreadable file produces IOException and
            // invalid XML produces XmlException.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(file, MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(file, MasterRecipeIDType.type, options);
        }

        public static MasterRecipeIDType parse(URL url) throws XmlException, IOException {
            // Retrieves the document from the URL, so network or permission failures are reported
            // as IOException before any parsing takes place.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(url, MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(url, MasterRecipeIDType.type, options);
        }

        public static MasterRecipeIDType parse(InputStream is) throws XmlException, IOException {
            // With raw bytes, the XML parser chooses the character decoding and can use the
            // document's encoding declaration.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(is, MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(is, MasterRecipeIDType.type, options);
        }

        public static MasterRecipeIDType parse(Reader reader) throws XmlException, IOException {
            // Because a Reader delivers decoded characters, any encoding stated in the XML
            // declaration has no effect on decoding here.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(reader, MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(reader, MasterRecipeIDType.type, options);
        }

        public static MasterRecipeIDType parse(XMLStreamReader sr) throws XmlException {
            // The caller's StAX reader performs the I/O, so only XmlException is declared and
            // parsing starts from the reader's current position.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(sr, MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(sr, MasterRecipeIDType.type, options);
        }

        public static MasterRecipeIDType parse(Node node) throws XmlException {
            // Builds the typed bean from a DOM node that is already in memory, skipping text
            // serialization.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(node, MasterRecipeIDType.type, null);
        }

        public static MasterRecipeIDType parse(Node node, XmlOptions options) throws XmlException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(node, MasterRecipeIDType.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static MasterRecipeIDType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Accepts the XMLBeans XMLInputStream type instead of StAX; the stream's own
            // XMLStreamException can propagate alongside XmlException.
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(xis, MasterRecipeIDType.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static MasterRecipeIDType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (MasterRecipeIDType) XmlBeans.getContextTypeLoader().parse(xis, MasterRecipeIDType.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Instead of building a bean, returns a stream that checks the events it passes
            // through against this type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MasterRecipeIDType.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MasterRecipeIDType.type, options);
        }

        /**
         * Together with the final class modifier, this private constructor prevents instantiation
         * and subclassing, leaving only the static members usable.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
