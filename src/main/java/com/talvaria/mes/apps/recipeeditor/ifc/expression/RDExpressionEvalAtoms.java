package com.talvaria.mes.apps.recipeeditor.ifc.expression;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.evaluation.ExpressionEvaluationStandardSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.RuntimeEntityOutputRetrieval;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for the evaluation of inputExpressions. Contains all types of atomic functions that can be used
 * in the evaluation process.
 */
abstract class RDExpressionEvalAtoms extends ExpressionEvaluationStandardSupport implements IExpressionEval {
    
    private static final Log LOGGER = LogFactory.getLog(RDExpressionEvalAtoms.class);
    
    /**
     * Marks a key that has not been set. This is different from 0, which the checking instance
     * uses to mean that no references can be resolved.
     */
    private static final int UNDEFINED_KEY = -1;
    
    /**
     * Atomic values let each key be set exactly once through compareAndSet, even when several
     * callers try at the same time.
     */
    private final AtomicLong rtProcedureKey;
    private final AtomicLong rtUnitProcedureKey;
    private final AtomicLong rtOperationKey;
    private final AtomicReference<IMESS88Equipment> currentEquipment;
    
    /**
     * Creates a new instance with the runtime keys initialized to an internal default value.
     */
    RDExpressionEvalAtoms() {
        this.rtProcedureKey = new AtomicLong(UNDEFINED_KEY);
        this.rtUnitProcedureKey = new AtomicLong(UNDEFINED_KEY);
        this.rtOperationKey = new AtomicLong(UNDEFINED_KEY);
        this.currentEquipment = new AtomicReference<>();
    }
    
    @Override
    public long getRtProcedureKey() {
        long key = rtProcedureKey.get();
        // Only the procedure key is mandatory: if it is unset, this throws, while the unit
        // procedure and operation getters just log and return -1.
        if (key == UNDEFINED_KEY) {
            throw new MESRuntimeException("procedure key has not been set");
        }
        if (key == 0) {
            /*
             * This only happens during template verification of the rc-engines. Expressions will not be evaluated in
             * this process.
             */
            LOGGER.debug("Procedure key not set therefore no references can be resolved. "
                    + "This should not happen during runtime.");
        }
        return key;
    }
    
    @Override
    public void setRtProcedureKey(final long theRtProcedureKey) {
        // Write-once: this succeeds only while the key is still UNDEFINED_KEY. A second call
        // throws, even with the same value. Passing -1 leaves the key unset, so a later set is
        // still accepted.
        if (!rtProcedureKey.compareAndSet(UNDEFINED_KEY, theRtProcedureKey)) {
            throw new MESRuntimeException("RtProcedure key has already been set");
        }
    }
    
    @Override
    public long getRtUnitProcedureKey() {
        long key = rtUnitProcedureKey.get();
        // -1 is returned unchanged to the caller; it is expected for evaluators created at
        // procedure level.
        if (key == UNDEFINED_KEY) {
            LOGGER.debug("Unit procedure key not set. This should only happen in the context of a procedure.");
        } else if (key == 0) {
            /*
             * This only happens during template verification of the rc-engines. Expressions will not be evaluated in
             * this process.
             */
            LOGGER.debug("Unit procedure key not set therefore no references can be resolved. "
                    + "This should not happen during runtime.");
        }
        return key;
    }
    
    @Override
    public void setRtUnitProcedureKey(final long theRtUnitProcedureKey) {
        if (!rtUnitProcedureKey.compareAndSet(UNDEFINED_KEY, theRtUnitProcedureKey)) {
            throw new MESRuntimeException("RtUnitProcedure key has already been set");
        }
    }
    
    @Override
    public long getRtOperationKey() {
        long key = rtOperationKey.get();
        // -1 is returned unchanged; it is expected at procedure and unit procedure level.
        if (key == UNDEFINED_KEY) {
            LOGGER.debug("Operation key not set. This should only happen in the context of a procedure "
                    + "or a unit procedure.");
        } else if (key == 0) {
            /*
             * This only happens during template verification of the rc-engines. Expressions will not be evaluated in
             * this process.
             */
            LOGGER.debug("Operation key not set therefore no references can be resolved. "
                    + "This should not happen during runtime.");
        }
        return key;
    }
    
    @Override
    public void setRtOperationKey(final long theRtOperationKey) {
        if (!rtOperationKey.compareAndSet(UNDEFINED_KEY, theRtOperationKey)) {
            throw new MESRuntimeException("RtOperation key has already been set");
        }
    }
    
    /**
     * Unlike the keys, the equipment can be replaced at any time or cleared with null.
     */
    public void setS88Equipment(final IMESS88Equipment equipment) {
        currentEquipment.set(equipment);
    }
    
    public IMESS88Equipment getS88Equipment() {
        return currentEquipment.get();
    }
    
    @SuppressWarnings("unused")
    public Object ref(String unitProcedureName, String operationName, String phaseName, String outputName) {
        // Throws MESRuntimeException if the procedure key was never set.
        long rtProcedureKey = getRtProcedureKey();
        IMESRtPhase rtPhase = null;
        // Only a positive key triggers the lookup. With key 0, a null phase is handed to the
        // output retrieval.
        if (rtProcedureKey > 0) {
            rtPhase = ServiceFactory.getService(IS88ExecutionService.class).getReferencedRemoteRtPhase(rtProcedureKey,
                    unitProcedureName, operationName, phaseName);
        }
        /*
         * no checks needed since in case of null the pre- and postprocessor logic will find out what's wrong
         */
        return RuntimeEntityOutputRetrieval.retrieveOutputValueOfPhase(rtPhase, outputName);
    }
    
    /**
     * Same pattern as ref(), but it addresses an operation, or its template when
     * isTemplateReference is true, instead of a phase.
     */
    public Object refO(String unitProcedureName, String operationName, String outputName,
            boolean isTemplateReference) {
        long rtProcedureKey = getRtProcedureKey();
        IRuntimeEntity rtNonUserPhase = null;
        // With key 0 no lookup is made, and a null entity is handed to the output retrieval.
        if (rtProcedureKey > 0) {
            rtNonUserPhase = ServiceFactory.getService(IS88ExecutionService.class).getReferencedRtOperationOrTemplate(
                    rtProcedureKey, unitProcedureName, operationName, isTemplateReference);
        }
        /*
         * no checks needed since in case of null the pre- and postprocessor logic will find out what's wrong
         */
        return RuntimeEntityOutputRetrieval.retrieveOutputValue(rtNonUserPhase, outputName);
    }
    
}
