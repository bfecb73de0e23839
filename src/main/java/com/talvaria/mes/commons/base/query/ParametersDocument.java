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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one parameters element.
 *
 * This is a complex type.
 */
public interface ParametersDocument extends XmlObject {
    /**
     * Resolved once, when this interface is first initialized, by looking up the named type system
     * through this interface's class loader. The system name and the handle must match the
     * compiled schema resources on the classpath. Every factory method below passes this value on.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ParametersDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("parametersf975doctype");

    /**
     * Gets the "parameters" element
     *
     * @return the "parameters" element
     */
    Parameters getParameters();

    /**
     * Sets the "parameters" element
     *
     * @param parameters the "parameters" element
     */
    void setParameters(Parameters parameters);

    /**
     * Appends and returns a new empty "parameters" element
     *
     * @return the new "parameters" element
     */
    Parameters addNewParameters();

    /**
     * An XML parameters element.
     *
     * This is a complex type.
     */
    public interface Parameters extends XmlObject {
        /**
         * Resolved from the same type system as the document type, so both handles must come from
         * one schema build. A Parameters holds an ordered, repeating sequence of parameter
         * children. Index arguments count from zero; insertNewParameter takes 0 up to
         * sizeOfParameterArray().
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Parameters.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("parametersd51belemtype");

        /**
         * Gets a list of "parameter" elements
         *
         * @return the list of "parameter" elements
         */
        List<ParameterDocument.Parameter> getParameterList();

        /**
         * Gets array of all "parameter" elements
         *
         * @return array of "parameter" elements
         */
        ParameterDocument.Parameter[] getParameterArray();

        /**
         * Gets ith "parameter" element
         *
         * @param i the index of the "parameter" element to return
         *
         * @return the ith "parameter" element
         */
        ParameterDocument.Parameter getParameterArray(int i);

        /**
         * Returns number of "parameter" element
         *
         * @return number of "parameter" element
         */
        int sizeOfParameterArray();

        /**
         * Sets array of all "parameter" element
         *
         * @param parameterArray array of "parameter" element
         */
        void setParameterArray(ParameterDocument.Parameter[] parameterArray);

        /**
         * Sets ith "parameter" element
         *
         * @param i the index of the "parameter" element to set
         *
         * @param parameter the value to set the "parameter" element to
         */
        void setParameterArray(int i,
                          ParameterDocument.Parameter parameter);

        /**
         * Inserts and returns a new empty "parameter" element
         *
         * @param i the index of the "parameter" element to insert
         *
         * @return the inserted new "parameter" element
         */
        ParameterDocument.Parameter insertNewParameter(int i);

        /**
         * Appends a new empty "parameter" element
         *
         * @return the inserted new "parameter" element
         */
        ParameterDocument.Parameter addNewParameter();

        /**
         * Removes the ith "parameter" element
         *
         * @param i the index of the "parameter" element to remove
         */
        void removeParameter(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates a parameters element with no children, so sizeOfParameterArray() is 0. The
             * type loader here is the thread context loader, not the class loader used to resolve
             * type. This factory has no parse method; XML text is read through
             * ParametersDocument.Factory.
             */
            public static Parameters newInstance() {
                return (Parameters) XmlBeans.getContextTypeLoader()
                                        .newInstance(Parameters.type, null);
            }

            /**
             * Null options gives the defaults, which is what the no-argument form passes.
             */
            public static Parameters newInstance(XmlOptions options) {
                return (Parameters) XmlBeans.getContextTypeLoader()
                                        .newInstance(Parameters.type, options);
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
         * Creates an empty document with no parameters element yet. Call addNewParameters or
         * setParameters before filling it in.
         */
        public static ParametersDocument newInstance() {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
                                           .newInstance(ParametersDocument.type, null);
        }

        public static ParametersDocument newInstance(XmlOptions options) {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
                                           .newInstance(ParametersDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static ParametersDocument parse(String xmlAsString) throws XmlException {
            // Every parse overload reads the input as ParametersDocument.type, so the root element
            // must be parameters. A different root or malformed XML raises XmlException. The cast
            // is needed because the loader returns a plain XmlObject.
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, ParametersDocument.type, null);
        }

        /**
         * Null options parses with the defaults. Non-null options apply to this call only.
         */
        public static ParametersDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, ParametersDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static ParametersDocument parse(File file) throws XmlException, IOException {
            // Reading the file can also fail with IOException, in addition to XmlException for bad
            // content.
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(file, ParametersDocument.type, null);
        }

        public static ParametersDocument parse(File file, XmlOptions options)
            throws XmlException, IOException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(file, ParametersDocument.type, options);
        }

        public static ParametersDocument parse(URL u) throws XmlException, IOException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(u, ParametersDocument.type, null);
        }

        public static ParametersDocument parse(URL u, XmlOptions options)
            throws XmlException, IOException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(u, ParametersDocument.type, options);
        }

        /**
         * The character encoding is taken from the XML bytes themselves, as with a file or URL.
         */
        public static ParametersDocument parse(InputStream is) throws XmlException, IOException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(is, ParametersDocument.type, null);
        }

        public static ParametersDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(is, ParametersDocument.type, options);
        }

        /**
         * The Reader has already decoded the characters, so an encoding declared in the XML does
         * not change how the text is read.
         */
        public static ParametersDocument parse(Reader r) throws XmlException, IOException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(r, ParametersDocument.type, null);
        }

        public static ParametersDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(r, ParametersDocument.type, options);
        }

        public static ParametersDocument parse(XMLStreamReader sr) throws XmlException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(sr, ParametersDocument.type, null);
        }

        public static ParametersDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(sr, ParametersDocument.type, options);
        }

        public static ParametersDocument parse(Node node) throws XmlException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(node, ParametersDocument.type, null);
        }

        public static ParametersDocument parse(Node node, XmlOptions options)
            throws XmlException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
            .parse(node, ParametersDocument.type, options);
        }

        /**
         * Wraps the stream so that events are checked against ParametersDocument.type as they are
         * read. It builds no object; use the XMLInputStream parse overloads for that.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                           .newValidatingXMLInputStream(xis, ParametersDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
            XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
            .newValidatingXMLInputStream(xis, ParametersDocument.type, options);
        }

        public static ParametersDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
                           .parse(xis, ParametersDocument.type, null);
        }

        public static ParametersDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ParametersDocument) XmlBeans.getContextTypeLoader()
                           .parse(xis, ParametersDocument.type, options);
        }

        /**
         * No constructor - should never be invoked for a factory
         */
        private Factory() {
        }
    }
}
