package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * Response-returning counterpart of IMESRtUnitProcedure. The DatasweepException declared by the
 * plain operation getters is not declared on these methods.
 */
public interface IMESRtUnitProcedurePNuts extends IRuntimeEntityPNuts
    {
    Response isWorkflowOrder();

    Response getOrderStep();

    Response getRuntimeActivitySet();

    /**
     * Returns the attachment mode of the unit procedure.
     *
     * @return the attachment mode
     */
     Response getAttachmentMode();
    Response getRuntimeState();

    @Override
    Response getExtendedName();
    Response getOrderStepName();
    Response getUnitProcedureName();
    Response getAllOperationRtTemplates();
    Response getAllRtOperations();
    Response getAllRtOperationsDerivedFromOperationRtTemplate();
    Response getAllRtOperationsRegular();
    Response getOperationRtTemplatesForOperation( IMESOperation operation );
    Response getRtOperationsForOperation( IMESOperation operation );
    /**
     * The plain getter returns a primitive long; here it reaches callers wrapped in a Response.
     */
    Response getOrderStepKey();

    /**
     * Sets the attachment mode of the unit procedure.
     * @param mode the attachment mode
     */
    Response setAttachmentMode( RtOperationAttachmentMode mode );

    Response setRuntimeActivitySet( RuntimeActivitySet activitySet );

    Response setState( S88RuntimeEntityState state );
    }
