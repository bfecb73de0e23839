/*
 * Computes the value of a constant expression subtree while types are being inferred. `evaluate`
 * first asks `canEvaluate`, and only error-free, constant subtrees whose known type fits the
 * requested class are evaluated. String literals are unquoted directly. Everything else is
 * translated into a Pnuts script by the subclass's code generator and run in the subclass's Pnuts
 * context. Every translation or evaluation failure is logged and turned into a null result instead
 * of being thrown.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

/**
 * Base class for all evaluators of constant expressions.
 *
 */
public abstract class AbstractConstantExpressionEvaluator implements IConstantExpressionEvaluator {

    private static final Log LOGGER = LogFactory.getLog(AbstractConstantExpressionEvaluator.class);

    @Override
    public boolean canEvaluate(IAnnotatedSyntaxTree subTree, Class<?> resultType) {
        // A subtree flagged with errors is refused even when constant, because its type descriptor
        // may not reflect valid text.
        if (subTree != null && !subTree.hasErrors() && subTree.isConstant()) {
            IExpressionTypeDescriptor typeDescriptor = subTree.getTypeDescriptor();
            // The requested class must be a supertype of the inferred type, so asking for `Object`
            // accepts every known type.
            return typeDescriptor.isKnown() && resultType.isAssignableFrom(typeDescriptor.getType());
        }
        return false;
    }

    @Override
    public <T> T evaluate(IAnnotatedSyntaxTree subTree, Class<T> resultType) {
        if (!canEvaluate(subTree, resultType)) {
            return null;
        }

        if (subTree.getStandardTokenType() == StandardTokenType.STRING) {
            // String literals are not evaluated with PNuts:
            // we cut away the beginning and closing quotes, the remainder is the string value.
            String text = subTree.getText();
            // Text shorter than two characters cannot hold both quotes, so it falls through to
            // Pnuts evaluation. For example, the text "ab" with its quotes yields ab.
            if (StringUtils.length(text) >= 2) {
                return (T)text.substring(1, text.length() - 1);
            }
        }

        return (T)evaluateWithPnuts(subTree);
    }

    /**
     * Null is returned if translation throws, if the generator records errors, or if Pnuts
     * evaluation throws.
     */
    protected Object evaluateWithPnuts(IAnnotatedSyntaxTree subTree) {
        IPnutsCodeGenerator codeGenerator = getCodeGenerator(subTree);
        String s;
        try {
            s = codeGenerator.run(subTree);
        } catch (RuntimeException e) {
            LOGGER.warn("unexpected exception during translation", e);
            return null;
        }
        // Generator errors are checked after `run` returns, so a generator that reports problems
        // without throwing still yields null.
        if (codeGenerator.hasErrors()) {
            LOGGER.warn("unexpected errors during translation");
            return null;
        }
        LOGGER.debug(s);
        try {
            return Pnuts.eval(s, getPnutsContext());
        } catch (Exception e) {
            LOGGER.warn("unexpected exception during evaluation: " + s, e);
            return null;
        }
    }

    protected abstract IPnutsCodeGenerator getCodeGenerator(IAnnotatedSyntaxTree subTree);

    protected abstract Context getPnutsContext();

    /**
     * Builds an empty context and binds the support object under the given name, so generated
     * scripts can refer to it by that name.
     */
    protected static Context createPnutsContext(String variableNameForEvaluationSupport,
            Object expressionEvaluationSupport) {
        Context context = MesPNutsUtility.createEmptyContext();
        MesPNutsUtility.addObjectToContextPackage(context, variableNameForEvaluationSupport,
                expressionEvaluationSupport);
        return context;
    }
}
