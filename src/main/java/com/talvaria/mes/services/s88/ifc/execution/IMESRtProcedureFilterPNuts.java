package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcedureFilterPNuts;

/**
 * Interface of entity 'MESRTProcedure'.<br>
 * <br>
 * Short description:<br>
 * This is the runtime representation of the control recipe where the recipe master data can be extracted from.<br>
 * Control procedure is specific for a particular order.<br>
 * RT procedure contains one or more instances of unit procedure in concrete order context.<br>
 * <br>
 */
public interface IMESRtProcedureFilterPNuts
    extends IMESGeneratedRtProcedureFilterPNuts
{
  /**
   * Sets the key of the control recipe for this filter, so that only {@link IMESRtProcedure}
   * instances which belong to that control recipe entity will be fetched.
   * 
   * @param controlRecipeKey to filter the rt procedures for.
   * @return this methods reply
   */
  Response forControlRecipeKeyEqualTo(long controlRecipeKey);
}
