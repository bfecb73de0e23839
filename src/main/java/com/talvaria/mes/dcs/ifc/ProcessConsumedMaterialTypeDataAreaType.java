/*
 * Describes a typed XML view of one data area that reports consumed material: a correction flag,
 * an order, a material definition, an optional material position, a batch and one nested
 * consume-material event. Each simple field is offered twice on the same element, as a plain Java
 * value through get/set and as its schema-typed XmlObject through xget/xset. The static type
 * handle ties the interface to a compiled schema type. Every Factory method passes that handle to
 * the XmlBeans context type loader to build or parse an instance.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

public interface ProcessConsumedMaterialTypeDataAreaType extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised. The type system is loaded through this
     * interface's own class loader, so the compiled schema resources must be reachable from that
     * loader. The handle string then picks this one type out of that type system.
     * ProcessCreateDCSBatchDataAreaType resolves its handle from the same type system name.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            ProcessConsumedMaterialTypeDataAreaType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("processconsumedmaterialtypedataareatype14c4type");

    /**
     * Plain boolean view of DoFixMistake. It is the only field here with nil methods, so the
     * element can be present yet nil. Callers that must tell absent, nil and valued apart should
     * check isNilDoFixMistake and isSetDoFixMistake before relying on this result.
     */
    boolean getDoFixMistake();

    /**
     * Returns the value as ReversProcessType, an XmlObject, so the caller gets the XmlBeans object
     * API such as validation and cursors, which the plain boolean drops.
     */
    ReversProcessType xgetDoFixMistake();

    /**
     * True when the element is present but marked nil, which is not the same as absent;
     * isSetDoFixMistake covers absence.
     */
    boolean isNilDoFixMistake();

    boolean isSetDoFixMistake();

    void setDoFixMistake(boolean doFixMistake);

    void xsetDoFixMistake(ReversProcessType doFixMistake);

    /**
     * Marks the element nil instead of removing it; unsetDoFixMistake removes it altogether.
     */
    void setNilDoFixMistake();

    void unsetDoFixMistake();

    /**
     * OrderID, MaterialDefinitionID and BatchID declare no isSet or unset methods. Through this
     * interface they can be read or overwritten but not removed.
     */
    String getOrderID();

    OrderIDType xgetOrderID();

    void setOrderID(String orderID);

    void xsetOrderID(OrderIDType orderID);

    String getMaterialDefinitionID();

    MaterialDefinitionIDType xgetMaterialDefinitionID();

    void setMaterialDefinitionID(String materialDefinitionID);

    void xsetMaterialDefinitionID(MaterialDefinitionIDType materialDefinitionID);

    String getMaterialPositionID();

    MaterialPositionIDType xgetMaterialPositionID();

    /**
     * MaterialPositionID is optional, so check this before calling the getter when a missing
     * element must be told apart from a value.
     */
    boolean isSetMaterialPositionID();

    void setMaterialPositionID(String materialPositionID);

    void xsetMaterialPositionID(MaterialPositionIDType materialPositionID);

    void unsetMaterialPositionID();

    String getBatchID();

    BatchIDType xgetBatchID();

    void setBatchID(String batchID);

    void xsetBatchID(BatchIDType batchID);

    ConsumeMaterialSingleEventType getConsumeMaterialEvent();

    void setConsumeMaterialEvent(ConsumeMaterialSingleEventType consumeMaterialEvent);

    /**
     * Creates an empty ConsumeMaterialSingleEventType child inside this data area and returns it
     * for the caller to fill. Use setConsumeMaterialEvent instead when an existing event object
     * should replace the child.
     */
    ConsumeMaterialSingleEventType addNewConsumeMaterialEvent();

    /**
     * Static entry points for obtaining instances, since the interface has no constructors. Each
     * overload forwards to XmlBeans.getContextTypeLoader() with the type handle and casts the
     * result to this interface. The forms without options pass null, so the loader's defaults
     * apply.
     */
    public static final class Factory
    {
        /**
         * Builds an empty instance with no fields set, to be filled through the setters.
         */
        public static ProcessConsumedMaterialTypeDataAreaType newInstance()
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance( ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType newInstance( XmlOptions options )
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance( ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        /**
         * Every parse overload throws XmlException when the input cannot be parsed. The File, URL,
         * InputStream and Reader forms also throw IOException for read failures.
         */
        public static ProcessConsumedMaterialTypeDataAreaType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( file, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.io.File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( file, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( u, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( u, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( is, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( is, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( r, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( r, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        /**
         * Builds the instance from an existing DOM node rather than from text or a stream.
         */
        public static ProcessConsumedMaterialTypeDataAreaType parse( Node node ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( node, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessConsumedMaterialTypeDataAreaType parse( Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( node, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        /**
         * Deprecated overloads for the older org.apache.xmlbeans.xml.stream.XMLInputStream API.
         * The XMLStreamReader forms above do the same parse over a standard StAX reader.
         */
        @Deprecated
        public static ProcessConsumedMaterialTypeDataAreaType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        @Deprecated
        public static ProcessConsumedMaterialTypeDataAreaType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProcessConsumedMaterialTypeDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        /**
         * Wraps the given stream so that its events are checked against this type as they are
         * read, instead of producing an instance.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProcessConsumedMaterialTypeDataAreaType.type, (XmlOptions) null );
        }

        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProcessConsumedMaterialTypeDataAreaType.type, options );
        }

        /**
         * Private, so Factory serves only as a holder of static methods.
         */
        private Factory()
        {
        }
    }
}
