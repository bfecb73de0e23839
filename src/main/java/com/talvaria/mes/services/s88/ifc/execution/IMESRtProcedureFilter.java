package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCompletionTimeSorting;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcedureFilter;

/**
 * Interface of entity 'MESRTProcedure'.<br>
 * <br>
 * Short description:<br>
 * This is the runtime representation of the control recipe where the recipe master data can be extracted from.<br>
 * Control procedure is specific for a particular order.<br>
 * RT procedure contains one or more instances of unit procedure in concrete order context.<br>
 * <br>
 */
public interface IMESRtProcedureFilter
    extends IMESGeneratedRtProcedureFilter, IMESATObjectFilterWithCreationTimeSorting, IMESATObjectFilterWithCompletionTimeSorting
{
  /**
   * Sets the key of the control recipe for this filter, so that only {@link IMESRtProcedure}
   * instances which belong to that control recipe entity will be fetched.
   * 
   * @param controlRecipeKey to filter the rt procedures for.
   * @throws DatasweepException
   * @return this filter
   */
  IMESRtProcedureFilter forControlRecipeKeyEqualTo(long controlRecipeKey)
      throws DatasweepException;
}
