package com.talvaria.mes.clientfw.pmc.impl.action;

import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.impl.ActionExecutor;

import java.beans.PropertyVetoException;

/**
 * A tree view action to force a node/subtree to be rebuilt. 
 * 
 */
public class RefreshView extends BasicAction
{
    /** The <code>serialVersionUID</code> variable */
    private static final long serialVersionUID = 2184108510757457760L;

    /**
     * Execute the action given the selected node.
     * The subtree of the indicated node gets rebuilt.
     * After the rebuild, the node is set to selected node.
     *
     * @return - NO_NEW_OBJECT.  (No new data is returned that will update the tree)
     *
     * @exception ActionFailedException - if an error occurs
     */
    public Object executeAction() throws ActionFailedException
    {
        IDataNode dnode = getAffectedDataNode();
        // The rebuild happens before the selection, so the selection applies to the rebuilt
        // subtree.
        ActionExecutor.refreshDataNodeAndExplode(dnode);
        try
        {
            //ensure that only the refreshed node is selected
            getClientController().setSelectedDataNode(dnode); 

        }catch(PropertyVetoException pve)
        {
            // A veto only affects the selection. The subtree has already been rebuilt.
            getExceptionHandler().handleVeto(pve);
        }       
        return NO_NEW_OBJECT;
    }

    public RefreshView()
    {
        super(false);
    }
}
