/*
 * Writes automation and historian tag information of S88 equipment entities to an XML file and
 * records progress in a separate log file. Both public entry points call init, which configures
 * logging, checks both file names and initializes XMLErrorUtil. They then build one
 * AutomationTagInformation document with one element per exported entity. Each entity element gets
 * five fixed attributes and one property element per automation or historian property, with tag
 * paths taken from tag definitions and verifications. The document is validated before anything is
 * written; any failure ends as EquipmentExportException after an error summary is logged, and
 * logging is closed in every case.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportAutomationTagsLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentExportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.converter.EquipmentEntityConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationAttributeType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationAttributeTypeType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationPropertyType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationSubTypeType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationTagInformationDocument;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationTagInformationType;
import com.rockwellsoftware.ftps.raEquipmentTags.AutomationTypeType;
import com.rockwellsoftware.ftps.raEquipmentTags.EquipmentEntityType;
import com.rockwellsoftware.ftps.raEquipmentTags.TagPathType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An instance is bound to one export file and one log file; each public call runs init again, so
 * the logger is reassigned on every export.
 */
public class EqmExportAutomationTagsDriver
{
	/**
	 * When true, tags with a blank path are still written with an empty value, and verification
	 * schemes without a configured verification get placeholder tags; when false both are left
	 * out. The shown code never reassigns it.
	 */
	private static boolean exportEmptyTags = true;

	/**
	 * Null until init runs; assigned only after logging is configured for this export's log file.
	 */
	private Log logger;

	private final File exportFile;

	private final File logFile;

	/**
	 * Neither file is checked here; validity is checked in init when an export starts.
	 */
	public EqmExportAutomationTagsDriver(File aExportFile, File aLogFile)
	{
		exportFile = aExportFile;
		if(aLogFile == null)
		{
			// Without an explicit log file, one is derived from the export file by
			// ExportFileHelper.
			logFile = ExportFileHelper.defaultLogFile(exportFile, true);
		}
		else
		{
			logFile = aLogFile;
		}
	}

	/**
	 * Exports tags of the non-template entities referenced by the given classes; every failure
	 * path logs the localized "finished with errors" message before the exception leaves this
	 * method.
	 */
	public void exportAutomationTagsForClasses(List<IMESS88EquipmentClass>equipmentClasses,IEquipmentExportConfigurationBuilder exportConfiguration) throws EquipmentExportException
	{
		try
		{
			doExportAutomationTagsForClassesToFile(equipmentClasses,exportConfiguration);
		}
		catch(IOException e)
		{
			logger.error("IO exception",e);
			logResultWithErrors();
			throw new EquipmentExportException("IO exception",e);
		}
		catch(EquipmentExportException e)
		{
			logResultWithErrors();
			throw e;
		}
		catch(Throwable e)
		{
			logger.error("Internal error",e);
			logResultWithErrors();
			throw new EquipmentExportException("Internal error",e);
		}
		finally
		{
			// Runs on success and failure alike, so the log file is closed even when init or
			// validation failed.
			EqmImportExportLogHelper.closeLogging();
		}
	}

	private void logResultWithErrors()
	{
		// The localized message is filled with a single empty argument.
		String message = EqmImportExportLogHelper.getLocalizedMsg("finishedExportWithErrors_logMsg",new Object[] {""});
		logger.error(message);
	}

	/**
	 * Unlike the class-based export, entities are taken as given with no template filtering, so a
	 * template entity in the list aborts the whole export.
	 */
	public void exportAutomationTagsForEntities(List<? extends IMESS88Equipment>entities) throws EquipmentExportException
	{
		try
		{
			doExportAutomationTagsForEntitiesToFile(entities);
		}
		catch(IOException e)
		{
			logger.error("IO exception",e);
			logResultWithErrors();
			throw new EquipmentExportException("IO exception",e);
		}
		catch(EquipmentExportException e)
		{
			logResultWithErrors();
			throw e;
		}
		catch(Throwable e)
		{
			logger.error("Internal error",e);
			logResultWithErrors();
			throw new EquipmentExportException("Internal error",e);
		}
		finally
		{
			EqmImportExportLogHelper.closeLogging();
		}
	}

	private void doExportAutomationTagsForEntitiesToFile(List<? extends IMESS88Equipment>entitiesToExport) throws IOException,EquipmentExportException
	{
		// Must come first, because the logger used on the next lines is only assigned inside init.
		init();
		// Copied only to turn the wildcard list into a List<IMESS88Equipment> for the shared XML
		// builder.
		List<IMESS88Equipment> entities = new ArrayList<>(entitiesToExport);
		String log = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("startExportAutomationTagsOfEntities_logMsg");
		logger.info(log);
		exportAutomationTagsOfEntitiesToXML(entities);
		String message = EqmImportExportLogHelper.getLocalizedMsg("finishedExportSuccessfull_logMsg",new String[] {""});
		logger.info(message);
	}

	private void doExportAutomationTagsForClassesToFile(List<IMESS88EquipmentClass>classesToExport,IEquipmentExportConfigurationBuilder configuration) throws IOException,EquipmentExportException
	{
		init();
		// Templates are dropped here because the per-entity export throws for a template; an
		// entity whose template flag is null counts as a non-template and is kept.
		List<IMESS88Equipment>entities = EqmExportDriver.getReferencedEntities(classesToExport,configuration).stream().filter((entity) -> {return (entity.getIsTemplate() == null || !entity.getIsTemplate());}).map((entity) -> {return (IMESS88Equipment)entity;}).collect(Collectors.toList());
		String start = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("startExportAutomationTagsOfClasses_logMsg");
		logger.info(start);
		// Only logs each class; the entity list above was already built from all classes together.
		for(IMESS88EquipmentClass equipmentClass: classesToExport)
		{
			String classIdentifier = equipmentClass.getIdentifier();
			String log = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("exportAutomationTagsProcessObj_logMsg", new Object[] {EqmImportExportLogHelper.EQUIPMENT_CLASS, classIdentifier});
			logger.info(log);
		}
		exportAutomationTagsOfEntitiesToXML(entities);
		String message = EqmImportExportLogHelper.getLocalizedMsg("finishedExportSuccessfull_logMsg",new String[] {""});
		logger.info(message);
	}

	private void checkFileNames() throws EquipmentExportException
	{
		// Runs after logging is configured, so a bad name is still reported through the error
		// handling of the public methods.
		if(!MESFileUtils.checkValidityOfFileName(exportFile))
			throw new EquipmentExportException("The file name " + exportFile.getName() + " is incorrect.");
		if(!MESFileUtils.checkValidityOfFileName(logFile))
			throw new EquipmentExportException("The file name " + logFile.getName() + " is incorrect.");
	}

	private void init() throws EquipmentExportException
	{
		// Logging is configured before getLog so the logger writes into this export's log file.
		EqmImportExportLogHelper.configureLogging(logFile);
		logger = LogFactory.getLog(EqmExportAutomationTagsDriver.class);
		checkFileNames();
		XMLErrorUtil.init();
	}

	private void exportAutomationTagsOfEntitiesToXML(List<IMESS88Equipment>entities) throws IOException, EquipmentExportException
	{
		AutomationTagInformationDocument document = AutomationTagInformationDocument.Factory.newInstance();
		AutomationTagInformationType tagInfo = document.addNewAutomationTagInformation();
		// Entities are processed in list order, and XML elements are appended in that same order.
		for(IMESS88Equipment imess88Equipment: entities)
		{
			String objIdentifier = imess88Equipment.getIdentifier();
			String log = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg("exportAutomationTagsProcessObj_logMsg", new Object[] {EqmImportExportLogHelper.EQUIPMENT_ENTITY, objIdentifier});
			logger.info(log);
			exportEquipmentEntityAutomationInfoToXML(imess88Equipment,tagInfo);
		}
		IDataAggregatorBase dataAggregator = new DataAggregatorBase();
		// Validation collects problems into XMLErrorUtil's error list, which is checked right
		// after; the export file is not touched when any error is present.
		dataAggregator.validate(document,XMLErrorUtil.getErrors());
		if(!XMLErrorUtil.getErrors().isEmpty())
		{
			EqmImportExportLogHelper.logXmlErrors(logger,XMLErrorUtil.getErrors());
			String msg = EqmImportExportLogHelper.getLocalizedMsg("abortedExportXMLValidationError_logMsg",new String[] {document.getClass().getSimpleName()});
			logger.error(msg);
			throw new EquipmentExportException(msg);
		}
		else
		{
			String xml = dataAggregator.createXml(document);
			// A null result from XML creation is treated as a failed export.
			if(xml == null)
			{
				throw new EquipmentExportException("Error during xml generation");
			}
			else
			{
				// The file is opened only after validation and XML generation succeeded, so a
				// failed export never creates or truncates it; try-with-resources closes the
				// stream.
				try(FileOutputStream stream = new FileOutputStream(exportFile))
				{
					// Java's UTF-16 charset writes big-endian bytes preceded by a byte-order mark.
					stream.write(xml.getBytes("UTF-16"));
				}
			}
		}
	}

	private void exportEquipmentEntityAutomationInfoToXML(final IMESS88Equipment entity,final AutomationTagInformationType tagInfoType) throws EquipmentExportException
	{
		// A template entity ends the entire export with an exception; no file is written.
		if(entity.getIsTemplate() != null && entity.getIsTemplate())
		{
			logger.error("Skipping export of automation tags for template entity " + entity);
			throw new EquipmentExportException("Export of automation tags is not supported for template entities (" + entity + ")!");
		}
		// Created standalone and attached to the document only at the end, after attributes and
		// properties are filled in.
		EquipmentEntityType entityType = EquipmentEntityType.Factory.newInstance();
		entityType.setEquipmentID(entity.getIdentifier());
		exportEquipmentEntityAutomationAttributesToXML(entity,entityType);
		exportEquipmentEntityAutomationTagsToXML(entity,entityType);
		if(!entityType.getAutomationAttributeList().isEmpty() || !entityType.getAutomationPropertyList().isEmpty())
		{
			tagInfoType.getEquipmentEntityList().add(entityType);
		}
	}

	/**
	 * Always adds exactly five attribute elements, two of type AUTOMATION and three of type
	 * HISTORIAN, whether or not the override values are set.
	 */
	private void exportEquipmentEntityAutomationAttributesToXML(final IMESS88Equipment entity,final EquipmentEntityType entityType) throws EquipmentExportException
	{
		AutomationTypeType.Enum automationType = AutomationTypeType.AUTOMATION;
		exportAutomationAttributeToXML(entityType,entity.getOverrideAIServerName(),automationType,AutomationAttributeTypeType.AUTOMATION_INTEGRATION_SERVER);
		exportAutomationAttributeToXML(entityType,entity.getOverrideLDAreaPath(),automationType,AutomationAttributeTypeType.PATH);
		automationType = AutomationTypeType.HISTORIAN;
		exportAutomationAttributeToXML(entityType,entity.getOverrideHistorianAISrv(),automationType,AutomationAttributeTypeType.AUTOMATION_INTEGRATION_SERVER);
		exportAutomationAttributeToXML(entityType,entity.getOverrideHistorianSrv(),automationType,AutomationAttributeTypeType.SERVER);
		exportAutomationAttributeToXML(entityType,entity.getOverrideHistorianASrv(),automationType,AutomationAttributeTypeType.ACCESS_SERVER);
	}

	private void exportAutomationAttributeToXML(final EquipmentEntityType entityType,final String attributeValue,final AutomationTypeType.Enum automationType,final AutomationAttributeTypeType.Enum attributeType)
	{
		// The element is added before the value is checked, so a blank override still yields an
		// attribute with its ID and type but no text.
		AutomationAttributeType automationAttributeType = entityType.addNewAutomationAttribute();
		automationAttributeType.setAttributeID(attributeType);
		automationAttributeType.setAutomationType(automationType);
		if(StringUtils.isNotBlank(attributeValue))
		{
			automationAttributeType.setStringValue(attributeValue);
		}
	}

	private void exportEquipmentEntityAutomationTagsToXML(final IMESS88Equipment entity,final EquipmentEntityType entityType) throws EquipmentExportException
	{
		// Sorting a copy fixes the XML order by the comparator, independent of the entity's own
		// collection order, and leaves that collection untouched.
		List<IMESEquipmentProperty<?>> properties = new ArrayList<>(entity.getProperties());
		Collections.sort(properties,EquipmentEntityConverter.FieldHolder.PROPERTY_COMPARATOR);
		for(IMESEquipmentProperty<?> property: properties)
		{
			// A property can be both automation and historian; it then yields two property
			// elements with the same PropertyID and different automation types.
			if(property.isAutomationProperty())
			{
				AutomationPropertyType automationPropertyType = AutomationPropertyType.Factory.newInstance();
				automationPropertyType.setPropertyID(property.getIdentifier());
				AutomationTypeType.Enum automationType = AutomationTypeType.AUTOMATION;
				automationPropertyType.setAutomationType(automationType);
				Map<String,String> tagPaths = property.getTagPaths();
				IMESEquipmentPropertyType propertyType = property.getEquipmentPropertyType();
				List<TagDefinition> tagDefinitions = propertyType.getTagDefinitions();
				for(TagDefinition tagDefinition: tagDefinitions)
				{
					String tagIdentifier = tagDefinition.getTagId();
					// The path is null when the property has no entry for this tag ID; with
					// exportEmptyTags true it is then written as an empty value.
					String tagPath = tagPaths.get(tagIdentifier);
					// The stored live data type is converted to a Long to look up its choice
					// element, whose meaning is passed on.
					IMESChoiceElement dataTypeElement = EnumEqmPropertyLiveDataType.getChoiceElement(Long.valueOf(tagDefinition.getLiveDataType()));
					String dataType = dataTypeElement.getMeaning();
					exportAutomationTagToXML(automationPropertyType,tagIdentifier,tagPath,dataType);
				}
				// Schemes without a configured verification are exported as empty tags below
				Set<VerificationSchemeTypes> verificationsToExport;
				if(canHaveVerifications(property))
				{
					// Starts with every scheme type; each configured verification removes its own
					// type below, and whatever is left becomes a placeholder.
					verificationsToExport = new HashSet<>(Arrays.asList(VerificationSchemeTypes.values()));
				}
				else
				{
					// No placeholders for this property; configured verifications are still
					// written by the loop below, and remove on the empty set just returns false.
					verificationsToExport = Collections.emptySet();
				}
				List<IMESEqmPropTagVerification> verifications = property.getTagVerificationsAsList();
				for(IMESEqmPropTagVerification verification: verifications)
				{
					String tagPath = verification.getIndicatorTagPath();
					String schemeType = verification.getVerificationSchemeType();
					String schemeId = verification.getVerificationSchemeID();
					// valueOf throws IllegalArgumentException when the stored name matches no enum
					// constant, which the public methods report as an internal error.
					VerificationSchemeTypes schemeTypesEnum = VerificationSchemeTypes.valueOf(schemeType);
					verificationsToExport.remove(schemeTypesEnum);
					// The scheme type name becomes the tag ID and the tag is marked as a
					// verification sub type.
					exportAutomationTagToXML(automationPropertyType,schemeType,tagPath,true,schemeId,null);
				}
				if(exportEmptyTags)
				{
					for(VerificationSchemeTypes schemeTypes: verificationsToExport)
					{
						String schemeId = schemeTypes.name();
						// Placeholder tag: the enum name is the tag ID and the null path is
						// written as an empty value.
						exportAutomationTagToXML(automationPropertyType,schemeId,null,true,null,null);
					}
				}
				List<TagPathType> tagPathList = automationPropertyType.getTagPathList();
				// The property element is attached only if it got at least one tag path, e.g. none
				// when the type has no tag definitions, no verifications exist and no schemes
				// apply.
				if(!tagPathList.isEmpty())
				{
					entityType.getAutomationPropertyList().add(automationPropertyType);
				}
			}
			if(property.isHistorianProperty())
			{
				AutomationPropertyType automationPropertyType = AutomationPropertyType.Factory.newInstance();
				automationPropertyType.setPropertyID(property.getIdentifier());
				AutomationTypeType.Enum automationType = AutomationTypeType.HISTORIAN;
				automationPropertyType.setAutomationType(automationType);
				// A historian property has a single tag taken from its own tag path, with no tag
				// ID and no sub type.
				exportAutomationTagToXML(automationPropertyType,null,property.getTagPath(),null);
				List<TagPathType> tagPathList = automationPropertyType.getTagPathList();
				if(!tagPathList.isEmpty())
				{
					entityType.getAutomationPropertyList().add(automationPropertyType);
				}
			}
		}
	}

	/**
	 * Decides whether unconfigured schemes get placeholder tags. BOOLEAN and STRING always
	 * qualify; DECIMAL qualifies unless a tag definition ID is exactly "low" or "high", so tags
	 * "value" and "high" give false while "value" alone gives true; other technical types never
	 * qualify.
	 */
	private boolean canHaveVerifications(IMESEquipmentProperty<?> property)
	{
		if(!property.isAutomationProperty())
		{
			return false;
		}
		else
		{
			IMESEquipmentPropertyType propertyType = property.getEquipmentPropertyType();
			IMESChoiceElement dataType = propertyType.getTechnicalType();
			if(dataType.equals(EnumEqmPropertyTechnicalType.BOOLEAN.getChoiceElement()))
			{
				return true;
			}
			else if(dataType.equals(EnumEqmPropertyTechnicalType.STRING.getChoiceElement()))
			{
				return true;
			}
			else if(dataType.equals(EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement()))
			{
				List<TagDefinition> tagDefinitions = propertyType.getTagDefinitions();
				for(TagDefinition tagDefinition : tagDefinitions)
				{
					String tagId = tagDefinition.getTagId();
					if(tagId.equals("low") || tagId.equals("high"))
					{
						return false;
					}
				}
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * Shorthand for ordinary tags: no verification sub type and no sub identifier.
	 */
	private void exportAutomationTagToXML(final AutomationPropertyType automationPropertyType,final String tagIdentifier,final String tagPath,final String tagDataType)
	{
		exportAutomationTagToXML(automationPropertyType,tagIdentifier,tagPath,false,null,tagDataType);
	}

	private void exportAutomationTagToXML(final AutomationPropertyType automationPropertyType,final String tagIdentifier,final String tagPath,final boolean isVerificationSubType,final String tagSubIdentifier,final String tagDataType)
	{
		// A blank or null path is skipped only when exportEmptyTags is false.
		if(!StringUtils.isNotBlank(tagPath) && !exportEmptyTags)
		{
			return;
		}
		TagPathType TagPathType = automationPropertyType.addNewTagPath();
		// A null identifier, as for historian tags, leaves the TagID unset instead of writing an
		// empty one.
		if(tagIdentifier != null)
		{
			TagPathType.setTagID(tagIdentifier);
		}
		if(isVerificationSubType)
		{
			TagPathType.setAutomationSubType(AutomationSubTypeType.VERIFICATION);
		}
		// A null path is written as an empty string so the element always carries a value.
		TagPathType.setStringValue(tagPath != null ? tagPath : "");
	}
}
