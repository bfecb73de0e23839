package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;

import java.util.List;

/**
 * Instances are supplied by IRDExpressionContextForTranslation.getPostprocessors.
 * postprocessTranslation is used when a syntax tree exists, and postprocessTranslationPnuts when
 * parsing failed. Problems are appended to the passed error list, so that list must be modifiable.
 */
public interface IExpressionTranslationPostprocessor {
    
    /**
     *
     * Converts output references to their final form during code generation in a syntax tree-aware way.
     * <br>
     * The translation method needs to iterate over the whole expression in order to detect expressions which need
     * translation, the postprocessing method can skip this step since all outputReferenceExpressions have already been
     * found by the annotation visitor and are thus stored in the annotated syntax tree
     * <p>
     * All parsing errors need to be stored in the list param. Errors are: A function import was missing (my be both a
     * structure change or an expression: error field would then refer to the actual function/expression start or output
     * reference Expression, the function import itself is not referenced) The referenced object (reference,
     * function,..) was deleted (may be both a structure change or an expression error: error field will point to
     * expression that has a dangeling reference) The return-type of reference changed
     *
     * @param oldExpression
     *            old expression
     * @param expression
     *            current expression
     * @param expressionContext
     *            expression context
     * @param annotateSyntaxTree
     *            syntax tree
     * @param errors
     *            error list
     * @return expression postprocessed
     */
    public abstract String postprocessTranslation(String oldExpression, String expression,
            IRDExpressionContextForTranslation expressionContext, IAnnotatedSyntaxTree annotateSyntaxTree,
            List<IExpressionRecognitionError> errors);
    
    /**
     *
     * Converts output references to their final form during code generation in a syntax tree-free way.
     * <p>
     * This method is to be called if the expression had parsing errors and could thus not be handed to the
     * postProcessor
     *
     * @param oldExpression
     *            old expression
     * @param pnutsCode
     *            current pnuts code of the expression
     * @param expressionContext
     *            expression context
     * @param errors
     *            error list
     * @param expressionType
     *            type of expression
     * @return postprocessed chain code translation of expression
     */
    public abstract String postprocessTranslationPnuts(String oldExpression, String pnutsCode,
            IRDExpressionContextForTranslation expressionContext, final IExpressionTypeDescriptor expressionType,
            List<IExpressionRecognitionError> errors);
}
