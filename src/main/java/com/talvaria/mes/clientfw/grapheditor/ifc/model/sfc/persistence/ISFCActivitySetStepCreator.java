package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;

/**
 * Creates an {@link ActivitySetStep} based on an {@link ISFCStep}.
 */
public interface ISFCActivitySetStepCreator {

  /**
   * Creates an {@link ActivitySetStep} based on an {@link ISFCStep}.
   * 
   * @param activitySet in which the step is to be created
   * @param sfcStep for which the activity set step is to be created
   * @return corresponding activity set step
   */
  ActivitySetStep createASStep(ActivitySet activitySet, ISFCStep sfcStep);

}
