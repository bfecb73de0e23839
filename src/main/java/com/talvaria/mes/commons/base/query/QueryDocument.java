package com.talvaria.mes.commons.base.query;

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
 * A document containing one query element.
 *
 * This is a complex type.
 */
public interface QueryDocument extends XmlObject {
    /**
     * Resolved once, when this interface is first initialized, from the same type system as the
     * other query documents. A mismatch between this handle and the schema resources on the
     * classpath breaks every factory method below.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(QueryDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("query1f69doctype");

    /**
     * Gets the "query" element
     *
     * @return the "query" element
     */
    Query getQuery();

    /**
     * Sets the "query" element
     *
     * @param query the "query" element
     */
    void setQuery(Query query);

    /**
     * Appends and returns a new empty "query" element
     *
     * @return the new "query" element
     */
    Query addNewQuery();

    /**
     * An XML query element.
     *
     * This is a complex type with simple string content.
     */
    public interface Query extends XmlString {
        /**
         * Query extends XmlString, so the element's text content is the query itself and is read
         * and written through the XmlString value methods. provider is an attribute beside that
         * text. There is no isSetProvider or unsetProvider, so the attribute has no optional form
         * here.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Query.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("queryf9d5elemtype");

        /**
         * Gets the "provider" attribute
         *
         * @return the "provider" attribute
         */
        String getProvider();

        /**
         * Gets (as xml) the "provider" attribute
         *
         * @return the (as xml) "provider" attribute
         */
        XmlString xgetProvider();

        /**
         * Sets the "provider" attribute
         *
         * @param provider the "provider" attribute
         */
        void setProvider(String provider);

        /**
         * Sets (as xml) the "provider" attribute
         *
         * @param provider the (as xml) "provider" attribute
         */
        void xsetProvider(XmlString provider);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates a query element with empty content and no provider set. This factory has no
             * parse method; XML text is read through QueryDocument.Factory.
             */
            public static Query newInstance() {
                return (Query) XmlBeans.getContextTypeLoader()
                                        .newInstance(Query.type, null);
            }

            /**
             * Null options gives the defaults, as in the no-argument form.
             */
            public static Query newInstance(XmlOptions options) {
                return (Query) XmlBeans.getContextTypeLoader()
                                        .newInstance(Query.type, options);
            }

            /**
             * No constructor - should never be invoked for a factory
             */
            private Factory() {
            }
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document with no query element. Call addNewQuery or setQuery before
         * setting text or provider.
         */
        public static QueryDocument newInstance() {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
                                           .newInstance(QueryDocument.type, null);
        }

        public static QueryDocument newInstance(XmlOptions options) {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
                                           .newInstance(QueryDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static QueryDocument parse(String xmlAsString) throws XmlException {
            // Every parse overload reads the input as QueryDocument.type, so the root must be a
            // query element. Any other root, or malformed XML, raises XmlException. The cast is
            // needed because the loader returns a plain XmlObject.
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, QueryDocument.type, null);
        }

        /**
         * Null options parses with the defaults. Non-null options affect only this call.
         */
        public static QueryDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, QueryDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static QueryDocument parse(File file) throws XmlException, IOException {
            // IOException covers failures to read the file; XmlException covers its content.
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(file, QueryDocument.type, null);
        }

        public static QueryDocument parse(File file, XmlOptions options)
            throws XmlException, IOException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(file, QueryDocument.type, options);
        }

        public static QueryDocument parse(URL u) throws XmlException, IOException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(u, QueryDocument.type, null);
        }

        public static QueryDocument parse(URL u, XmlOptions options)
            throws XmlException, IOException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(u, QueryDocument.type, options);
        }

        public static QueryDocument parse(InputStream is) throws XmlException, IOException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(is, QueryDocument.type, null);
        }

        public static QueryDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(is, QueryDocument.type, options);
        }

        /**
         * The Reader supplies characters that are already decoded, so the XML's own encoding
         * declaration does not change the result.
         */
        public static QueryDocument parse(Reader r) throws XmlException, IOException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(r, QueryDocument.type, null);
        }

        public static QueryDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(r, QueryDocument.type, options);
        }

        public static QueryDocument parse(XMLStreamReader sr) throws XmlException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(sr, QueryDocument.type, null);
        }

        public static QueryDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(sr, QueryDocument.type, options);
        }

        public static QueryDocument parse(Node node) throws XmlException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(node, QueryDocument.type, null);
        }

        public static QueryDocument parse(Node node, XmlOptions options)
            throws XmlException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
            .parse(node, QueryDocument.type, options);
        }

        /**
         * Checks stream events against QueryDocument.type while they are read. No QueryDocument is
         * built; the XMLInputStream parse overloads do that.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream(xis, QueryDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
            XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
            .newValidatingXMLInputStream(xis, QueryDocument.type, options);
        }

        public static QueryDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
                           .parse(xis, QueryDocument.type, null);
        }

        public static QueryDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (QueryDocument) XmlBeans.getContextTypeLoader()
                           .parse(xis, QueryDocument.type, options);
        }

        /**
         * No constructor - should never be invoked for a factory
         */
        private Factory() {
        }
    }
}
