package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * An {@link IActivitySetTranslator} translates a {@link ISFCGraphModel} into an {@link ActivitySet}.
 */
public interface IActivitySetTranslator extends ObjectFactory.ISingleton {

  /**
   * Translates a {@link ISFCGraphModel} into an empty {@link ActivitySet} and returns the mapping between the two models.
   * 
   * @param graphModel related model
   * @param activitySet {@link ActivitySet} into which the {@link ISFCGraphModel} should be translated
   * @param activitySetStepCreator used to create activity set steps; The created steps are assigned to the passed
   *          activitySet
   * @return mapping containing translation information from {@link ISFCGraphModel} to {@link ActivitySet}
   * @throws RuntimeException if translation fails
   */
  SFCGraphToActivitySetMapping translateGraphModelToActivitySet(ISFCReadableGraphModel graphModel, ActivitySet activitySet,
      ISFCActivitySetStepCreator activitySetStepCreator);

  /**
   * Translates a {@link ISFCGraphModel} into an empty {@link ActivitySet} and returns the mapping between the two models.<br>
   * The default implementation is used for {@link ISFCStep}s.
   * 
   * @param graphModel related model
   * @param activitySet {@link ActivitySet} into which the {@link ISFCGraphModel} should be translated
   * @return mapping containing translation information from {@link ISFCGraphModel} to {@link ActivitySet}
   * @throws RuntimeException if translation fails
   */
  SFCGraphToActivitySetMapping translateGraphModelToActivitySet(ISFCReadableGraphModel graphModel, ActivitySet activitySet);

  /**
   * Translates an {@link ActivitySet} into an empty {@link ISFCGraphBuilder} and returns the mapping between the two models.<br>
   * The default implementation is used for {@link ISFCStep}s.
   * 
   * @param activitySet {@link ActivitySet} which should be translated
   * @param graphBuilder to be inserted into
   * @return mapping containing translation information from {@link ActivitySet} to {@link ISFCGraphModel}
   * @throws RuntimeException if translation fails
   */
  SFCGraphToActivitySetMapping translateActivitySetToGraphModel(ActivitySet activitySet, ISFCGraphBuilder graphBuilder);

  /**
   * Translates an {@link ActivitySet} into an empty {@link ISFCGraphModel} and returns the mapping between the two models.<br>
   * The default implementation is used for {@link ISFCStep}s.
   * 
   * @param activitySet {@link ActivitySet} which should be translated
   * @param graphModel to be inserted into
   * @return mapping containing translation information from {@link ActivitySet} to {@link ISFCGraphModel}
   * @throws RuntimeException if translation fails
   */
  SFCGraphToActivitySetMapping translateActivitySetToGraphModel(ActivitySet activitySet, ISFCGraphModel graphModel);

}
