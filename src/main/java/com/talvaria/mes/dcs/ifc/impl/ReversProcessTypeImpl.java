/*
 * XML Type:  ReversProcessType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.ReversProcessType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML ReversProcessType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.ReversProcessType.
 */
public class ReversProcessTypeImpl extends org.apache.xmlbeans.impl.values.JavaBooleanHolderEx implements com.talvaria.mes.dcs.ifc.ReversProcessType
{
    private static final long serialVersionUID = 1L;
    
    public ReversProcessTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Binds the boolean holder to its schema type; false marks the value as simple content,
        // which every instance from this public constructor gets.
        super(sType, false);
    }
    
    /**
     * Subclasses choose the complex-content flag themselves through this form.
     */
    protected ReversProcessTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
