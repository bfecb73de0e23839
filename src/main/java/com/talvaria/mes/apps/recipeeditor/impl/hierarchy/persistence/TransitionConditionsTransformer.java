package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForTransitionConditionTranslation;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible to process all transition conditions inside a group.
 * It will validate that it is possible to translate each condition into a pnuts expression at all and then translate them.
 */
public class TransitionConditionsTransformer {

    private static final Log LOGGER = LogFactory.getLog(TransitionConditionsTransformer.class);
    /**
     * This is assigned only in the constructor.
     */
    private SFCGraphToActivitySetMapping currentMapping;
    private final RDExpressionContextForTransitionConditionTranslation context;

    /**
     * Creates a transformer which can be executed to translate all transition conditions of the associated model.
     * 
     * @param parentElement The parent element of the transitions
     * @param mapping Mapping between the SFC graph model and the built activity set
     * @param outputsMapping A map to translate recipe element outputs to runtime compatible strings
     */
    public TransitionConditionsTransformer(IRecipeElement parentElement, SFCGraphToActivitySetMapping mapping,
        Map<IRecipeElementOutput, String> outputsMapping) {
        currentMapping = mapping;
        context = new RDExpressionContextForTransitionConditionTranslation(parentElement, outputsMapping);
    }

    /**
     * Performs the actual translation of all transition conditions, starting at the parent element provided in the constructor.
     * Errors are logged; a transition without condition gets the empty string as condition.
     * 
     * @return true if all conditions could be validated and translated successfully, false if at least one condition could not be validated correctly
     */
    public boolean run() {
    	// One failing condition does not stop the loop, so every faulty transition is logged in a
    	// single run.
    	boolean allValidAndTranslated = true;
        ExpressionToPnutsTranslator translator = new ExpressionToPnutsTranslator(context);
        
        //visit all transitions
        for (ActivitySetTransition transition : (Collection<ActivitySetTransition>) (Collection) currentMapping.getMappedASTransitions()) {
        	String newExpression = null;
        	String transCond = transition.getCondition();
			// Validate that this is a valid expression
			if (transCond == null) {
				// A transition without a condition gets an empty condition rather than keeping
				// null.
				newExpression = "";
			} else {
				ExpressionTranslationResult res = translator.translateExpression(transCond);
				if (res.hasErrors()) {
					// Errors only clear the flag. The translated expression below is still applied
					// if it is not null.
					allValidAndTranslated = false;

					// The path is built only when logging an error, so error-free runs do not
					// compute it.
					PathToRecipeElement recipeElementPath = PathToRecipeElement.createPathFromRootToElement(context.getParentElementOfTransitions());
					List errors = res.getErrors();
					LOGGER.error("Error(s) translating condition of transition " + transition.getName() + " in " + recipeElementPath + ": "
							+ StringConstants.LINE_BREAK + "    " + errors + 
							StringConstants.LINE_BREAK + "    condition: " + transCond);
				}
				newExpression = res.getTranslatedExpression();
			}
			// A null translation leaves the transition's existing condition unchanged.
			if (newExpression != null) {
				transition.setCondition(newExpression);
			}
		}
		return allValidAndTranslated;
    }
    
    /**
     * @return All local outputs which are used at runtime in the condition of a transition, cumulated over the lifetime of this object
     */
    public Set<IRecipeElementOutput> getUsedLocalOutputs() {
        // The context collects outputs across every run of this transformer, not only the last
        // one.
        return context.getUsedLocalOutputs();
    }
   
}
