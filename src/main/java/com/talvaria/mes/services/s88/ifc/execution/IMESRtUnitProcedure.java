package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.List;

/**
 * Runtime unit procedure. It is also an exception-record context, registered in
 * IS88ExceptionRecordContext.FACTORY under the definition name X_RtUnitProcedure.
 */
public interface IMESRtUnitProcedure extends IRuntimeEntity, IS88ExceptionRecordContext, IMESGeneratedRtUnitProcedure, IMESObject
    {
    /**
     * The operation getters declare DatasweepException, but the per-operation lookups below do
     * not.
     */
    List<IMESRtOperation> getAllRtOperations() throws DatasweepException;
    List<IMESRtOperation> getAllRtOperationsRegular() throws DatasweepException;
    List<IMESOperationRtTemplate> getAllOperationRtTemplates() throws DatasweepException;
    List<IMESRtOperation> getAllRtOperationsDerivedFromOperationRtTemplate() throws DatasweepException;
    List<IMESRtOperation> getRtOperationsForOperation( IMESOperation operation );
    List<IMESOperationRtTemplate> getOperationRtTemplatesForOperation( IMESOperation operation );

    @Override
    OrderStep getOrderStep();

    /**
     * This is a primitive long, unlike the boxed keys elsewhere, so it cannot report a missing
     * order step as null.
     */
    long getOrderStepKey();

    String getOrderStepName();

    /**
     * @return true if the unit procedure belongs to a workflow order
     */
    boolean isWorkflowOrder();


    @Override
    String getExtendedName();
    String getUnitProcedureName();

    /**
     * Returns the attachment mode of the unit procedure.
     *
     * @return the attachment mode
     */
    RtOperationAttachmentMode  getAttachmentMode();

    /**
     * Sets the attachment mode of the unit procedure.
     * @param mode the attachment mode
     */
    void setAttachmentMode( RtOperationAttachmentMode mode );

    RuntimeActivitySet getRuntimeActivitySet();
    void setRuntimeActivitySet( RuntimeActivitySet activitySet );

    S88RuntimeEntityState getRuntimeState();
    void setState( S88RuntimeEntityState state );
    }
