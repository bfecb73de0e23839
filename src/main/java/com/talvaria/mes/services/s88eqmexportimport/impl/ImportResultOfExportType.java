/*
 * Collects, for one ExportFileType, what the import did with each object, and writes it to the log
 * as localized messages. Callers record one action per object through the put methods. The key is
 * the identifier the ExportFileType derives from the object, or a plain name for skipped items
 * that have no object instance. After objects are prepared for saving,
 * updateImportResultActionAfterBeforeSaveAction re-derives every action other than insert and skip
 * from the objects' state. The write methods then log each recorded action in order, followed by
 * the save-result messages added through addSaveResult.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.Triple;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportAutomationTagsLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EqmImportExportLogWithIndentionAndPrefixHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult.ImportResultAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class ImportResultOfExportType
{
    private final Log logger;
    private final ExportFileType exportFileType;
    /**
     * Keyed by identifier, and the LinkedHashMap keeps first-recorded order for logging. Recording
     * the same identifier again replaces its triple of object, identifier and action but keeps its
     * place.
     */
    private final Map<String, Triple<IMESATObject, String, ImportResultAction>> importResult =
            new LinkedHashMap<String, Triple<IMESATObject, String, ImportResultAction>>();
    /**
     * Holds message ids, not texts; they are localized only when written, in the order they were
     * added.
     */
    private final List<String> saveResults = new ArrayList<String>();
    /**
     * Maps each action to a message id and a flag that selects the automation-tags log helper;
     * writeLogImportResult falls back to the same ids when a map lacks an action.
     */
    private static final Map<ImportResultAction, Pair<String, Boolean>> DEFAULT_MESSAGE_IDS_FOR_ACTIONS;
    static
    {
        final Map<ImportResultAction, Pair<String, Boolean>> tmpMessageIdsForActions =
                new EnumMap<IEquipmentImportResult.ImportResultAction, Pair<String, Boolean>>(
                        ImportResultAction.class);
        tmpMessageIdsForActions.put(ImportResultAction.INSERT, new Pair<>("importNewObj_logMsg", false));
        tmpMessageIdsForActions.put(ImportResultAction.SKIP, new Pair<>("importSkipObj_logMsg", false));
        tmpMessageIdsForActions.put(ImportResultAction.UPDATE, new Pair<>("importOverwriteObj_logMsg", false));
        tmpMessageIdsForActions.put(ImportResultAction.UNCHANGED, new Pair<>("importObjUnchanged_logMsg", false));
        // Wrapped as unmodifiable so the shared static default stays fixed for all instances.
        DEFAULT_MESSAGE_IDS_FOR_ACTIONS = Collections.unmodifiableMap(tmpMessageIdsForActions);
    }

    public ImportResultOfExportType(final ExportFileType theExportFileType)
    {
        super();
        this.exportFileType = theExportFileType;
        this.logger = LogFactory.getLog(ImportResultOfExportType.class);
    }

    /**
     * Returns the live map, so changes the caller makes show up in later logging.
     */
    public Map<String, Triple<IMESATObject, String, ImportResultAction>> getImportResultAction()
    {
        return this.importResult;
    }

    public void putImportResultActionAutomatically(final IMESATObject object)
    {
        // A new object counts as INSERT, an existing changed one as UPDATE and anything else as
        // UNCHANGED. New is checked first, so an object that is both new and changed is still
        // INSERT.
        putImportResultAction(object, object.isNew() ? ImportResultAction.INSERT :
                object.isChanged() ? ImportResultAction.UPDATE : ImportResultAction.UNCHANGED);
    }

    public void putImportResultActionSkip(final IMESATObject object)
    {
        putImportResultAction(object, ImportResultAction.SKIP);
    }

    public void putImportResultActionSkip(final String objectName)
    {
        // Used when no object exists: the name itself becomes the key and the stored object is
        // null.
        putImportResultAction(objectName, ImportResultAction.SKIP);
    }

    public void putImportResultActionInsert(final IMESATObject object)
    {
        putImportResultAction(object, ImportResultAction.INSERT);
    }

    public void putImportResultActionUpdate(final IMESATObject object)
    {
        putImportResultAction(object, ImportResultAction.UPDATE);
    }

    public void putImportResultActionUnchanged(final IMESATObject object)
    {
        putImportResultAction(object, ImportResultAction.UNCHANGED);
    }

    private void putImportResultAction(final IMESATObject object, final ImportResultAction result)
    {
        // The key must match the one that getImportResultAction and the logging derive from the
        // same object, so all of them go through getIdentifierOfEqmObject.
        final String identifier = this.exportFileType.getIdentifierOfEqmObject(object);
        this.importResult.put(identifier, new Triple<IMESATObject, String, ImportResultAction>(object, identifier, result));
    }

    private void putImportResultAction(final String objectName, final ImportResultAction result)
    {
        final String identifier = objectName;
        this.importResult.put(identifier, new Triple<IMESATObject, String, ImportResultAction>(null, identifier, result));
    }

    public ImportResultAction getImportResultAction(final IMESATObject object)
    {
        // Returns null when nothing was recorded for the object's identifier.
        final String identifier = this.exportFileType.getIdentifierOfEqmObject(object);
        if (this.importResult.containsKey(identifier))
        {
            final Triple<IMESATObject, String, ImportResultAction> triple = this.importResult.get(identifier);
            if (triple != null)
            {
                return triple.getThird();
            }
        }
        return null;
    }

    public void updateImportResultActionAfterBeforeSaveAction()
    {
        // Iterates over a copy of the values because putImportResultActionAutomatically writes
        // back into importResult during the loop.
        final Set<Triple<IMESATObject, String, ImportResultAction>> toBeUpdated =
                new HashSet<Triple<IMESATObject, String, ImportResultAction>>(this.importResult.values());
        for (final Triple<IMESATObject, String, ImportResultAction> triple : toBeUpdated)
        {
            // INSERT and SKIP entries keep their action, which also keeps name-only skips, whose
            // object is null, out of the automatic path. Example: an UNCHANGED entry whose object
            // was altered before saving becomes UPDATE here.
            if (!ImportResultAction.INSERT.equals(triple.getThird()) && !ImportResultAction.SKIP.equals(triple.getThird()))
            {
                putImportResultActionAutomatically(triple.getFirst());
            }
        }
    }

    public void writeLogAllResults()
    {
        // A level of -1 means no indentation; the default message ids are used.
        writeLogAllResults(-1, DEFAULT_MESSAGE_IDS_FOR_ACTIONS);
    }

    public void writeLogAllResults(final int indentionLevelForActions,
                                   final Map<ImportResultAction, Pair<String, Boolean>> messageIdsForActions)
    {
        writeLogImportResults(indentionLevelForActions, messageIdsForActions);
        // Object actions are logged before the save results.
        writeLogSaveResult();
    }

    public void writeLogImportResults()
    {
        writeLogImportResults(-1, DEFAULT_MESSAGE_IDS_FOR_ACTIONS);
    }

    public void writeLogImportResults(final int indentionLevelForActions,
                                      final Map<ImportResultAction, Pair<String, Boolean>> messageIdsForActions)
    {
        for (final Triple<IMESATObject, String, ImportResultAction> triple : this.importResult.values())
        {
            writeLogImportResult(triple.getFirst(), triple.getSecond(), triple.getThird(), indentionLevelForActions,
                    messageIdsForActions);
        }
    }

    private void writeLogImportResult(final IMESATObject object, final String objectName,
                                      final ImportResultAction importResultAction, final int indentionLevelForActions,
                                      final Map<ImportResultAction, Pair<String, Boolean>> messageIdsForActions)
    {
        // A null map falls back to the defaults. An action missing from the chosen map, or mapped
        // to an empty id, is handled by the switch below.
        final Map<ImportResultAction, Pair<String, Boolean>> messageIdentifiers =
                messageIdsForActions != null
                                ? messageIdsForActions
                                : DEFAULT_MESSAGE_IDS_FOR_ACTIONS;
        String logMsg = null;
        boolean automationTags = false;
        if (messageIdentifiers != null && messageIdentifiers.containsKey(importResultAction))
        {
            logMsg = messageIdentifiers.get(importResultAction).getFirst();
            automationTags = messageIdentifiers.get(importResultAction).getSecond();
        }

        if (StringUtils.isEmpty(logMsg))
        {
            // Uses the same ids as the defaults; an action value with no case here makes logging
            // fail with IllegalStateException.
            switch (importResultAction)
            {
                case INSERT:
                    logMsg = "importNewObj_logMsg";
                    automationTags = false;
                    break;
                case SKIP:
                    logMsg = "importSkipObj_logMsg";
                    automationTags = false;
                    break;
                case UPDATE:
                    logMsg = "importOverwriteObj_logMsg";
                    automationTags = false;
                    break;
                case UNCHANGED:
                    logMsg = "importObjUnchanged_logMsg";
                    automationTags = false;
                    break;
                default:
                    throw new IllegalStateException("Unsupported import result: " + importResultAction);
            }
        }
        // The message gets the localized object-type text and the identifier. The identifier is
        // recomputed from the object when there is one, and otherwise the stored name is used.
        final Object[] params = new Object[] {
                this.exportFileType.getI18nStringOfObjectType(),
                object != null
                                ? this.exportFileType.getIdentifierOfEqmObject(object)
                                : objectName };
        String msg = null;
        if (automationTags)
        {
            msg = EqmImportExportAutomationTagsLogHelper.getLocalizedMsg(logMsg, params);
        }
        else
        {
            msg = EqmImportExportLogHelper.getLocalizedMsg(logMsg, params);
        }
        // A level of 0 or more sends the text through the indentation-and-prefix helper at INFO; a
        // negative level logs it unchanged.
        if (indentionLevelForActions >= 0)
        {
            this.logger.info(EqmImportExportLogWithIndentionAndPrefixHelper.LoggerWithIndentionAndPrefix
                    .getStringToLog(msg, indentionLevelForActions, Level.INFO));
        }
        else
        {
            this.logger.info(msg);
        }
    }

    /**
     * Takes a message id, which writeLogSaveResult localizes later.
     */
    public void addSaveResult(String msgId)
    {
        this.saveResults.add(msgId);
    }

    public void writeLogSaveResult()
    {
        writeLogSaveResult(-1);
    }

    public void writeLogSaveResult(final int indentionLevel)
    {
        for (String msgId : this.saveResults)
        {
            // Each id is localized without parameters.
            String msg = EqmImportExportLogHelper.getLocalizedMsg(msgId);
            if (indentionLevel >= 0)
            {
                this.logger.info(EqmImportExportLogWithIndentionAndPrefixHelper.LoggerWithIndentionAndPrefix
                        .getStringToLog(msg, indentionLevel, Level.INFO));
            }
            else
            {
                this.logger.info(msg);
            }
        }
    }
}
