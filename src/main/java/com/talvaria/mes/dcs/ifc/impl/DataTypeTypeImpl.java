/*
 * XML Type:  DataTypeType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.DataTypeType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML DataTypeType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.DataTypeType.
 */
public class DataTypeTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.talvaria.mes.dcs.ifc.DataTypeType
{
    /**
     * Pinned to 1, so Java serialization compares this fixed number instead of one computed from
     * the class members.
     */
    private static final long serialVersionUID = 1L;
    
    public DataTypeTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // This public path always hands false to the superclass flag; only the protected
        // constructor below lets a subclass choose the flag.
        super(sType, false);
    }
    
    protected DataTypeTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
