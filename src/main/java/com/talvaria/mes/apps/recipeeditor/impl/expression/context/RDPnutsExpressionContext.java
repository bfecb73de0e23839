/*
 * Builds, on first request, sorted read-only lists of the functions, operators and constants
 * offered for plain Pnuts expressions. Functions come from the public methods of Functions plus a
 * fixed set of transitionUtil entries, and constants come from walking the Pnuts token marker's
 * keyword map by reflection. Any getter that finds its list null runs initialize, which fills all
 * three static lists in one pass.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.datasweep.compatibility.pnuts.Functions;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.LanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.LanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.syntax.jedit.tokenmarker.PnutsTokenMarker;

/**
 * Expression context for platform Pnuts syntax without any extensions.
 */
public abstract class RDPnutsExpressionContext {

	/**
	 * These stay null until initialize completes, then hold unmodifiable sorted lists.
	 */
	private static List<ILanguageFunctionDescriptor> functions = null;
	private static List<ILanguageOperatorDescriptor> operators = null;
	private static List<ILanguageConstantDescriptor> constants = null;

	/**
	 * Handles one keyword entry, then recurses along its next field, so an entire chain in one map
	 * slot is processed and recursion depth equals the chain length.
	 */
	private static void handleKeyword(Object platformPnutsKeyword,
			List<ILanguageFunctionDescriptor> fcts,
			List<ILanguageOperatorDescriptor> ops,
			List<ILanguageConstantDescriptor> cons, Set<String> addedFunctions) {
		if (platformPnutsKeyword != null) {
			// Reads the entry's keyword and id fields by reflection.
			char[] fieldValue = (char[]) ReflectionUtility.getFieldValue(
					platformPnutsKeyword, "keyword"); // NOSONAR
			byte byteValue = (Byte) ReflectionUtility.getFieldValue(
					platformPnutsKeyword, "id"); // NOSONAR
			String s = new String(fieldValue);
			// token ids as stored in the keyword map of the token marker
			if (byteValue == 6) {
				cons.add(new LanguageConstantDescriptor(s));
			} else if (byteValue == 7) {
				cons.add(new LanguageConstantDescriptor(s));
			} else if (byteValue == 8) {
				// An id 8 keyword must match a name already collected from Functions, otherwise
				// initialization fails.
				if (!addedFunctions.contains(s)) {
					throw new MESRuntimeException(// NOSONAR
							"Expected a function for token type " + byteValue
									+ " for keyword '" + s + "'");
				}
			} else if (byteValue == 4) {
				cons.add(new LanguageConstantDescriptor(s));
			} else {
				// Any other id aborts initialize before the static fields are assigned, so a later
				// getter call retries the whole build.
				throw new MESRuntimeException("Unsupported token type "
						+ byteValue + " for keyword '" + s + "'");
			}
			Object fieldValue1 = ReflectionUtility.getFieldValue(
					platformPnutsKeyword, "next"); // NOSONAR
			if (fieldValue1 != null) {
				handleKeyword(fieldValue1, fcts, ops, cons, addedFunctions);
			}
		}
	}

	private static void initialize() {
		Set<String> set = new HashSet<String>();
		List<ILanguageFunctionDescriptor> fcts = new ArrayList<ILanguageFunctionDescriptor>();
		List<ILanguageOperatorDescriptor> ops = new ArrayList<ILanguageOperatorDescriptor>();
		List<ILanguageConstantDescriptor> cons = new ArrayList<ILanguageConstantDescriptor>();
		// getMethods returns all public methods, including inherited ones, and overloads each get
		// their own descriptor while the set records each name once.
		Method[] methods = Functions.class.getMethods();
		for (int i = 0; i < methods.length; i++) {
			fcts.add(new PnutsFunctionDescriptor(methods[i]));
			set.add(methods[i].getName());
		}
		fcts.add(new PnutsFunctionDescriptor("transitionUtil", 0));
		fcts.add(new PnutsFunctionDescriptor("transitionUtil.inStepsFinished",
				0));
		fcts.add(new PnutsFunctionDescriptor("transitionUtil.inStepsCompleted",
				0));
		fcts.add(new PnutsFunctionDescriptor("transitionUtil.inStepsError", 0));
		fcts.add(new PnutsFunctionDescriptor(
				"transitionUtil.inStepsFinishedWithError", 0));
		// The map array can hold null slots, which handleKeyword skips.
		Object[] map = (Object[]) ReflectionUtility.getFieldValue(
				PnutsTokenMarker.getKeywords(), "map"); // NOSONAR
		for (Object keyword : map) {
			handleKeyword(keyword, fcts, ops, cons, set);
		}
		// Ordering follows each descriptor's toString.
		Comparator comparator = new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return o1.toString().compareTo(o2.toString());
			}
		};
		Collections.sort(fcts, comparator);
		Collections.sort(ops, comparator);
		Collections.sort(cons, comparator);
		// Assigned only after every step above succeeded.
		functions = Collections
				.unmodifiableList(fcts);
		operators = Collections
				.unmodifiableList(ops);
		constants = Collections
				.unmodifiableList(cons);
		set.clear();
		set = null;
	}

	/**
	 * Each getter can trigger the full initialization, not only its own list.
	 */
	public static List<ILanguageFunctionDescriptor> getAvailableFunctions() {
		if (functions == null) {
			initialize();
		}
		return functions;
	}

	public static List<ILanguageOperatorDescriptor> getAvailableOperators() {
		if (operators == null) {
			initialize();
		}
		return operators;
	}

	public static List<ILanguageConstantDescriptor> getAvailableConstants() {
		if (constants == null) {
			initialize();
		}
		return constants;
	}

	private static class PnutsFunctionDescriptor extends
			LanguageFunctionDescriptor {

		public PnutsFunctionDescriptor(Method method) {
			// For varargs the trailing array parameter becomes optional and unbounded, so (String,
			// Object...) gives min 1, max Integer.MAX_VALUE, while a plain two-parameter method
			// gives 2 to 2.
			super(method.getName(), method.isVarArgs() ? method.getParameterTypes().length - 1
					: method.getParameterTypes().length,
					method.isVarArgs() ? Integer.MAX_VALUE : method.getParameterTypes().length);
		}

		/**
		 * Used for the fixed entries, where minimum and maximum argument counts are equal.
		 */
		public PnutsFunctionDescriptor(String fctName, int numArgs) {
			super(fctName, numArgs, numArgs);
		}

		public String getDisplayName() {
			return getFunctionName();
		}
	}
}
