/*
 * Applies the current definition of an equipment class to the entities that EqmMassChangeUtility
 * finds for it. It runs as a Runnable and publishes progress and the final result through an
 * execution handle. run() gathers the entities, counts the unprocessed ones as already done, and
 * then updates the rest either in a loop or on a parallel stream. Each entity gets its own
 * transactional task, which locks it, adds missing class properties and status graphs, overwrites
 * specification values, saves, validates and maps the outcome to one single-change result. After
 * all entities, a signed change history entry is written on the class and saved, and the collected
 * results form the mass change result.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeExecutionHandle;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeRequest;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class that implements the MASS CHANGE of potentially many equipment entities based on a mass change request.
 */
public class EqmMassChangeExecutor implements Runnable
{
    /**
     * Used only for the info line that is written when an entity already carries the class's graph
     * for a purpose.
     */
    private static final Log LOGGER = LogFactory.getLog(EqmMassChangeExecutor.class);

    /**
     * Source of the equipment class whose properties and status graphs are pushed to the entities.
     */
    private final IEqmMassChangeRequest massChangeRequest;
    /**
     * Created in the constructor, so a caller can obtain it through getExecutionHandle() before
     * run() starts. It receives the total, per-entity progress, the result and the completed flag.
     */
    private final EqmMassChangeExecutionHandle massChangeExecutionHandle;
    /**
     * Filled by execute(). The first list holds the entities to process. The second holds results
     * already made for entities that are counted but never processed, and those results are
     * appended to the final list unchanged.
     */
    private Pair<List<IS88EquipmentEntityBase>, List<IEqmMassChangeResult.IActualSingleChangeResult>> entitiesToBeUpdatedInformation;
    /**
     * Shortcut to the first list above, iterated by both processing modes.
     */
    private List<IS88EquipmentEntityBase> entitiesToBeUpdated;
    /**
     * Chooses parallelStream over a plain loop in updateEntities(), and so also whether the result
     * list is synchronized.
     */
    private final boolean parallelExecution;
    /**
     * Builds the success, no-change and skipped-since-bound results. Lock-failure and
     * validation-failure results come from static methods of the result class instead.
     */
    private final ISingleChangeResultFactory<IEqmMassChangeResult.IActualSingleChangeResult> singleChangeResultFactory;
    /**
     * Must be non-null by the end of run(), because createChangeHistoryEntryForClass() throws
     * without it.
     */
    private IESignatureExecutor signatureExecutor = null;

    /**
     * Does no work itself; nothing is read from the request until run().
     */
    public EqmMassChangeExecutor(IEqmMassChangeRequest massChangeRequest,
                                 IESignatureExecutor theSignatureExecutor, boolean useParallelExecution)
    {
        this.massChangeRequest = massChangeRequest;
        massChangeExecutionHandle = new EqmMassChangeExecutionHandle();
        parallelExecution = useParallelExecution;
        this.singleChangeResultFactory = new EqmMassChangeResult.ActualSingleChangeResult();
        signatureExecutor = theSignatureExecutor;
    }

    @Override
    public void run()
    {
        // The finally block marks the handle completed on every exit, so a caller waiting on the
        // handle is released even when execute() throws. In that case no result is set and the
        // exception leaves run().
        try
        {
            IEqmMassChangeResult result = execute();
            massChangeExecutionHandle.setResult(result);
        }
        finally
        {
            massChangeExecutionHandle.setCompleted();
        }
    }

    private IEqmMassChangeResult execute()
    {
        // The result factory is passed along so that results for entities that will not be
        // processed have the same type as the others.
        entitiesToBeUpdatedInformation = EqmMassChangeUtility.getEntitiesToBeUpdated(
            massChangeRequest.getEquipmentClass(), singleChangeResultFactory);
        entitiesToBeUpdated = entitiesToBeUpdatedInformation.getFirst();
        final int numberOfEntitiesWrongType = entitiesToBeUpdatedInformation.getSecond().size();
        // Example: 10 entities to process and 3 others give a total of 13, with 3 reported done at
        // once. Progress therefore starts at 3 of 13, and each processed entity adds one.
        final int totalNumberOfEntities = entitiesToBeUpdated.size() + numberOfEntitiesWrongType;
        massChangeExecutionHandle.setNumOfEntities(totalNumberOfEntities);
        massChangeExecutionHandle.reportCompletionOfNEntities(numberOfEntitiesWrongType);
        return updateEntities();
    }

    private IEqmMassChangeResult updateEntities()
    {
        // Copied into a new set so that adding the extra column leaves the shared default set
        // unchanged. The columns in this set, now including the tile display flag, are passed as
        // the skip set when a class property is copied to an entity.
        Set<String> columnsDontCopy = new HashSet<>(EquipmentPropertyHelper.DEFAULT_COLUMNS_NOT_COPY);
        columnsDontCopy.add("X_uiDisplayOnTile");
        List<IEqmMassChangeResult.IActualSingleChangeResult> allSingleChangeResults;
        if (parallelExecution)
        {
            // Synchronized because consumers on several stream threads add to it at the same time.
            // The order of the results then follows completion, not the entity list.
            allSingleChangeResults = Collections.synchronizedList(new ArrayList<>());
            processEntitiesInParallel(columnsDontCopy, allSingleChangeResults);
        }
        else
        {
            allSingleChangeResults = new ArrayList<>();
            processEntitiesSequentially(columnsDontCopy, allSingleChangeResults);
        }
        // Results for the unprocessed entities come after all processed ones.
        allSingleChangeResults.addAll(entitiesToBeUpdatedInformation.getSecond());
        // Runs only after every entity has been handled. If it throws, no result is built and
        // run() sets none.
        createChangeHistoryEntryForClass();
        return EqmMassChangeResult.createForProcessingResult(allSingleChangeResults);
    }

    private void createChangeHistoryEntryForClass()
    {
        IMESS88EquipmentClass eqClass = massChangeRequest.getEquipmentClass();

        // process signature
        if (signatureExecutor != null)
        {
            // The class row is added as context before save() is called, and the return value of
            // save() is attached to the class's mass change history entry.
            signatureExecutor.addContext(eqClass.getATRow());

            // And create a change history entry for the eq class
            eqClass.createEntryForMassChangeOfHistoryOwnerEvent(signatureExecutor.save());

            try
            {
                // The class is saved afterwards so the new history entry is stored. A
                // DatasweepException is rethrown unchecked, with the class in the message.
                eqClass.save();
            }
            catch (DatasweepException e1)
            {
                throw new MESRuntimeException("Unexpected exception while saving equipment class: " + eqClass, e1);
            }
        }
        else
        {
            throw new MESRuntimeException("No signature executor provided!");
        }
    }

    private void processEntitiesInParallel(final Set<String> columnsDontCopy,
                                           final List<IEqmMassChangeResult.IActualSingleChangeResult> allSingleChangeResults)
    {
        // Runs for each entity on the stream's threads. Each call performs its own transactional
        // update and adds one result.
        Consumer<IS88EquipmentEntityBase> entityConsumer = new Consumer<IS88EquipmentEntityBase>()
        {
            @Override
            public void accept(IS88EquipmentEntityBase entity)
            {
                IEqmMassChangeResult.IActualSingleChangeResult singleChangeResult =
                    updateEntity(massChangeRequest.getEquipmentClass(), entity, columnsDontCopy);
                allSingleChangeResults.add(singleChangeResult);
                massChangeExecutionHandle.reportCompletionOfEntity();
            }
        };

        // A MESRuntimeException from updateEntity propagates out of forEach and then out of run().
        entitiesToBeUpdated.parallelStream().forEach(entityConsumer);
    }

    private void processEntitiesSequentially(final Set<String> columnsDontCopy,
                                             final List<IEqmMassChangeResult.IActualSingleChangeResult> allSingleChangeResults)
    {
        // Does the same per-entity work as the parallel path, in list order. An unexpected
        // exception stops the loop, so the remaining entities are not processed.
        for (IS88EquipmentEntityBase entity : entitiesToBeUpdated)
        {
            IEqmMassChangeResult.IActualSingleChangeResult singleChangeResult =
                updateEntity(massChangeRequest.getEquipmentClass(), entity, columnsDontCopy);
            allSingleChangeResults.add(singleChangeResult);
            massChangeExecutionHandle.reportCompletionOfEntity();
        }
    }

    /**
     * Updates one entity inside a transaction and returns one result unless an unexpected
     * exception occurs. The possible outcomes are: lock not obtainable, no changes necessary,
     * success, skipped because bound, or validation failed. The last two are reached by throwing
     * MyValidationException out of the task and catching it here.
     */
    private IEqmMassChangeResult.IActualSingleChangeResult updateEntity(final IMESS88EquipmentClass eqClass,
                                                                        final IS88EquipmentEntityBase entity,
                                                                        final Set<String> columnsDontCopy)
    {
        Callable<IEqmMassChangeResult.IActualSingleChangeResult> task =
            new Callable<IEqmMassChangeResult.IActualSingleChangeResult>()
            {
                @Override
                public IEqmMassChangeResult.IActualSingleChangeResult call() throws DatasweepException, MyValidationException
                {
                    // If the lock cannot be taken, the entity is reported and nothing on it is
                    // changed or saved.
                    if (!EqmMassChangeUtility.getLock(entity))
                    {
                        return EqmMassChangeResult.ActualSingleChangeResult.createForLockingNotPossible(entity);
                    }
                    else
                    {
                        // Starts mass-change mode on the entity. endMassChange() in the finally
                        // below ends it on every path out of the transactional call.
                        entity.beginMassChange(massChangeRequest.getEquipmentClass());

                        boolean entityChanged = false;

                        UpdatePropertiesResult updatePropertiesResult =
                            updatePropertiesOfEntity(eqClass, entity, columnsDontCopy);
                        // Uses |= so that a change by either properties or graphs is enough to
                        // trigger a save. A graph purpose that already holds the same graph counts
                        // as no change.
                        entityChanged |= updatePropertiesResult.wasEntityAtLeastPartiallyProcessed();
                        UpdateGraphsResult updateGraphsResult = updateStatusGraphsOfEntity(eqClass, entity);
                        entityChanged |= updateGraphsResult.wasEntityAtLeastPartiallyProcessed();

                        if (entityChanged)
                        {
                            // Saved first, then validated. If validation yields any message, the
                            // exception below leaves the transactional call, and the catch reports
                            // the entity as a validation-failure rollback.
                            entity.save();
                            List<IValidationMessage> validationMessages = new ArrayList<>();
                            // Graph replacement errors come first in the list, followed by the
                            // data holder's own messages. Any message in the list counts as a
                            // failure, whatever its kind.
                            addValidationMessagesFromGraphReplacement(entity, updateGraphsResult, validationMessages);
                            validationMessages.addAll(validateEntity(entity));
                            boolean hadValidationErrors = !validationMessages.isEmpty();

                            if (hadValidationErrors)
                            {
                                throw new MyValidationException(validationMessages,
                                    updatePropertiesResult.getPropertiesAddedInfo(),
                                    updatePropertiesResult.getPropertiesUpdatedInfo(),
                                    updateGraphsResult.getGraphsAddedInfo(),
                                    updateGraphsResult.getGraphsReplacedInfo());
                            }
                            // Entity might be bound, we handle such case.
                            if (EqmMassChangeUtility.isBound(entity))
                            {
                                // Reached only after validation produced no messages, so a bound
                                // entity with validation messages is reported as a validation
                                // failure rather than as skipped. The catch turns this exception
                                // into a skipped-since-bound result, and the finally refreshes the
                                // entity's data holder.
                                throw new MyValidationException(true, updatePropertiesResult.getPropertiesAddedInfo(),
                                    updatePropertiesResult.getPropertiesUpdatedInfo(),
                                    updateGraphsResult.getGraphsAddedInfo(),
                                    updateGraphsResult.getGraphsReplacedInfo());
                            }
                            else
                            {
                                // The success result carries the same added, updated and graph
                                // details that a failure would have reported.
                                return singleChangeResultFactory.createForSuccess(entity,
                                    updatePropertiesResult.getPropertiesAddedInfo(),
                                    updatePropertiesResult.getPropertiesUpdatedInfo(),
                                    updateGraphsResult.getGraphsAddedInfo(),
                                    updateGraphsResult.getGraphsReplacedInfo());
                            }
                        }
                        else
                        {
                            return singleChangeResultFactory.createForNoChangesNecessary(entity);
                        }
                    }
                }
            };

        // Set in the catch and read in the finally, which refreshes the data holder only for a
        // bound entity.
        boolean entityIsBound = false;
        try
        {
            // Runs the task through TransactionInterceptor; its return value is the result for
            // this entity.
            return TransactionInterceptor.callInTransactionImpl(task);
        }
        catch (MyValidationException myValidationException)
        {
            // The flag shows which constructor built the exception: true means bound, false means
            // validation messages are present.
            entityIsBound = myValidationException.getIsEntityBound();
            if (entityIsBound)
            {
                return singleChangeResultFactory.createForSkippedSinceBound(entity);
            }
            else
            {
                // Carries both the messages and what had been added or updated before validation
                // failed, so the report can show what was attempted.
                return EqmMassChangeResult.ActualSingleChangeResult.createForRollbackValidationFailed(entity,
                    myValidationException.getValidationMessages(),
                    myValidationException.getAddedPropertiesInfo(),
                    myValidationException.getUpdatedPropertiesInfo(),
                    myValidationException.getGraphsAddedInfo(),
                    myValidationException.getGraphsReplacedInfo());
            }
        }
        catch (Exception exception)
        {
            // Any other exception is unexpected here
            throw new MESRuntimeException(exception);
        }
        finally
        {
            // Runs for every path out of the try, including the lock-failure return and unexpected
            // exceptions.
            entity.endMassChange();
            // Looked up after endMassChange(). A bound entity's holder is refreshed, and the
            // holder's own lock decides whether the entity lock is released here.
            IEquipmentEntityBaseDataHolder dataHolder = getDataHolderForEntity(entity);
            if (entityIsBound)
            {
                dataHolder.refresh();
            }

            // Release the entity lock only if the data holder does not hold it
            if (dataHolder.getLock() == null)
            {
                // Remove lock after the transaction became effective
                EqmMassChangeUtility.releaseLock(entity);
            }
        }
    }

    /**
     * Walks only the Specification, Process and Engineering categories of the class. A class
     * property whose type the entity lacks is copied over and logged as a copy event. A property
     * the entity already has gets its value overwritten only when its type's usage is
     * SPECIFICATION; properties with other usages are left as they are. The flag becomes true on
     * the first add or value change.
     */
    private UpdatePropertiesResult updatePropertiesOfEntity(IMESS88EquipmentClass eqClass,
                                                            IS88EquipmentEntityBase entity, Set<String> columnsDontCopy)
    {
        List<IEqmMassChangeResult.IAddedPropertyInfo> propertiesAddedInfo = new ArrayList<>();
        List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo = new ArrayList<>();
        boolean entityAtLeastPartiallyProcessed = false;
        for (MESS88EquipmentPropertyUiCategories category : MESS88EquipmentPropertyUiCategories.values())
        {
            if (category.equals(MESS88EquipmentPropertyUiCategories.Specification)
                || category.equals(MESS88EquipmentPropertyUiCategories.Process)
                || category.equals(MESS88EquipmentPropertyUiCategories.Engineering))
            {
                for (IMESEquipmentProperty classProperty : eqClass.getPropertiesForCategory(category))
                {
                    IMESEquipmentPropertyType classPropertyType = classProperty.getEquipmentPropertyType();
                    if (!entity.hasPropertyOfType(classPropertyType))
                    {
                        IMESEquipmentProperty addedProperty = addClassProperty(entity, classProperty, columnsDontCopy);
                        // The history event is written for the new entity property right after it
                        // is copied.
                        entity.createEntryForCopyOfPropertyValueEvent(addedProperty);
                        AbstractSingleChangeResult.AddedPropertyInfo addedPropertyInfo =
                            new AbstractSingleChangeResult.AddedPropertyInfo(addedProperty.getIdentifier());
                        propertiesAddedInfo.add(addedPropertyInfo);
                        entityAtLeastPartiallyProcessed = true;
                    }
                    else
                    {
                        if (EnumEqmPropertyTypeUsage.SPECIFICATION.equals(classPropertyType.getUsage()))
                        {
                            if (updatePropertyValue(entity, classProperty, propertiesUpdatedInfo))
                            {
                                entityAtLeastPartiallyProcessed = true;
                            }
                        }
                    }
                }
            }
        }
        return new UpdatePropertiesResult(propertiesAddedInfo, propertiesUpdatedInfo, entityAtLeastPartiallyProcessed);
    }

    private IMESEquipmentProperty addClassProperty(IS88EquipmentEntityBase entity,
                                                   IMESEquipmentProperty<?> classProperty, Set<String> columnsDontCopy)
    {
        // Counted before the copy, so the new property goes after the existing ones of its
        // category. For example, an entity with 4 properties in that tab gives the new one
        // position 4.
        int uiTabPosition = entity.getNumberOfPropertiesForCategory(classProperty.getUiTabCategory());
        // Copies the class property onto the entity, using the skip set built in updateEntities()
        // and the helper's default force-copy columns.
        IMESEquipmentProperty addedProperty = EquipmentPropertyHelper.copyOneProperty(classProperty, entity, false,
            columnsDontCopy, EquipmentPropertyHelper.DEFAULT_COLUMNS_FORCE_COPY, null);
        addedProperty.setUiTabPosition(uiTabPosition);
        return addedProperty;
    }

    private boolean updatePropertyValue(IS88EquipmentEntityBase entity, IMESEquipmentProperty classProperty,
                                        List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo)
    {
        boolean propertyValueUpdated = false;
        // Looked up by the class property's identifier.
        IMESEquipmentProperty entityProperty = entity.getProperty(classProperty.getIdentifier());
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant. Inside
        // the task, that becomes an unexpected exception, which is wrapped and rethrown.
        EnumEqmPropertyTechnicalType propertyTechnicalType =
            EnumEqmPropertyTechnicalType.valueOf(classProperty.getEquipmentPropertyType().getTechnicalType());

        // Only these four types are handled. Any other constant leaves the value as it is and
        // returns false.
        switch (propertyTechnicalType)
        {
            case BOOLEAN:
                propertyValueUpdated =
                    updateBooleanPropertyValue(entityProperty, classProperty, propertiesUpdatedInfo);
                break;
            case DECIMAL:
                propertyValueUpdated =
                    updateDecimalPropertyValue(entityProperty, classProperty, propertiesUpdatedInfo);
                break;
            case STRING:
                propertyValueUpdated =
                    updateStringPropertyValue(entityProperty, classProperty, propertiesUpdatedInfo);
                break;
            case DURATION:
                propertyValueUpdated =
                    updateDurationPropertyValue(entityProperty, classProperty, propertiesUpdatedInfo);
                break;
        }
        return propertyValueUpdated;
    }

    /**
     * Each updater follows the same steps: ask EqmMassChangeUtility whether the value will change,
     * capture the display string before and after the setter, and record both under the property
     * identifier. A false return adds nothing to the list.
     */
    private boolean updateBooleanPropertyValue(IMESEquipmentProperty entityProperty,
                                               IMESEquipmentProperty classProperty,
                                               List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo)
    {
        if (!EqmMassChangeUtility.willBooleanPropertyValueBeUpdated(classProperty, entityProperty))
        {
            return false;
        }

        String displayValueBeforeChange = entityProperty.getDisplayString();
        entityProperty.setBooleanValue(classProperty.getBooleanValue());
        String displayValueAfterChange = entityProperty.getDisplayString();
        AbstractSingleChangeResult.UpdatedPropertyInfo updatedPropertyInfo =
            new AbstractSingleChangeResult.UpdatedPropertyInfo(entityProperty.getIdentifier(),
                displayValueBeforeChange, displayValueAfterChange);
        propertiesUpdatedInfo.add(updatedPropertyInfo);
        return true;
    }

    private boolean updateDecimalPropertyValue(IMESEquipmentProperty entityProperty,
                                               IMESEquipmentProperty classProperty,
                                               List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo)
    {
        if (!EqmMassChangeUtility.willDecimalPropertyValueBeUpdated(classProperty, entityProperty))
        {
            return false;
        }
        String displayValueBeforeChange = entityProperty.getDisplayString();
        // Both range bounds are nulled first, so any min or max the entity had is dropped in
        // favour of the class's single value. The before string is read earlier, and the after
        // string once all three setters have run.
        entityProperty.setDecimalValueMin(null);
        entityProperty.setDecimalValueMax(null);
        entityProperty.setDecimalValue(classProperty.getDecimalValue());
        String displayValueAfterChange = entityProperty.getDisplayString();
        AbstractSingleChangeResult.UpdatedPropertyInfo updatedPropertyInfo =
            new AbstractSingleChangeResult.UpdatedPropertyInfo(entityProperty.getIdentifier(),
                displayValueBeforeChange, displayValueAfterChange);
        propertiesUpdatedInfo.add(updatedPropertyInfo);
        return true;
    }

    private boolean updateStringPropertyValue(IMESEquipmentProperty entityProperty,
                                              IMESEquipmentProperty classProperty,
                                              List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo)
    {
        if (!EqmMassChangeUtility.willStringPropertyValueBeUpdated(classProperty, entityProperty))
        {
            return false;
        }
        String displayValueBeforeChange = entityProperty.getDisplayString();
        entityProperty.setStringValue(classProperty.getStringValue());
        String displayValueAfterChange = entityProperty.getDisplayString();
        AbstractSingleChangeResult.UpdatedPropertyInfo updatedPropertyInfo =
            new AbstractSingleChangeResult.UpdatedPropertyInfo(entityProperty.getIdentifier(),
                displayValueBeforeChange, displayValueAfterChange);
        propertiesUpdatedInfo.add(updatedPropertyInfo);
        return true;
    }

    private boolean updateDurationPropertyValue(IMESEquipmentProperty entityProperty,
                                                IMESEquipmentProperty classProperty,
                                                List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo)
    {
        if (!EqmMassChangeUtility.willDurationPropertyValueBeUpdated(classProperty, entityProperty))
        {
            return false;
        }
        String displayValueBeforeChange = entityProperty.getDisplayString();
        entityProperty.setDurationValue(classProperty.getDurationValue());
        String displayValueAfterChange = entityProperty.getDisplayString();
        AbstractSingleChangeResult.UpdatedPropertyInfo updatedPropertyInfo =
            new AbstractSingleChangeResult.UpdatedPropertyInfo(entityProperty.getIdentifier(),
                displayValueBeforeChange, displayValueAfterChange);
        propertiesUpdatedInfo.add(updatedPropertyInfo);
        return true;
    }

    /**
     * Handles each status graph assignment of the class, matched on the entity by the graph's
     * purpose. If the entity has no assignment for that purpose, the class graph is added. The
     * same graph changes nothing. A different graph is replaced when the class graph has the
     * entity's current state; otherwise an error message is kept. A replacement marks the entity
     * changed even when it was not possible, so the entity is saved and validated, and the kept
     * message then fails it.
     */
    private UpdateGraphsResult updateStatusGraphsOfEntity(IMESS88EquipmentClass eqClass,
                                                          IS88EquipmentEntityBase entity)
    {
        List<IEqmMassChangeResult.IAddedGraphInfo> graphsAddedInfo = new ArrayList<>();
        List<IEqmMassChangeResult.IReplacedGraphInfo> graphsReplacedInfo = new ArrayList<>();
        String validationErrorMsg = null;
        boolean entityAtLeastPartiallyProcessed = false;
        for (IMESS88StatusGraphAssignment classStatusGraphAssignment : eqClass.getStatusGraphAssignments())
        {
            IMESS88StatusGraph classStatusGraph = classStatusGraphAssignment.getStatusGraph();
            IMESChoiceElement classStatusGraphPurpose = classStatusGraph.getPurpose();
            if (!entity.hasStatusGraphAssignment(classStatusGraphPurpose))
            {
                entity.addStatusGraph(classStatusGraph);
                AbstractSingleChangeResult.AddedGraphInfo addedGraphInfo =
                    new AbstractSingleChangeResult.AddedGraphInfo(classStatusGraph);
                graphsAddedInfo.add(addedGraphInfo);
                entityAtLeastPartiallyProcessed = true;
            }
            else
            {
                IMESS88StatusGraphAssignment entityStatusGraphAssignment = entity.getStatusGraphAssignment(classStatusGraphPurpose);
                IMESS88StatusGraph entityStatusGraph = entityStatusGraphAssignment.getStatusGraph();
                if (classStatusGraph.equals(entityStatusGraph))
                {
                    LOGGER.info("entity <" + entity.getIdentifier() + "> already has a graph assigned with purpose <" +
                        classStatusGraphPurpose + "> and which is the same graph ==> nothing to do");
                }
                else
                {
                    IMESS88StatusGraphState currentStateOfEntity = entityStatusGraphAssignment.getCurrentState();
                    if (EqmMassChangeUtility.graphHasState(classStatusGraph, currentStateOfEntity))
                    {
                        replaceStatusGraph(classStatusGraph, entityStatusGraphAssignment, currentStateOfEntity);
                    }
                    else
                    {
                        // Only one message is kept, because a later failed purpose overwrites an
                        // earlier one.
                        validationErrorMsg =
                            MDTEditorMessages.getMessage("GraphReplacementNotPossibleCurrentStatusMissing_ErrorMsg",
                                new Object[] {classStatusGraph.getIdentifier(), currentStateOfEntity.getIdentifier()});
                    }
                    // Recorded on both branches, so the report lists the attempted replacement
                    // even when only the error message was produced.
                    graphsReplacedInfo.add(new AbstractSingleChangeResult.ReplacedGraphInfo(entityStatusGraph, classStatusGraph));
                    entityAtLeastPartiallyProcessed = true;
                }
            }
        }
        return new UpdateGraphsResult(graphsAddedInfo, graphsReplacedInfo, entityAtLeastPartiallyProcessed,
            validationErrorMsg);
    }

    private void replaceStatusGraph(IMESS88StatusGraph classStatusGraph,
                                    IMESS88StatusGraphAssignment affectedGraphAssignmentOfEntity,
                                    IMESS88StatusGraphState currentStateOfEntity)
    {
        // This is the state of the new graph with the same identifier as the entity's current one.
        // Its expiry setting decides whether the date carries over.
        IMESS88StatusGraphState classStatusGraphState =
            classStatusGraph.getStateWithIdentifier(currentStateOfEntity.getIdentifier());

        // Keep the expiry date only if both the old and the new state can expire
        boolean retainExpiryDate = false;
        // Example: if the old state and the new state can both expire, the date is copied. If
        // either cannot, no date is set on the new assignment.
        Time expiryDate = null;
        if (currentStateOfEntity.getCanExpire() && classStatusGraphState.getCanExpire())
        {
            retainExpiryDate = true;
            // Read before the old assignment is removed, since the date is held by that
            // assignment.
            expiryDate = affectedGraphAssignmentOfEntity.getExpiryDate();
        }
        IS88EquipmentEntityBase affectedEntity = affectedGraphAssignmentOfEntity.getActualEntity();
        // The old assignment is removed first. The class graph is then added in the state with the
        // entity's current state identifier, so the entity keeps the same named state.
        affectedEntity.removeStatusGraphAssignment(affectedGraphAssignmentOfEntity);
        IMESS88StatusGraphAssignment newGraphAssignment =
            affectedEntity.addStatusGraph(classStatusGraph, currentStateOfEntity.getIdentifier());
        if (retainExpiryDate)
        {
            newGraphAssignment.setExpiryDate(expiryDate);
        }
    }

    /**
     * Validation runs through the data holder for the entity's kind, template or regular.
     */
    private List<IValidationMessage> validateEntity(IS88EquipmentEntityBase entity)
    {
        IEquipmentEntityBaseDataHolder dataHolder = getDataHolderForEntity(entity);
        return dataHolder.validateForMassChange();
    }

    /**
     * Templates and regular entities have separate data handlers. The holder is cast to the
     * equipment entity holder type, which provides the validation, refresh and lock lookup used
     * here.
     */
    private IEquipmentEntityBaseDataHolder getDataHolderForEntity(IS88EquipmentEntityBase entity)
    {
        IDataHandler theHandler;
        if (EqmMassChangeUtility.isTemplate(entity))
        {
            theHandler = EquipmentObjectType.EQM_TEMPLATE_ENTITY.getDataHandler();
        }
        else
        {
            theHandler = EquipmentObjectType.EQM_ENTITY.getDataHandler();
        }
        return (IEquipmentEntityBaseDataHolder) theHandler.getDataHolder(entity);
    }

    private void addValidationMessagesFromGraphReplacement(IS88EquipmentEntityBase entity,
                                                           UpdateGraphsResult updateGraphsResult,
                                                           List<IValidationMessage> validationMessages)
    {
        // Null means no graph replacement failed, so no message is added.
        String graphValidationErrorMsg = updateGraphsResult.getValidationErrorMsg();
        if (graphValidationErrorMsg == null)
        {
            return;
        }
        final String GRAPH_REPL_NOT_POSSIBLE_ERROR_MSG =
            "GraphReplacementNotPossibleForEntity_ErrorMsg";
        final List<String> messageParts = new ArrayList<>();
        messageParts.add(graphValidationErrorMsg);

        // The supplier puts an empty part first, so the joined text starts with the separator; a
        // message M becomes the separator followed by M. The entity identifier is passed along
        // with the message key.
        ValidationMessageUtils.addValidationResultToValidationMessages(() ->
        {
            messageParts.add(0, "");
            return StringUtils.join(messageParts, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
        }, validationMessages, GRAPH_REPL_NOT_POSSIBLE_ERROR_MSG, entity.getIdentifier());
    }

    /**
     * Package-visible so the code that starts the executor can follow progress and fetch the
     * result.
     */
    IEqmMassChangeExecutionHandle getExecutionHandle()
    {
        return massChangeExecutionHandle;
    }

    /**
     * Thrown out of the transactional task to end it with either validation messages or the bound
     * flag. It also carries what had been added or updated, so the failure result can report it.
     */
    @SuppressExceptionLog
    private static class MyValidationException extends MESException
    {
        private static final long serialVersionUID = 1L;
        private List<IValidationMessage> validationMessages;
        private List<IEqmMassChangeResult.IAddedPropertyInfo> propertiesAddedInfo;
        private List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo;
        private List<IEqmMassChangeResult.IAddedGraphInfo> graphsAddedInfo;
        private List<IEqmMassChangeResult.IReplacedGraphInfo> graphsReplacedInfo;
        private boolean entityIsBound;

        /**
         * Validation-failure form: entityIsBound is false and the messages are set.
         */
        MyValidationException(List<IValidationMessage> theValidationMessages,
                              List<IEqmMassChangeResult.IAddedPropertyInfo> theAddedPropertiesInfo,
                              List<IEqmMassChangeResult.IUpdatedPropertyInfo> theUpdatedPropertiesInfo,
                              List<IEqmMassChangeResult.IAddedGraphInfo> theGraphsAddedInfo,
                              List<IEqmMassChangeResult.IReplacedGraphInfo> theGraphsReplacedInfo)
        {
            this.validationMessages = theValidationMessages;
            this.propertiesAddedInfo = theAddedPropertiesInfo;
            this.propertiesUpdatedInfo = theUpdatedPropertiesInfo;
            this.graphsAddedInfo = theGraphsAddedInfo;
            this.graphsReplacedInfo = theGraphsReplacedInfo;
            this.entityIsBound = false;
        }

        /**
         * Bound form: it has no validation messages, so getValidationMessages() returns null.
         */
        MyValidationException(boolean theEntityIsBound,
                              List<IEqmMassChangeResult.IAddedPropertyInfo> theAddedPropertiesInfo,
                              List<IEqmMassChangeResult.IUpdatedPropertyInfo> theUpdatedPropertiesInfo,
                              List<IEqmMassChangeResult.IAddedGraphInfo> theGraphsAddedInfo,
                              List<IEqmMassChangeResult.IReplacedGraphInfo> theGraphsReplacedInfo)
        {
            this.entityIsBound = theEntityIsBound;
            this.propertiesAddedInfo = theAddedPropertiesInfo;
            this.propertiesUpdatedInfo = theUpdatedPropertiesInfo;
            this.graphsAddedInfo = theGraphsAddedInfo;
            this.graphsReplacedInfo = theGraphsReplacedInfo;
            this.validationMessages = null;
        }

        List<IValidationMessage> getValidationMessages()
        {
            return validationMessages;
        }

        boolean getIsEntityBound()
        {
            return entityIsBound;
        }

        List<IEqmMassChangeResult.IAddedPropertyInfo> getAddedPropertiesInfo()
        {
            return propertiesAddedInfo;
        }

        List<IEqmMassChangeResult.IUpdatedPropertyInfo> getUpdatedPropertiesInfo()
        {
            return propertiesUpdatedInfo;
        }

        List<IEqmMassChangeResult.IAddedGraphInfo> getGraphsAddedInfo()
        {
            return graphsAddedInfo;
        }

        List<IEqmMassChangeResult.IReplacedGraphInfo> getGraphsReplacedInfo()
        {
            return graphsReplacedInfo;
        }
    }

    /**
     * Carries the graph update outcome from updateStatusGraphsOfEntity to the task. A non-null
     * message means a replacement was not possible.
     */
    private static class UpdateGraphsResult
    {
        private List<IEqmMassChangeResult.IAddedGraphInfo> graphsAddedInfo;
        private List<IEqmMassChangeResult.IReplacedGraphInfo> graphsReplacedInfo;
        private boolean entityAtLeastPartiallyProcessed;
        private String validationErrorMsg;

        private UpdateGraphsResult(List<IEqmMassChangeResult.IAddedGraphInfo> theGraphsAddedInfo,
                                   List<IEqmMassChangeResult.IReplacedGraphInfo> theGraphsReplacedInfo,
                                   boolean theEntityAtLeastPartiallyProcessed,
                                   String theValidationErrorMsg)
        {
            this.graphsAddedInfo = theGraphsAddedInfo;
            this.graphsReplacedInfo = theGraphsReplacedInfo;
            this.entityAtLeastPartiallyProcessed = theEntityAtLeastPartiallyProcessed;
            this.validationErrorMsg = theValidationErrorMsg;
        }

        private List<IEqmMassChangeResult.IAddedGraphInfo> getGraphsAddedInfo()
        {
            return graphsAddedInfo;
        }

        private List<IEqmMassChangeResult.IReplacedGraphInfo> getGraphsReplacedInfo()
        {
            return graphsReplacedInfo;
        }

        private boolean wasEntityAtLeastPartiallyProcessed()
        {
            return entityAtLeastPartiallyProcessed;
        }

        private String getValidationErrorMsg()
        {
            return validationErrorMsg;
        }
    }

    /**
     * Carries the property update outcome to the task. Its lists are passed into the success
     * result or into the failure exception.
     */
    private static class UpdatePropertiesResult
    {
        private List<IEqmMassChangeResult.IAddedPropertyInfo> propertiesAddedInfo;
        private List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo;
        private boolean entityAtLeastPartiallyProcessed;

        private UpdatePropertiesResult(List<IEqmMassChangeResult.IAddedPropertyInfo> thePropertiesAddedInfo,
                                       List<IEqmMassChangeResult.IUpdatedPropertyInfo> thePropertiesUpdatedInfo,
                                       boolean theEntityAtLeastPartiallyProcessed)
        {
            this.propertiesAddedInfo = thePropertiesAddedInfo;
            this.propertiesUpdatedInfo = thePropertiesUpdatedInfo;
            this.entityAtLeastPartiallyProcessed = theEntityAtLeastPartiallyProcessed;
        }

        private List<IEqmMassChangeResult.IAddedPropertyInfo> getPropertiesAddedInfo()
        {
            return propertiesAddedInfo;
        }

        private List<IEqmMassChangeResult.IUpdatedPropertyInfo> getPropertiesUpdatedInfo()
        {
            return propertiesUpdatedInfo;
        }

        private boolean wasEntityAtLeastPartiallyProcessed()
        {
            return entityAtLeastPartiallyProcessed;
        }
    }
}
