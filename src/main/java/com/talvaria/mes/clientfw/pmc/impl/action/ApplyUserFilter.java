package com.talvaria.mes.clientfw.pmc.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.beans.PropertyVetoException;
import java.util.List;

/**
 * Implements the MES Filters action of applying a user filter to an object type.  As the selected filter is potentially a filter for
 * an object such as a Product or Material Definition and there may be multiple instances of these same objects in the Tree, this action
 * must affect all instances in the tree.
 */
public class ApplyUserFilter extends FilterAction
{
    /**generated serial version UID for ApplyUserFilter.*/
    private static final long serialVersionUID = 2487140203865965842L;
     /**
     *  The method invoked by the listener when this action is selected.
     *  @return - no object is returned, but a NO_NEW_OBJECT object is returned by this action.
     */

    public Object executeAction()
    {
        //return the selcted filter.
        IMESUFUserFilter theSelected = getAffectedObject(IMESUFUserFilter.class);
        //This is the node that the user is right clicking on.
        IDataNode theNodeRightClicked = getAffectedDataNode();
        //Find the enclosing objects (Which has the user filter) in the tree that is the parent of the path
        //that the use has taken to get to the current node.
        IDataNode enclosingNode = DataExplosionManager.getRootNode(theNodeRightClicked);
        //Count up the occurrences of this enclosing object in the whole tree.
        IDataNode [] occurrences = DataExplosionManager.findAllObjectOccurrences(enclosingNode,theSelected);
        //Loop through all of the occurrences apply the selecte user filter
        try{
        // Every occurrence gets the same filter object, so all instances of the enclosing object
        // show the selected filter. A veto on one occurrence ends the loop, and later occurrences
        // keep their old data.
        for(IDataNode occurrence:occurrences)
        {   
            //Set the user data as the user object of each node
            occurrence.setData(theSelected);
            //This tests to see if the current occurrence is the same node that has the action applied to it,
            //As this node will refresh, via the apply action.  Otherwise, refresh.
            boolean isSameNode = ObjectUtilsEx.isSame(theNodeRightClicked, occurrence);
            
            if(!isSameNode)
            {
                // Only occurrences with no other occurrence among their direct children are
                // refreshed here. An occurrence that contains another one is left as it is.
                if(!hasChildOccurrences(occurrence, occurrences))
                {
                    //Refresh the node.
                    getClientController().refreshChildren(occurrence);
                }
            }
        }
        }catch(PropertyVetoException pve)
        {
            getExceptionHandler().handleVeto(pve);    
        }
        // The tree was updated in place, so no new node is reported to the caller.
        return NO_NEW_OBJECT;
    }
    /*
     * Returns true if the parent data node has a cild that occurs within the potentialChildren array
     */
    private boolean hasChildOccurrences(IDataNode parent,IDataNode [] potentialChildren)
    {
        // Only direct children are checked, not deeper descendants. The match uses the nodes'
        // equals.
        List<IDataNode> children = parent.getChildren();
        for(IDataNode potentialChild:potentialChildren)
        {
            if(children.contains(potentialChild))
            {
                // One match is enough.
                return true;
            }
        }
        return false;
    }
}
