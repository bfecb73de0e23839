/*
 * Holds the string-enumeration value of a ParameterType element. Enumeration handling comes from
 * the base class, and the constructors only forward the schema type and a flag.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.MaterialParameterTypeType;

/**
 * An XML MaterialParameterTypeType.
 *
 * This is an atomic string enumeration type.
 */
public class MaterialParameterTypeTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements MaterialParameterTypeType
{
    private static final long serialVersionUID = 1L;
    
    public MaterialParameterTypeTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The public constructor always passes false. The protected one lets subclasses choose the
        // flag.
        super(sType, false);
    }
    
    protected MaterialParameterTypeTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
