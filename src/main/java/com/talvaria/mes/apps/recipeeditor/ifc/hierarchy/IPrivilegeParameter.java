package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

/**
 * The Interface IPrivilegeParameter.
 */
public interface IPrivilegeParameter extends IParameter {

    /**
     * Gets the privilege usage type
     * 
     * @return Returns the privilege usage type
     */
    PrivilegeUsage getPrivilegeUsage();

    /**
     * Sets the privilege usage type
     * 
     * @param privilegeUsage
     *            the new privilege usage
     */
    void setPrivilegeUsage(PrivilegeUsage privilegeUsage);

    /**
     * @return the usageType of the parameter
     */
    Long getUsageType();

    /**
     * Gets the access privilege selected for this parameter.
     *
     * @return the access privilege selected for this parameter or null if there isn't one selected or the selected one
     *         is not available anymore
     */
    AccessPrivilege getAccessPrivilege();

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter#getInstance()
     */
    @Override
    IMESPrivilegeParameter getInstance();

}
