package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;

/**
 * Basic data handler implementation with access to the data type definition
 *
 */
public abstract class AbstractDataHandler0100 implements IDataHandler0100 {

	/**
	 * Set once by the subclass constructor. It picks the parameter class and the bundle name used
	 * in lookups.
	 */
	protected PhaseDataTypeDefinition0100 dataType;

	public AbstractDataHandler0100(PhaseDataTypeDefinition0100 theDataType) {
		dataType = theDataType;
	}
}
