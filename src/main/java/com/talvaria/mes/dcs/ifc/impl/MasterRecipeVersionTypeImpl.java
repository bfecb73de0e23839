package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML MasterRecipeVersionType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a atomic type that is a restriction of com.talvaria.mes.dcs.ifc.MasterRecipeVersionType.
 */
public class MasterRecipeVersionTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.MasterRecipeVersionType
{
	private static final long serialVersionUID = 1L;

    public MasterRecipeVersionTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // False marks simple string content rather than complex content. Facets are read from
        // sType.
        super(sType, false);
    }

    /**
     * Lets restricted subtypes of MasterRecipeVersionType pass their own complex-content flag.
     */
    protected MasterRecipeVersionTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
