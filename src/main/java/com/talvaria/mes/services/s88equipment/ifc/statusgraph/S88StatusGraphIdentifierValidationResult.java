/*
 * Collects the state and trigger identifiers that failed validation and turns them into one
 * localized error text. The caller creates it with a ResultType, adds identifiers through the add
 * methods, then calls getI18nErrorMessage. That method writes one localized line per identifier,
 * all state lines before all trigger lines, using the message IDs that the ResultType gives for
 * each kind.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;

import java.util.ArrayList;
import java.util.List;

/**
 * This class serves only as a data container for the results of the status
 * graph validation. Aim is to return very fine grained error information, for
 * enablind the client, in ordert to be able to e.g. highlight the problematic
 * states and transitions etc.
 * 
 * <br>
 */
public class S88StatusGraphIdentifierValidationResult implements IValidationError
{

// constants
private static final String MESSAGE_CAT                 = "eqm.validation";

// members
private ResultType          resultType;

/**
 * Identifiers are kept in the order they are added, and duplicates are not removed, so each entry
 * produces its own message line.
 */
private List<String>        stateIdentifiers            = new ArrayList<String>();

private List<String>        triggerIdentifiers          = new ArrayList<String>();

// ctors

public S88StatusGraphIdentifierValidationResult(ResultType theResultType)
{
    resultType = theResultType;
}

// methods

public void addStateIdentifier(String stateIdentifier)
{
    stateIdentifiers.add(stateIdentifier);
}

public void addTriggerIdentifier(String triggerIdentifier)
{
    triggerIdentifiers.add(triggerIdentifier);
}

/**
 * {@inheritDoc}
 */
@Override
public String getI18nErrorMessage()
{
    // Fails with MESRuntimeException when the constructor got a null ResultType, before any text
    // is built.
    checkResultType();
    // If both lists are empty, the result stays this empty string.
    String message = "";

    if (!stateIdentifiers.isEmpty())
    {
        message = getDetailMessages(message, stateIdentifiers, resultType.getMessageIDRelatedToStates());
    }
    if (!triggerIdentifiers.isEmpty())
    {
        message = getDetailMessages(message, triggerIdentifiers, resultType.getMessageIDRelatedToTriggers());
    }
    return message;
}

/**
 * Returns errMsg with one extra line per identifier.
 */
private String getDetailMessages(String errMsg, List<String> identifiers, String messageID)
{
    StringBuilder result = new StringBuilder(errMsg);
    for (String s : identifiers)
    {
        // Every line is preceded by a line break, so the result starts with a break even when
        // errMsg is empty. For example, states "A" and "B" give break, message for A, break,
        // message for B.
        result.append(StringConstants.LINE_BREAK);
        // The identifier is the only argument filled into the localized message.
        result.append(I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, messageID, new String[] { s }));
    }
    return result.toString();

}

private void checkResultType()
{
    if (resultType == null)
        throw new MESRuntimeException("result type not set");
}

/**
 * Each constant supplies separate message IDs for state and trigger identifiers.
 */
public enum ResultType
{
    DEPENDENT_OBJECT_IDENTIFIERS_INVALID
    {
        @Override
        public String getMessageIDRelatedToStates()
        {
            return "StatusGraphStateIdentifiersNotUnique_ErrorMsg";
        }

        @Override
        public String getMessageIDRelatedToTriggers()
        {
            return "StatusGraphTriggerIdentifiersNotUnique_ErrorMsg";
        }
    };

    public abstract String getMessageIDRelatedToStates();

    public abstract String getMessageIDRelatedToTriggers();
}

}
