package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML TableLayoutEnumerationType.
 *
 * This is an atomic type that is a string enumeration.
 */
public class TableLayoutEnumerationTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements TableLayoutEnumerationType
{
    private static final long serialVersionUID = 1L;
    
    public TableLayoutEnumerationTypeImpl(SchemaType sType)
    {
        // Allowed strings come from the enumeration in sType. The public constructor always passes
        // false, and subclasses choose the flag through the protected one.
        super(sType, false);
    }
    
    protected TableLayoutEnumerationTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
