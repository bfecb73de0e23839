/*
 * Generates sample check messages for every recipe element from its step count and parameter
 * counts. A full run clears this check's messages and then checks every element of the structure
 * model. A graph change clears and rechecks only the source element, if it is an element, and then
 * checks each added element. For each element, the step count picks the severity of a pair of
 * messages, one referencing the graph and one the element. The parameter counts decide how many
 * parameters each parameter-related warning names, and those parameters are drawn with
 * Math.random, so repeated runs can give different messages.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Dummy implementation of a recipe structure check. The checked rules are chosen arbitrarily and all checks are done
 * for all elements (the same rule might cause multiple generated check messages).
 */
public class DummyRecipeStructureCheck extends AbstractRecipeStructureCheck
{
    @Override
    public void checkRecipeStructureModelCompletely()
    {
        // Drops this check's earlier messages first; without this, every full run would add a
        // second copy of each message.
        getCheckMessagesModel().removeAll(this);

        // Unchecked double cast through List<?>; an entry that is not an IRecipeElement would only
        // fail with a ClassCastException inside the loop.
        @SuppressWarnings("unchecked")
        final List<IRecipeElement> allElements = (List<IRecipeElement>)(List<?>)getRecipeStructureModel().getAllElements();
        for (IRecipeElement element : allElements)
        {
            checkRecipeElement(element);
        }
    }

    private void checkRecipeElement(IRecipeElement recipeElement)
    {
        // Only regular steps are counted, and this one count drives both the step messages and the
        // fallback parameter message below.
        final int graphSize = recipeElement.getRegularSteps().size();

        final String msgTextGraph = recipeElement.getName() + "'s graph has " + graphSize + " steps";
        final String msgTextElement = "Element " + recipeElement.getName() + " has " + graphSize + " steps";

        final ICheckMessagesModel checkMessagesModel = getCheckMessagesModel();
        // More than 3 steps gives ERROR, exactly 3 gives WARNING, exactly 2 gives INFO, and 0 or 1
        // gives no step message. Each level adds the same pair: S-GCNT referencing the graph and
        // S-ECNT referencing the element.
        if (graphSize > 3)
        {
            checkMessagesModel.addMessage(msgTextGraph, "S-GCNT", CheckMessageLevel.ERROR,
                    CheckMessageReferenceKind.GRAPH, recipeElement, this);
            checkMessagesModel.addMessage(msgTextElement, "S-ECNT", CheckMessageLevel.ERROR,
                    CheckMessageReferenceKind.ELEMENT, recipeElement, this);
        }
        else if (graphSize > 2)
        {
            checkMessagesModel.addMessage(msgTextGraph, "S-GCNT", CheckMessageLevel.WARNING,
                    CheckMessageReferenceKind.GRAPH, recipeElement, this);
            checkMessagesModel.addMessage(msgTextElement, "S-ECNT", CheckMessageLevel.WARNING,
                    CheckMessageReferenceKind.ELEMENT, recipeElement, this);
        }
        else if (graphSize > 1)
        {
            checkMessagesModel.addMessage(msgTextGraph, "S-GCNT", CheckMessageLevel.INFO, CheckMessageReferenceKind.GRAPH, recipeElement,
                    this);
            checkMessagesModel.addMessage(msgTextElement, "S-ECNT", CheckMessageLevel.INFO, CheckMessageReferenceKind.ELEMENT, recipeElement,
                    this);
        }

        final int materialParameterCount = recipeElement.getParameterCount(ParameterType.MATERIAL);
        final int processParameterCount = recipeElement.getParameterCount(ParameterType.PROCESS);
        final int privilegeParameterCount = recipeElement.getParameterCount(ParameterType.PRIVILEGE);

        final int parameterCountTotal = materialParameterCount + processParameterCount + privilegeParameterCount;

        // Ranges 0 to 2, and each type below asks for count % (this + 1) parameters; the + 1 keeps
        // the divisor from being zero. Example: 2 material, 2 process, 1 privilege gives a total
        // of 5, 5 % 3 = 2, divisor 3, so 1, 2 and 2 parameters are requested. A total divisible by
        // 3 gives divisor 1, so every request is 0.
        final int noOfTotalParameterIssues = parameterCountTotal % 3;
        if (privilegeParameterCount > 0)
        {
            // The warning is added whenever the type has parameters, even when the requested
            // number is 0 and the message names none.
            addParameterRelatedCheckMessage(recipeElement, ParameterType.PRIVILEGE, "S-PRIVP", CheckMessageLevel.WARNING, privilegeParameterCount % (noOfTotalParameterIssues + 1));
        }
        if (processParameterCount > 0)
        {
            addParameterRelatedCheckMessage(recipeElement, ParameterType.PROCESS, "S-PROCP", CheckMessageLevel.WARNING, processParameterCount % (noOfTotalParameterIssues + 1));
        }
        if (materialParameterCount > 0)
        {
            addParameterRelatedCheckMessage(recipeElement, ParameterType.MATERIAL, "S-MATP", CheckMessageLevel.WARNING, materialParameterCount % (noOfTotalParameterIssues + 1));
        }

        // if no parameter-related message has been generated, we add one anyway as an example
        if (parameterCountTotal == 0)
        {
            // Uses the same step thresholds as above to pick one type for an INFO message that
            // names no parameters; 0 or 1 steps adds nothing.
            if (graphSize > 3)
            {
                addParameterRelatedCheckMessage(recipeElement, ParameterType.PRIVILEGE, "S-PRIVP", CheckMessageLevel.INFO, 0);
            }
            else if (graphSize > 2)
            {
                addParameterRelatedCheckMessage(recipeElement, ParameterType.PROCESS, "S-PROCP", CheckMessageLevel.INFO, 0);
            }
            else if (graphSize > 1)
            {
                addParameterRelatedCheckMessage(recipeElement, ParameterType.MATERIAL, "S-MATP", CheckMessageLevel.INFO, 0);
            }
        }
    }

    private void addParameterRelatedCheckMessage(IRecipeElement recipeElement, ParameterType parameterType, String msgId, CheckMessageLevel msgLevel,
            int noOfParametersInMessage)
    {
        // The element name is joined into the template itself rather than passed as an argument,
        // so it also goes through placeholder replacement.
        final String messageTemplate = recipeElement.getName() + "''s {0} parameters have {1} issues";

        final ICheckMessagesModel checkMessagesModel = getCheckMessagesModel();
        final List<IParameter> randomParameters = getSomeParameters(recipeElement, parameterType, noOfParametersInMessage);

        // {1} is the number of distinct parameters actually drawn, which can be lower than the
        // number requested.
        String msgText = I18nMessageUtility.replacePlaceholders(messageTemplate, new Object[] { parameterType.nameCamelCase(), randomParameters.size() });
        checkMessagesModel.addParameterRelatedMessage(msgText, msgId, msgLevel, recipeElement, parameterType, randomParameters, null, this);
    }

    /**
     * Returns at most maxCount distinct parameters of the given type, drawn at random; repeated
     * draws are skipped, so fewer can come back. If the type has no parameters or maxCount is 0 or
     * less, the result is Collections.emptyList(), which cannot be modified.
     */
    private List<IParameter> getSomeParameters(IRecipeElement recipeElement, ParameterType paramType, int maxCount)
    {
        int parameterCount;
        List<IParameter> listOfParameters = Collections.emptyList();
        if (((parameterCount = recipeElement.getParameterCount(paramType)) > 0) && maxCount > 0)
        {
            listOfParameters = new ArrayList<IParameter>();
            final List<? extends IParameter> parameters = recipeElement.getParameters(paramType);
            for (int i = 0; i < maxCount; i++)
            {
                // Math.round(Math.random() * parameterCount) yields 0 through parameterCount
                // inclusive; the modulo folds parameterCount back to 0 so the index stays in
                // range.
                final IParameter parameter = parameters.get((int)Math.round(Math.random() * parameterCount) % parameterCount);
                if (!listOfParameters.contains(parameter))
                {
                    listOfParameters.add(parameter);
                }
            }
        }

        return listOfParameters;
    }

    @Override
    public void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent event)
    {
        final IRecipeElementContainer source = event.getSource();
        // Only an element source has its own messages removed and rechecked; added elements are
        // checked without removing any messages first.
        if (source instanceof IRecipeElement)
        {
            IRecipeElement element = (IRecipeElement)source;
            getCheckMessagesModel().removeAll(this, element);
            checkRecipeElement(element);
        }

        @SuppressWarnings("unchecked")
        final Collection<IRecipeElement> addedElements = (Collection<IRecipeElement>)(Collection<?>)event.getAddedElements();
        for (IRecipeElement recipeElement : addedElements)
        {
            checkRecipeElement(recipeElement);
        }
    }
}
