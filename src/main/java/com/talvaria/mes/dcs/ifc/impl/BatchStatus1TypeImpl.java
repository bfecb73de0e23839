/*
 * XML Type:  BatchStatus1Type
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.BatchStatus1Type
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML BatchStatus1Type(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.BatchStatus1Type.
 */
public class BatchStatus1TypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.talvaria.mes.dcs.ifc.BatchStatus1Type
{
    private static final long serialVersionUID = 1L;
    
    public BatchStatus1TypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The false flag tells the string-enumeration holder that this value has no attribute
        // content, which is why this class has no accessors of its own. BatchStatusTypeImpl passes
        // true instead, because it also carries the OtherValue attribute.
        super(sType, false);
    }
    
    /**
     * This gives a subclass the flag as a parameter, rather than the fixed false that the public
     * constructor always passes.
     */
    protected BatchStatus1TypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
