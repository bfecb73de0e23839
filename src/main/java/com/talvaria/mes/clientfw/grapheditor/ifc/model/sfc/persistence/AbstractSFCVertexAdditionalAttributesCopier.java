/*
 * Copies a chosen set of named vertex attributes between the SFC graph model and the compact SFC
 * model, in both directions. Each direction asks a subclass hook for the names to copy for the
 * given vertex, reads each value from the source model and writes it to the target under the same
 * name. Null values are skipped, so an absent attribute leaves the target vertex unchanged instead
 * of receiving null.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;

import java.io.Serializable;
import java.util.Collection;

/**
 * The {@link AbstractSFCVertexAdditionalAttributesCopier} can be implemented to define the
 * names of the additional attributes that should be copied from SFC Model to Compact SFC
 * Model. Those attributes are translated into vertex attributes of the Compact SFC Model.
 */
public abstract class AbstractSFCVertexAdditionalAttributesCopier<V, E, G> implements ISFCVertexAdditionalAttributesTranslator<V, E, G> {

  @Override
  public void translateAttributesOfSFCVertexToCompactSFCVertex(ISFCReadableGraphModel graphModel, ISFCVertex sfcVertex,
      ICompactSFCEditableGraphModel<V, E, G> compactGraphModel, V compactVertex) {
    for (String attributeName : getNamesOfAdditionalAttributesToCopy(graphModel, sfcVertex)) {
      // The cast requires each stored value to be Serializable; any other non-null value makes
      // this throw ClassCastException.
      Serializable attributeValue = (Serializable) graphModel.getAttribute(sfcVertex, attributeName);
      // The null check keeps the compact model free of entries for attributes the vertex lacks.
      if (attributeValue != null) {
        compactGraphModel.setAdditionalAttribute(compactVertex, attributeName, attributeValue);
      }
    }
  }

  /**
   * Name hook for the SFC-to-compact direction; it is called once per vertex translation.
   */
  protected abstract Collection<String> getNamesOfAdditionalAttributesToCopy(ISFCReadableGraphModel graphModel, ISFCVertex sfcVertex);

  @Override
  public void translateAttributesOfCompactSFCVertexToSFCVertex(ICompactSFCReadableGraphModel<V, E, G> compactGraphModel,
      V compactVertex, ISFCGraphBuilder graphBuilder, ISFCVertex sfcVertex) {
    for (String attributeName : getNamesOfAdditionalAttributesToCopy(compactGraphModel, compactVertex)) {
      Serializable attributeValue = compactGraphModel.getAdditionalAttribute(compactVertex, attributeName);
      if (attributeValue != null) {
        graphBuilder.setAttribute(sfcVertex, attributeName, attributeValue);
      }
    }
  }

  /**
   * Name hook for the compact-to-SFC direction, overloaded on the compact model type so that each
   * direction can choose its own names.
   */
  protected abstract Collection<String> getNamesOfAdditionalAttributesToCopy(ICompactSFCReadableGraphModel<V, E, G> compactGraphModel, V compactVertex);

}
