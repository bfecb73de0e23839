package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML IDType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a atomic type that is a restriction of com.talvaria.mes.dcs.ifc.IDType.
 */
public class IDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.IDType
{
	private static final long serialVersionUID = 1L;

    public IDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // False marks this as a simple string value, not complex content. The restriction facets
        // are taken from sType.
        super(sType, false);
    }

    /**
     * Lets restricted subtypes pass their own complex-content flag to the string holder.
     */
    protected IDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
