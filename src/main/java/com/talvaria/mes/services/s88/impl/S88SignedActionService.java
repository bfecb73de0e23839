package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelation;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelationFilter;
import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionRelation;
import com.talvaria.mes.services.s88.ifc.IS88SignedActionService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service for managing signed action.
 */
public class S88SignedActionService implements IS88SignedActionService {

    private static final Log LOGGER = LogFactory.getLog(S88SignedActionService.class);

    private static final String ATROW_CONTEXT_NAME_PREFIX = "ATRow#";

    /**
     * Order matters: the signed action is saved first, because the relation and the signature
     * executor both refer to it. Any failure is rethrown unchecked inside the transaction.
     */
    @Transactional
    public IMESSignedAction createAndSaveSignedAction(String description, IRuntimeEntity runtimeEntity,
                                                      IESignatureExecutor signatureExecutor) {
        IMESSignedAction signedAction;
        try {
            signedAction = createAndSaveSignedActionOnly(description);
        } catch (DatasweepException e) {
            LOGGER.error("Could not save the signed action corresponding to the runtime entity " + runtimeEntity, e);
            throw new MESRuntimeException(e);
        }

        createAndSaveRelationObject(runtimeEntity, signedAction);

        associateAndSaveSignatureExecutor(signatureExecutor, signedAction);

        return signedAction;
    }

    /**
     * Creates and saves the signed action.
     *
     * @param description The signed action's description.
     *
     * @return The saved signed action.
     *
     * @throws DatasweepException if saving the signed action fails.
     */
    protected IMESSignedAction createAndSaveSignedActionOnly(String description) throws DatasweepException {
        IMESSignedAction result = (IMESSignedAction) ServiceFactory.newMESObject(IMESSignedAction.class);
        result.setDescription(description);
        result.save();
        return result;
    }

    /**
     * Creates and saves the signed action relation object which links the runtime entity and the signed action.
     * The runtime entity's ATRow must be neither new nor changed.
     *
     * @param runtimeEntity The runtime entity.
     * @param signedAction The signed action.
     *
     * @return The saved signed action relation object.
     */
    protected IMESSignedActionRelation createAndSaveRelationObject(IRuntimeEntity runtimeEntity,
                                                                   IMESSignedAction signedAction) {

        ATRow atRow = runtimeEntity.getATRow();
        // The relation stores the row's key and definition name. The row must already be persisted
        // and unchanged, so those values match what is saved.
        if (atRow.isNew() || atRow.isChanged()) {
            throw new MESRuntimeException(
                    "Cannot associate a signed action to the runtime entity, "
                            + "because the ATRow of the runtime entity is changed: " + runtimeEntity);
        }

        IMESSignedActionRelation result =
                (IMESSignedActionRelation) ServiceFactory.newMESObject(IMESSignedActionRelation.class);
        result.setSignedAction(signedAction);
        result.setCtxName(getATRowContextName(atRow));
        result.setCtxKey(atRow.getKey());

        try {
            result.save();
        } catch (DatasweepException e) {
            LOGGER.error("Could not save the signed action relation corresponding to the runtime entity "
                    + runtimeEntity, e);
            throw new MESRuntimeException(e);
        }

        return result;
    }

    /**
     * Returns the name of the ATRow's context which is used to save this ATRow and the corresponding block entity in
     * the signed action relation.
     *
     * @param atRow The ATRow.
     *
     * @return The ATRow's context, never <code>null</code>.
     */
    protected String getATRowContextName(final ATRow atRow) {
        // Lookup and creation must build the name the same way, e.g. definition "Phase" gives
        // "ATRow#Phase".
        return ATROW_CONTEXT_NAME_PREFIX + atRow.getATDefinition().getName();
    }

    /**
     * Associates the signed action to the signature executor.
     *
     * @param signatureExecutor The signature executor.
     * @param signedAction The signed action.
     */
    protected void associateAndSaveSignatureExecutor(IESignatureExecutor signatureExecutor,
                                                     IMESSignedAction signedAction) {
        // Links the signature to the signed action's own ATRow, then persists the executor.
        signatureExecutor.addContext(signedAction.getATRow());
        signatureExecutor.save();
    }

    public List<IMESSignedAction> getSignedActionsForRuntimeEntity(IRuntimeEntity runtimeEntity) {
        List<IMESSignedActionRelation> signedActionRelations = getSignedActionRelationsForRuntimeEntity(runtimeEntity);

        // Sort signed actions ascending by creation time
        Comparator<IMESSignedAction> comparator = (first, second) -> (first.getCreationTime())
                .compareTo(second.getCreationTime());

        List<IMESSignedAction> signedActions = signedActionRelations.stream()
                .map(IMESGeneratedSignedActionRelation::getSignedAction)
                .sorted(comparator)
                .collect(Collectors.toList());

        return signedActions;
    }

    public List<IMESSignedActionRelation> getSignedActionRelationsForRuntimeEntity(IRuntimeEntity runtimeEntity) {
        IMESSignedActionRelationFilter filter = createSignedActionRelationFilter();
        try {
            // Both criteria must match the values written by createAndSaveRelationObject, or the
            // relations are not found.
            filter.forCtxKeyEqualTo(runtimeEntity.getKey());
            filter.forCtxNameEqualTo(getATRowContextName(runtimeEntity.getATRow()));
            return filter.getFilteredObjects();
        } catch (DatasweepException e) {
            LOGGER.error("Could not retrieve signed actions for runtime entity " + runtimeEntity
                    + " because of unexpected error " + e, e);
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Creates a filter to find signed action relations linked to a specific runtime entity.
     *
     * @return The created filter, never <code>null</code>.
     */
    protected IMESSignedActionRelationFilter createSignedActionRelationFilter() {
        return (IMESSignedActionRelationFilter) ServiceFactory.newMESObject(IMESSignedActionRelationFilter.class);
    }

}
