package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;

import java.util.Collection;
import java.util.List;

/**
 * Recipe component that holds privilege parameters.
 */
public interface IPrivilegeParameterizableEntity {

    /**
     * Property key for the set of privilege parameter changes. It is named like the material and
     * process parameter delta keys. Code comparing property names matches this exact string, so it
     * must not be changed on one side only.
     */
    public static final String PROPERTY_PRIVILEGE_PARAMETERS_DELTA = "privilegeParametersDelta";

    /**
     * Get the privilege parameter of the recipe component
     * 
     * @return all privilege parameters of the recipe component
     */
    public List<IMESPrivilegeParameter> getPrivilegeParameters();

    /**
     * Include a new privilege parameter in the recipe component
     * 
     * @param accessPrivilege
     *            the accessPrivilege
     * @return the newly created privilege parameter
     */
    public IMESPrivilegeParameter addPrivilegeParameter(final AccessPrivilege accessPrivilege);

    /**
     * Include a (new) privilege parameter in the recipe component
     * 
     * @param privilegeParameter
     *            the privilege parameter.
     */
    public void addPrivilegeParameter(IMESPrivilegeParameter privilegeParameter);

    /**
     * Remove a privilege parameter from the recipe component
     * 
     * @param privilegeParameter
     *            the privilege parameter.
     * @return true, if the privilege parameter could be removed.
     */
    public boolean removePrivilegeParameter(IMESPrivilegeParameter privilegeParameter);

    /**
     * Set the privilege parameters in the recipe component. All privilege parameters are marked as saved.
     * 
     * @param privilegeParameters
     *            list of parameters.
     */
    public void populatePrivilegeParameters(Collection<? extends IMESPrivilegeParameter> privilegeParameters);
}
