package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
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
 * XmlBeans type for a material parameter.
 */
public interface MaterialParameterType extends XmlObject {
    /**
     * A material parameter holds the elements MaterialDefinitionID, MaterialPositionID,
     * ParameterType and Value, a repeated AllocatedBatchID, and the OrderStepID attribute. Only
     * MaterialPositionID and Value have isSet and unset methods, so a caller can test for and
     * remove just those two. AllocatedBatchID entries are addressed by an index i from 0 to
     * sizeOfAllocatedBatchIDArray() - 1. A single entry can be nil, and
     * isNilAllocatedBatchIDArray(i) tells a nil entry apart from an empty string. The type is
     * resolved from the same type system name as the other types of this package, and the handle
     * must match its entry there.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(MaterialParameterType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("materialparametertype6e37type");

    /**
     * Gets the "MaterialDefinitionID" element
     */
    String getMaterialDefinitionID();

    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    MaterialDefinitionIDType xgetMaterialDefinitionID();

    /**
     * Sets the "MaterialDefinitionID" element
     */
    void setMaterialDefinitionID(String materialDefinitionID);

    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    void xsetMaterialDefinitionID(MaterialDefinitionIDType materialDefinitionID);

    /**
     * Gets the "MaterialPositionID" element
     */
    String getMaterialPositionID();

    /**
     * Gets (as xml) the "MaterialPositionID" element
     */
    MaterialPositionIDType xgetMaterialPositionID();

    /**
     * True if has "MaterialPositionID" element
     */
    boolean isSetMaterialPositionID();

    /**
     * Sets the "MaterialPositionID" element
     */
    void setMaterialPositionID(String materialPositionID);

    /**
     * Sets (as xml) the "MaterialPositionID" element
     */
    void xsetMaterialPositionID(MaterialPositionIDType materialPositionID);

    /**
     * Unsets the "MaterialPositionID" element
     */
    void unsetMaterialPositionID();

    /**
     * Gets the "ParameterType" element
     */
    MaterialParameterTypeType.Enum getParameterType();

    /**
     * Gets (as xml) the "ParameterType" element
     */
    MaterialParameterTypeType xgetParameterType();

    /**
     * Sets the "ParameterType" element
     */
    void setParameterType(MaterialParameterTypeType.Enum parameterType);

    /**
     * Sets (as xml) the "ParameterType" element
     */
    void xsetParameterType(MaterialParameterTypeType parameterType);

    /**
     * Gets the "Value" element
     */
    QuantityValueType getValue();

    /**
     * True if has "Value" element
     */
    boolean isSetValue();

    /**
     * Sets the "Value" element
     */
    void setValue(QuantityValueType value);

    /**
     * Appends and returns a new empty "Value" element
     */
    QuantityValueType addNewValue();

    /**
     * Unsets the "Value" element
     */
    void unsetValue();

    /**
     * Gets a List of "AllocatedBatchID" elements
     */
    List<String> getAllocatedBatchIDList();

    /**
     * Gets array of all "AllocatedBatchID" elements
     *
     * @deprecated
     */
    @Deprecated
    String[] getAllocatedBatchIDArray();

    /**
     * Gets ith "AllocatedBatchID" element
     */
    String getAllocatedBatchIDArray(int i);

    /**
     * Gets (as xml) a List of "AllocatedBatchID" elements
     */
    List<XmlString> xgetAllocatedBatchIDList();

    /**
     * Gets (as xml) array of all "AllocatedBatchID" elements
     *
     * @deprecated
     */
    @Deprecated
    XmlString[] xgetAllocatedBatchIDArray();

    /**
     * Gets (as xml) ith "AllocatedBatchID" element
     */
    XmlString xgetAllocatedBatchIDArray(int i);

    /**
     * True if ith "AllocatedBatchID" element has been nil'd
     */
    boolean isNilAllocatedBatchIDArray(int i);

    /**
     * Returns number of "AllocatedBatchID" element
     */
    int sizeOfAllocatedBatchIDArray();

    /**
     * Sets array of all "AllocatedBatchID" element
     */
    void setAllocatedBatchIDArray(String[] allocatedBatchIDArray);

    /**
     * Sets ith "AllocatedBatchID" element
     */
    void setAllocatedBatchIDArray(int i, String allocatedBatchID);

    /**
     * Sets (as xml) array of all "AllocatedBatchID" element
     */
    void xsetAllocatedBatchIDArray(XmlString[] allocatedBatchIDArray);

    /**
     * Sets (as xml) ith "AllocatedBatchID" element
     */
    void xsetAllocatedBatchIDArray(int i, XmlString allocatedBatchID);

    /**
     * Nils the ith "AllocatedBatchID" element
     */
    void setNilAllocatedBatchIDArray(int i);

    /**
     * Inserts the value as the ith "AllocatedBatchID" element
     */
    void insertAllocatedBatchID(int i, String allocatedBatchID);

    /**
     * Appends the value as the last "AllocatedBatchID" element
     */
    void addAllocatedBatchID(String allocatedBatchID);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "AllocatedBatchID" element
     */
    XmlString insertNewAllocatedBatchID(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "AllocatedBatchID" element
     */
    XmlString addNewAllocatedBatchID();

    /**
     * Removes the ith "AllocatedBatchID" element
     */
    void removeAllocatedBatchID(int i);

    /**
     * Gets the "OrderStepID" attribute
     */
    String getOrderStepID();

    /**
     * Gets (as xml) the "OrderStepID" attribute
     */
    OrderStepIDType xgetOrderStepID();

    /**
     * Sets the "OrderStepID" attribute
     */
    void setOrderStepID(String orderStepID);

    /**
     * Sets (as xml) the "OrderStepID" attribute
     */
    void xsetOrderStepID(OrderStepIDType orderStepID);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        public static MaterialParameterType newInstance() {
            // A new instance starts without children, so isSetValue() stays false until setValue
            // or addNewValue is called. Fill the required elements through the setters before
            // writing the instance out. Null options means the library defaults.
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static MaterialParameterType newInstance(XmlOptions options) {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static MaterialParameterType parse(String xmlAsString) throws XmlException {
            // Parses the whole text as a material parameter. The cast relies on the loader
            // returning an instance of type, and unparsable text ends in XmlException.
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static MaterialParameterType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static MaterialParameterType parse(File file) throws XmlException, IOException {
            // File, URL, stream and reader sources can also fail with IOException while reading,
            // apart from any XmlException raised by parsing.
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static MaterialParameterType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static MaterialParameterType parse(java.net.URL u) throws XmlException, IOException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static MaterialParameterType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static MaterialParameterType parse(InputStream is) throws XmlException, IOException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static MaterialParameterType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static MaterialParameterType parse(Reader r) throws XmlException, IOException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static MaterialParameterType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * XMLStreamReader input is not read through java.io, so only XmlException can occur.
         */
        public static MaterialParameterType parse(XMLStreamReader sr) throws XmlException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static MaterialParameterType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * A DOM node is read as the document to parse, with type fixing how its content is
         * interpreted.
         */
        public static MaterialParameterType parse(Node node) throws XmlException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static MaterialParameterType parse(Node node, XmlOptions options) throws XmlException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static MaterialParameterType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Kept only for callers still on the deprecated XMLInputStream API. New code should
            // use the XMLStreamReader variants.
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static MaterialParameterType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (MaterialParameterType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps the stream so that its events are checked against this type while they are
            // read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private, so that this class only holds static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }

}
