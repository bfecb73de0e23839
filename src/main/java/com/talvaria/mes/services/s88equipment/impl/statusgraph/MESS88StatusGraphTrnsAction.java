/*
 * Models one action of a status graph transition: a UI expression that is translated into Pnuts
 * code whenever it is set, plus the command type that translation reports, stored in its
 * persistent form in the expression type field. Expression contexts and the graph are reached
 * through the owning transition, so most methods need the action to be attached to one. The Pnuts
 * code is also scanned for an assignment to tell which variable the action writes.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.IStatusGraphExpressionContextImpl;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.StatusGraphExpressionContextForActions;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language.StatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.StatusGraphExpressionToPnutsCodeTranslator;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphTrnsAction;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of interface IMESS88StatusGraphTrnsAction.
 */
public class MESS88StatusGraphTrnsAction extends
		MESGeneratedS88StatusGraphTrnsAction implements IMESS88StatusGraphTrnsActionImpl {
	public MESS88StatusGraphTrnsAction(final long key) {
		super(key);
	}

	public MESS88StatusGraphTrnsAction(final MESS88StatusGraphTrnsAction src) 
	{
		super(src);
	}

	public MESS88StatusGraphTrnsAction(final ATRow atRow) 
	{
		super(atRow);
	}

	public MESS88StatusGraphTrnsAction() {
		super();
	}

	@Override
	public String getIdentifier() {
		return super.getIdentifier();
	}

	@Override
	public void setIdentifier(String identifier) {
		super.setIdentifier(identifier);
	}

	@Override
	public IMESS88StatusGraph getStatusGraph() {
		// Goes through the owning transition; with no transition set, this throws
		// NullPointerException.
		return this.getStatusGraphTransition().getStatusGraph();
	}

	@Override
	protected void firePropertyChange(String propertyName, Object previousValue, Object newValue) {
		if (ObjectUtilsEx.areEquivalent(previousValue, newValue))
			// don't fire property change if old and new values are equivalent
			return;

		// let super do firing
		super.firePropertyChange(propertyName, previousValue, newValue);
	}

	//
	// methods for expression interpretation
	//

	public IStatusGraphExpressionLanguageBase getExpressionLanguage()
	{
		IStatusGraphExpressionContextImpl expressionContext = this.getExpressionContext();
		return new StatusGraphExpressionLanguageBase(expressionContext);
	}

	//
	// implement interface methods (needed for expression context)
	//

	@Override
	public IStatusGraphExpressionContextImpl getExpressionContext()
	{
		IMESS88StatusGraphTransition transition = this.getStatusGraphTransition();
		IMESS88StatusGraph statusGraph = transition.getStatusGraph();
		// Built fresh on each call, so it reflects the current transition and graph.
		return new StatusGraphExpressionContextForActions(statusGraph, transition, this);
	}

	@Override
	public List<? extends ILanguageRecognitionError> checkExpression()
	{
		// Checks the stored UI expression, not the Pnuts code, and returns the recognition errors.
		return this.getExpressionLanguage().check(this.getUiExpression());
	}
	
	public ActionCommandType getCommandType()
	{
		return ActionCommandType.fromPersistentRepresentation(this.getExpressionType());
	}

	@Override
	public void setUiExpression(String uiExpression)
	{
		// The UI text is stored first. The translator then works on the given argument with a
		// context from the owning transition, and the Pnuts code and command type both come from
		// that one translation, so the three fields agree. Setting the Pnuts expression directly
		// afterwards, as the transition copy does, keeps the UI text but replaces the translated
		// code.
		super.setUiExpression(uiExpression);

		StatusGraphExpressionToPnutsCodeTranslator expressionTranslator = new StatusGraphExpressionToPnutsCodeTranslator(this.getExpressionContext());
		setPnutsExpression(expressionTranslator.translateExpression(uiExpression).getTranslatedExpression());
		this.setCommandType(expressionTranslator.getCommandTypeOfLastTranslation());
	}

	/**
	 * Stores the command type only in its persistent form; getCommandType converts it back.
	 */
	@Override
	public void setCommandType(ActionCommandType commandType)
	{
		this.setExpressionType(ActionCommandType.toPersistentRepresentation(commandType));
	}

	/**
	 * determines the left hand side of the variable assignment in the PNUTS code (if there is any).
	 * 
	 * @return the variable written to or null if no assignment was found.
	 */
	public String getWrittenPnutsVariable()
	{
		String code = getPnutsExpression();
		// Finds only the first '=': for the code vX = a + 1 it returns vX. Null code, or code with
		// no assignment, gives -1 from StringUtils.indexOf and so returns null.
		int assignPos = StringUtils.indexOf(code, '=');
		if (assignPos == -1)
			// no assignment found
			return null;
		return code.substring(0, assignPos).trim();
	}
	
	/**
	 * determines whether this action writes to the expiry date.
	 */
	@Override
	public boolean isExpiryDateWritten()
	{
		// Compares the written variable name with vED exactly; null never matches.
		return "vED".equals(this.getWrittenPnutsVariable());
	}
	
	/**
	 * determines whether this action writes to some attribute.
	 */
	public boolean isPropertyTypeAttributeWritten()
	{
		String writtenVarName = this.getWrittenPnutsVariable();
		// True for any written variable except vED, so an action writes either the expiry date,
		// another variable, or nothing.
		return (writtenVarName != null) && (!"vED".equals(writtenVarName));
	}

	//
	// overriding toString()
	//

	@Override
	public String toString()
	{
		return "Action(" + this.getSortIndex() + "): " + this.getUiExpression();
	}
}
