package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference.RDReferenceTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.AbstractExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.ExtendInInput;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

/**
 * Parser methods for references of a form as in expressions language.
 * <p>All methods of this class parse by extracting references, and not by parsing an expression tree.</p>
 */
public final class RDReferenceParser
{
    private RDReferenceParser()
    {
        // utility class
    }

    /**
     * Extracts references to other elements from an expression. Returns them sorted by their appearance.
     * <p>
     * References represent references to output of steps or inputs of the recipe. Tokens that do not start a
     * reference parseable without errors are skipped.
     * </p>
     * 
     * @param expression Expression from which to extract reference paths.
     * @return Sorted list of extracted references with the position where the reference starts in the search string,
     *         sorted by this position.
     */
    public static List<Pair<PathToRecipeElementOutput, Integer>> parseReferences(String expression)
    {
        List<Pair<PathToRecipeElementOutput, Integer>> result = new ArrayList<>();

        ANTLRStringStream stream = new ANTLRStringStream(expression);
        RDExpressionLexer lexer = new RDExpressionLexer(stream);
        CommonTokenStream tokenStream = new CommonTokenStream(lexer);
        // A provider that never returns a descriptor, so no function name is known. Only the
        // reference rule is used.
        RDExpressionParser parser = new RDExpressionParser(tokenStream, fname -> null);
        // This adaptor makes parseReference build IAnnotatedSyntaxTree nodes, which the cast below
        // relies on.
        parser.setTreeAdaptor(new AbstractExpressionToPnutsCodeTranslator.AbstractSyntaxTreeFactory(
                parser.getGrammarTraits())
        );

        while (tokenStream.LA(1) != Token.EOF)
        {
            Token next = tokenStream.LT(1);
            // only tokens of type 43 or 41 may start a reference
            if (next.getType() != 43
                    && next.getType() != 41)
            {
                tokenStream.consume();
                continue;
            }

            // Token index of the candidate start, kept so scanning can resume one token later if
            // the parse fails.
            int mark = tokenStream.index();
            IAnnotatedSyntaxTree expr;
            try
            {
                // On success the stream stands after the reference, so the loop continues from
                // there without seeking.
                expr = (IAnnotatedSyntaxTree)parser.parseReference();
            }
            catch (RecognitionException | RuntimeException ex)
            {
                expr = null;
            }

            // discard references that were parsed with errors
            if (parser.hasErrors())
            {
                expr = null;
                parser.clearErrors();
            }

            if (expr == null)
            {
                // Resuming right after the start token always makes progress and still finds a
                // reference that begins inside the failed span.
                tokenStream.seek(mark + 1);
            }
            else
            {
                PathToRecipeElementOutput path = RDReferenceTypeInferencer.createPathForReference(expr);
                // A null path records nothing, and scanning still continues after the parsed
                // tokens.
                if (path != null)
                {
                    // Absolute offset equals line start plus column; a line starting at 10 with
                    // the token at column 4 gives 14.
                    int position = ExtendInInput.getStartPositionOfLine(expression, next.getLine())
                            + next.getCharPositionInLine();
                    result.add(new Pair<>(path, position));
                }
            }
        }

        return result;
    }

    /**
     * Takes a reference part string and strips off, eliminates, the curly brackets.
     * @param referencePart Reference part string, including curly brackets
     * @return Given reference part, without curly brackets at start/end
     */
    public static String stripCurlies(String referencePart)
    {
        // Drops exactly the first and last character without checking them. The input needs at
        // least two characters; for example, "{x}" gives "x".
        return referencePart.substring(1, referencePart.length() - 1);
    }

    /**
     * Renames a target in an expression.
     *
     * @param expression         Expression to edit by renaming elements.
     * @param pathToExpressionSource Source element of the provided expression.
     *                               Expression may be based on source element output parameters.
     *                               Usually a path of length 1.
     * @param oldPathToRenamedElement Path to the renamed element. Length may be 1, then the element is local, meaning an output.
     * @param newName            New name of the renamed element.
     * @param references         References of the expression with their start positions.
     * @return Expression with renamed element.
     */
    public static String renameReferences(
            String expression, PathToRecipeElement pathToExpressionSource,
            PathToRecipeElement oldPathToRenamedElement, String newName,
            List<Pair<PathToRecipeElementOutput, Integer>> references)
    {
        String newExpression = expression;
        // Working from the last reference backwards keeps earlier start positions valid when
        // newName changes the length. references must be sorted ascending by position, as
        // parseReferences returns them.
        for (Pair<PathToRecipeElementOutput, Integer> pair : IterationUtility.reverseIterable(references))
        {
            newExpression = renameReference(
                    newExpression, pathToExpressionSource, oldPathToRenamedElement, newName, pair);
        }
        return newExpression;
    }

    private static String renameReference(
            String expression, PathToRecipeElement pathToExpressionSource,
            PathToRecipeElement oldPathToRenamedElement, String newName,
            Pair<PathToRecipeElementOutput, Integer> reference)
    {
        PathToRecipeElement referencePath = reference.getFirst().getPathToRecipeElement();

        PathToRecipeElement mergedPath = PathToRecipeElement.mergeToAbsolutePath(pathToExpressionSource, referencePath);
        if (!mergedPath.overlapsTailOf(oldPathToRenamedElement))
        {
            // Reference is not referring to the renamed element
            return expression;
        }
        else
        {
            String sourceElementOfReference = oldPathToRenamedElement.getLastElementName();

            // Find part occurrence in non-normalized path
            int idxInUnnormalizedPath = referencePath.getElementIndex(oldPathToRenamedElement.getLevelOfEndElement());

            int startPosOfPartName = getStartPosOfPartName(
                    idxInUnnormalizedPath, expression, reference.getSecond());

            // Replaces as many characters as the old name has, right after the part's opening
            // bracket. For example, "{A}/{B}" with part 1, old "B" and new "Cx" gives "{A}/{Cx}".
            return expression.substring(0, startPosOfPartName)
                    + newName
                    + expression.substring(startPosOfPartName + sourceElementOfReference.length());
        }
    }

    private static int getStartPosOfPartName(
            int idxOfPart, String expression, int startPosOfReference)
    {
        // Skips the opening bracket so the result points at the name's first character.
        return getStartPosOfPart(idxOfPart, expression, startPosOfReference) + "{".length();
    }

    /**
     * Returns the start position of the part with the given index of the reference that starts at
     * the given position. Index counting starts at 0.
     *
     * @param idxOfPart  Index of the reference part that relates to a path level, index is 0-based.
     * @param expression Expression in which to find the position.
     * @param startPosOfReference Start position of the reference in the expression.
     * @return Position of the opening curly bracket of the part with the given index.
     */
    public static int getStartPosOfPart(
            int idxOfPart, String expression, int startPosOfReference)
    {
        // Starting one before the reference lets a bracket at the start position count. The loop
        // finds the (idxOfPart + 1)-th "{"; for "{A}/{B}" from 0, part 1 gives 4.
        int currentPos = startPosOfReference - 1;
        for (int idx = idxOfPart; idx >= 0; --idx)
        {
            currentPos = expression.indexOf("{", currentPos + 1);
        }
        return currentPos;
    }

    /**
     * Returns the index of the (idxOfPart + 1)-th "}" after the start position, counting at least
     * one for idxOfPart <= 0. For "{A}/{B}" from 0, part 1 gives 6.
     */
    public static int getEndPosOfPart(
            int idxOfPart, String expression, int startPosOfReference)
    {
        int currentPos = startPosOfReference;
        for (int idx = idxOfPart; ; --idx)
        {
            currentPos = expression.indexOf("}", currentPos + 1);
            if (idx <= 0)
            {
                break;
            }
        }
        // The added term is 0, so the result is the inclusive index of the closing bracket.
        return currentPos + ("}".length() - 1);
    }

    public static int getEndPos(
            PathToRecipeElementOutput path, String expression, int startPosOfReference)
    {
        int numberOfElementsOfPathToRecipeElementOutput = path.getLength();
        // The path length is used as the part index, so this finds the closing bracket length + 1
        // parts on. With length 1, "{A}.{x}" from 0 gives 6.
        return getEndPosOfPart(numberOfElementsOfPathToRecipeElementOutput, expression, startPosOfReference);
    }
}
