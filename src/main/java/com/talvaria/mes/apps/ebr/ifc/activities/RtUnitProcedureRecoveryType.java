/*
 * Defines four recovery selections of runtime unit procedures as lists of fast bean reader
 * conditions. createFastBeanReaderConditions first builds a common part from the constant's
 * process order item status, its required order step semantic property and an instance-count
 * check. It then calls the constant's addModeConditions to append the mode-specific filter on the
 * runtime state or the start state. The property names used match the getters of
 * RtUnitProcedureFBRModel, and the short codes in States are passed as comparators.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

enum RtUnitProcedureRecoveryType {

    /** Gets hold RtUnitProcedures, which were in RtState RUNNING. */
    HOLD("In process", States.ONE, "orderStep.allow.UnitProcedure.hold") {
        @Override
        void addModeConditions(final IFastBeanReader fbr, final List<IFastBeanReaderCondition> conditions) {
            // Filters on runtime state RUNNING with comparator ONE.
            conditions.add(fbr.createCondition(STATE, States.ONE, Long.valueOf(S88RuntimeEntityState.RUNNING.longValue())));
        }
    },

    /** Reactivates RtUnitProcedures without a start state. */
    REACTIVATE("Cancelled", States.THREE, "orderStep.allow.UnitProcedure.reactivate") {
        @Override
        void addModeConditions(final IFastBeanReader fbr, final List<IFastBeanReaderCondition> conditions) {
            // Filters unitProcedureStartable against a null value with comparator ONE.
            conditions.add(fbr.createCondition(UNIT_PROCEDURE_STARTABLE, States.ONE, null));
        }
    },

    /** Reactivates RtUnitProcedures with a start state other than STARTABLE. */
    REACTIVATE_RUNNING("Cancelled", States.THREE, "orderStep.allow.UnitProcedure.reactivate") {
        @Override
        void addModeConditions(final IFastBeanReader fbr, final List<IFastBeanReaderCondition> conditions) {
            // Appends two conditions with comparator THREE to the same list: one against null and
            // one against the persistent value of STARTABLE.
            conditions.add(fbr.createCondition(UNIT_PROCEDURE_STARTABLE, States.THREE, null));
            conditions.add(fbr.createCondition(UNIT_PROCEDURE_STARTABLE, States.THREE, Long.valueOf(UnitProcedureStartState.STARTABLE.getPersistentValue())));
        }
    },

    /** Gets final aborted RtUnitProcedures, which were in RtState ABORTED. */
    FINAL_ABORT("In process", States.ONE, "orderStep.allow.UnitProcedure.finalAbort") {
        @Override
        void addModeConditions(final IFastBeanReader fbr, final List<IFastBeanReaderCondition> conditions) {
            // Filters on runtime state ABORTED with comparator THREE.
            conditions.add(fbr.createCondition(STATE, States.THREE, Long.valueOf(S88RuntimeEntityState.ABORTED.longValue())));
        }
    };

    /**
     * Comparator codes handed to createCondition; the code uses only these two values.
     */
    private final static class States {
        private static final short ONE = 1;
        private static final short THREE = 3;
    }

    private static final String UNIT_PROCEDURE_STARTABLE  = "unitProcedureStartable";
    private static final String STATE  = "state";
    /**
     * The three constructor values feed the common conditions. Every constant sets all three to
     * non-null strings, so for every constant both null checks in createFastBeanReaderConditions
     * pass.
     */
    private final String processOrderItemStatus;
    private final short poiStatusComparator;
    private final String requiredSemanticProperty;

    RtUnitProcedureRecoveryType(final String poiStatus, final short comparator,final String semPropertyName) {
        this.processOrderItemStatus = poiStatus;
        this.poiStatusComparator = comparator;
        this.requiredSemanticProperty = semPropertyName;
    }

    /**
     * Returns the conditions to apply for the given recovery type.
     */
    public List<IFastBeanReaderCondition> createFastBeanReaderConditions(final IFastBeanReader fbr) {
        final List<IFastBeanReaderCondition> list = new ArrayList<>();
        if (processOrderItemStatus != null) {
            list.add(fbr.createCondition("orderStatusValue", poiStatusComparator, processOrderItemStatus));
        }
        if (requiredSemanticProperty != null) {
            list.add(fbr.createCondition("orderStepStatusSemanticProperty", States.ONE, requiredSemanticProperty));
        }
        // Compares the instance count against a SQL subquery. MessageFormat fills the pattern to
        // (SELECT MAX(AT_X_RtUnitProcedure.X_instanceCount_I) from AT_X_RtUnitProcedure where
        // AT_X_RtUnitProcedure.X_unitProcedure_64 = AT_X_UnitProcedure.atr_key and
        // AT_X_RtUnitProcedure.X_orderStep_114=ORDER_STEP.order_step_key). This is the highest
        // instance count of the same unit procedure within the same order step, and it references
        // the joined AT_X_UnitProcedure and ORDER_STEP tables.
        list.add(fbr.createCondition("rtUnitProcedureInstanceCount",  States.ONE, MessageFormat.format("(SELECT MAX({0}.{1}) from {0} where {0}.{2} = {3}.{4} and {5}.{6}=ORDER_STEP.order_step_key)",
                                                                                                                "AT_X_RtUnitProcedure", "X_instanceCount_I",
                                                                                                                "X_unitProcedure_64", "AT_X_UnitProcedure", "atr_key",
                                                                                                                "AT_X_RtUnitProcedure", "X_orderStep_114" )));
        // Mode conditions go last, after the shared ones; each call returns a newly built list.
        addModeConditions(fbr, list);
        return list;
    }

    /**
     * The implementation gets passed a list and add an additional condition statement specific for the recovery type.
     */
    abstract void addModeConditions(IFastBeanReader fbr, List<IFastBeanReaderCondition> conditions);
}
