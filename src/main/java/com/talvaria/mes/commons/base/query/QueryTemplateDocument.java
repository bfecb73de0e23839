package com.talvaria.mes.commons.base.query;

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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one querytemplate element.
 *
 * This is a complex type.
 */
public interface QueryTemplateDocument extends XmlObject {
    /**
     * Resolved once, when this interface is first initialized. It must come from the same type
     * system as ParametersDocument, OutputsDocument and QueryDocument, because QueryTemplate
     * returns their nested types. A handle or system name that does not match the classpath
     * resources breaks every factory method below.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(QueryTemplateDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("querytemplate6e8fdoctype");

    /**
     * Gets the "querytemplate" element
     *
     * @return the "querytemplate" element
     */
    QueryTemplate getQueryTemplate();

    /**
     * Sets the "querytemplate" element
     *
     * @param querytemplate the "querytemplate" element
     */
    void setQueryTemplate(QueryTemplate querytemplate);

    /**
     * Appends and returns a new empty "querytemplate" element
     *
     * @return the new "querytemplate" element
     */
    QueryTemplate addNewQueryTemplate();

    /**
     * An XML querytemplate element.
     *
     * This is a complex type.
     */
    public interface QueryTemplate extends XmlObject {
        /**
         * Child order in a querytemplate is parameters, outputs, then any number of query
         * elements. Only parameters has isSet and unset methods; outputs has neither. Of the
         * attributes, only description can be tested or removed. name and usage have only get and
         * set pairs. Query indexes count from zero; insertNewQuery takes 0 up to
         * sizeOfQueryArray().
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(QueryTemplate.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("querytemplate5121elemtype");

        /**
         * Gets the "parameters" element
         *
         * @return the "parameters" element
         */
        ParametersDocument.Parameters getParameters();

        /**
         * True if has "parameters" element
         *
         * @return true if has "parameters" element
         */
        boolean isSetParameters();

        /**
         * Sets the "parameters" element
         *
         * @param parameters the "parameters" element
         */
        void setParameters(ParametersDocument.Parameters parameters);

        /**
         * Appends and returns a new empty "parameters" element
         *
         * @return the new "parameters" element
         */
        ParametersDocument.Parameters addNewParameters();

        /**
         * Unsets the "parameters" element
         */
        void unsetParameters();

        /**
         * Gets the "outputs" element
         *
         * @return the "outputs" element
         */
        OutputsDocument.Outputs getOutputs();

        /**
         * Sets the "outputs" element
         *
         * @param outputs the "outputs" element
         */
        void setOutputs(OutputsDocument.Outputs outputs);

        /**
         * Appends and returns a new empty "outputs" element
         *
         * @return the new "outputs" element
         */
        OutputsDocument.Outputs addNewOutputs();

        /**
         * Gets a list of "query" elements
         *
         * @return the list of "query" elements
         */
        List<QueryDocument.Query> getQueryList();

        /**
         * Gets array of all "query" elements
         *
         * @return array of "query" elements
         */
        QueryDocument.Query[] getQueryArray();

        /**
         * Gets ith "query" element
         *
         * @param i the index of the "query" element to return
         *
         * @return the ith "query" element
         */
        QueryDocument.Query getQueryArray(int i);

        /**
         * Returns number of "query" element
         *
         * @return number of "query" element
         */
        int sizeOfQueryArray();

        /**
         * Sets array of all "query" element
         *
         * @param queryArray array of "query" element
         */
        void setQueryArray(QueryDocument.Query[] queryArray);

        /**
         * Sets ith "query" element
         *
         * @param i the index of the "query" element to set
         *
         * @param query the value to set the "query" element to
         */
        void setQueryArray(int i,
                          QueryDocument.Query query);

        /**
         * Inserts and returns a new empty "query" element
         *
         * @param i the index of the "query" element to insert
         *
         * @return the inserted new "query" element
         */
        QueryDocument.Query insertNewQuery(int i);

        /**
         * Appends a new empty "query" element
         *
         * @return the inserted new "query" element
         */
        QueryDocument.Query addNewQuery();

        /**
         * Removes the ith "query" element
         *
         * @param i the index of the "query" element to remove
         */
        void removeQuery(int i);

        /**
         * Gets the "name" attribute
         *
         * @return the "name" attribute
         */
        String getName();

        /**
         * Gets (as xml) the "name" attribute
         *
         * @return the (as xml) "name" attribute
         */
        XmlString xgetName();

        /**
         * Sets the "name" attribute
         *
         * @param name the "name" attribute
         */
        void setName(String name);

        /**
         * Sets (as xml) the "name" attribute
         *
         * @param name the (as xml) "name" attribute
         */
        void xsetName(XmlString name);

        /**
         * Gets the "description" attribute
         *
         * @return the "description" attribute
         */
        String getDescription();

        /**
         * Gets (as xml) the "description" attribute
         *
         * @return the (as xml) "description" attribute
         */
        XmlString xgetDescription();

        /**
         * True if has "description" attribute
         *
         * @return true if has "description" attribute
         */
        boolean isSetDescription();

        /**
         * Sets the "description" attribute
         *
         * @param description the "description" attribute
         */
        void setDescription(String description);

        /**
         * Sets (as xml) the "description" attribute
         *
         * @param description the (as xml) "description" attribute
         */
        void xsetDescription(XmlString description);

        /**
         * Unsets the "description" attribute
         */
        void unsetDescription();

        /**
         * Gets the "usage" attribute
         *
         * @return the "usage" attribute
         */
        String getUsage();

        /**
         * Gets (as xml) the "usage" attribute
         *
         * @return the (as xml) "usage" attribute
         */
        XmlString xgetUsage();

        /**
         * Sets the "usage" attribute
         *
         * @param usage the "usage" attribute
         */
        void setUsage(String usage);

        /**
         * Sets (as xml) the "usage" attribute
         *
         * @param usage the (as xml) "usage" attribute
         */
        void xsetUsage(XmlString usage);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates a querytemplate element with no children and no attributes. This means
             * isSetParameters() and isSetDescription() are false and sizeOfQueryArray() is 0. This
             * factory has no parse method; XML text is read through QueryTemplateDocument.Factory.
             */
            public static QueryTemplate newInstance() {
                return (QueryTemplate) XmlBeans.getContextTypeLoader()
                                        .newInstance(QueryTemplate.type, null);
            }

            /**
             * Null options gives the defaults, which is what the no-argument form passes.
             */
            public static QueryTemplate newInstance(XmlOptions options) {
                return (QueryTemplate) XmlBeans.getContextTypeLoader()
                                        .newInstance(QueryTemplate.type, options);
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
         * Creates a document without a querytemplate element. Call addNewQueryTemplate or
         * setQueryTemplate before adding parameters, outputs or queries.
         */
        public static QueryTemplateDocument newInstance() {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
                                           .newInstance(QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument newInstance(XmlOptions options) {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
                                           .newInstance(QueryTemplateDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static QueryTemplateDocument parse(String xmlAsString) throws XmlException {
            // Every parse overload reads the input as QueryTemplateDocument.type, so the root
            // element must be querytemplate. A parameters or query document passed here raises
            // XmlException, as does malformed XML. The cast is needed because the loader returns a
            // plain XmlObject.
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, QueryTemplateDocument.type, null);
        }

        /**
         * Null options parses with the defaults. Non-null options apply to this parse only.
         */
        public static QueryTemplateDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, QueryTemplateDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static QueryTemplateDocument parse(File file) throws XmlException, IOException {
            // Reading the file can fail with IOException, separate from XmlException for the
            // content.
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(file, QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument parse(File file, XmlOptions options)
            throws XmlException, IOException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(file, QueryTemplateDocument.type, options);
        }

        public static QueryTemplateDocument parse(URL u) throws XmlException, IOException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(u, QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument parse(URL u, XmlOptions options)
            throws XmlException, IOException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(u, QueryTemplateDocument.type, options);
        }

        /**
         * The character encoding is taken from the XML bytes, the same as for the file and URL
         * forms.
         */
        public static QueryTemplateDocument parse(InputStream is) throws XmlException, IOException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(is, QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(is, QueryTemplateDocument.type, options);
        }

        /**
         * The Reader has already decoded the characters, so an encoding declared inside the XML
         * does not change how the text is read.
         */
        public static QueryTemplateDocument parse(Reader r) throws XmlException, IOException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(r, QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(r, QueryTemplateDocument.type, options);
        }

        /**
         * Parsing works from the events the stream reader delivers. The events must form a
         * querytemplate root for the same reason as the string form.
         */
        public static QueryTemplateDocument parse(XMLStreamReader sr) throws XmlException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(sr, QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(sr, QueryTemplateDocument.type, options);
        }

        /**
         * The DOM node is read as QueryTemplateDocument.type, so it must hold a querytemplate root
         * element.
         */
        public static QueryTemplateDocument parse(Node node) throws XmlException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(node, QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument parse(Node node, XmlOptions options)
            throws XmlException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
            .parse(node, QueryTemplateDocument.type, options);
        }

        /**
         * Wraps the stream so that its events are checked against QueryTemplateDocument.type as
         * they pass. No QueryTemplateDocument is built; use the XMLInputStream parse overloads for
         * that.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream(xis, QueryTemplateDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
            XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
            .newValidatingXMLInputStream(xis, QueryTemplateDocument.type, options);
        }

        /**
         * Same type check and exceptions as the other parse forms. XMLStreamException comes from
         * reading the stream itself.
         */
        public static QueryTemplateDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
                           .parse(xis, QueryTemplateDocument.type, null);
        }

        public static QueryTemplateDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (QueryTemplateDocument) XmlBeans.getContextTypeLoader()
                           .parse(xis, QueryTemplateDocument.type, options);
        }

        /**
         * No constructor - should never be invoked for a factory
         */
        private Factory() {
        }
    }
}
