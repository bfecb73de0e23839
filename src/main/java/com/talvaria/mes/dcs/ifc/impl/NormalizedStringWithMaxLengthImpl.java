/*
 * XML Type:  normalizedStringWithMaxLength
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML normalizedStringWithMaxLength(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength.
 */
public class NormalizedStringWithMaxLengthImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength
{
    /**
     * Pinned to 1, so Java serialization compares this fixed number instead of one computed from
     * the class members.
     */
    private static final long serialVersionUID = 1L;
    
    public NormalizedStringWithMaxLengthImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Adds no checks of its own: every facet comes from sType, and this public path always
        // passes false to the superclass flag.
        super(sType, false);
    }
    
    /**
     * Lets a subclass forward its own flag value to the superclass unchanged.
     */
    protected NormalizedStringWithMaxLengthImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
