/*
 * Holds a string value typed by the SchemaType given at construction, taking all string storage
 * and checking from the XmlBeans string holder base.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML CampaignIDType.
 *
 * This is a string-valued simple type.
 */
public class CampaignIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.CampaignIDType
{
    private static final long serialVersionUID = 1L;
    
    public CampaignIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected CampaignIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
