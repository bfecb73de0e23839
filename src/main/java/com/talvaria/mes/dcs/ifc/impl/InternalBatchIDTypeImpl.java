package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML InternalBatchIDType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a atomic type that is a restriction of com.talvaria.mes.dcs.ifc.InternalBatchIDType.
 */
public class InternalBatchIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.InternalBatchIDType
{
	private static final long serialVersionUID = 1L;

    public InternalBatchIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // False marks simple string content. Values are checked against the facets that sType
        // declares.
        super(sType, false);
    }

    /**
     * Subtypes of InternalBatchIDType use this to pass their own complex-content flag.
     */
    protected InternalBatchIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
