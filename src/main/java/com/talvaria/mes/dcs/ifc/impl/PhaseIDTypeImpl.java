/*
 * XML Type:  PhaseIDType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.PhaseIDType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML PhaseIDType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.dcs.ifc.PhaseIDType.
 */
public class PhaseIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talvaria.mes.dcs.ifc.PhaseIDType
{
    private static final long serialVersionUID = 1L;
    
    public PhaseIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Binds the string holder to its schema type; the false flag tells the XMLBeans base
        // holder that this value is simple content, and every instance built through this public
        // constructor gets that flag.
        super(sType, false);
    }
    
    /**
     * Subclasses choose the complex-content flag themselves through this form.
     */
    protected PhaseIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
