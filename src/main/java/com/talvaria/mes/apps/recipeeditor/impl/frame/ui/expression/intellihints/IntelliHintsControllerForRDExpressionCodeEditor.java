/*
 * Supplies completion hints for the recipe expression code editor. Contexts and reference hints
 * come from an IntelliHintsRecipeElementSupport whose element provider follows the current
 * expression language. Hints for the arguments of certain functions come from providers looked up
 * by the name of the function call left open before the context. The conditional rule language
 * also gets its two keyword hints as static hints. The support object is created in the
 * constructor, used by the context and hint methods, and released in destruct, after which it is
 * null.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionSpecificIntelliHintsForContextDataFunctions;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionSpecificIntelliHintsForEquipmentGraphStatusFunctions;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionSpecificIntelliHintsForEquipmentPropertyAttribute;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IRDExpressionLanguage;
import com.talvaria.mes.apps.recipeeditor.impl.expression.language.RDConditionalRuleLanguage;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.RDExpressionCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.AbstractListBasedIntelliHintsControllerForLanguageCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IFunctionSpecificIntelliHintsProvider;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IntelliHintsControllerForRDExpressionCodeEditor
		extends AbstractListBasedIntelliHintsControllerForLanguageCodeEditor<IRDExpressionLanguage> {
	
	/**
	 * Upper bound on the function-specific hints that may open an automatic popup on an empty
	 * context. With 16 matches the early acceptance is skipped and the normal checks decide.
	 */
	private static final int MAX_FUNCTION_SPECIFIC_HINTS_FOR_EMPTY_CONTEXT_IN_AUTO_MODE = 15;

	private IntelliHintsRecipeElementSupport intelliHintsRecipeElementSupport;
	
	/**
	 * Maps a function name to its hints provider. One provider instance serves several names, and
	 * names missing from the map get no function-specific hints.
	 */
	private Map<String, IFunctionSpecificIntelliHintsProvider> intelliHintsProviderForFunction;

	public IntelliHintsControllerForRDExpressionCodeEditor(RDExpressionCodeEditor codeEditor) {
		super(codeEditor);
		initIntelliHintsRecipeElementSupport();
		initFunctionSpecificHintsProvider();
	}

	private void initIntelliHintsRecipeElementSupport() {
		intelliHintsRecipeElementSupport = new IntelliHintsRecipeElementSupport(this);
		// The support is configured with indicateNoReferences off and alwaysInsertLevelIndicators
		// on, and its marker decides which offered recipe elements are marked special.
		intelliHintsRecipeElementSupport.setIndicateNoReferences(false);
		intelliHintsRecipeElementSupport.setAlwaysInsertLevelIndicators(true);
		IIntelliHintsRecipeElementMarker recipeElementMarker = new PredecessorReferenceRecipeElementMarker();
		intelliHintsRecipeElementSupport.setRecipeElementMarker(recipeElementMarker);
	}
	
	private void initFunctionSpecificHintsProvider() {
		// Keys must equal the function name reported by the open function call exactly, because
		// the lookup is a plain map get.
		intelliHintsProviderForFunction = new ArrayMap<String, IFunctionSpecificIntelliHintsProvider>();
		final FunctionSpecificIntelliHintsForEquipmentPropertyAttribute functionSpecificIntelliHintsForEquipmentPropertyAttribute = new FunctionSpecificIntelliHintsForEquipmentPropertyAttribute();
		intelliHintsProviderForFunction.put("equipmentPropertyAttribute", functionSpecificIntelliHintsForEquipmentPropertyAttribute);
		intelliHintsProviderForFunction.put("equipmentHasPropertyAttribute", functionSpecificIntelliHintsForEquipmentPropertyAttribute);

		final FunctionSpecificIntelliHintsForEquipmentGraphStatusFunctions functionSpecificIntelliHintsForEquipmentGraphStatusFunctions = new FunctionSpecificIntelliHintsForEquipmentGraphStatusFunctions();
		intelliHintsProviderForFunction.put("equipmentGraphStatus", functionSpecificIntelliHintsForEquipmentGraphStatusFunctions);
		intelliHintsProviderForFunction.put("equipmentHasGraph", functionSpecificIntelliHintsForEquipmentGraphStatusFunctions);
		intelliHintsProviderForFunction.put("equipmentGraphExpiryDate", functionSpecificIntelliHintsForEquipmentGraphStatusFunctions);

		final FunctionSpecificIntelliHintsForContextDataFunctions functionSpecificIntelliHintsForContextDataFunctions = new FunctionSpecificIntelliHintsForContextDataFunctions();
		intelliHintsProviderForFunction.put("getContextValue", functionSpecificIntelliHintsForContextDataFunctions);
	}

	@Override
	protected List<IStaticIntelliHintDescriptor> getStaticIntelliHintsForCurrentLanguage() {
		final List<IStaticIntelliHintDescriptor> staticIntelliHintsForCurrentLanguage = super.getStaticIntelliHintsForCurrentLanguage();
		// Only the conditional rule language gets the two keyword hints, appended after the hints
		// in the list the base class returned.
		if (getExpressionLanguage() instanceof RDConditionalRuleLanguage) {
			addStaticIntelliHintsForConditionalRule(staticIntelliHintsForCurrentLanguage);
		}
		return staticIntelliHintsForCurrentLanguage;
	}

	private void addStaticIntelliHintsForConditionalRule(final List<IStaticIntelliHintDescriptor> staticIntelliHints) {
		staticIntelliHints.add(new ConditionalRuleProvidedThatKeywordIntelliHint());
		staticIntelliHints.add(new ConditionalRuleRequireKeywordIntelliHint());
	}

	@Override
	public void setExpressionLanguage(final IRDExpressionLanguage newLanguage) {
		super.setExpressionLanguage(newLanguage);
		// The new language also becomes the recipe element provider, so reference hints follow a
		// language switch.
		intelliHintsRecipeElementSupport.setRecipeElementProvider(newLanguage);
	}

	@Override
	protected IIntelliHintsContext createContextObject(final String contextString) {
		// Contexts are built by the recipe element support instead of the base class, so reference
		// parsing applies to every hint query.
		return intelliHintsRecipeElementSupport.createInputContext(contextString);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Outside normal language mode, hints are not popped up automatically
	 * for a lone '{' or '}'.
	 */
	@Override
	protected boolean canOfferHintsInCurrentState(final IIntelliHintsContext intelliHintsContext,
			final boolean autoPopup) {
		
		// a small number of function-specific hints is offered even for an empty context
		if (intelliHintsContext.isEmpty() && autoPopup) {
			// This early acceptance skips the base class checks. With 3 matching function-specific
			// hints the popup opens although nothing has been typed, while 0 or more than 15 fall
			// through to the normal checks.
			final int numberOfFunctionSpecificHintsMatchingCurrentFunctionCallAtEnd = getFunctionSpecificHintsMatchingContext(intelliHintsContext).size();
			if ((numberOfFunctionSpecificHintsMatchingCurrentFunctionCallAtEnd > 0) && (numberOfFunctionSpecificHintsMatchingCurrentFunctionCallAtEnd <= MAX_FUNCTION_SPECIFIC_HINTS_FOR_EMPTY_CONTEXT_IN_AUTO_MODE)) {
				return true;
			}
		}
		
		if (!super.canOfferHintsInCurrentState(intelliHintsContext, autoPopup)) {
			return false;
		}

		// Only automatic popups are suppressed here; an explicit request on a lone brace still
		// gets hints when the base class allows it.
		if (!getCodeEditor().isNormalLanguageMode()) {
			final String plainString = intelliHintsContext.getPlainString();
			if ((plainString.equals("{") || plainString.equals("}")) && autoPopup) {
				return false;
			}
		}
		
		return true;
	}
	
	private List<? extends IIntelliHintDescriptor> getFunctionSpecificHintsMatchingContext(final IIntelliHintsContext intelliHintsContext) {
		// The open call is searched in the text before the context. If that text ends in an
		// unclosed getContextValue( call, its mapped provider is asked for matching hints; no open
		// call or an unmapped name yields an empty list.
		final IExpressionOpenFunctionCallDescriptor openFunctionCallAtEnd = getExpressionLanguage().getOpenFunctionCallAtEnd(intelliHintsContext.getTextBeforeContext());
		if (openFunctionCallAtEnd == null) {
			return Collections.emptyList();
		}
		
		final String functionName = openFunctionCallAtEnd.getFunctionDescriptor().getFunctionName();
		final IFunctionSpecificIntelliHintsProvider functionSpecificIntelliHintsProvider = intelliHintsProviderForFunction.get(functionName);
		if (functionSpecificIntelliHintsProvider == null) {
			return Collections.emptyList();
		}
		
		return functionSpecificIntelliHintsProvider.getMatchingIntelliHintsForFunctionCall(openFunctionCallAtEnd, intelliHintsContext, isCaseSensitive());
	}

	@Override
	protected void addDynamicHintsMatchingContext(
			final List<IIntelliHintDescriptor> newHintList,
			final IIntelliHintsContext context) {
		// Hints are appended in a fixed order: the base dynamic hints, then recipe element
		// references, then function-specific hints for the open call.
		super.addDynamicHintsMatchingContext(newHintList, context);
		intelliHintsRecipeElementSupport.addReferenceHints(context, newHintList);

		final List<? extends IIntelliHintDescriptor> functionSpecificIntelliHintsMatchingFunctionCallAtEnd = getFunctionSpecificHintsMatchingContext(context);
		newHintList.addAll(functionSpecificIntelliHintsMatchingFunctionCallAtEnd);
	}

	@Override
	public RDExpressionCodeEditor getCodeEditor() {
		// The cast relies on the editor passed to the constructor, which is always an
		// RDExpressionCodeEditor.
		return (RDExpressionCodeEditor) super.getCodeEditor();
	}

	@Override
	public void destruct() {
		// The wasDestructed guard turns a second call into a no-op. The support is destructed and
		// dropped before the base class is torn down.
		if (!wasDestructed()) {
			intelliHintsRecipeElementSupport.destruct();
			intelliHintsRecipeElementSupport = null;
			super.destruct();
		}
	}

}
