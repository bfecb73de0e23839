package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.List;

/**
 * Interface of the template repository.
 */
public interface ITemplateObserverRepository {

  /**
   * Get a list of ETO operations which need to be observed (active templates) for the phase.
   *
   * @param phase
   *        the phase in focus containing the operations
   *
   * @return the list of relevant operations
   */
  List<IMESOperation> getETOOperationsToObserve(IMESPhase phase);

  /**
   * Get all active ETO operations for the provided RtPhase that make use of a template (i.e. requires RtOperations)
   * which have not been completed.
   *
   * @param rtPhase
   *        the phase in focus
   * @return a list of all IMESOperationRtTemplates that have not been completed
   */
  List<IMESOperationRtTemplate> getOpRtTemplatesToServe(IMESRtPhase rtPhase);
}
