/*
 * XML Type:  ScaledSizeType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.ScaledSizeType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML ScaledSizeType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.ScaledSizeType.
 */
public class ScaledSizeTypeImpl extends org.apache.xmlbeans.impl.values.JavaDecimalHolderEx implements com.talvaria.mes.dcs.ifc.ScaledSizeType
{
    private static final long serialVersionUID = 1L;
    
    public ScaledSizeTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Binds the decimal holder to its schema type; false tells the base holder that this is
        // simple content.
        super(sType, false);
    }
    
    /**
     * Lets subclasses pass their own complex-content flag instead of false.
     */
    protected ScaledSizeTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
