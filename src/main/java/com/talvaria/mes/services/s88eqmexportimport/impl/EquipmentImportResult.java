/*
 * Records the outcome of an equipment import. It builds on EquipmentImportResultReader, which owns
 * the identifier lists, warnings, conflicts and one result record per ExportFileType, and adds the
 * methods that write to them. Object-based calls choose the record by testing the object's
 * interface in a fixed order: property type, equipment, template entity, equipment class, status
 * graph. Name-based calls and log calls choose the record by ExportFileType. The message-id map
 * given at construction is passed on unchanged to the record's log writers. Recording and lookup
 * of actions are synchronized on this instance, while the list appenders and log writers are not.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportLogWithIndentionAndPrefixHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class EquipmentImportResult extends EquipmentImportResultReader implements IEqmImportBuilderResult
{
	/**
	 * Maps each import action to a message id and a flag, and is handed as is to every
	 * writeLog*Results call. It is null when the no-arg constructor was used.
	 */
	private final Map<IEquipmentImportResult.ImportResultAction, Pair<String, Boolean>> messageIdsForActions;
	private final Log logger;

	public EquipmentImportResult()
	{
		// Delegates with a null map, so messageIdsForActions is null for results built this way.
		this(null);
	}

	public EquipmentImportResult(final Map<IEquipmentImportResult.ImportResultAction, Pair<String, Boolean>> messageIds)
	{
		this.messageIdsForActions = messageIds;
		logger = LogFactory.getLog(EquipmentImportResult.class);
	}

	public void addConflicts(final List<String> inConflicts)
	{
		// Appends every entry, duplicates included. addWarnings below does the same, so only
		// addWarning keeps the warning list free of repeats.
		conflicts.addAll(inConflicts);
	}

	public void addWarnings(final List<String> inWarnings)
	{
		warnings.addAll(inWarnings);
	}

	@Override
	public void addWarning(final String aWarning)
	{
		// The linear contains check skips a warning text that is already present, so
		// writeLogWarnings logs each text added this way only once.
		if (!warnings.contains(aWarning))
		{
			warnings.add(aWarning);
		}
	}

	/**
	 * assigns an import result automatically.
	 */
	public synchronized void putImportResultActionAutomatically(final IMESATObject object)
	{
		// The order of these tests decides the record. An object that implements both
		// IMESS88Equipment and IS88TemplateEntity is filed under entities, because that test comes
		// first. A null object matches no branch, and object.getClass() in the else branch then
		// throws NullPointerException rather than IllegalArgumentException.
		if (object instanceof IMESEquipmentPropertyType)
		{
			importResultForPropertyTypes.putImportResultActionAutomatically(object);
		}
		else if (object instanceof IMESS88Equipment)
		{
			importResultForEntities.putImportResultActionAutomatically(object);
		}
		else if (object instanceof IS88TemplateEntity)
		{
			importResultForTemplates.putImportResultActionAutomatically(object);
		}
		else if (object instanceof IMESS88EquipmentClass)
		{
			importResultForClasses.putImportResultActionAutomatically(object);
		}
		else if (object instanceof IMESS88StatusGraph)
		{
			importResultForStatusGraphs.putImportResultActionAutomatically(object);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported class: " + object.getClass());
		}
	}

	/**
	 * Uses the same dispatch order and null behaviour as putImportResultActionAutomatically, but
	 * marks the object as skipped.
	 */
	public synchronized void putImportResultActionSkip(final IMESATObject object)
	{
		if (object instanceof IMESEquipmentPropertyType)
		{
			importResultForPropertyTypes.putImportResultActionSkip(object);
		}
		else if (object instanceof IMESS88Equipment)
		{
			importResultForEntities.putImportResultActionSkip(object);
		}
		else if (object instanceof IS88TemplateEntity)
		{
			importResultForTemplates.putImportResultActionSkip(object);
		}
		else if (object instanceof IMESS88EquipmentClass)
		{
			importResultForClasses.putImportResultActionSkip(object);
		}
		else if (object instanceof IMESS88StatusGraph)
		{
			importResultForStatusGraphs.putImportResultActionSkip(object);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported class: " + object.getClass());
		}
	}

	/**
	 * Name-based variant for the case where only the object's name and its file type are known.
	 * Switching on a null objectType throws NullPointerException before any case is reached.
	 */
	public synchronized void putImportResultActionSkip(final String objectName, final ExportFileType objectType)
	{
		switch (objectType)
		{
		case EQUIPMENT_PROPERTY_TYPE:
			importResultForPropertyTypes.putImportResultActionSkip(objectName);
			break;

		case EQUIPMENT_ENTITY:
			importResultForEntities.putImportResultActionSkip(objectName);
			break;

		case TEMPLATE_ENTITY:
			importResultForTemplates.putImportResultActionSkip(objectName);
			break;

		case EQUIPMENT_CLASS:
			importResultForClasses.putImportResultActionSkip(objectName);
			break;

		case EQUIPMENT_STATUS_GRAPH:
			importResultForStatusGraphs.putImportResultActionSkip(objectName);
			break;

		default:
			throw new IllegalArgumentException("Unsupported type: " + objectType);
		}
	}

	/**
	 * Marks the object for insertion in the record chosen by the same interface order as above.
	 */
	public synchronized void putImportResultActionInsert(final IMESATObject object)
	{
		if (object instanceof IMESEquipmentPropertyType)
		{
			importResultForPropertyTypes.putImportResultActionInsert(object);
		}
		else if (object instanceof IMESS88Equipment)
		{
			importResultForEntities.putImportResultActionInsert(object);
		}
		else if (object instanceof IS88TemplateEntity)
		{
			importResultForTemplates.putImportResultActionInsert(object);
		}
		else if (object instanceof IMESS88EquipmentClass)
		{
			importResultForClasses.putImportResultActionInsert(object);
		}
		else if (object instanceof IMESS88StatusGraph)
		{
			importResultForStatusGraphs.putImportResultActionInsert(object);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported class: " + object.getClass());
		}
	}

	/**
	 * Marks the object as updated. The dispatch is the same, so the object has to match one of the
	 * five interfaces.
	 */
	public synchronized void putImportResultActionUpdate(final IMESATObject object)
	{
		if (object instanceof IMESEquipmentPropertyType)
		{
			importResultForPropertyTypes.putImportResultActionUpdate(object);
		}
		else if (object instanceof IMESS88Equipment)
		{
			importResultForEntities.putImportResultActionUpdate(object);
		}
		else if (object instanceof IS88TemplateEntity)
		{
			importResultForTemplates.putImportResultActionUpdate(object);
		}
		else if (object instanceof IMESS88EquipmentClass)
		{
			importResultForClasses.putImportResultActionUpdate(object);
		}
		else if (object instanceof IMESS88StatusGraph)
		{
			importResultForStatusGraphs.putImportResultActionUpdate(object);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported class: " + object.getClass());
		}
	}

	/**
	 * Marks the object as unchanged, again choosing the record by the same five instanceof tests.
	 */
	public synchronized void putImportResultActionUnchanged(final IMESATObject object)
	{
		if (object instanceof IMESEquipmentPropertyType)
		{
			importResultForPropertyTypes.putImportResultActionUnchanged(object);
		}
		else if (object instanceof IMESS88Equipment)
		{
			importResultForEntities.putImportResultActionUnchanged(object);
		}
		else if (object instanceof IS88TemplateEntity)
		{
			importResultForTemplates.putImportResultActionUnchanged(object);
		}
		else if (object instanceof IMESS88EquipmentClass)
		{
			importResultForClasses.putImportResultActionUnchanged(object);
		}
		else if (object instanceof IMESS88StatusGraph)
		{
			importResultForStatusGraphs.putImportResultActionUnchanged(object);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported class: " + object.getClass());
		}
	}

	/**
	 * Returns whatever action the matching record holds for this object. What it gives for an
	 * object that was never recorded is up to ImportResultOfExportType.
	 */
	public synchronized IEquipmentImportResult.ImportResultAction getImportResultAction(final IMESATObject object)
	{
		if (object instanceof IMESEquipmentPropertyType)
		{
			return importResultForPropertyTypes.getImportResultAction(object);
		}
		else if (object instanceof IMESS88Equipment)
		{
			return importResultForEntities.getImportResultAction(object);
		}
		else if (object instanceof IS88TemplateEntity)
		{
			return importResultForTemplates.getImportResultAction(object);
		}
		else if (object instanceof IMESS88EquipmentClass)
		{
			return importResultForClasses.getImportResultAction(object);
		}
		else if (object instanceof IMESS88StatusGraph)
		{
			return importResultForStatusGraphs.getImportResultAction(object);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported class: " + object.getClass());
		}
	}

	/**
	 * Maps a file type to its record. Each test calls equals on the constant, so a null argument
	 * matches nothing and ends in IllegalArgumentException with the text "Unsupported export type:
	 * null".
	 */
	private ImportResultOfExportType getImportResult(final ExportFileType theExportFileType)
	{
		if (ExportFileType.EQUIPMENT_PROPERTY_TYPE.equals(theExportFileType))
		{
			return importResultForPropertyTypes;
		}
		else if (ExportFileType.EQUIPMENT_ENTITY.equals(theExportFileType))
		{
			return importResultForEntities;
		}
		else if (ExportFileType.TEMPLATE_ENTITY.equals(theExportFileType))
		{
			return importResultForTemplates;
		}
		else if (ExportFileType.EQUIPMENT_CLASS.equals(theExportFileType))
		{
			return importResultForClasses;
		}
		else if (ExportFileType.EQUIPMENT_STATUS_GRAPH.equals(theExportFileType))
		{
			return importResultForStatusGraphs;
		}
		else
		{
			throw new IllegalArgumentException("Unsupported export type: " + theExportFileType);
		}
	}

	public void updateImportResultActionAfterBeforeSaveAction(final ExportFileType theExportFileType)
	{
		// Unlike the put methods, this call is not synchronized on this instance.
		getImportResult(theExportFileType).updateImportResultActionAfterBeforeSaveAction();
	}

	public void writeLogAllResults(final ExportFileType theExportFileType)
	{
		// Passes -1 as the indention level. writeLogWarnings below treats any negative level as
		// plain output without indention.
		getImportResult(theExportFileType).writeLogAllResults(-1, messageIdsForActions);
	}

	public void writeLogAllResults(final ExportFileType theExportFileType, final int indentionLevelForActions)
	{
		getImportResult(theExportFileType).writeLogAllResults(indentionLevelForActions, messageIdsForActions);
	}

	public void writeLogImportResults(final ExportFileType theExportFileType, final int indentionLevelForActions)
	{
		getImportResult(theExportFileType).writeLogImportResults(indentionLevelForActions, messageIdsForActions);
	}

	public void writeLogSaveResults(final ExportFileType theExportFileType, final int indentionLevel)
	{
		// Unlike the other writers, this one does not pass messageIdsForActions along.
		getImportResult(theExportFileType).writeLogSaveResult(indentionLevel);
	}

	public void writeLogWarnings(final ExportFileType theExportFileType, final int indentionLevel)
	{
		// Logs every collected warning at WARN level. A level of 0 or more formats the text
		// through the indention helper, and a negative level logs the raw text.
		for (final String warning : warnings)
		{
			if (indentionLevel >= 0)
			{
				logger.warn(EqmImportExportLogWithIndentionAndPrefixHelper.LoggerWithIndentionAndPrefix.getStringToLog(warning, indentionLevel, Level.WARN));
			}
			else
			{
				logger.warn(warning);
			}
		}
	}

	public void addEquipmentPropertyTypeIdentifiers(final List<String> ids)
	{
		// These identifier appenders keep duplicates. Only addOutsideIdentifier below skips values
		// that are already present.
		equipmentPropertyTypeIdentifiers.addAll(ids);
	}

	public void addEquipmentStatusGraphIdentifiers(final List<String> identifiers)
	{
		this.equipmentStatusGraphIdentifiers.addAll(identifiers);
	}

	public void addEquipmentIdentifiers(final List<String> ids)
	{
		equipmentEntityIdentifiers.addAll(ids);
	}

	public void addEquipmentIdentifier(final String id)
	{
		equipmentEntityIdentifiers.add(id);
	}

	public void addTemplateIdentifiers(final List<String> ids)
	{
		templateIdentifiers.addAll(ids);
	}

	public void addEquipmentClassIdentifiers(final List<String> ids)
	{
		equipmentClassIdentifiers.addAll(ids);
	}

	@Override
	public void addOutsideIdentifier(final String identifier)
	{
		// The contains check keeps each outside identifier once, for example adding "A" twice
		// leaves a single "A".
		if (!outsideIdentifier.contains(identifier))
		{
			outsideIdentifier.add(identifier);
		}
	}

	public void addSaveResult(final ExportFileType theExportFileType, final String msgId)
	{
		// Forwards the message id to the record for this file type, which writeLogSaveResults
		// later writes out.
		getImportResult(theExportFileType).addSaveResult(msgId);
	}
}
