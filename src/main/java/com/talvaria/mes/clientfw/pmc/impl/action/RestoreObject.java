package com.talvaria.mes.clientfw.pmc.impl.action;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyVetoException;

/**
 * This class implements the action of refreshing a selected object and reselecting its data node.
 *  
 * @see com.talvaria.mes.clientfw.pmc.impl.action.RefreshView RefreshView
 *
 */

public class RestoreObject extends BasicAction
{
    /**
     * generated serial version UID for RestoreObject.
     */
    private static final long serialVersionUID = 2184108540757457760L;

    /**
     * Refresh the object attached to the selected data node 
     * and then reselect the node.
     * @see com.talvaria.mes.clientfw.pmc.impl.action.RefreshView RefreshView
     * @return - NO_NEW_OBJECT.
     */
    public Object executeAction()
    {
        Object affectedObject = getAffectedObject();
        try
        {
            // The checks run in this order, and an object matching several types is refreshed only
            // by the first matching branch.
            if(affectedObject instanceof Categorical)
            {
                ((Categorical)affectedObject).refresh();
            }else if(affectedObject instanceof IMESUFUserFilter)
            {
                IMESUFUserFilter temp = (IMESUFUserFilter)affectedObject;
                // User filters are refreshed through the filter service, not on the object itself.
                IMESUserFilterService service = ServiceFactory.getService(IMESUserFilterService.class);
                service.refreshUserFilter(temp);
            }else if(affectedObject instanceof MESATObject)
            {
                ((MESATObject)affectedObject).refresh();
            }else if(affectedObject instanceof IMESLockable)
            {
                ((IMESLockable)affectedObject).refresh();
            }else
            {
                // This exception is not caught here and reaches the caller. The node is then not
                // reselected.
                throw new RuntimeException("Unsupported object type: "+affectedObject.getClass());
            }
            // Reselect the node, keeping its expansion state.
           getClientController().setSelectedDataNode(getAffectedDataNode(),getAffectedDataNode().isExpanded());
        }catch(DatasweepException ex)
        {
            // notify the user using the exception handler
            getExceptionHandler().handleUnexpectedProblem(ex);
        } catch (PropertyVetoException pve)
        {
            // A veto only prevents the reselection. The object has already been refreshed.
            getExceptionHandler().handleVeto(pve);
        }
        
        // return no new object here, since we didn't make any.  returning this value means the
        // node already exists.
        return NO_NEW_OBJECT;
    }
}
