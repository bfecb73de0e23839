/*
 * Presents a privilege-type recipe parameter to the editor by wrapping an S88 privilege parameter.
 * Its getters read the wrapped instance through getInstance, which throws once the wrapper is
 * destroyed. The static helpers narrow the generic extract and find utilities to privilege lists.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.util.List;

public class PrivilegeParameter extends ParameterWrapper<IMESPrivilegeParameter> implements IPrivilegeParameter {

    /**
     * The double cast is needed because each element comes from getInstance on a privilege
     * wrapper.
     */
    public static List<IMESPrivilegeParameter> extractS88Instances(List<IPrivilegeParameter> parameters) {
        return (List<IMESPrivilegeParameter>)(List<?>)extractS88InstancesGeneric(parameters);
    }
    
    /**
     * Returns null when no wrapper holds the same instance.
     */
    public static IPrivilegeParameter findParameterWithS88Instance(List<IPrivilegeParameter> parameters, IMESPrivilegeParameter s88parameterToSearch) {
        return findParameterWithS88InstanceGeneric(parameters, s88parameterToSearch);
    }    
    
    
    public PrivilegeParameter(IMESPrivilegeParameter parameter, IRecipeElement parent) {
        super(parameter, parent);
    }

    /**
     * A constant, so ParameterListChange.create reads PRIVILEGE for lists that start with this
     * parameter.
     */
    @Override
    public ParameterType getType() {
        return ParameterType.PRIVILEGE;
    }
    
    /**
     * Every privilege parameter has the same subtype, so sortBySubType treats them all as equal
     * and keeps their order.
     */
    @Override
    public ParameterType.ParameterSubType getSubType() {
        return ParameterType.ParameterSubType.NONE;
    }

    @Override
    public PrivilegeUsage getPrivilegeUsage() {
        return getInstance().getPrivilegeUsage();
    }
    
    /**
     * Writes through to the wrapped instance. Any resulting property event reaches the listeners
     * unless its name is ignored.
     */
    public void setPrivilegeUsage(PrivilegeUsage usageType) {
        getInstance().setPrivilegeUsage(usageType);
    }

    @Override
    public Long getUsageType() {
        return getInstance().getUsageType();
    }

    @Override
    public AccessPrivilege getAccessPrivilege() {
        return getInstance().getAccessPrivilege();
    }
   
    @Override
    public String toString() {
        // Builds the text from the usage name and the access privilege name.
        return this.getClass().getSimpleName() + " " + getPrivilegeUsage().nameCamelCase() + " " + getAccessPrivilege().getName();
    }

    @Override
    public String getDisplayName() {
        return getPrivilegeUsage().getLocalizedItem();
    }
}
