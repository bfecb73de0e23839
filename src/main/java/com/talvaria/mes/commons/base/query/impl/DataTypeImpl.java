package com.talvaria.mes.commons.base.query.impl;

import com.talvaria.mes.commons.base.query.DataType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML DataType(@http://www.talvaria.com/mes/commons/base/query).
 *
 * This is an atomic type that is a restriction of com.talvaria.mes.commons.base.query.DataType.
 */
public class DataTypeImpl extends JavaStringEnumerationHolderEx implements DataType
{
    
    /**
     * Builds a simple-content enumeration holder, since the flag passed on is false.
     */
    public DataTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    /**
     * Lets subclasses choose the content flag themselves.
     */
    protected DataTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
