package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * A Path + Name tuple. Path is the Navigation URL
 * as shown in the DCS to uniquely identify an object
 * in the tree view.<p>
 * 
 * Name is the name of the parameter which has to
 * be read or written.
 */
public class DCSBatchParameter extends Pair<String, String> implements IDCSBatchParameter {
	private static final long serialVersionUID = 1L;
	/**
	 * Path and name are held here rather than in Pair. getLeft and getRight delegate to this pair,
	 * so Pair's getKey, getValue and compareTo see path and name.
	 */
	private final ImmutablePair<String, String> pair;
	private final DataTypeType.Enum dataType;
	
	public DCSBatchParameter(final String path, final String name, final DataTypeType.Enum dataType) {
	    pair = new ImmutablePair<>(path, name);
	    this.dataType = dataType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Pair's hash already covers path and name through getLeft and getRight; dataType and pair
		// are then mixed in.
		int result = super.hashCode();
		result = prime * result + ((dataType == null) ? 0 : dataType.hashCode());
		result = prime * result + ((pair == null) ? 0 : pair.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Pair.equals returns false for null and for objects that are not a Map.Entry, so obj is
		// non-null below.
		if (!super.equals(obj))
			return false;
		// The class check keeps this unequal to a plain Pair with the same path and name. A
		// differing dataType also makes two parameters unequal.
		if (getClass() != obj.getClass())
			return false;
		DCSBatchParameter other = (DCSBatchParameter) obj;
		if (dataType == null) {
			if (other.dataType != null)
				return false;
		} else if (!dataType.equals(other.dataType))
			return false;
		if (pair == null) {
			if (other.pair != null)
				return false;
		} else if (!pair.equals(other.pair))
			return false;
		return true;
	}

	@Override
    public String setValue(String value) {
		// Path and name are fixed once constructed, so changing the value is not supported.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public String getLeft() {
		return pair.getLeft();
	}

	@Override
	public String getRight() {
		return pair.getRight();
	}

	/**
	 * Returns the Navigation Path
	 * @return The Navigation Path
	 */
	@Override
	public String getPath() {
		return pair.getLeft();
	}
	
    /**
     * Returns the Name of the parameter
     * @return The parameter name
     */
	@Override
    public String getName() {
		return pair.getRight();
	}
	
	@Override
    public DataTypeType.Enum getDataType() {
	    return this.dataType;
	}
	
    @Override
    public String toString() {
        return this.getPath() + " / " + this.getName() + " [" + this.getDataType().toString() + "]"; 
    }


}
