package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.Collection;
import java.util.Collections;

/**
 * A {@link DefaultSFCVertexAdditionalAttributesCopier} can be initialised with the
 * names of the additional attributes that should be copied from SFC Model to Compact SFC
 * Model. All attributes of the vertex will be copied, if they have the names which have
 * been provided to the {@link DefaultSFCVertexAdditionalAttributesCopier}.
 */
public class DefaultSFCVertexAdditionalAttributesCopier<V, E, G> extends AbstractSFCVertexAdditionalAttributesCopier<V, E, G> {

  /**
   * Both overloads below return this same collection, so saving and loading copy exactly the same
   * attribute names.
   */
  private final Collection<String> namesOfAttributesToCopy;

  public DefaultSFCVertexAdditionalAttributesCopier(final Collection<String> namesOfVertexAttributesToCopy) {
    this.namesOfAttributesToCopy = CollectionUtility.createIndependentUnmodifiableList(namesOfVertexAttributesToCopy);
  }

  /**
   * Collections.singletonList gives an immutable one-element list, so this list cannot change
   * after construction either.
   */
  public DefaultSFCVertexAdditionalAttributesCopier(final String singleNameOfVertexAttributeToCopy) {
    this.namesOfAttributesToCopy = Collections.singletonList(singleNameOfVertexAttributeToCopy);
  }

  /**
   * The vertex and model are ignored, and every vertex gets the same names.
   */
  @Override
  protected Collection<String> getNamesOfAdditionalAttributesToCopy(ISFCReadableGraphModel graphModel, ISFCVertex sfcVertex) {
    return namesOfAttributesToCopy;
  }

  @Override
  protected Collection<String> getNamesOfAdditionalAttributesToCopy(ICompactSFCReadableGraphModel<V, E, G> compactGraphModel, V compactVertex) {
    return namesOfAttributesToCopy;
  }

}
