package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;

/**
 * The {@link ISFCGroupAdditionalAttributesTranslator} is used to define the additional attributes that are translated from a SFC Model Group into the group attributes of the Compact
 * SFC Model.
 */
public interface ISFCGroupAdditionalAttributesTranslator<V, E, G> {

  /**
   * Translates additional attributes of the passed {@link ISFCGroup} to corresponding attributes of the compact SFC model.
   * 
   * @param graphModel of sfcGroup
   * @param sfcGroup to be translated
   * @param compactGraphModel in which the translation should take place
   * @param compactGroup to be translated
   */
  void translateSFCGroupToCompactSFCGroup(ISFCReadableGraphModel graphModel, ISFCGroup sfcGroup, ICompactSFCEditableGraphModel<V, E, G> compactGraphModel, G compactGroup);

  /**
   * Translates additional attributes of the passed compact SFC group to corresponding attributes of the {@link ISFCGraphModel}.
   * 
   * @param compactGraphModel of compactGroup
   * @param compactGroup to be translated
   * @param graphBuilder in which the translation should take place
   * @param sfcGroup to be translated
   */
  void translateCompactSFCGroupToSFCGroup(ICompactSFCReadableGraphModel<V, E, G> compactGraphModel, G compactGroup, ISFCGraphBuilder graphBuilder, ISFCGroup sfcGroup);

}
