package com.talvaria.mes.clientfw.pmc.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;
import com.talvaria.mes.clientfw.pmc.impl.filters.MESUFUserFilterFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.beans.PropertyVetoException;

/**
 * Implements the save action of user filters.
 */

public class SaveUserFilter extends FilterAction
{
    
    /**generated serial version UID for SaveUserFilter. */
    private static final long serialVersionUID = -6821995665907711255L;
   
    /**
     * Tests that no other user filter of the current user has the same name as the given filter.
     * @param filter - The filter to check.
     * @return - true, if unique, else, false.
     * @throws DatasweepException - if the query fails.
     */
    private boolean checkNewNameIsUnique(final IMESUFUserFilter filter) throws DatasweepException
    {
        boolean temp = true;
            // The query looks for the current user's filters that have the same name as the given
            // filter.
            MESUFUserFilterFilter uff = new MESUFUserFilterFilter();
            uff.forUserFilterNameEqualTo(filter.getUserFilterName());
            uff.forUserNameEqualTo(PCContext.getFunctions().getCurrentUser().getName());
            // exclude the filter itself by its key
            uff.addSearchBy((short) 2, (short) 3, filter.getKey());
            // Any match other than the filter itself fails the check. The error is shown here and
            // false is returned.
            if(uff.getFilteredObjects().size()>0)
            {
                String message = FilterConstraintUtility.getInternationalizedMessage("filterNameNotUnique");
                temp= false;
                
                getExceptionHandler().handleError(message, null, null, -1, null);
            }
       
        return temp;
    }
    /**
     *  The method invoked by the listener when this action is selected.
     *  @return - always null.
     */
    public Object executeAction()
    {
        try {
            IMESUFUserFilter theSelected = getAffectedObject(IMESUFUserFilter.class);
            IDataNode theNodeRightClicked = getAffectedDataNode();

            // When the name clashes, nothing is saved and the tree is left unchanged. The user has
            // already been told.
            if(!checkNewNameIsUnique(theSelected))
                return null;
            // The filter is saved before the refresh, so the occurrences reload the saved state.
            getUserFilterService().saveUserFilter(theSelected);

            //Propagate the save action:
            IDataNode theEnclosingNode = DataExplosionManager.getRootNode(theNodeRightClicked);
            IDataNode [] occurrences = DataExplosionManager.findAllObjectOccurrences(theEnclosingNode,theSelected);
             // Every occurrence is refreshed, including the right-clicked one. A veto ends the
             // loop, and later occurrences are not refreshed.
             for(int i = 0;i<occurrences.length;i++)
                getClientController().refreshChildren(occurrences[i]);
        } catch (DatasweepException ex) {
            // This also reports a failed uniqueness query. In that case nothing is saved.
            getExceptionHandler().handleUnexpectedProblem(ex);
        } catch (PropertyVetoException pve) {
            getExceptionHandler().handleVeto(pve);
        }
        return null;
    }

}
