package com.talvaria.mes.clientfw.commons.ifc.fastbeanreader;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;

/**
 * A node model for the fastbeanreader class family. Instances of this class represent tree nodes
 * (e.g. for a result set). In addition to the node data, it returns the bean object.
 */
public interface IDataNodeFastBeanModel extends IDataForNode, INamedMESObject {

  /**
   * Retrieve the bean object of this node.
   *
   * @return the bean object
   */
  Object getBeanObject();

  /**
   * In case this node did change concurrently.
   */
  void refreshNodeData();

}
