package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML DescriptionType.
 *
 * This is an atomic type that is a restriction of a string type.
 */
public class DescriptionTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.DescriptionType
{
    private static final long serialVersionUID = 1L;
    
    public DescriptionTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Passes false because this is an atomic string restriction, not a complex type with
        // attributes or children.
        super(sType, false);
    }
    
    protected DescriptionTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
