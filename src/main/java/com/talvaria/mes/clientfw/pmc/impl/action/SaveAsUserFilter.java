package com.talvaria.mes.clientfw.pmc.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;
import com.talvaria.mes.clientfw.pmc.impl.datahandler.RetrieveDefaultFilterAndItsUserFilters;
import com.talvaria.mes.clientfw.pmc.impl.datahandler.RetrieveFilterByName;
import com.talvaria.mes.clientfw.pmc.impl.datahandler.RetrieveUserFilters;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.beans.PropertyVetoException;
import java.util.Enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the Save As action for User Filters.  This action enables the user to save a copy of an existing user filter
 * under a new name.
 */
public class SaveAsUserFilter extends FilterAction
{
    /** generated serial version UID for SaveAsUserFilter.*/
    private static final long serialVersionUID = -6821995665907711255L;
    
    /**
     *  The method invoked by the listener when this action is selected.
     *  @return - always null.
     */
    public Object executeAction()
    {
        String newFilterName = null;
        
        // Null covers an empty dialog entry and a name already in use. In the second case the user
        // has already been told.
        newFilterName = getNewFilterName();

        //When this value comes back null, no change was made.
        if(newFilterName == null)
            return null;
        
        IMESUFUserFilter selectedFilter = getAffectedObject(IMESUFUserFilter.class);

        // The copy is stored first. The tree is changed only if a copy comes back.
        IMESUFUserFilter newFilter = copyUserFilter(newFilterName, selectedFilter);

        //If the new user filter exists, insert input to tree
        if(newFilter != null)
            insertIntoTree(newFilter,selectedFilter);

        return null;
    }

    /**
     * This method tests to see that there does not exist a user filter with the specified name.
     * @param name - The new filter name to check.
     * @return - true, if the name is valid, else, false.
     */
    private boolean newNameIsUnique(final String name)
    {
        boolean temp = true;
        try{
            // Uniqueness is checked only among the current user's filters.
            final String user = PCContext.getFunctions().getCurrentUser().getName();
            boolean exists = getUserFilterService().existsUserFilter(user,name);
            if(exists)
            {
                temp = false;
                String message = FilterConstraintUtility.getInternationalizedMessage("filterNameNotUnique");
                handleException(message);
            }
        }catch(DatasweepException dse)
        {
            // A failed query also counts as not unique, so no copy is attempted.
            temp = false;
            getExceptionHandler().handleUnexpectedProblem(dse);
        }
        return temp;
    }

    /**
     * This method will find the user filter data template for the given data node.
     * @param node - the data node showing a user filter.
     * @return - the matching data template, or null if none was found.
     */
    private DataTemplate findUserFilterTemplate(IDataNode node)
    {
        // Only the first data handler is examined, so the template must have at least one.
        DataHandler handler = node.getTemplate().getDataHandler()[0];
        String className = handler.getHandlerClass();
        // Both of these handlers list user filters directly, so the node's own template can be
        // reused.
        if(className.equals(RetrieveUserFilters.class.getName()))
        {
            return node.getTemplate();
        }else if(className.equals(RetrieveDefaultFilterAndItsUserFilters.class.getName()))
        {
           return node.getTemplate();
        }else if(className.equals(RetrieveFilterByName.class.getName()))
        {
            //Look through the sibling templates for a user filter template with the same filter name.
            Parameter p = handler.getParameter(0);
            // Parameter 0 of the by-name handler holds the key and the filter name. They are
            // matched against sibling templates under the parent.
            String desiredName = p.getValue();
            IDataNode temp =node.getParent();
            Enumeration e = temp.getTemplate().enumerateDataTemplate();
            while(e.hasMoreElements())
            {
                DataTemplate currentTemp = (DataTemplate)e.nextElement();
                DataHandler currentHandler = currentTemp.getDataHandler()[0];
                String currentClassName = currentHandler.getHandlerClass();
                boolean found = currentClassName.equals(RetrieveUserFilters.class.getName());
                if(found)
                {
                    //if found test to see if it has the right filter name
                    if(currentHandler.getParameterCount()>0)
                    {
                        Parameter currentP = currentHandler.getParameter(0);
                        if(currentP.getKey().equals(p.getKey()))
                            found = currentP.getValue().equals(desiredName);
                    }
                    if(found)
                    {
                        return currentTemp;
                    }
                }
            }
        }
        // Null when no handler matches. The caller then skips that occurrence.
        return null;
    }
    protected String getNewFilterName()
    {

        Form form = PCContext.getFunctions().getForm("pmc-SaveAsUserFilter");
        PCContext.getFunctions().showAsDialog(form);
        // The name is read once the dialog call returns. A null or empty value is treated as
        // cancel.
        String property = (String)form.getProperty("Name");
        if(StringUtils.isEmpty(property))
        {
            return null;
        }
        // The name is trimmed before the uniqueness check, so "  A " is checked and stored as "A".
        // A name of only spaces passes the empty check and becomes an empty string here.
        String tempName = property.trim();
        if(!newNameIsUnique(tempName))
        {
            return null;
        }
        return tempName;
    }
    protected IMESUFUserFilter copyUserFilter(String newName,IMESUFUserFilter oldFilter)
    {
        IMESUserFilterService service = getUserFilterService();
        try {
            IMESUFUserFilter newFilter = service.copyUserFilter(oldFilter, newName, false);
            //refresh the original filter
            service.refreshUserFilter(oldFilter);
            return newFilter;
        } catch (DatasweepException ex) {
            getExceptionHandler().handleUnexpectedProblem(ex);
        }
        return null;

    }
   
    /**
     * Inserts the new filter next to every occurrence of the original filter in the tree and selects the
     * new node beside the right clicked one.
     * @param src - the new filter to insert.
     * @param filterUsedToFindOriginalSource - the original filter whose occurrences are searched.
     */
    public void insertIntoTree(IMESUFUserFilter src, IMESUFUserFilter filterUsedToFindOriginalSource)
    {
        //This is the node that enclosed the filter where the action was invoked.  *It may not be the same node
        //that was right clicked!
        IDataNode enclosingNode = DataExplosionManager.getRootNode(getAffectedDataNode());
        //count up the occurrences of this object:
        IDataNode [] occurrences = DataExplosionManager.findAllObjectOccurrences(enclosingNode,filterUsedToFindOriginalSource);
        // This parent splits the occurrences into two passes: other parents first, then the
        // right-clicked node's parent.
        IDataNode originalNodeParent = getAffectedDataNode().getParent();
        //do the other occurrences first
        for(IDataNode occurrence:occurrences)
        {
            IDataNode oParent = occurrence.getParent();
            if(!((Object) oParent).equals(originalNodeParent))
            {
                DataTemplate filterTemplate = findUserFilterTemplate(occurrence);
                if(filterTemplate != null)
                {
                    // Nodes inserted under other parents are not selected.
                    getClientController().insertDataNode(filterTemplate, oParent, src);
                }
            }
        }
        //then the occurrences beside the right clicked node, selecting the inserted node
        try{
            // The second pass runs last, so the final selection lands beside the right-clicked
            // node. If several occurrences share that parent, the last inserted child stays
            // selected. A veto stops the remaining insertions of this pass.
            for(IDataNode occurrence:occurrences)
            {
                IDataNode oParent = occurrence.getParent();
                if(((Object) oParent).equals(originalNodeParent))
                {
                    DataTemplate filterTemplate = findUserFilterTemplate(occurrence);
                    if(filterTemplate != null)
                    {
                        IDataNode child = getClientController().insertDataNode(filterTemplate,oParent,src);
                        getClientController().setSelectedDataNode(child,true);
                    }
                }
            }
        }catch(PropertyVetoException pve)
        {
            getExceptionHandler().handleVeto(pve);    
        }
    }

}
