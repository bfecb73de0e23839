/*
 * Routes recipe expressions between two translators: text that
 * RDExpressionToPnutsTranslatorPnuts.isPnutsExpression accepts goes to the Pnuts translator, and
 * anything else goes to the grammar translator. Both translators are fixed at construction. The
 * Pnuts one may be null, and then every expression takes the grammar path. The static helpers for
 * finding and renaming references use the same test to pick a parser, but they need no instance,
 * so they work without a context.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorGrammar;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorPnuts;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDReferenceParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExpressionToPnutsTranslator implements IExpressionToPnutsCodeTranslator
{
	@Override
	public ExpressionTranslationResult translateExpression(final String theUIExpression)
	{
		// The null check comes first, so a subclass that passes no Pnuts translator never calls
		// isPnutsExpression here.
		if ((translatorPnuts != null) && isPnutsExpression(theUIExpression))
		{
			return translatorPnuts.translateExpression(theUIExpression);
		}
		else
		{
			return translatorGrammar.translateExpression(theUIExpression);
		}
	}

	/**
	 * Runs a full translation and keeps only its errors, so a check costs as much as
	 * translateExpression.
	 */
	public List<IExpressionRecognitionError> checkExpression(final String theUIExpression)
	{
		return translateExpression(theUIExpression).getErrors();
	}

	public static List<Pair<PathToRecipeElementOutput, Integer>> findReferences(final String uiExpression)
	{
		// A null or empty expression yields an immutable empty list without touching either
		// parser.
		if (StringUtils.isEmpty(uiExpression))
		{
			return Collections.emptyList();
		}
		else if (isPnutsExpression(uiExpression))
		{
			return RDExpressionToPnutsTranslatorPnuts.findReferences(uiExpression);
		}
		else
		{
			return RDExpressionToPnutsTranslatorGrammar.findReferences(uiExpression);
		}
	}

	public static String renameReferences(final String uiExpression, final PathToRecipeElement pathToExpressionSource,
			final PathToRecipeElement oldPathToRenamedElement, final String newName)
	{
		// Finds the references itself with findReferences and hands them, with the path data, to
		// RDReferenceParser, so references are located by the same Pnuts-or-grammar test that
		// translation uses.
		return RDReferenceParser.renameReferences(uiExpression, pathToExpressionSource, oldPathToRenamedElement, newName,
				findReferences(uiExpression));
	}

	private static boolean isPnutsExpression(final String theUIExpression)
	{
		return RDExpressionToPnutsTranslatorPnuts.isPnutsExpression(theUIExpression);
	}

	protected final RDExpressionToPnutsTranslatorGrammar translatorGrammar;

	protected final RDExpressionToPnutsTranslatorPnuts translatorPnuts;

	public ExpressionToPnutsTranslator(final IRDExpressionContextForTranslation theContext)
	{
		// Used for ordinary expressions, where both translators share the one context.
		this(new RDExpressionToPnutsTranslatorGrammar(theContext), createExpressionToPnutsTranslator(theContext));
	}

	protected ExpressionToPnutsTranslator(final RDExpressionToPnutsTranslatorGrammar theTranslatorGrammar,
			final RDExpressionToPnutsTranslatorPnuts theTranslatorPnuts)
	{
		translatorGrammar = theTranslatorGrammar;
		translatorPnuts = theTranslatorPnuts;
	}

	protected final static RDExpressionToPnutsTranslatorPnuts createExpressionToPnutsTranslator(
			final IRDExpressionContextForTranslation theContext)
	{
		return new RDExpressionToPnutsTranslatorPnuts(theContext);
	}
}
