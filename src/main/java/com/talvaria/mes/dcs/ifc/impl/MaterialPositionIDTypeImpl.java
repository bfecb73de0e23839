/*
 * Holds the plain string value of a MaterialPositionID element. The base class does the value
 * handling, and the public constructor fixes the flag to false while the protected one lets
 * subclasses choose it.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.MaterialPositionIDType;

/**
 * An XML MaterialPositionIDType.
 *
 * This is an atomic string type.
 */
public class MaterialPositionIDTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements MaterialPositionIDType
{
    private static final long serialVersionUID = 1L;
    
    public MaterialPositionIDTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected MaterialPositionIDTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
