/*
 * Holds the state of an import result, and its subclass EquipmentImportResult fills that state in.
 * The state is made of identifier lists per object kind, conflicts, warnings, and one
 * ImportResultOfExportType record for each of the five ExportFileType values. The getters hand out
 * these objects themselves rather than copies. A caller therefore sees later additions, and
 * changes made through a returned list alter this result.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.Triple;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EquipmentImportResultReader implements IEquipmentImportResult
{
	// identifiers
	protected final List<String> equipmentPropertyTypeIdentifiers = new ArrayList<>();
	/**
	 * Filled through addEquipmentStatusGraphIdentifiers in the subclass. It is the only list here
	 * that is not declared final.
	 */
	protected List<String> equipmentStatusGraphIdentifiers = new ArrayList<>();
	/**
	 * Holds equipment identifiers from both addEquipmentIdentifiers and addEquipmentIdentifier.
	 * getEquipmentIdentifiers returns it under that shorter name.
	 */
	protected final List<String> equipmentEntityIdentifiers = new ArrayList<>();
	protected final List<String> templateIdentifiers = new ArrayList<>();
	protected final List<String> equipmentClassIdentifiers = new ArrayList<>();
	/**
	 * Kept free of duplicates by addOutsideIdentifier, and returned by getOutsideIdentifiers.
	 */
	protected final List<String> outsideIdentifier = new ArrayList<>();
	// conflicts
	protected final List<String> conflicts = new ArrayList<>();
	// warnings
	protected final List<String> warnings = new ArrayList<>();

	// all import results for every part of the export file
	protected final ImportResultOfExportType importResultForPropertyTypes = new ImportResultOfExportType(ExportFileType.EQUIPMENT_PROPERTY_TYPE);
	/**
	 * Each record is created with its own ExportFileType, so the records match the five cases that
	 * getImportResult in the subclass picks from.
	 */
	protected final ImportResultOfExportType importResultForEntities = new ImportResultOfExportType(ExportFileType.EQUIPMENT_ENTITY);
	protected final ImportResultOfExportType importResultForTemplates = new ImportResultOfExportType(ExportFileType.TEMPLATE_ENTITY);
	protected final ImportResultOfExportType importResultForClasses = new ImportResultOfExportType(ExportFileType.EQUIPMENT_CLASS);
	protected final ImportResultOfExportType importResultForStatusGraphs = new ImportResultOfExportType(ExportFileType.EQUIPMENT_STATUS_GRAPH);

	public List<String> getConflicts()
	{
		// Returns the live list. Entries added afterwards through addConflicts appear in it, and
		// clearing it empties this result's conflicts.
		return conflicts;
	}

	public List<String> getWarnings()
	{
		return warnings;
	}

	public List<String> getEquipmentPropertyTypeIdentifiers()
	{
		return equipmentPropertyTypeIdentifiers;
	}

	public List<String> getEquipmentStatusGraphIdentifiers()
	{
		return equipmentStatusGraphIdentifiers;
	}

	public List<String> getEquipmentIdentifiers()
	{
		return equipmentEntityIdentifiers;
	}

	public List<String> getTemplateIdentifiers()
	{
		return templateIdentifiers;
	}

	public List<String> getEquipmentClassIdentifiers()
	{
		return equipmentClassIdentifiers;
	}

	public List<String> getOutsideIdentifiers()
	{
		return outsideIdentifier;
	}

	public Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> getImportResultActionPropertyTypes()
	{
		// Returns what the property-type record gives from getImportResultAction. The map's key, a
		// String, belongs to that record.
		return importResultForPropertyTypes.getImportResultAction();
	}

	public Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> getImportResultForEntities()
	{
		// Same lookup as above, for the entity record.
		return importResultForEntities.getImportResultAction();
	}

	public Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> getImportResultForClasses()
	{
		return importResultForClasses.getImportResultAction();
	}

	public Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> getImportResultForStatusGraphs()
	{
		// Same lookup, for the status graph record.
		return importResultForStatusGraphs.getImportResultAction();
	}

}
