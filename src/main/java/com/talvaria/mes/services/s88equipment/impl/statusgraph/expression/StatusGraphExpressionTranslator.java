/*
 * Translates every transition of a status graph into Pnuts code. The UI condition and each UI
 * action expression go through a fresh StatusGraphExpressionToPnutsCodeTranslator built on that
 * element's expression context, and the translated text or an INVALID marker is written back onto
 * the transition or action. The property type attribute references used along the way are stored
 * as concatenated persistent representations checked against a 4000 column limit. A condition
 * keeps its own reference list. All actions of one transition share a single reference-to-variable
 * mapping, whose references are afterwards split into chunks across those actions.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.ReferenceToVariableMapping;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.IMESS88StatusGraphTransitionImpl;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.IMESS88StatusGraphTrnsActionImpl;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.IStatusGraphExpressionContextImpl;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.StatusGraphExpressionToPnutsCodeTranslator;

import java.util.List;

/**
 * translates all conditions and trigger actions of a status graph model
 * 
 */
public class StatusGraphExpressionTranslator {

	/**
	 * Both markers are written in place of generated code or reference lists when a translation
	 * reports errors.
	 */
	private static final String INVALID_REFERENCE = "INVALID";
	private static final String INVALID_EXPRESSION = "INVALID";

	private final IMESS88StatusGraph statusGraph;

	/**
	 * translator that translates conditions and actions to PNUTS
	 * 
	 * @param statusGraph
	 */
	public StatusGraphExpressionTranslator(IMESS88StatusGraph statusGraph) {
		this.statusGraph = statusGraph;
	}

	/**
	 * translate all expressions of the status graph model.
	 */
	public void run() {

		// Each transition is handled on its own: the condition first, then the actions with a
		// mapping created for this transition, so no references carry over between transitions.
		for (IMESS88StatusGraphTransition transition : statusGraph.getTransitions()) {
			translateTransitionCondition(transition);
			translateTransitionActions(transition);
		}
	}

	private void translateTransitionCondition(IMESS88StatusGraphTransition transition) {

		// The cast expects every transition to be the impl type; any other implementation fails
		// here with a ClassCastException.
		IStatusGraphExpressionContextImpl context = ((IMESS88StatusGraphTransitionImpl) transition)
				.getExpressionContextForCondition();

		StatusGraphExpressionToPnutsCodeTranslator translator = createTranslator(context);

		ExpressionTranslationResult translationResult = translator.translateExpression(transition.getUiCondition());
		// On errors both the condition and its reference list get the INVALID marker, so no
		// partial translation is stored.
		if (translationResult.hasErrors()) {
			transition.setPnutsCondition(INVALID_EXPRESSION);
			transition.setUsedConditionRefs(INVALID_REFERENCE);
		} else {
			transition.setPnutsCondition(translationResult.getTranslatedExpression());
			// The references come from the condition context's own mapping, which is not shared
			// with the actions.
			storeUsedConditionReferences(transition, context.getUsedPropertyTypeAttributeReferences());
		}
	}

	private StatusGraphExpressionToPnutsCodeTranslator createTranslator(IStatusGraphExpressionContext context) {
		return new StatusGraphExpressionToPnutsCodeTranslator(context);
	}

	private void storeUsedConditionReferences(IMESS88StatusGraphTransition transition,
			List<PropertyTypeAttributeReference> usedConditionReferences) {

		StringBuilder sb = new StringBuilder();

		for (PropertyTypeAttributeReference reference : usedConditionReferences) {
			sb.append(reference.getPersistentRepresentation());
		}

		String usedRefs = sb.toString();
		// Condition references must fit into one column as a whole; unlike action references they
		// are not split, so an overlong list aborts the run with a MESRuntimeException.
		if (!fitsIntoColumnForUsedReferences(usedRefs, "")) {
			throw new MESRuntimeException("length of used condition references exceeds DB column length");
		}

		transition.setUsedConditionRefs(usedRefs);
	}

	/**
	 * translate all actions of a certain transition (the mapping from references to variables is
	 * shared by all actions of this transition)
	 * 
	 * @param transition
	 */
	private void translateTransitionActions(IMESS88StatusGraphTransition transition) {
		
		// management of mapping from references to variables: all actions of current transition use
		// the same mapping
		ReferenceToVariableMapping<PropertyTypeAttributeReference> referenceToVariableMapping =
				new ReferenceToVariableMapping<PropertyTypeAttributeReference>();

		// first step: translate action expressions
		for (IMESS88StatusGraphTrnsAction action : transition.getActions()) {
			IMESS88StatusGraphTrnsActionImpl actionImpl = (IMESS88StatusGraphTrnsActionImpl) action;

			IStatusGraphExpressionContextImpl context = actionImpl.getExpressionContext();
			// This must happen before translation, because the context throws a
			// MESRuntimeException if its current mapping is already non-empty; sharing one mapping
			// lets a reference used by several actions resolve through the same entry.
			context.usePropertyTypeAttributeReferenceToVariableMapping(referenceToVariableMapping);

			StatusGraphExpressionToPnutsCodeTranslator translator = createTranslator(context);

			translateTransitionAction(actionImpl, translator);
		}

		// second step: store all used references
		storeUsedActionReferences(transition, referenceToVariableMapping.getUsedReferences());
	}

	private void storeUsedActionReferences(IMESS88StatusGraphTransition transition,
			List<PropertyTypeAttributeReference> usedActionReferences) {

		// Every action is reset first, so actions that receive no chunk end with null rather than
		// a value set by an earlier call.
		for (IMESS88StatusGraphTrnsAction action : transition.getActions()) {
			action.setUsedActionReferences(null);
		}

		StringBuilder sb = new StringBuilder();
		int actionIndex = 0;
		// Packing is greedy: a reference is appended while the chunk still fits, otherwise the
		// chunk goes to the current action and a new chunk starts with that reference. For
		// example, with three representations each counting 1500 toward the 4000 limit, the first
		// two form action 0's chunk (3000) and the third goes to action 1.
		for (PropertyTypeAttributeReference reference : usedActionReferences) {
			String persistentRepresentation = reference.getPersistentRepresentation();
			String currentRefsAsString = sb.toString();
			if (fitsIntoColumnForUsedReferences(currentRefsAsString, persistentRepresentation)) {
				sb.append(persistentRepresentation);
			} else {
				transition.getActions().get(actionIndex).setUsedActionReferences(sb.toString());
				sb = new StringBuilder(persistentRepresentation);
				actionIndex++;
			}
		}

		// The last chunk is stored only if it is non-empty, so an empty reference list leaves all
		// actions at null.
		if (sb.length() > 0) {
			transition.getActions().get(actionIndex).setUsedActionReferences(sb.toString());
		}
	}

	private void translateTransitionAction(IMESS88StatusGraphTrnsActionImpl action,
			StatusGraphExpressionToPnutsCodeTranslator translator) {

		ExpressionTranslationResult translationResult = translator.translateExpression(action.getUiExpression());

		if (translationResult.hasErrors()) {
			action.setPnutsExpression(INVALID_EXPRESSION);
			// Marks the action invalid and clears its command type; only a successful translation
			// sets one.
			action.setUsedActionReferences(INVALID_REFERENCE);
			action.setCommandType(null);
		} else {
			action.setPnutsExpression(translationResult.getTranslatedExpression());
			// Read right after translating, from the translator created for this action alone.
			action.setCommandType(translator.getCommandTypeOfLastTranslation());
		}
	}

	private boolean fitsIntoColumnForUsedReferences(String currentRefsAsString, String additionalRefsAsString) {

		// Tests the concatenation against the 4000 limit through DataBaseUtility, so a caller can
		// check a chunk plus one more reference before appending it.
		return DataBaseUtility.fitsIntoDatabaseColumn(currentRefsAsString + additionalRefsAsString, 4000);
	}
}
