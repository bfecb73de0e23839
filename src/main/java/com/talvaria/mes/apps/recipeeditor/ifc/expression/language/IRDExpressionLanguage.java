package com.talvaria.mes.apps.recipeeditor.ifc.expression.language;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IExpressionLanguage;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.List;

import org.apache.commons.lang3.Range;

/**
 * One object both parses expressions and supplies the IntelliHints reference-path candidates. The
 * ranges from findOutputReferences are closed commons-lang3 ranges, but the end holds an exclusive
 * offset by convention. A reference "abc" starting at index 4 yields 4..7, and its length is end
 * minus start, 3.
 */
public interface IRDExpressionLanguage extends IExpressionLanguage, IIntelliHintsRecipeElementProvider {

	/**
	 * Computes the {@link RecipeElementOutputQueryResult} for the given {@link PathToRecipeElementOutput}
	 *
	 * @param pathToOutput Path to the recipe element output to be queried
	 * @return The {@link RecipeElementOutputQueryResult}
	 */
	RecipeElementOutputQueryResult getRecipeElementOutput(PathToRecipeElementOutput pathToOutput);

	/**
	 * Finds the output references in the provided expression, identified by their source location
	 *
	 * @param expression The expression to parse
	 * @return The list of {@link PathToRecipeElementOutput} entries together with their
	 * 			corresponding {@link Range} (start=inclusive to end=exclusive) of occurrence within the expression
	 */
	List<Pair<PathToRecipeElementOutput, Range<Integer>>> findOutputReferences(String expression);

	/**
	 * Returns the currently open function call in the given expression at the end location
	 *
	 * @param expression Expression to check
	 * @return The open function call descriptor or null if there is none
	 */
	IExpressionOpenFunctionCallDescriptor getOpenFunctionCallAtEnd(String expression);
}
