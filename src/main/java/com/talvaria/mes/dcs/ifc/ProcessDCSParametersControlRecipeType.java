/*
 * Describes, as a typed XmlBeans view, a control recipe message whose single child element,
 * Parameters, holds an ordered, repeating list of DCSParameterType elements. The nested Parameters
 * interface gives that list both a java.util.List view and index-based get, set, insert and remove
 * methods, with positions counted from zero. A recipe can be built with Factory.newInstance, then
 * addNewParameters, then one addNewParameter call per value, filling each returned element.
 * Reading works the other way: parse first, then getParameters and getParameterList. Both the
 * outer and the nested type resolve from the same named type system.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ProcessDCSParametersControlRecipeType.
 *
 * This is a complex type.
 */
public interface ProcessDCSParametersControlRecipeType extends XmlObject {
    /**
     * Resolved through the interface's class loader when the interface is first initialised; every
     * outer Factory method hands this SchemaType to the context type loader.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProcessDCSParametersControlRecipeType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("processdcsparameterscontrolrecipetype02d1type");

    /**
     * Gets the "Parameters" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters getParameters();

    /**
     * Sets the "Parameters" element
     */
    public void setParameters(com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters parameters);

    /**
     * Appends and returns a new empty "Parameters" element
     */
    public com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters addNewParameters();

    /**
     * An XML Parameters.
     *
     * This is a complex type.
     */
    public interface Parameters extends XmlObject {
        /**
         * The nested element's own SchemaType, separate from the outer one; the Parameters factory
         * methods create instances of this type, not of the outer recipe type. Being nested, its
         * factory is reached as Parameters.Factory, distinct from the outer Factory further down.
         */
        public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Parameters.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                        .resolveHandle("parametersd277elemtype");

        /**
         * Gets a List of "Parameter" elements
         */
        public java.util.List<DCSParameterType> getParameterList();

        /**
         * Gets array of all "Parameter" elements
         *
         * @deprecated
         */
        @Deprecated
        public DCSParameterType[] getParameterArray();

        /**
         * Gets ith "Parameter" element
         */
        public DCSParameterType getParameterArray(int i);

        /**
         * Returns number of "Parameter" element
         */
        public int sizeOfParameterArray();

        /**
         * Sets array of all "Parameter" element
         */
        public void setParameterArray(DCSParameterType[] parameterArray);

        /**
         * Sets ith "Parameter" element
         */
        public void setParameterArray(int i, DCSParameterType parameter);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "Parameter" element
         */
        public DCSParameterType insertNewParameter(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "Parameter" element
         */
        public DCSParameterType addNewParameter();

        /**
         * Removes the ith "Parameter" element
         */
        public void removeParameter(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates an empty Parameters element with zero Parameter children, so
             * sizeOfParameterArray starts at zero and getParameterList is empty. Calling
             * addNewParameter three times then gives a size of three, with the elements at
             * positions 0, 1 and 2 in the order they were added.
             */
            public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters newInstance() {
                // The nested factory offers only newInstance and no parse, so reading a Parameters
                // element from XML can go through a parse of the outer type followed by
                // getParameters.
                return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters.type, null);
            }

            /**
             * Options-taking form; null makes it behave like the no-argument form.
             */
            public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters newInstance(final XmlOptions options) {
                return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.Parameters.type, options);
            }

            private Factory() {} // No instance of this class allowed
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Starts an empty recipe with no Parameters child; calling getParameters on it before
         * addNewParameters or setParameters finds nothing to return.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType newInstance() {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        /**
         * Same as above, with options applied to the new instance; null means defaults.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType newInstance(final XmlOptions options) {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.lang.String xmlAsString) throws XmlException {
            // Types the string's content as a recipe, and each Parameter child becomes a
            // DCSParameterType reachable by position through the nested interface. XmlException is
            // raised for XML that is not well-formed, and schema rules are not checked until
            // validate() is called.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            // Options-taking string parse; null gives the defaults.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.io.File file) throws XmlException, java.io.IOException {
            // Reads and parses the file in one step, separating read failures (IOException) from
            // XML syntax failures (XmlException).
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.io.File file, final XmlOptions options) throws XmlException, java.io.IOException {
            // File variant with options.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.net.URL url) throws XmlException, java.io.IOException {
            // Reads the document from the URL's location before typing it, so the call lasts as
            // long as that fetch.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(url, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.net.URL url, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(url, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.io.InputStream is) throws XmlException, java.io.IOException {
            // Byte-stream input; the character encoding is detected from the document.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, java.io.IOException {
            // Byte-stream input with caller options.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.io.Reader r) throws XmlException, java.io.IOException {
            // Character-stream input; the Reader has already decoded the text.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final java.io.Reader r, final XmlOptions options) throws XmlException, java.io.IOException {
            // Reader form with options; null gives defaults.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Builds the recipe from StAX events; only XmlException is declared here, unlike the
            // stream, reader, file and URL forms, which also declare IOException.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final org.w3c.dom.Node node) throws XmlException {
            // Types the content of an existing W3C DOM node as a recipe.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Legacy streaming input through the deprecated XMLInputStream interface; it also
            // declares XMLStreamException from that interface.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Legacy streaming input with options.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType) XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Hands back a wrapper stream that checks events against the recipe type as the caller
            // reads them, rather than a recipe object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wrapper form with options; null gives defaults.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType.type, options);
        }

        private Factory() {} // No instance of this class allowed
    }
}
