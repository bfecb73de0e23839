package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;

/**
 * The {@link ISFCVertexAdditionalAttributesTranslator} is used to define the additional attributes that are translated from a SFC Model Vertex into the vertex attributes of the Compact
 * SFC Model.
 */
public interface ISFCVertexAdditionalAttributesTranslator<V, E, G> {

  /**
   * Translates additional attributes of the passed {@link ISFCVertex} to corresponding attributes of the compact SFC model.
   * 
   * @param graphModel of sfcVertex
   * @param sfcVertex to be translated
   * @param compactGraphModel in which the translation should take place
   * @param compactVertex to be translated
   */
  void translateAttributesOfSFCVertexToCompactSFCVertex(ISFCReadableGraphModel graphModel, ISFCVertex sfcVertex, ICompactSFCEditableGraphModel<V, E, G> compactGraphModel,
      V compactVertex);

  /**
   * Translates additional attributes of the passed compact SFC vertex to corresponding attributes of the {@link ISFCGraphModel}.
   * 
   * @param compactGraphModel of compactVertex
   * @param compactVertex to be translated
   * @param graphBuilder in which the translation should take place
   * @param sfcVertex to be translated
   */
  void translateAttributesOfCompactSFCVertexToSFCVertex(ICompactSFCReadableGraphModel<V, E, G> compactGraphModel, V compactVertex, ISFCGraphBuilder graphBuilder, ISFCVertex sfcVertex);

}
