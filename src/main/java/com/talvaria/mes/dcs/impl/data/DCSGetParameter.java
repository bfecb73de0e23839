/*
 * Describes one value to read from the DCS: a navigation path, a parameter name, a data type and
 * an optional subtype, filled through chained setters. Equality and hashing both use the data type
 * plus the XML-encoded forms of the three string fields, so hashCode stays consistent with equals.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.XMLConversionHelper;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;

import org.apache.commons.lang3.StringUtils;

/**
 * See IDCSGetParameter
 */
public class DCSGetParameter implements IDCSGetParameter {

    private String path;
    private String name;
    private DataTypeType.Enum dataType;
    /**
     * Read back through getParameterSubType; the class has no getSubType.
     */
    private String subType;
    
    @Override
    public IDCSGetParameter setPath(String path) {
        this.path = path;
        return this;
    }

    @Override
    public IDCSGetParameter setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public IDCSGetParameter setDataType(DataTypeType.Enum dataType) {
        this.dataType = dataType;
        return this;
    }

    @Override
    public IDCSGetParameter setSubType(String subType) {
        this.subType = subType;
        return this;
    }
    
    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataTypeType.Enum getDataType() {
        return dataType;
    }

    
    // String fields are compared in their XML-encoded form
    @Override
	public int hashCode() {
		// Combines the fields in the fixed order dataType, name, path, subType, starting from 1
		// and multiplying by 31 at each step; null fields contribute 0. All fields are mutable, so
		// changing one after the object is stored in a hash-based collection leaves it filed under
		// the old hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dataType == null) ? 0 : dataType.hashCode());
		result = prime * result + ((name == null) ? 0 : XMLConversionHelper.getXMLString(name).hashCode());
		result = prime * result + ((path == null) ? 0 : XMLConversionHelper.getXMLString(path).hashCode());
		result = prime * result + ((subType == null) ? 0 : XMLConversionHelper.getXMLString(subType).hashCode());
		return result;
    }

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DCSGetParameter other = (DCSGetParameter) obj;
		if (dataType == null) {
			if (other.dataType != null)
				return false;
		} else if (!dataType.equals(other.dataType))
			return false;
		// StringUtils.equals treats two null results as equal and a null against a non-null as
		// different.
		if ( !StringUtils.equals(XMLConversionHelper.getXMLString(name), XMLConversionHelper.getXMLString(other.name)))
			return false;
		if (!StringUtils.equals(XMLConversionHelper.getXMLString(path), XMLConversionHelper.getXMLString(other.path)))
			return false;
		if (!StringUtils.equals(XMLConversionHelper.getXMLString(subType), XMLConversionHelper.getXMLString(other.subType)))
			return false;
		return true;
	}
	
    public String toString() {
        StringBuilder outString = new StringBuilder();
        // path and name are not XML-encoded here
        DataHelper.appendFieldWOLineBreak(outString, "Path: ",path);
        DataHelper.appendFieldWOLineBreak(outString, " Name: ", name );
        // A tab separates the path and name from the type information.
        outString.append("\t");
        // getDataType().toString() is called directly, so the data type must be set before
        // printing.
        DataHelper.appendFieldWOLineBreak(outString, " DataType: ", getDataType().toString());
        DataHelper.appendFieldWOLineBreak(outString, " SubType: ", subType);
        return outString.toString();
    }

    @Override
    public String getParameterSubType() {
        return this.subType;
    }
}
