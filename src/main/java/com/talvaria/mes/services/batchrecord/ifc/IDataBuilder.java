package com.talvaria.mes.services.batchrecord.ifc;

/**
 * Common marker interface for the import data builders.
 */
public interface IDataBuilder {
	
}
