/*
 * Reads and writes the data area of a process order context as an XMLBeans-bound XML type. The
 * data area holds six string-valued child elements (order, material definition, batch, master
 * recipe, recipe version and phase) and one nested material parameters element. Each string
 * element has two views over the same XML store: get/set work with a plain Java String, while
 * xget/xset work with the schema-typed XmlObject. Instances come only from the nested Factory,
 * which asks the context type loader either to create an empty instance or to parse XML, and it
 * always passes the type field so the result is bound to this schema type.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Extending XmlObject means every instance is backed by an XML store, so it can be saved,
 * validated, copied or walked with a cursor like any other XMLBeans object.
 */
public interface ProcessOrderContextDataAreaType extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised. The type system is found through
     * this interface's own class loader, so the compiled schema resources must sit on the same
     * class path as this class, and the handle then picks this one type out of that system.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProcessOrderContextDataAreaType.class.getClassLoader(),
                                          "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processordercontextdataareatypee43ctype");

    /**
     * Returns the element's text as a Java String; use xgetOrderID when the value is needed as an
     * OrderIDType, for example to validate it against that type's schema rules.
     */
    java.lang.String getOrderID();

    /**
     * Returns the element as its schema simple type rather than as text, giving access to
     * XmlObject operations such as validate on just this value.
     */
    com.talvaria.mes.dcs.ifc.OrderIDType xgetOrderID();

    /**
     * Takes a raw string, whereas xsetOrderID takes an OrderIDType object; both write the same
     * element.
     */
    void setOrderID(java.lang.String orderID);

    /**
     * The typed counterpart of setOrderID, for callers that already hold an OrderIDType, for
     * example one taken from another document with xgetOrderID.
     */
    void xsetOrderID(com.talvaria.mes.dcs.ifc.OrderIDType orderID);

    /**
     * Same get, xget, set and xset pattern as the order ID, here over MaterialDefinitionIDType.
     */
    java.lang.String getMaterialDefinitionID();

    com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID();

    void setMaterialDefinitionID(java.lang.String materialDefinitionID);

    void xsetMaterialDefinitionID(com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType materialDefinitionID);

    /**
     * Batch ID follows the same four-accessor pattern with BatchIDType.
     */
    java.lang.String getBatchID();

    com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID();

    void setBatchID(java.lang.String batchID);

    void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID);

    /**
     * The recipe ID and its version are separate elements with separate accessors, so writing one
     * leaves the other as it was.
     */
    java.lang.String getMasterRecipeID();

    com.talvaria.mes.dcs.ifc.MasterRecipeIDType xgetMasterRecipeID();

    void setMasterRecipeID(java.lang.String masterRecipeID);

    void xsetMasterRecipeID(com.talvaria.mes.dcs.ifc.MasterRecipeIDType masterRecipeID);

    java.lang.String getMasterRecipeVersion();

    com.talvaria.mes.dcs.ifc.MasterRecipeVersionType xgetMasterRecipeVersion();

    void setMasterRecipeVersion(java.lang.String masterRecipeVersion);

    void xsetMasterRecipeVersion(com.talvaria.mes.dcs.ifc.MasterRecipeVersionType masterRecipeVersion);

    /**
     * Phase ID follows the same pattern with PhaseIDType.
     */
    java.lang.String getPhaseID();

    com.talvaria.mes.dcs.ifc.PhaseIDType xgetPhaseID();

    void setPhaseID(java.lang.String phaseID);

    void xsetPhaseID(com.talvaria.mes.dcs.ifc.PhaseIDType phaseID);

    /**
     * Material parameters is a complex element, so unlike the string fields it has no xget/xset
     * pair; get returns the nested object itself.
     */
    com.talvaria.mes.dcs.ifc.MaterialParametersType getMaterialParameters();

    /**
     * Takes a whole MaterialParametersType; to build the element piece by piece, use
     * addNewMaterialParameters instead.
     */
    void setMaterialParameters(com.talvaria.mes.dcs.ifc.MaterialParametersType materialParameters);

    /**
     * Appends an empty material parameters element and returns it, so the caller fills it in
     * place.
     */
    com.talvaria.mes.dcs.ifc.MaterialParametersType addNewMaterialParameters();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Builds an empty instance of this type without parsing anything; every other Factory
         * method follows the same route through the context type loader with this type's handle.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType newInstance() {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        /**
         * The given options are handed to the loader; passing null gives exactly the no-argument
         * form.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the text with this type as the expected type, so the content is read as
            // ProcessOrderContextDataAreaType; malformed XML raises XmlException, and the cast
            // narrows the loader's XmlObject result.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.io.File file) throws XmlException, IOException {
            // Reading a file can also fail with IOException, which is declared next to
            // XmlException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.net.URL u) throws XmlException, IOException {
            // Same as the file form, but the XML is fetched from the URL, so network failures
            // surface as IOException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.io.InputStream is) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.io.Reader r) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Works on an already open StAX reader, so no IOException is declared; read problems
            // arrive as XmlException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(org.w3c.dom.Node node) throws XmlException {
            // Reads from a DOM node instead of text, so only XmlException is declared.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Parses from the older XMLBeans stream interface, which adds XMLStreamException to the
          // declared failures.
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Instead of parsing, wraps the given stream so that its events are checked against this
          // type as they are read, and returns the wrapped stream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
