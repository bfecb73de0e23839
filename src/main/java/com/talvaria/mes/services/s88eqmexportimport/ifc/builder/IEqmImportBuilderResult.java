package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import java.util.List;

/**
 * S88Import
 */
public interface IEqmImportBuilderResult   {

	//-------------------------------------------------------------------------
	// PUBLIC METHODS
	// -------------------------------------------------------------------------
	//-------------------------------------------------------------------------
	public List<String> getWarnings();
	
	//-------------------------------------------------------------------------
	public void addWarning(String warningText);
	
	//-------------------------------------------------------------------------
	public void addOutsideIdentifier(final String identifier);
	
	//-------------------------------------------------------------------------
	public List<String> getEquipmentPropertyTypeIdentifiers();
	
	//-------------------------------------------------------------------------
	public List<String> getEquipmentStatusGraphIdentifiers();
	
	//-------------------------------------------------------------------------
	public List<String> getEquipmentIdentifiers();
	
	//-------------------------------------------------------------------------
	public List<String> getEquipmentClassIdentifiers();
}
