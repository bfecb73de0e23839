package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML GetDCSAlarmEventsDataAreaType.
 *
 * This is a complex type.
 */
public interface GetDCSAlarmEventsDataAreaType extends XmlObject
{
    /**
     * Resolved like the other interfaces, from the same compiled type system name but under its
     * own handle. Every child element here has isSet and unset accessors, so each one is optional
     * and an instance with no children is still of this type. RecipeElement has no xget or xset
     * pair because its value is the complex EquipmentListType, and addNewRecipeElement creates it
     * in place. StartTime and EndTime are read and written as Calendar, with StartEndTimeType as
     * their xml form. Nothing in this interface requires StartTime to come before EndTime.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(GetDCSAlarmEventsDataAreaType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsalarmeventsdataareatypefeb8type");
    
    /**
     * Gets the "BatchID" element
     */
    String getBatchID();
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    BatchIDType xgetBatchID();
    
    /**
     * True if has "BatchID" element
     */
    boolean isSetBatchID();
    
    /**
     * Sets the "BatchID" element
     */
    void setBatchID(String batchID);
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    void xsetBatchID(BatchIDType batchID);
    
    /**
     * Unsets the "BatchID" element
     */
    void unsetBatchID();
    
    /**
     * Gets the "EquipmentID" element
     */
    String getEquipmentID();
    
    /**
     * Gets (as xml) the "EquipmentID" element
     */
    EquipmentIDType xgetEquipmentID();
    
    /**
     * True if has "EquipmentID" element
     */
    boolean isSetEquipmentID();
    
    /**
     * Sets the "EquipmentID" element
     */
    void setEquipmentID(String equipmentID);
    
    /**
     * Sets (as xml) the "EquipmentID" element
     */
    void xsetEquipmentID(EquipmentIDType equipmentID);
    
    /**
     * Unsets the "EquipmentID" element
     */
    void unsetEquipmentID();
    
    /**
     * Gets the "RecipeElement" element
     */
    EquipmentListType getRecipeElement();
    
    /**
     * True if has "RecipeElement" element
     */
    boolean isSetRecipeElement();
    
    /**
     * Sets the "RecipeElement" element
     */
    void setRecipeElement(EquipmentListType recipeElement);
    
    /**
     * Appends and returns a new empty "RecipeElement" element
     */
    EquipmentListType addNewRecipeElement();
    
    /**
     * Unsets the "RecipeElement" element
     */
    void unsetRecipeElement();
    
    /**
     * Gets the "StartTime" element
     */
    java.util.Calendar getStartTime();
    
    /**
     * Gets (as xml) the "StartTime" element
     */
    StartEndTimeType xgetStartTime();
    
    /**
     * True if has "StartTime" element
     */
    boolean isSetStartTime();
    
    /**
     * Sets the "StartTime" element
     */
    void setStartTime(java.util.Calendar startTime);
    
    /**
     * Sets (as xml) the "StartTime" element
     */
    void xsetStartTime(StartEndTimeType startTime);
    
    /**
     * Unsets the "StartTime" element
     */
    void unsetStartTime();
    
    /**
     * Gets the "EndTime" element
     */
    java.util.Calendar getEndTime();
    
    /**
     * Gets (as xml) the "EndTime" element
     */
    StartEndTimeType xgetEndTime();
    
    /**
     * True if has "EndTime" element
     */
    boolean isSetEndTime();
    
    /**
     * Sets the "EndTime" element
     */
    void setEndTime(java.util.Calendar endTime);
    
    /**
     * Sets (as xml) the "EndTime" element
     */
    void xsetEndTime(StartEndTimeType endTime);
    
    /**
     * Unsets the "EndTime" element
     */
    void unsetEndTime();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns an instance with no child elements. Callers set only the elements they need and
         * can unset any of them again later.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType newInstance() {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, which passes null here to get the default options.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.lang.String xmlAsString) throws XmlException {
          // Parses as this complex type and casts the resulting XmlObject to this interface.
          // XmlException signals text that cannot be parsed; null is never returned for it.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.io.File file) throws XmlException, java.io.IOException {
          // The file, URL, stream and reader overloads add IOException for failures while reading
          // the source.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Reads from a caller-supplied StAX reader, so only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node rather than from serialized text.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(org.w3c.dom.Node node) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // These deprecated overloads take the older XmlBeans stream API. The XMLStreamReader
          // overloads accept the same kind of input.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream that checks events against this type as they are read.
          // Nothing is parsed into an object here.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
