package com.talvaria.mes.services.s88.ifc.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for checking reference values. Should be used only with one attribute check.
 */
public abstract class AbstractProcessParameterOneAttributeReferenceCheck implements IProcessParameterSoftReferenceCheck
{

    @Override
    public List<MessageData> checkAndFixSoftReferences(IMESProcessParameterData processParameterData, String parameterName, String attributeName, short objectCode,
            String attributeDescription, String attributeNLSKey) throws ProcessParameterSoftReferenceCheckException
    {
        // Reads the attribute by name via reflection.
        Object value = ReflectionUtility.getValueOfObject(processParameterData, attributeName);
        // Null values, and values whose string form is empty, are not checked, whatever their
        // type.
        if (value == null || StringUtils.isEmpty(value.toString()))
        {
            // if the attribute has no value associated, no investigation needed
            return Collections.emptyList();
        }
        
        // Only String values can be checked; any other non-empty type throws.
        if (value instanceof String)
        {
            MessageData messageData = checkReference((String) value, attributeName);
            if (messageData == null)
            {
                // there was no error during check
                return Collections.emptyList();
            }
            
            // since there was an error, reset the value of the reference and inform the user
            ReflectionUtility.setValueOfObject(processParameterData, attributeName, null);
            // The attribute has already been cleared at this point, so the caller gets back data
            // that was modified along with the single warning.
            final List<MessageData> ret = Collections.singletonList(messageData);
            return ret;
        }
        else
        {
            throw new ProcessParameterSoftReferenceCheckException("The configured attribute " + attributeName + "is not a String reference");
        }


    }

    /**
     * Subclasses may override this to look messages up in another pack.
     */
    protected String getMessagePack()
    {
        return MESSAGE_PACK;
    }

    /**
     * If reference isn't at an expected value will return an {@link MessageData} as a warning. Otherwise it will be null.
     */
    protected abstract MessageData checkReference(String value, String attributeName) throws ProcessParameterSoftReferenceCheckException;

}
