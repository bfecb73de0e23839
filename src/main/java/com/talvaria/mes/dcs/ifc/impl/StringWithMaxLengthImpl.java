package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.StringWithMaxLength;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML StringWithMaxLength.
 *
 * This is an atomic type that is a restriction of org.apache.xmlbeans.XmlString.
 */
public class StringWithMaxLengthImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements StringWithMaxLength
{
    private static final long serialVersionUID = 1L;
    
    public StringWithMaxLengthImpl(SchemaType sType)
    {
        // The length limit comes from sType, not from this class. The public constructor always
        // passes false for the flag.
        super(sType, false);
    }
    
    protected StringWithMaxLengthImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
