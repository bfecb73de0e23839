package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML TransActionCodeEnumerationType.
 *
 * This is an atomic type backed by a string enumeration.
 */
public class TransActionCodeEnumerationTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType
{
    private static final long serialVersionUID = 1L;
    
    public TransActionCodeEnumerationTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The public constructor fixes the superclass flag to false; subclasses pass their own
        // through the protected one.
        super(sType, false);
    }
    
    protected TransActionCodeEnumerationTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
