package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML LogicalIDType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a atomic type that is a restriction of com.talvaria.mes.dcs.ifc.LogicalIDType.
 */
public class LogicalIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.LogicalIDType
{
	private static final long serialVersionUID = 1L;

    public LogicalIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // False marks simple string content. The restriction facets come from the schema type in
        // sType.
        super(sType, false);
    }

    /**
     * Restricted subtypes use this to supply their own complex-content flag.
     */
    protected LogicalIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
