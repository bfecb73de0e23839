package com.talvaria.mes.services.s88.ifc.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.List;

/**
 * Checks values in {@link IMESProcessParameterData} and set null value if the referred object does not exist.
 */
public interface IProcessParameterSoftReferencesChecks extends ObjectFactory.ISingleton
{

    /**
     * Checks if the references from the {@link IMESProcessParameterData} value are existing and fix it if not.
     * @param imesProcessParameterData the process parameter data to check
     * @param attributeName attribute name to get the value from
     * @return an list messages to be shown to the user with the results of the reference (not existing) checks
     * @throws ProcessParameterSoftReferenceCheckException 
     */
    List<MessageData> checkAndFixSoftReferences(String parameterName, IMESProcessParameterData imesProcessParameterData, String attributeName, String attributeNLSKey) throws ProcessParameterSoftReferenceCheckException;
    
    /**
     * Reinitializes the parameters mapping with the reference class to be checked.
     */
    void refreshParameterToCheckMapping();
    
}
