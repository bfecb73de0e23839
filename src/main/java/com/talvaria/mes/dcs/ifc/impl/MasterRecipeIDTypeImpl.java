package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML MasterRecipeIDType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a atomic type that is a restriction of com.talvaria.mes.dcs.ifc.MasterRecipeIDType.
 */
public class MasterRecipeIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.MasterRecipeIDType
{
	private static final long serialVersionUID = 1L;

    public MasterRecipeIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // False marks simple string content. Validation uses the restriction facets declared on
        // sType.
        super(sType, false);
    }

    /**
     * Subtypes of MasterRecipeIDType use this to pass their own complex-content flag.
     */
    protected MasterRecipeIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
