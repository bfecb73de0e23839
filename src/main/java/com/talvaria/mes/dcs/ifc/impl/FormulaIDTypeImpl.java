package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML FormulaIDType.
 *
 * This is an atomic type that is a restriction of a string type.
 */
public class FormulaIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.FormulaIDType
{
    private static final long serialVersionUID = 1L;
    
    public FormulaIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected FormulaIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
