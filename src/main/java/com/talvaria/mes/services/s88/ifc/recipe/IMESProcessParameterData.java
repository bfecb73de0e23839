package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.IProcessParameterSoftReferencesChecks;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.ProcessParameterSoftReferenceCheckException;

import java.util.List;

/**
 * Processing parameter data are the value holders of literal parameters used for 
 * process parameter instances. They consist of a flat list of attribute used to
 * hold the parameter's values. Thos atribute may have an individual data type
 * but it must be possible to add an expression as those attributes' values,
 * together with an IMESObject reference to add an IPropertyReference holding
 * the evaluated value. 
 *
 */
public interface IMESProcessParameterData extends IMESATObject {

    /**
     * Separator between attributes. The trailing space is part of the value, so splitting on ";"
     * alone leaves a leading blank on each later entry.
     */
    public static final String ATTRIBUTE_SEPARATOR = "; "; 

	/**
	 * This method generates a string representation of all data attributes
	 * in the data object. This is intended for short text listings.
	 *
	 * @return String representation of all attributes with values
	 */
	public String getDataAsString();

	/**
	 * Checks and fixes the softreferences used in this ProcessParameterData.
	 * @param parameterName the name of the parameter
	 * @param phaseLibName
	 * @param parameterInternalIdentifier
	 * 
	 * @return A non-null list of messages that were created while checking/fixing.
	 * @throws ProcessParameterSoftReferenceCheckException
	 */
	public default List<MessageData> checkAndFixSoftReferences(final String parameterName, String phaseLibName, 
		String parameterInternalIdentifier) throws ProcessParameterSoftReferenceCheckException {
		// The checker comes from the ObjectFactory singleton, so all data objects share one
		// instance. Implementations may override this default method.
		IProcessParameterSoftReferencesChecks checks = ObjectFactory.getInstance().getSingletonInstance(IProcessParameterSoftReferencesChecks.class);
		// This data object is passed as the second argument. The returned list is documented as
		// non-null, so an empty list means no messages were created.
		return checks.checkAndFixSoftReferences(parameterName, this, phaseLibName, parameterInternalIdentifier);
	}
}
