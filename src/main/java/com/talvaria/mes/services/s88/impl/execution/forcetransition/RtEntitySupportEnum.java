package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IRtDispenseOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Support provider for the Runtime Entities, specifically to consider the operation of Weigh&Dispense from recipe.
 *
 * This is covering the normal hierarchy and adds the extension points for {@link RtDispenseOperation}s and their children encapsulated in {@link RtUnitProcedure} and hence the whole up to {@link RtProcedure}
 * to be conveyed.
 *
 * When a {@link RtDispenseOperation} is needed, it is created from the associated runtime operation station mapping, which provides the work center and the associated phases.
 *
 */
public enum RtEntitySupportEnum {

    /**
     * Phase Support Provider.
     *
     * Neither {@link #isActive(IRuntimeEntity)} nor {@link #getAllRtChildren(IRuntimeEntity)} is supported for phases.
     */
    RtPhase(IMESRtPhase.class) {
        @Override
        public boolean isActive(final IRuntimeEntity rtEntity) {
            throw new UnsupportedOperationException("isActive() is not supported for: " + this);
        }

        @Override
        public List<? extends IRuntimeEntity> getAllRtChildren(final IRuntimeEntity rtEntity) {
            throw new UnsupportedOperationException("getAllRtChildren() is not supported for: " + this);
        }
    },

    /**
     * Operation Support Provider.
     */
    RtOperation(IMESRtOperation.class) {
        @Override
        public boolean isActive(final IRuntimeEntity rtEntity) {
            // Active means a running state that is also not completed. Both conditions must hold.
            return getRtOperation(rtEntity).getRuntimeState().isRunning() && !rtEntity.isCompleted();
        }

        @Override
        public List<? extends IRuntimeEntity> getAllRtChildren(final IRuntimeEntity rtEntity) throws DatasweepException {
            return getRtOperation(rtEntity).getAllRtPhases();
        }

        private IMESRtOperation getRtOperation(final IRuntimeEntity rtEntity) {
            if (rtEntity instanceof IMESRtOperation) {
                return (IMESRtOperation) rtEntity;
            }
            throw invalidRtEntityTypeException(rtEntity);
        }
    },

    /**
     * Dispense Operation re Operation Support Provider.
     */
    RtDispenseOperation(IRtDispenseOperation.class) {
        @Override
        public boolean isActive(IRuntimeEntity rtEntity) {
            return getRtDispenseOperation(rtEntity).getRuntimeState().isRunning() && !rtEntity.isCompleted();
        }

        @Override
        public List<? extends IRuntimeEntity> getAllRtChildren(IRuntimeEntity rtEntity) throws DatasweepException {
            return getRtDispenseOperation(rtEntity).getAllRtPhases();
        }

        private IRtDispenseOperation getRtDispenseOperation(final IRuntimeEntity rtEntity) {
            if (rtEntity instanceof IRtDispenseOperation) {
                return (IRtDispenseOperation) rtEntity;
            }
            throw invalidRtEntityTypeException(rtEntity);
        }
    },

    /**
     * Unit Procedure Support Provider.
     *
     * The children consist of the runtime operations, or, when {@link UnitProcedure#getIsWeighAndDispense()} is {@code true}, of the {@link RtDispenseOperation}s created from the mappings attached to
     * these operations.
     *
     * WARNING: It is not supposed to pass in any {@link RtDispenseOperation} as runtime entity but rather stays with {@link IMESRtUnitProcedure}!
     */
    RtUnitProcedure(IMESRtUnitProcedure.class) {
        @Override
        public boolean isActive(final IRuntimeEntity rtEntity) {
            return getRtUnitProcedure(rtEntity).getRuntimeState().isRunning() && !rtEntity.isCompleted();
        }

        @Override
        public List<? extends IRuntimeEntity> getAllRtChildren(final IRuntimeEntity rtEntity) throws DatasweepException {
            IMESRtUnitProcedure rtUnitProcedure = getRtUnitProcedure(rtEntity);
            List<? extends IRuntimeEntity> allRtOperations = rtUnitProcedure.getAllRtOperations();
            // For Weigh&Dispense, the children are dispense wrappers, one per attached mapping
            // across all operations. An operation with no mappings adds nothing, so the list may
            // be empty even when operations exist.
            if(isWeighAndDispense(rtUnitProcedure)) {
               List<IRuntimeEntity> rtOpStation2RASs = new ArrayList<>();
               // This is an unchecked cast. It relies on every element of getAllRtOperations being
               // an IMESRtOperation, or iteration throws ClassCastException.
               for (IMESRtOperation rtOperation : (List<IMESRtOperation>)allRtOperations) {
                  // The service is looked up once per operation.
                  IS88RtOperationAttachmentService service = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
                  List<IMESRtOpStation2RAS> attachedRecipeMappings = service.getAttachedMappingsForRtOperation(rtOperation);
                  rtOpStation2RASs.addAll(createDispenseRtOperations(attachedRecipeMappings));
               }
               return rtOpStation2RASs;
            }
            return allRtOperations;
        }

        /**
         * Transforms the available {@link RtOperation} infos into {@link RtDispenseOperation}s.
         */
        private List<IRtDispenseOperation> createDispenseRtOperations(final List<IMESRtOpStation2RAS> rtOpStation2RASList) {
            return rtOpStation2RASList.stream()
                .map(rtOpStation2RAS -> new RtDispenseOperation(rtOpStation2RAS))
                .collect(Collectors.toList());
        }

        private boolean isWeighAndDispense(final IMESRtUnitProcedure rtUnitProcedure) {
            Boolean isWeighAndDispense = rtUnitProcedure.getUnitProcedure().getIsWeighAndDispense();
            // A null flag is treated as false, which means the normal operation children.
            return (isWeighAndDispense != null) ? isWeighAndDispense.booleanValue() : false;
        }

        private IMESRtUnitProcedure getRtUnitProcedure(final IRuntimeEntity rtEntity) {
            if (rtEntity instanceof IMESRtUnitProcedure) {
                return (IMESRtUnitProcedure) rtEntity;
            }
            throw invalidRtEntityTypeException(rtEntity);
        }
    },

    /**
     * Procedure Support Provider.
     */
    RtProcedure(IMESRtProcedure.class) {
        @Override
        public boolean isActive(final IRuntimeEntity rtEntity) {
            if (rtEntity instanceof IMESRtProcedure) {
                return ((IMESRtProcedure) rtEntity).getRuntimeState().isRunning() && !rtEntity.isCompleted();
            }
            throw invalidRtEntityTypeException(rtEntity);
        }

        @Override
        public List<? extends IRuntimeEntity> getAllRtChildren(final IRuntimeEntity rtEntity) throws DatasweepException {
            if (rtEntity instanceof IMESRtProcedure) {
                return ((IMESRtProcedure) rtEntity).getAllRtUnitProcedures();
            }
            throw invalidRtEntityTypeException(rtEntity);
        }
    };

    private final Class<? extends IRuntimeEntity> rtEntityClass;

    /**
     * rtEntityClass is only used by the type check in createRtEntitySupport.
     */
    private RtEntitySupportEnum(final Class<? extends IRuntimeEntity> rtEntityClass) {
        this.rtEntityClass = rtEntityClass;
    }

    /**
     * This returns rather than throws, so callers write "throw invalidRtEntityTypeException(...)"
     * and the compiler sees the branch end.
     */
    protected IllegalArgumentException invalidRtEntityTypeException(final IRuntimeEntity rtEntity) {
        return new IllegalArgumentException("Invalid runtime entity type, expected:" + this + " actual: " + rtEntity);
    }

    /**
     * Create the support provider for the given runtime entity.
     */
    public IRtEntityWrapper createRtEntitySupport(final IRuntimeEntity rtEntity) {
        // The check uses the runtime class. A null rtEntity throws NullPointerException here, and
        // a wrong subtype throws IllegalArgumentException.
        if (!rtEntityClass.isAssignableFrom(rtEntity.getClass())) {
            throw new IllegalArgumentException(String.format("Type mismatch. %s cannot be used for: %s", this, rtEntity));
        }
        return new RtEntityWrapper(rtEntity, this);
    }

    /**
     * Checks if the runtime entity is actively running.
     *
     * @param rtEntity runtime entity to be analysed
     * @return true if the runtime entity is currently running and not completed
     */
    public abstract boolean isActive(IRuntimeEntity rtEntity);

    /**
     * Get all children of the runtime entity.
     *
     * @param rtEntity runtime entity whose children needs to be retrieved
     * @return the complete list of children of this runtime entity
     * @throws DatasweepException in case the retrieval of the children could not be executed
     */
    public abstract List<? extends IRuntimeEntity> getAllRtChildren(IRuntimeEntity rtEntity) throws DatasweepException;

    /**
     * Get all children that are completed and relevant.
     */
    public List<? extends IRuntimeEntity> getAllRelevantCompletedChildren(final List<IRuntimeEntity> rtEntities) {
        // The result does not depend on which constant is called. Order is kept, and an empty
        // input gives an empty list.
        return rtEntities.stream()
            .filter(r -> isCompleted(r))
            .filter(r -> isRelevant(r))
            .collect(Collectors.toList());
    }

    /**
     * Check if the given runtime entity was completed (or aborted as well). Nevertheless the termination reason is relevant afterwards.
     */
    private boolean isCompleted(IRuntimeEntity r) {
        if (r instanceof IMESRtOperation) {
            IMESRtOperation rtOp = (IMESRtOperation)r;
            // Only operations count ABORTED as completed. Every other type counts as completed
            // only through isCompleted().
            return r.isCompleted() || rtOp.getRuntimeState() == S88RuntimeEntityState.ABORTED;
        }
        return r.isCompleted();
    }

    /**
     * Check if the child runtime entity is relevant, i.e. a phase has not been aborted, and a unit procedure has not been aborted unless its order step is final aborted.
     */
    private boolean isRelevant(IRuntimeEntity r) {
        if (r instanceof IMESRtPhase) {
            IMESRtPhase rtPhase = (IMESRtPhase)r;
            // A phase is dropped only when its reason is ABORTED. A null reason counts as
            // relevant.
            return PhaseTerminationReason.ABORTED != rtPhase.getTerminateReason();
        } else if (r instanceof IMESRtUnitProcedure) {
            IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure)r;
            // An aborted unit procedure stays relevant only while its order step's current state
            // carries the final-abort property. This is queried on each call.
            return (rtUnitProcedure.getRuntimeState() != S88RuntimeEntityState.ABORTED) || isOrderStepFinalAborted(rtUnitProcedure.getOrderStepKey());
        }

        // Operations, dispense operations and procedures are always relevant once completed.
        return true;
    }

    /**
     * Check if the current state of the order step allows the final abort of its <i>Unit Procedures</i>.
     *
     * @return <code>true</code> if the <i>Unit Procedure</i> is effectively cancelled.
     */
    private boolean isOrderStepFinalAborted(final long orderStepKey) {
        // 114 is the table id of the order step
        return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 114, orderStepKey, "orderStepStatus", "orderStep.allow.UnitProcedure.finalAbort");
    }

    /**
     * This overloads the generated valueOf(String). The first matching check wins, so the order
     * decides the constant for an object implementing several of these interfaces. Null or other
     * types throw IllegalArgumentException.
     */
    public static RtEntitySupportEnum valueOf(IRuntimeEntity rtEntity) {
       if(rtEntity instanceof IMESRtPhase) {
            return RtPhase;
        } else if(rtEntity instanceof IMESRtOperation) {
            return RtOperation;
        } else if(rtEntity instanceof IRtDispenseOperation) {
            return RtDispenseOperation;
        } else if(rtEntity instanceof IMESRtUnitProcedure) {
            return RtUnitProcedure;
        } else if(rtEntity instanceof IMESRtProcedure) {
            return RtProcedure;
        }
        throw new IllegalArgumentException(String.format("Unsupported runtime entity type: %s", rtEntity));
    }
}
