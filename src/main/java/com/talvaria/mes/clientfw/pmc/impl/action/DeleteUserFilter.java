package com.talvaria.mes.clientfw.pmc.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;

import java.beans.PropertyVetoException;

/**
 * Implements the MES Filters action of deleting a user filter.  It invokes the filter server service method.
 */

public class DeleteUserFilter extends FilterAction
{
    /**Serial version UID for this class.*/
    private static final long serialVersionUID = 6448997808855187289L;

    /**
     *  The method invoked by the listener when this action is selected.
     *  @return - always null.
     */

    public Object executeAction()
    {
        // Occurrences are collected before the delete, while the tree still holds every node
        // showing the filter.
        IDataNode theNodeRightClicked = getAffectedDataNode();
        IMESUFUserFilter theSelected = getAffectedObject(IMESUFUserFilter.class);
        //This is the root node (ie: a Product For example) which has the user filter displayed beneath it.
        IDataNode enclosingNode = DataExplosionManager.getRootNode(theNodeRightClicked);
        //Count up the occurrences of this enclosing object in the whole tree.
        IDataNode [] occurrences = DataExplosionManager.findAllObjectOccurrences(enclosingNode,theSelected);
        // Tree nodes are removed only after the service delete succeeded. On failure the tree is
        // left unchanged, and the error has already been reported.
        boolean success = deleteUserFilter(theSelected);
        if(success)
        {
            removeTreeNodes(occurrences);
        }
        return null;
    }
    protected boolean deleteUserFilter(IMESUFUserFilter filter)
    {
        IMESUserFilterService service = getUserFilterService();
        try {
            service.deleteUserFilter(filter);
            // The exception is reported here, so callers only need to check the returned flag.
            return true;
        } catch (DatasweepException ex) {
           getExceptionHandler().handleUnexpectedProblem(ex);
        }
        return false;
    }
    /**
     * Remove tree nodes from the configurable tree.
     * @param nodes - the data nodes to remove.
     */
    protected void removeTreeNodes(IDataNode [] nodes)
    {
        try {
            // A veto on one node ends the loop, and the nodes after it stay in the tree.
            for(IDataNode node:nodes)
            {
                getClientController().removeDataNode(node);
            }
        } catch (PropertyVetoException pve) {
            getExceptionHandler().handleVeto(pve);
        }
    }
}
