package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Is implemented as a singleton for providing related functionality to translate a {@link ISFCGraphModel} into a {@link ICompactSFCGraphModel} and back.
 */
public interface ICompactSFCGraphModelTranslator extends ObjectFactory.ISingleton {

  /**
   * Translates the passed Large SFC Model ({@link ISFCReadableGraphModel}) into the passed Compact SFC Model ({@link ICompactSFCEditableGraphModel}).
   * 
   * @param largeSFCModel Large SFC Model to be translated
   * @param compactSFCModel Compact SFC Model to be initialised
   * @param vertexAttributesTranslator used to translate additional vertex attributes
   * @param groupAttributesTranslator used to translate additional group attributes
   * @return mapping between the Large SFC Graph Model and the Compact SFC Graph Model
   */
  <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateLargeModelToCompactModel(ISFCReadableGraphModel largeSFCModel,
      ICompactSFCEditableGraphModel<V, E, G> compactSFCModel, ISFCVertexAdditionalAttributesTranslator<V, E, G> vertexAttributesTranslator,
      ISFCGroupAdditionalAttributesTranslator<V, E, G> groupAttributesTranslator);

  /**
   * Translates the passed Large SFC Model ({@link ISFCReadableGraphModel}) into the passed Compact SFC Model ({@link ICompactSFCEditableGraphModel}).<br>
   * The {@link DefaultSFCGroupAdditionalAttributesTranslator} and no {@link ISFCVertexAdditionalAttributesTranslator} are used.
   * 
   * @param largeSFCModel Large SFC Model to be translated
   * @param compactSFCModel Compact SFC Model to be initialised
   * @return mapping between the Large SFC Graph Model and the Compact SFC Graph Model
   */
  <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateLargeModelToCompactModel(ISFCReadableGraphModel largeSFCModel, ICompactSFCEditableGraphModel<V, E, G> compactSFCModel);

  /**
   * Translates the passed Compact SFC Model ({@link ICompactSFCEditableGraphModel}) into the passed Large SFC Model ({@link ISFCGraphBuilder}).
   * 
   * @param compactSFCModel Compact SFC Model to be translated
   * @param largeSFCBuilder Large SFC Model to be built
   * @param vertexAttributesTranslator used to translate additional vertex attributes
   * @param groupAttributesTranslator used to translate additional group attributes
   * @return mapping between the Large SFC Graph Model and the Compact SFC Graph Model
   */
  <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateCompactModelToLargeModel(ICompactSFCReadableGraphModel<V, E, G> compactSFCModel,
      ISFCGraphBuilder largeSFCBuilder, ISFCVertexAdditionalAttributesTranslator<V, E, G> vertexAttributesTranslator,
      ISFCGroupAdditionalAttributesTranslator<V, E, G> groupAttributesTranslator);

  /**
   * Translates the passed Compact SFC Model ({@link ICompactSFCEditableGraphModel}) into the passed Large SFC Model ({@link ISFCGraphBuilder}).<br>
   * The {@link DefaultSFCGroupAdditionalAttributesTranslator} and no {@link ISFCVertexAdditionalAttributesTranslator} are used.
   * 
   * @param compactSFCModel Compact SFC Model to be translated
   * @param largeSFCBuilder Large SFC Model to be built
   * @return mapping between the Large SFC Graph Model and the Compact SFC Graph Model
   */
  <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateCompactModelToLargeModel(ICompactSFCReadableGraphModel<V, E, G> compactSFCModel, ISFCGraphBuilder largeSFCBuilder);

}
