/*
 * Turns export and import requests for S88 equipment data into calls on driver objects, creating a
 * new driver for each request so that no state is kept between calls. Each export method binds an
 * EqmExportDriver or EqmExportAutomationTagsDriver to the target file and the log file, then
 * passes it the list to write. Import methods give a configuration builder to EqmImportDriver, or
 * to EqmImportAutomationTagsDriver for tags. The two metadata readers first build a configuration
 * with only the action file set. Driver exceptions are not caught here and reach the caller as the
 * declared export or import exceptions.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentAutomationTagImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentExportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IS88EquipmentExportImportService;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.io.File;
import java.util.List;

public class S88EquipmentExportImportService implements IS88EquipmentExportImportService {

	/**
	 * Passes a null configuration builder, so the driver's handling of a missing configuration
	 * decides the export settings.
	 */
	@Override
	public void exportEquipmentClasses(File exportFilePath, File logFilePath, List<IMESS88EquipmentClass> classes) throws EquipmentExportException {
		this.exportEquipmentClasses( exportFilePath, logFilePath, classes, null );
	}

	@Override
	public void exportEquipmentClasses(File exportFilePath, File logFilePath, List<IMESS88EquipmentClass> classes, IEquipmentExportConfigurationBuilder configurationBuilder)
			throws EquipmentExportException {
		// A new driver is created for each call and tied to these two files, so parallel exports
		// to different files share no driver.
		final EqmExportDriver eqmExportDriver  = new EqmExportDriver(exportFilePath, logFilePath);
		eqmExportDriver.exportClasses(classes, configurationBuilder);
	}

	@Override
	public void exportAutomationTagsForEquipmentClasses(File exportFilePath, File logFilePath, List<IMESS88EquipmentClass> classes, IEquipmentExportConfigurationBuilder configurationBuilder)
			throws EquipmentExportException {
		// Automation tags use their own driver type, but the call still follows the class-export
		// pattern and passes the configuration builder through unchanged.
		final EqmExportAutomationTagsDriver eqmExportAutomationTagsDriver  = new EqmExportAutomationTagsDriver(exportFilePath, logFilePath);
		eqmExportAutomationTagsDriver.exportAutomationTagsForClasses(classes, configurationBuilder);
	}

	/**
	 * The wildcard list accepts any mix of entity subtypes, so equipment and other entity kinds
	 * can be written in one file by a single driver call.
	 */
	@Override
	public void exportArbitraryEquipmentEntities(File exportFilePath, File logFilePath, List<? extends IS88EquipmentEntityBase> entities) throws EquipmentExportException {
		final EqmExportDriver eqmExportDriver  = new EqmExportDriver(exportFilePath, logFilePath);
		eqmExportDriver.exportEntities(entities);
	}

	/**
	 * Tag export for entities takes no configuration builder, unlike the class variant above.
	 */
	@Override
	public void exportAutomationTagsForEquipmentEntities(File exportFilePath, File logFilePath, List<? extends IMESS88Equipment> equipments) throws EquipmentExportException {
		final EqmExportAutomationTagsDriver eqmExportAutomationTagsDriver  = new EqmExportAutomationTagsDriver(exportFilePath, logFilePath);
		eqmExportAutomationTagsDriver.exportAutomationTagsForEntities(equipments);
	}

	@Override
	public void exportEquipmentEntities(File exportFilePath, File logFilePath, List<IMESS88Equipment> equipmentEntities) throws EquipmentExportException {
		// A List of IMESS88Equipment fits the wildcard parameter, so concrete equipment follows
		// exactly the same path as arbitrary entities.
		this.exportArbitraryEquipmentEntities(exportFilePath, logFilePath, equipmentEntities);
	}

	
	@Override
	public void exportEquipmentPropertyTypes(File exportFilePath, File logFilePath, List<IMESEquipmentPropertyType> propertyTypes)
			throws EquipmentExportException {
		// Property types use the same driver as classes and entities, with only the driver method
		// differing.
		final EqmExportDriver eqmExportDriver  = new EqmExportDriver(exportFilePath, logFilePath);
		eqmExportDriver.exportPropertyTypes(propertyTypes);

	}

	@Override
	public void exportEquipmentStatusGraphs(File exportFilePath, File logFilePath, List<IMESS88StatusGraph> statusGraphs) throws EquipmentExportException {
		final EqmExportDriver eqmExportDriver  = new EqmExportDriver(exportFilePath, logFilePath);
		eqmExportDriver.exportStatusGraphs(statusGraphs);
	}

	@Override
	public List<String> getEquipmentIdentifier (File importAction) throws EquipmentImportException {
		// Only the action file is set on the builder, which is all the driver needs to read the
		// identifiers from the meta file.
		final IEquipmentImportConfigurationBuilder eqmImportConfigurationBuilder = ObjectFactory.getInstance()
				.createObject(IEquipmentImportConfigurationBuilder.class).actionFile(importAction);
		final EqmImportDriver eqmImportDriver = new EqmImportDriver(eqmImportConfigurationBuilder);
		return eqmImportDriver.getEquipmentIdentifiersFromMetaFile();
	}

	@Override
	public String getDescriptionContent (File importAction) throws EquipmentImportException {
		// Uses the same minimal builder as getEquipmentIdentifier, but reads the description
		// content instead.
		IEquipmentImportConfigurationBuilder eqmImportConfigurationBuilder = ObjectFactory.getInstance()
				.createObject(IEquipmentImportConfigurationBuilder.class).actionFile(importAction);
		final EqmImportDriver eqmImportDriver = new EqmImportDriver(eqmImportConfigurationBuilder);
		return eqmImportDriver.getDescriptionContent();
	}

	@Override
	public IEquipmentImportResult checkForConflicts(IEquipmentImportConfigurationBuilder importConfigurationBuilder) throws EquipmentImportException {
		// Each call creates its own driver, so a conflict check followed by importEquipment with
		// the same builder shares only the builder between the two steps.
		final EqmImportDriver eqmImportDriver = new EqmImportDriver(importConfigurationBuilder);
		return eqmImportDriver.checkForConflicts();
	}

	@Override
	public IEquipmentImportResult importEquipment(IEquipmentImportConfigurationBuilder importConfigurationBuilder) throws EquipmentImportException {
		final EqmImportDriver eqmImportDriver = new EqmImportDriver(importConfigurationBuilder);
		return eqmImportDriver.importEquipment();
	}

	@Override
	public  IEquipmentImportResult importAutomationTags(IEquipmentAutomationTagImportConfigurationBuilder importConfigurationBuilder) throws EquipmentImportException {
		// Tag import takes its own builder type and driver, separate from the equipment import
		// path.
		final EqmImportAutomationTagsDriver eqmImportDriver = new EqmImportAutomationTagsDriver(importConfigurationBuilder);
		return eqmImportDriver.importAutomationTags();
	}

}
