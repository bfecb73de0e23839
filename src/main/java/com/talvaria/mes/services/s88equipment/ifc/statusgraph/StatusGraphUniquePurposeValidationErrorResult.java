/*
 * Collects the status graphs of one equipment entity whose purpose is not unique, and reports them
 * as one localized error. Callers create it with the entity and call
 * addStatusGraphHavingNotUniquePurpose once for each offending graph. They then check hasErrors
 * before asking for the message. getI18nErrorMessage passes two arguments to a single message: the
 * entity identifier and the per-graph detail messages.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Validation error indicating that an equipment entity has more than one status graph for a certain purpose.
 */
public class StatusGraphUniquePurposeValidationErrorResult implements IValidationError {
    /**
     * Starts empty and keeps graphs in the order they were added, with no check for duplicates.
     */
    private List<StatusGraphUniquePurposeValidationResult> purposeUniqueValidationResults;

    private IEquipmentClassEntityCommons eqmObjectToValidate;

    public StatusGraphUniquePurposeValidationErrorResult(IEquipmentClassEntityCommons theEntityToValidate) {
        this.eqmObjectToValidate = theEntityToValidate;
        this.purposeUniqueValidationResults = new ArrayList<>();
    }

    @Override
    public String getI18nErrorMessage() {
        if (this.purposeUniqueValidationResults.isEmpty()) {
            // No graph was added, so there is no error text to build.
            return null;
        }

        return I18nMessageUtility.getLocalizedMessage("eqm.validation",
                "eqmObjectPurposeOfStatusGraphsNotUnique_ErrorMsg",
                new String[] {this.eqmObjectToValidate.getIdentifier(), this.getDetailMessages()});
    }

    private String getDetailMessages() {
        List<String> detailMessages = new ArrayList<>();
        for (StatusGraphUniquePurposeValidationResult validationResult : this.purposeUniqueValidationResults) {
            detailMessages.add(validationResult.getI18nErrorMessage());
        }

        // With two offending graphs, the result is their two messages with the shared separator
        // between them.
        return StringUtils.join(detailMessages, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
    }

    public void addStatusGraphHavingNotUniquePurpose(IMESS88StatusGraph aStatusGraph) {
        this.purposeUniqueValidationResults.add(new StatusGraphUniquePurposeValidationResult(aStatusGraph));
    }

    public boolean hasErrors() {
        return !this.purposeUniqueValidationResults.isEmpty();
    }

}
