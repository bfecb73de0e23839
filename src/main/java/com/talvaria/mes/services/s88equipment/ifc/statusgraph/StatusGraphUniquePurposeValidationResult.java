/*
 * Holds one status graph and builds its localized not-unique-purpose message from the graph
 * identifier and its purpose's localized text, which the entity-level error result joins into its
 * detail list.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Validation result for a single status graph whose purpose is not unique.
 */
public class StatusGraphUniquePurposeValidationResult {
    private IMESS88StatusGraph statusGraph;

    public StatusGraphUniquePurposeValidationResult(IMESS88StatusGraph theStatusGraph) {
        this.statusGraph = theStatusGraph;
    }

    public String getI18nErrorMessage() {
        return I18nMessageUtility.getLocalizedMessage("eqm.validation",
                "eqmStatusGraphHasNotUniquePurpose_ErrorMsg",
                new String[] {this.statusGraph.getIdentifier(), this.statusGraph.getPurpose().getLocalizedMessage()});
    }

}
