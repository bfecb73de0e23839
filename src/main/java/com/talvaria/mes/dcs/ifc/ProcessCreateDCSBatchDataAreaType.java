/*
 * Describes a typed XML view of the data area used to create a DCS batch: batch and master recipe
 * identifiers, a nested control recipe, and optional campaign, scaled size, formula and
 * description values. Simple fields come in pairs, get/set for plain Java values and xget/xset for
 * the schema-typed XmlObject. Optional fields add isSet and unset so that absence can be told
 * apart from a value. The static type handle binds the interface to its compiled schema type, and
 * Factory hands that handle to the XmlBeans context type loader to create or parse instances.
 */
package com.talvaria.mes.dcs.ifc;

import java.math.BigDecimal;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

public interface ProcessCreateDCSBatchDataAreaType extends XmlObject
{
    /**
     * Loaded through this interface's class loader, from the same type system name that
     * ProcessConsumedMaterialTypeDataAreaType uses. A different handle string selects this type
     * within that system. The value is resolved once, when the interface is initialised.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            ProcessCreateDCSBatchDataAreaType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("processcreatedcsbatchdataareatype7f1dtype");

    /**
     * BatchID and MasterRecipeID offer no isSet or unset methods. Through this interface they can
     * be read or replaced but not removed.
     */
    String getBatchID();

    BatchIDType xgetBatchID();

    void setBatchID(String batchID);

    void xsetBatchID(BatchIDType batchID);

    String getMasterRecipeID();

    MasterRecipeIDType xgetMasterRecipeID();

    void setMasterRecipeID(String masterRecipeID);

    void xsetMasterRecipeID(MasterRecipeIDType masterRecipeID);

    /**
     * ControlRecipe is a nested complex element, so it has no plain/typed pair. The getter returns
     * the ControlRecipeType object and the setter replaces it. addNewControlRecipe creates an
     * empty one in place and returns it for filling.
     */
    ControlRecipeType getControlRecipe();

    void setControlRecipe(ControlRecipeType controlRecipe);

    ControlRecipeType addNewControlRecipe();

    /**
     * CampaignID, ScaledSize, FormulaID and Description are optional. Call the matching isSet
     * method first when a missing element must not be confused with a value, and the matching
     * unset method to remove the element.
     */
    String getCampaignID();

    CampaignIDType xgetCampaignID();

    boolean isSetCampaignID();

    void setCampaignID(String campaignID);

    void xsetCampaignID(CampaignIDType campaignID);

    void unsetCampaignID();

    /**
     * ScaledSize is carried as BigDecimal, so a value such as 0.1 keeps its exact digits instead
     * of picking up binary floating-point error. xgetScaledSize exposes the ScaledSizeType object
     * for schema-level checks.
     */
    BigDecimal getScaledSize();

    ScaledSizeType xgetScaledSize();

    boolean isSetScaledSize();

    /**
     * Writing a value creates the element if it was absent, after which isSetScaledSize reports
     * true until unsetScaledSize is called.
     */
    void setScaledSize(BigDecimal scaledSize);

    void xsetScaledSize(ScaledSizeType scaledSize);

    void unsetScaledSize();

    String getFormulaID();

    FormulaIDType xgetFormulaID();

    boolean isSetFormulaID();

    void setFormulaID(String formulaID);

    void xsetFormulaID(FormulaIDType formulaID);

    void unsetFormulaID();

    String getDescription();

    DescriptionType xgetDescription();

    boolean isSetDescription();

    void setDescription(String description);

    void xsetDescription(DescriptionType description);

    void unsetDescription();

    /**
     * Static creation and parsing methods for this type. Each overload calls
     * XmlBeans.getContextTypeLoader() with the type handle and casts the result. The overloads
     * without an options argument pass null, which leaves the loader's default options in effect.
     */
    public static final class Factory
    {
        /**
         * Returns an empty data area in which no element is set yet, including the control recipe.
         */
        public static ProcessCreateDCSBatchDataAreaType newInstance()
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().newInstance( ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType newInstance( XmlOptions options )
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().newInstance( ProcessCreateDCSBatchDataAreaType.type, options );
        }

        /**
         * Every parse form throws XmlException when the input cannot be parsed. The File, URL,
         * InputStream and Reader forms add IOException for failures while reading.
         */
        public static ProcessCreateDCSBatchDataAreaType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( file, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.io.File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( file, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( u, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( u, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        /**
         * The InputStream form leaves character decoding to the XML parser. The Reader form
         * receives characters already decoded by the caller.
         */
        public static ProcessCreateDCSBatchDataAreaType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( is, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( is, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( r, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( r, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( Node node ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( node, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        public static ProcessCreateDCSBatchDataAreaType parse( Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( node, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        /**
         * Deprecated overloads for the legacy org.apache.xmlbeans.xml.stream.XMLInputStream API.
         * The XMLStreamReader forms cover the same input through standard StAX.
         */
        @Deprecated
        public static ProcessCreateDCSBatchDataAreaType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        @Deprecated
        public static ProcessCreateDCSBatchDataAreaType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (ProcessCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        /**
         * Returns a wrapping stream that validates events against this type as they pass through;
         * no instance is built.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProcessCreateDCSBatchDataAreaType.type, (XmlOptions) null );
        }

        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProcessCreateDCSBatchDataAreaType.type, options );
        }

        /**
         * Private, so Factory is never instantiated and is used only through its static methods.
         */
        private Factory()
        {
        }
    }
}
