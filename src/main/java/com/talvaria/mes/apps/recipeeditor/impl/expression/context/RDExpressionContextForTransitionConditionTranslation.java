/*
 * Translates a transition condition into Pnuts code. Outputs listed in the local mapping become
 * plain variable names. Any other output becomes a call on the e object: e.ref(...) for phase
 * outputs or e.refO(...) for operation outputs, with ancestor names as quoted, Java-escaped
 * strings. Translating records which local outputs were used, and getPnutsContext then declares
 * exactly those variables on a fresh child of a static base context holding transitionUtil and e.
 * So getPnutsContext and getUsedLocalOutputs reflect only the translations already run on this
 * instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.activityset.TransitionUtility;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionEval;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;

import pnuts.ext.CompositePackage;
import pnuts.lang.Context;

/**
 * Used for the translation of transition conditions.
 */
public class RDExpressionContextForTransitionConditionTranslation implements IRDExpressionContextForTranslation {
	/**
	 * Built once and shared by all transition contexts; callers receive a child of it from
	 * getPnutsContextForTransitions.
	 */
	private static final Context PNUTS_CONTEXT = new Context(ActivitySetUtility.getPnutsContext());
	static {
		// The current package is wrapped before transitionUtil and e are added; e is the object
		// that the emitted ref and refO calls run on.
		CompositePackage cPackage = new CompositePackage(PNUTS_CONTEXT.getCurrentPackage());
		PNUTS_CONTEXT.setCurrentPackage(cPackage);
		cPackage.set("transitionUtil", TransitionUtility.newInstance());
		MesPNutsUtility.addObjectToContextPackage(PNUTS_CONTEXT, "e",
				ExpressionEval.createInstanceForChecking());
	}

	private final IRecipeElement parentElementOfTransitions;
	/**
	 * Caller-supplied map from local outputs to activity set variable names; this class only reads
	 * it.
	 */
	private final Map<IRecipeElementOutput, String> variableOfLocalOutput;

	/**
	 * Filled as a side effect of getTranslationForOutputReference; the set keeps each output once
	 * however often the condition names it.
	 */
	private final Set<IRecipeElementOutput> usedLocalOutputs;
	
	/**
	 * C'tor
	 * @param parentElement the parent of the transitions
	 * @param localOutputToVariableNameMapping mapping of local outputs to activity set variables
	 */
	public RDExpressionContextForTransitionConditionTranslation(IRecipeElement parentElement, Map<IRecipeElementOutput, String> localOutputToVariableNameMapping) {
		this.parentElementOfTransitions = parentElement;
		this.variableOfLocalOutput = localOutputToVariableNameMapping;
		usedLocalOutputs = new ArraySet<IRecipeElementOutput>();
	}

	/**
	 * get parent element of transitions
	 * @return the parent
	 */
	public IRecipeElement getParentElementOfTransitions() {
		return parentElementOfTransitions;
	}

	@Override
	public IRecipeStructureCategory getStructureCategory() {
		return getParentElementOfTransitions().getStructureCategory();
	}
	@Override
	public HierarchyLevel getLevel() {
		// Conditions use the level of the parent's contained elements, not the parent's own level.
		return getParentElementOfTransitions().getLevelOfContainedElements();
	}

	@Override
	public ExpressionUsageType getExpressionUsageType() {
		return ExpressionUsageType.TRANSITION_CONDITION;
	}

	@Override
	public IExpressionTypeDescriptor getExpectedResultType() {
		return RDExpressionContextForTransitionConditionChecking.RESULT_TYPE;
	}

	@Override
	public boolean isBlankExpressionAllowed() {
		return true;
	}

	@Override
	public RecipeElementOutputQueryResult getRecipeElementOutput(PathToRecipeElementOutput path) {
		RecipeElementOutputQueryResult result;

		// The path names its starting level; it is followed from the ancestor container with steps
		// on that level, and a missing container counts as no output.
		HierarchyLevel levelOfStartElement = path.getLevelOfStartElement();
		IRecipeElementContainer ancestor = parentElementOfTransitions
				.getAncestorContainerWithStepsOnLevel(levelOfStartElement);

		IRecipeElementOutput output = ancestor != null ? path.followPathToRecipeElementOutput(ancestor) : null;
		if (output == null) {
			throw new MESRuntimeException("no output for path " + path);
		} else if (output.getParent().getContainer() == parentElementOfTransitions
				&& output.getLevel() == HierarchyLevel.PHASE
				&& !variableOfLocalOutput.containsKey(output)) {
			// A phase output inside this parent with no mapping entry is rejected here; in
			// translation it would otherwise fall back to a remote reference.
			throw new MESRuntimeException("no output mapping for " + path);
		}

		result = new RecipeElementOutputQueryResult(output);

		return result;
	}

	@Override
	public String getTranslationForOutputReference(IRecipeElementOutput output) {
		String variableName = variableOfLocalOutput.get(output);
		if (variableName != null) {
			// activity set variable of the target activity set
			usedLocalOutputs.add(output);
			return variableName;
		}

		// Unmapped outputs, including local operation outputs, use the remote form.
		return getTranslationForRemoteOuputReference(output);
	}

	/**
	 * translation for an output which is not mapped to a local variable
	 * @param output the output to reference
	 * @return the translation for the output
	 */
	static String getTranslationForRemoteOuputReference(IRecipeElementOutput output) {
		StringBuilder translationOfRef = new StringBuilder();
		translationOfRef.append("e");
		// Only phase and operation outputs have a remote form; any other level throws.
		switch (output.getLevel()) {
		case PHASE:
			appendRefCallForPhaseOutput(output, translationOfRef);
			break;
		case OPERATION:
			appendRefCallForOperationOutput(output, translationOfRef);
			break;
		default:
			throw new MESRuntimeException("Unsupported output level " + output.getLevel());
		}
		return translationOfRef.toString();
	}

	private static void appendRefCallForPhaseOutput(IRecipeElementOutput output, StringBuilder translationOfRef) {
		translationOfRef.append(".ref(");
		appendPathToOutputAsCommaSeparatedQuotedStrings(output, translationOfRef);
		translationOfRef.append(")");
	}

	private static void appendPathToOutputAsCommaSeparatedQuotedStrings(IRecipeElementOutput output,
			StringBuilder translationOfRef) {
		HierarchyLevel outputLevel = output.getLevel();
		// Walks down from the unit procedure while the level is still above or equal to the
		// output's level. Example: phase output X, whose ancestors on those levels are U1, O1 and
		// P1, yields "U1","O1","P1","X", which the caller wraps as e.ref(...).
		for (HierarchyLevel level = HierarchyLevel.UNIT_PROCEDURE; level != null
				&& level.isAboveOrEqual(outputLevel); level = level
						.getLevelBelow()) {
			IRecipeElement element = output.getAncestorElementOnLevel(level);
			if (element != null) {
				translationOfRef.append("\"").append(mask(element.getName())).append("\",");
			} else {
				translationOfRef.append("\"UNKNOWN\"");
			}
		}
		translationOfRef.append("\"")
				.append(mask(output.getDescriptor().getName())).append("\"");
	}

	private static String mask(String name) {
		// Escapes quotes, backslashes and control characters Java-style, so each name stays inside
		// one quoted literal.
		return StringEscapeUtils.escapeJava(name);
	}

	private static void appendRefCallForOperationOutput(IRecipeElementOutput output, StringBuilder translationOfRef) {
		translationOfRef.append(".refO(");
		appendPathToOutputAsCommaSeparatedQuotedStrings(output, translationOfRef);
		boolean generalOutputReferenceFlag = doesParentOfOutputRepresentTemplateElement(output);
		// Adds an unquoted boolean after the path, e.g. e.refO("U1","O1","Y",false) for operation
		// output Y whose parent lacks the event-triggered capability.
		translationOfRef.append(",")
				.append(Boolean.toString(generalOutputReferenceFlag));
		translationOfRef.append(")");
	}

	static boolean doesParentOfOutputRepresentTemplateElement(IRecipeElementOutput output) {
		// Raw cast of the parameter list; the result is true as soon as any capability parameter
		// has EVENT_TRIGGERED, and false for an empty list.
		List<ICapabilityParameter> capabilities = (List) output.getParent().getParameters(ParameterType.CAPABILITY);
		for (ICapabilityParameter capability : capabilities) {
			if (capability.hasCapability(CapabilityID.EVENT_TRIGGERED)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public IRDExpressionFunctionDescriptor getFunctionDescriptor(String name) {
		// Function lookup is delegated to the checking context, so checking and translation accept
		// the same functions.
		return RDExpressionContextForTransitionConditionChecking.FUNCTION_DESCRIPTOR_PROVIDER.getFunctionDescriptor(name);
	}

	@Override
	public List<IExpressionTranslationPostprocessor> getPostprocessors() {
		return RDExpressionContextForTransitionConditionChecking.POSTPROCESSORS;
	}

	@Override
	public Context getPnutsContext() {
		// Binds the variable of each used local output to null, so the names emitted during
		// translation resolve in the context.
		Context pnutsContext = getPnutsContextForTransitions();
		for (IRecipeElementOutput entry : usedLocalOutputs) {
			MesPNutsUtility.addObjectToContextPackage(pnutsContext, variableOfLocalOutput.get(entry), null);
		}
		return pnutsContext;
	}

	/**
	 * Get all referenced local outputs.
	 * @return the outputs
	 */
	public Set<IRecipeElementOutput> getUsedLocalOutputs() {
		// Read-only view; it still shows outputs added by later translations.
		return Collections.unmodifiableSet(usedLocalOutputs);
	}

	/**
	 * get pnuts context for transitions
	 * @return the pnuts context
	 */
	public static Context getPnutsContextForTransitions() {
		// Each call gets a child context with a new package layer, so variables one caller
		// declares go into that layer rather than the shared static package.
		Context context = new Context(PNUTS_CONTEXT);
		context.setCurrentPackage(new CompositePackage(context.getCurrentPackage()));
		return context;
	}
}
