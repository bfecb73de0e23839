/*
 * Stores a batch ID as a schema-typed string value; the public constructor passes false as the
 * holder's second flag, while subclasses may choose it.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.BatchIDType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class BatchIDTypeImpl extends JavaStringHolderEx implements BatchIDType
{
    private static final long serialVersionUID = 1L;
    
    public BatchIDTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected BatchIDTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
