/*
 * Provides a group attribute translator whose two methods do nothing, so groups are mapped with no
 * additional attributes moving in either direction.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;

/**
 * Group attributes translator that does not translate any additional attributes.
 */
public class DefaultSFCGroupAdditionalAttributesTranslator<V, E, G> implements ISFCGroupAdditionalAttributesTranslator<V, E, G> {

  /**
   * Raw parameter types here still override the generic interface methods, because G erases to
   * Object.
   */
  @Override
  public void translateSFCGroupToCompactSFCGroup(ISFCReadableGraphModel graphModel, ISFCGroup sfcGroup,
      ICompactSFCEditableGraphModel compactGraphModel, Object compactGroup) {}

  /**
   * The empty body leaves the SFC group exactly as the caller built it.
   */
  @Override
  public void translateCompactSFCGroupToSFCGroup(ICompactSFCReadableGraphModel compactGraphModel, Object compactGroup,
      ISFCGraphBuilder graphBuilder, ISFCGroup sfcGroup) {}

}
