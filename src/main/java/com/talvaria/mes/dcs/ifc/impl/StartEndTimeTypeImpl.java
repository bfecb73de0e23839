package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.StartEndTimeType;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML StartEndTimeType.
 *
 * This is an atomic type that is a restriction of a Gregorian date/time type.
 */
public class StartEndTimeTypeImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements StartEndTimeType
{
    private static final long serialVersionUID = 1L;
    
    public StartEndTimeTypeImpl(SchemaType sType)
    {
        // The public constructor always passes false. Subclasses pass their own flag through the
        // protected constructor.
        super(sType, false);
    }
    
    protected StartEndTimeTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
