/*
 * Walks one expression's annotated syntax tree from the leaves up, giving every node a type
 * descriptor and a constant flag and collecting recognition errors. `run` clears the error list,
 * infers types recursively and then lets the subclass check the root's result type. Children are
 * always inferred before their parent, so operator inference, function type inferencers and the
 * constant evaluator see typed children. The literal inferencer, operator inference and function
 * support all report back through `reportError`. That method records each error and marks the
 * offending node and its ancestors as having errors, which in turn stops constant evaluation of
 * those subtrees. Subclasses supply reference typing, function lookup and the final result check.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.AbstractAnnotatedSyntaxTreeRelatedError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorLogger;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractFunctionCallError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.ExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator.OperatorTypeInference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class for all type inferencers of an expression.
 *
 */
public abstract class AbstractExpressionTypeInferencer implements IExpressionRecognitionErrorLogger {

    /**
     * Shared by operator inference and function type inference, so constant subexpressions can be
     * evaluated while their parents are typed.
     */
    private final IConstantExpressionEvaluator constantExpressionEvaluator;
    private final OperatorTypeInference operatorTypeInference;
    private final LiteralTypeInferencer literalTypeInference;
    /**
     * Set only from outside and not reset by `run`, unlike the error list.
     */
    private boolean havePreviousErrorsOccurred;
    private List<IExpressionRecognitionError> errors = new ArrayList<>();

    /**
     * Create a new type inference engine for one expression.
     * @param evaluatorForConstantExpressions evaluator for expressions which are constant
     */
    public AbstractExpressionTypeInferencer(IConstantExpressionEvaluator evaluatorForConstantExpressions) {
        this.constantExpressionEvaluator = evaluatorForConstantExpressions;
        // Both helpers get this object as their error logger, so their errors land in `errors` and
        // flag tree nodes.
        operatorTypeInference = new OperatorTypeInference(this, constantExpressionEvaluator);
        literalTypeInference = new LiteralTypeInferencer(this);
    }

    /**
     * @return evaluator for expressions which are constant
     */
    protected IConstantExpressionEvaluator getConstantExpressionEvaluator() {
        return constantExpressionEvaluator;
    }

    /**
     * Set the state of the <code>havePreviousErrorsOccurred</code> property.
     * The state is <code>false</code> by default.
     * @param value <code>true</code> if previous errors occurred, else <code>false</code>
     */
    public void setHavePreviousErrorsOccurred(boolean value) {
        havePreviousErrorsOccurred = value;
    }

    /**
     * @return <code>true</code> if previous errors occurred, else <code>false</code>
     */
    public boolean havePreviousErrorsOccurred() {
        return havePreviousErrorsOccurred;
    }

    /**
     * Run the processing.
     * @param syntaxTree syntax tree from a single expression.
     */
    public void run(IAnnotatedSyntaxTreeImpl syntaxTree) {
        // Only the error list is cleared; `hasErrors` flags on the nodes of a tree from an earlier
        // run are left as they were.
        errors.clear();
        inferTypeForSubTree(syntaxTree);
        checkResultType(syntaxTree);
    }

    private void inferTypeForSubTree(IAnnotatedSyntaxTreeImpl subTree) {
        // Nodes without a standard token type go to the subclass hook, which by default throws.
        if (subTree.getStandardTokenType() != null) {
            inferTypeForSubTreeWithStandardTokenType(subTree);
        } else {
            inferTypeForSubTreeWithSpecificTokenType(subTree);
        }
    }

    private void inferTypeForSubTreeWithStandardTokenType(IAnnotatedSyntaxTreeImpl subTree) {
        StandardTokenType standardTokenType = subTree.getStandardTokenType();
        // Literals are handled before the switch because its default case throws for every type
        // not listed, including the literal types.
        if (isLiteralTokenType(standardTokenType)) {
            inferTypeForLiteral(subTree);
            return;
        }
        switch (standardTokenType) {
        case LOG_AND:
        case LOG_OR:
        case LOG_NOT:
        case COMP_EQ:
        case COMP_NEQ:
        case COMP_LE:
        case COMP_LEQ:
        case COMP_GR:
        case COMP_GEQ:
        case ARITH_ADD:
        case ARITH_SUB:
        case ARITH_MUL:
        case ARITH_DIV:
        case ARITH_POS:
        case ARITH_NEG:
            inferTypeForOperator(subTree);
            break;
        case PARENTHESES:
            inferTypeForParentheses(subTree);
            break;
        case CALL:
            inferTypeForFunctionCall(subTree);
            break;
        case REF:
            inferTypeForReference(subTree);
            break;
        default:
            // A new standard token type must be added to this switch or to `isLiteralTokenType`,
            // or inference fails on it.
            throw new MESRuntimeException("Unexpected standard token type " + standardTokenType);
        }
    }

    private void inferTypeForLiteral(IAnnotatedSyntaxTreeImpl li) {
        li.setTypeDescriptor(literalTypeInference.inferLiteralType(li));
        // Literals are constant even when their text produced an error; the node's error flag then
        // keeps the evaluator from using it.
        li.setConstant(true);
    }

    private void inferTypeForOperator(IAnnotatedSyntaxTreeImpl operator) {
        // Child inference runs first, because operator type inference reads the children's
        // descriptors.
        operator.setConstant(inferChildTypesOfRoot(operator));
        operator.setTypeDescriptor(operatorTypeInference.inferOperatorType(operator));
    }

    /**
     * Determine constancy
     * @param root root of subtree
     * @return are all child nodes for constant type?
     */
    protected boolean inferChildTypesOfRoot(IAnnotatedSyntaxTreeImpl root) {
        // A node without children counts as constant. Every child is inferred even after a
        // non-constant one, since the recursive call comes before the `&&`.
        boolean result = true;
        for (int i = 0; i < root.getChildCount(); ++i) {
            IAnnotatedSyntaxTreeImpl child = (IAnnotatedSyntaxTreeImpl)root.getChild(i);
            inferTypeForSubTree(child);
            result = result && child.isConstant();
        }
        return result;
    }

    private void inferTypeForParentheses(IAnnotatedSyntaxTreeImpl parentheses) {
        parentheses.setConstant(inferChildTypesOfRoot(parentheses));
        IExpressionTypeDescriptor typeDescriptor;
        if (parentheses.getChildCount() > 0) {
            // The parentheses take the type of their first child, with unknown used when that
            // child has no descriptor.
            typeDescriptor = getTypeDescriptor(((IAnnotatedSyntaxTreeImpl)parentheses.getChild(0)).getTypeDescriptor());
        } else {
            typeDescriptor = ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
        }
        parentheses.setTypeDescriptor(typeDescriptor);
    }

    /**
     * @param typeDescriptor typeDescriptor
     * @return <code>typeDescriptor</code> if this is not <code>null</code>, and <code>DESCRIPTOR_FOR_UNKNOWN_TYPE</code> otherwise
     */
    protected static IExpressionTypeDescriptor getTypeDescriptor(IExpressionTypeDescriptor typeDescriptor) {
        return typeDescriptor != null ? typeDescriptor : ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
    }

    private void inferTypeForFunctionCall(IAnnotatedSyntaxTreeImpl functionCall) {
        // Arguments are typed first, so their types and errors are set even when the function
        // turns out to be unknown.
        boolean inferTypesOfFunctionArguments = inferTypesOfFunctionArguments(functionCall);

        IExpressionFunctionDescriptor functionDescriptor = getFunctionDescriptor(functionCall);
        if (functionDescriptor == null) {
            // unknown function
            functionCall.setTypeDescriptor(ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE);
            functionCall.setConstant(false);
            return;
        }

        // Constant only if every argument is constant and the function is deterministic. For
        // example, a non-deterministic function with the constant argument 1 is not constant.
        functionCall.setConstant(inferTypesOfFunctionArguments && functionDescriptor.isDeterministic());

        IExpressionFunctionTypeInferencer typeInferencer = functionDescriptor.getTypeInferencer();
        ExpressionFunctionTypeInferenceSupport support = new ExpressionFunctionTypeInferenceSupport(functionCall, this,
                getConstantExpressionEvaluator());
        // The argument count is checked before the function's own inferencer runs.
        support.checkNumberOfArguments(functionDescriptor);
        IExpressionTypeDescriptor inferredType = typeInferencer.inferResultTypeForFunctionCall(support);
        // A null descriptor from a function inferencer is treated as a programming error and
        // thrown, not replaced by the unknown type.
        if (inferredType == null) {
            throw new MESRuntimeException("Result type must not be null");
        }
        functionCall.setTypeDescriptor(inferredType);
    }

    /**
     * Get function descriptor for function call
     * @param functionCall functionCall
     * @return function descriptor, or null if not existent
     */
    protected abstract IExpressionFunctionDescriptor getFunctionDescriptor(IAnnotatedSyntaxTree functionCall);

    private boolean inferTypesOfFunctionArguments(IAnnotatedSyntaxTreeImpl functionCall) {
        boolean result = true;
        int argumentCount = AbstractFunctionCallError.getArgumentCount(functionCall);
        // Arguments are fetched by 1-based position through the helpers of
        // `AbstractFunctionCallError`, from 1 up to the argument count.
        for (int i = 1; i <= argumentCount; ++i) {
            IAnnotatedSyntaxTreeImpl argumentSubTree = (IAnnotatedSyntaxTreeImpl)AbstractFunctionCallError.getArgumentSubTree(functionCall, i);
            inferTypeForSubTree(argumentSubTree);
            result = result && argumentSubTree.isConstant();
        }
        return result;
    }

    protected abstract void inferTypeForReference(IAnnotatedSyntaxTreeImpl reference);

    protected void inferTypeForSubTreeWithSpecificTokenType(IAnnotatedSyntaxTreeImpl subTree) {
        throw new MESRuntimeException("Unexpected specific token " + subTree.getText() + " / type " + subTree.getType());
    }

    /**
     * Check the result type.
     * @param syntaxTree syntaxTree
     * @return type is allowed?
     */
    protected abstract boolean checkResultType(IAnnotatedSyntaxTreeImpl syntaxTree);

    @Override
    public void reportError(IExpressionRecognitionError error) {
        // Every error is kept. Only errors tied to a subtree also set node flags.
        errors.add(error);
        if (error instanceof AbstractAnnotatedSyntaxTreeRelatedError) {
            flagHasErrorsForNodeAndAncestors(((AbstractAnnotatedSyntaxTreeRelatedError)error).getInvalidSubTree());
        }
    }

    private void flagHasErrorsForNodeAndAncestors(IAnnotatedSyntaxTree nodeWithError) {
        // Recursion stops above the root, whose parent is null, so a whole path up to the root is
        // flagged.
        if (nodeWithError != null) {
            ((IAnnotatedSyntaxTreeImpl)nodeWithError).setHasErrors(true);
            flagHasErrorsForNodeAndAncestors((IAnnotatedSyntaxTree)nodeWithError.getParent());
        }
    }

    @Override
    public List<IExpressionRecognitionError> getErrors() {
        // A read-only view, so later calls to `reportError` show up in a list obtained earlier.
        return Collections.unmodifiableList(errors);
    }

    @Override
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * Check if a token type is a token type for a literal expression.
     * @param tokenType token type
     * @return <code>true</code> if this is a token type for a literal expression, else <code>false</code>
     */
    public static boolean isLiteralTokenType(StandardTokenType tokenType) {
        // The nine types listed here must match the cases of
        // `LiteralTypeInferencer.inferLiteralType`, which throws for any other type.
        switch (tokenType) {
        case LONG:
        case FLOAT:
        case DECIMAL:
        case BOOL_FALSE:
        case BOOL_TRUE:
        case STRING:
        case TIME_STAMP:
        case DURATION:
        case MEASURED_VALUE:
            return true;
        default:
            return false;
        }
    }
}
