/*
 * Holds the outcome of a mass change as one result per affected entity. Each result gives its
 * type, the entity, and the properties and graphs added, updated or replaced.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.List;

public interface IEqmMassChangeResult {

    List<IActualSingleChangeResult> getSingleResults();

    /**
     * Shared by expected and actual results, so a preview and a run report the same fields.
     */
    interface IBaseSingleChangeResult {

        SingleChangeResultType getResultType();

        IS88EquipmentEntityBase getAffectedEntity();

        List<IAddedPropertyInfo> getAddedPropertiesInfo();

        List<IUpdatedPropertyInfo> getUpdatedPropertiesInfo();

        List<IAddedGraphInfo> getAddedGraphsInfo();

        List<IReplacedGraphInfo> getReplacedGraphsInfo();

        String getAdditionalInformation();

    }

    /**
     * Actual results add two validation error messages, one plain and one as text.
     */
    interface IActualSingleChangeResult extends IBaseSingleChangeResult {

        String getValidationErrorMsg();

        String getValidationTextErrorMsg();
    }

    /**
     * Outcomes are grouped as success, three skip reasons, and two failures: locking failed or a
     * rollback after failed validation.
     */
    enum SingleChangeResultType {
        PROCESSED_SUCCESSFULLY,

        SKIPPED_NO_CHANGES_NECESSARY,
        SKIPPED_BOUND,
        SKIPPED_LOCKED,

        LOCKING_FAILED,
        ROLLBACK_SINCE_VALIDATION_FAILED
    }

    interface IAddedPropertyInfo {
        String getPropertyName();
    }

    /**
     * Old and new values are given as strings, so each change can be shown without knowing the
     * property type.
     */
    interface IUpdatedPropertyInfo {
        String getPropertyName();
        String getOldValueAsString();
        String getNewValueAsString();
    }

    interface IAddedGraphInfo {
        IMESS88StatusGraph getGraph();
    }

    /**
     * A replaced graph carries both its old and new graph.
     */
    interface IReplacedGraphInfo {
        IMESS88StatusGraph getNewGraph();
        IMESS88StatusGraph getOldGraph();
    }
}
