/*
 * A view built on IBaseView gets its configuration, data node and client controller through
 * setters; of these, only configuration and data node can be read back here.
 */
package com.talvaria.mes.clientfw.pmc.ifc.view;

import com.talvaria.mes.clientfw.commons.ifc.view.IBaseView;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;

public interface IView extends IBaseView {

    public void setConfiguration(View configuration);

    public View getConfiguration();

    public void setDataNode(IDataNode dataNode);

    public IDataNode getDataNode();
    
    public void setClientController(IClientController clientController);
}
