package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML MaterialDefinitionIDType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a atomic type that is a restriction of com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType.
 */
public class MaterialDefinitionIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType
{
	private static final long serialVersionUID = 1L;

    public MaterialDefinitionIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // False marks simple string content rather than complex content. Values follow the facets
        // of sType.
        super(sType, false);
    }

    /**
     * Lets restricted subtypes of MaterialDefinitionIDType supply their own complex-content flag.
     */
    protected MaterialDefinitionIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
