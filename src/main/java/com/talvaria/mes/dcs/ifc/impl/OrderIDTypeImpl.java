/*
 * XML Type:  OrderIDType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.OrderIDType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML OrderIDType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.OrderIDType.
 */
public class OrderIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.OrderIDType
{
    /**
     * Pinned to 1, so Java serialization compares this fixed number instead of one computed from
     * the class members.
     */
    private static final long serialVersionUID = 1L;
    
    public OrderIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Adds no checks of its own: every facet comes from sType, and this public path always
        // passes false to the superclass flag.
        super(sType, false);
    }
    
    protected OrderIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
