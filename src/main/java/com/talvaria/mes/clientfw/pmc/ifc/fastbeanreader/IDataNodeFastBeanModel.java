/*
 * Combines the lockable fast bean model, node data and named-object contracts, and adds access to
 * a bean object and a refresh of the node data.
 */
package com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;

public interface IDataNodeFastBeanModel extends ILockableFastBeanModel, IDataForNode, INamedMESObject {
    Object getBeanObject();

    void refreshNodeData();
}
