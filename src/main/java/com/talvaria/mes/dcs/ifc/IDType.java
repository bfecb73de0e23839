/*
 * Binds the schema's ID simple type to Java through XMLBeans: the interface extends
 * NormalizedStringWithMaxLength, so an IDType carries a normalized string value, and the data
 * area's xgetRecipeID hands one out. The static type field links the interface to its compiled
 * schema type, and each Factory method passes that type to XMLBeans so the created or parsed
 * object is typed as IDType. Values come from a plain Java object, an empty instance, or parsing a
 * string, file, URL, stream, reader, StAX reader, DOM node or the older XMLInputStream. Each
 * overload comes in a pair, one passing null options and one passing caller XmlOptions.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML IDType.
 *
 * This is a restriction type.
 */
public interface IDType extends NormalizedStringWithMaxLength
{
    /**
     * Loaded once when the interface is initialized, by looking up a handle in the compiled type
     * system found through the class loader that loaded IDType; every Factory method below reads
     * this field, so nothing can be created or parsed before it resolves.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(IDType.class.getClassLoader(),
                                                                 "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                                        .resolveHandle("idtype05a2type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Builds an atomic value of this type directly from a Java object, such as a String,
         * without parsing any XML markup, which suits setting a single element value.
         */
        public static IDType newValue(java.lang.Object obj)
        {
            // SchemaType.newValue returns a general XmlAnySimpleType, so the cast narrows it to
            // IDType for callers.
            return (IDType) type.newValue(obj);
        }

        /**
         * Creates an empty instance with default options; the object lives in its own new XMLBeans
         * store until it is set into a parent element.
         */
        public static IDType newInstance()
        {
            // The lookup goes through the thread's context type loader, while the expected type
            // comes from the class loader used for the type field above.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(IDType.type,
                                                                                            null);
        }

        /**
         * Same as the no-argument form, but caller options such as a document type or save
         * settings shape the new instance.
         */
        public static IDType newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(IDType.type,
                                                                                            options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static IDType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException
        {
            // Parses the whole string as an IDType value; passing type tells the loader which
            // schema type to expect, and XmlException reports text that cannot be parsed that way.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                      type,
                                                                                      null);
        }

        /**
         * Identical to the one-argument parse except that the caller's options replace the
         * defaults chosen by passing null.
         */
        public static IDType parse(java.lang.String xmlAsString,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                      type,
                                                                                      options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static IDType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads and parses the file in one call; IOException covers failures reading the file,
            // separate from XmlException for bad content.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                      type,
                                                                                      null);
        }

        public static IDType parse(java.io.File file,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Options here can, for example, set the character encoding when the file does not
            // declare one.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                      type,
                                                                                      options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static IDType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Opens and reads the resource at the URL itself, so network or file errors appear as
            // IOException.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                      type,
                                                                                      null);
        }

        public static IDType parse(java.net.URL u,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Same URL parse with caller options in place of the defaults.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                      type,
                                                                                      options);
        }

        /**
         * @param is the input stream from which to load an xml document
         */
        public static IDType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Parses from a byte stream; the caller owns the stream and keeps responsibility for
            // closing it after this returns.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                      type,
                                                                                      null);
        }

        public static IDType parse(java.io.InputStream is,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Options apply here as in the other overloads, including the expected encoding of the
            // bytes.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                      type,
                                                                                      options);
        }

        /**
         * @param r the reader from which to load an xml document
         */
        public static IDType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Parses from characters, so no byte encoding is involved; IOException reports read
            // failures from the reader.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                      type,
                                                                                      null);
        }

        public static IDType parse(java.io.Reader r,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Same reader parse with caller options instead of the defaults chosen by passing
            // null.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                      type,
                                                                                      options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static IDType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException
        {
            // Builds the value from a StAX reader's events; it throws only XmlException because no
            // direct I/O is done here.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
                                                                                      type,
                                                                                      null);
        }

        public static IDType parse(javax.xml.stream.XMLStreamReader sr,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // Same StAX parse with caller options.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
                                                                                      type,
                                                                                      options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static IDType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException
        {
            // Copies content from an existing DOM node into a new XMLBeans object typed by the
            // type field.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                      type,
                                                                                      null);
        }

        public static IDType parse(org.w3c.dom.Node node,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // Same DOM parse with caller options.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                      type,
                                                                                      options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         *
         * @deprecated {@link XMLInputStream} is deprecated.
         */
        @Deprecated
        public static IDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Kept for callers of the XMLBeans streaming API marked deprecated; it can also throw
            // that API's own XMLStreamException.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                      type,
                                                                                      null);
        }

        /** @deprecated {@link XMLInputStream} is deprecated.
        */
        @Deprecated
        public static IDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Deprecated stream parse with caller options.
            return (IDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                      type,
                                                                                      options);
        }

        /** @deprecated {@link XMLInputStream} is deprecated.
        */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Wraps the given stream so its events are checked against this type as they are read,
            // returning the wrapped stream instead of a parsed object.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   null);
        }

        /** @deprecated {@link XMLInputStream} is deprecated.
        */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Same validating wrapper with caller options.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   options);
        }

        /**
         * Private so the Factory cannot be instantiated; all its members are static.
         */
        private Factory() {
        }
    }
}
