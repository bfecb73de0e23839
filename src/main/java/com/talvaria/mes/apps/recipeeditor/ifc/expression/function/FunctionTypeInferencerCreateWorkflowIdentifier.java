/*
 * Infers the result type of a call whose argument 1 is a workflow prefix string. The argument must
 * be a String. When it is a constant, its length is checked against a maximum fetched from the
 * workflow order service. A constant that is too long is reported as an error, but the call still
 * gets a String descriptor.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.StringConstantSizeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;

public class FunctionTypeInferencerCreateWorkflowIdentifier implements
        IExpressionFunctionTypeInferencer {

    private static final int ARG_INDEX_STRING = 1;
    /**
     * Cache of the maximum prefix length, shared by all instances. -1 means not yet loaded, so the
     * service is asked again only while the stored value is still -1.
     */
    private static int maxPrefixLength = -1;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {

        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_STRING, String.class);

        IAnnotatedSyntaxTree argumentSubTree = i_aInferenceSupport.getArgumentSubTree(ARG_INDEX_STRING);
        if (argumentSubTree != null && argumentSubTree.isConstant()) {
            String workflowPrefix = i_aInferenceSupport.getConstantArgumentValue(ARG_INDEX_STRING, String.class);
            // The length test is a regex built from the maximum. With a maximum of 10 the pattern
            // is ".{0,10}", so an 11-character prefix fails and is reported. Since '.' does not
            // match line terminators by default, a prefix holding one also fails. A null constant
            // skips the check.
            if (workflowPrefix != null && !workflowPrefix.matches(String.format(".{0,%d}", getMaxPrefixLength()))) {
                i_aInferenceSupport.reportError(new StringConstantSizeError(i_aInferenceSupport.getFunctionCallTree(),
                        getMaxPrefixLength(), ARG_INDEX_STRING, argumentSubTree.getText()));
            }
        }
        // Returned whether or not an error was reported, so inference goes on with String as the
        // result type.
        return i_aInferenceSupport.createTypeDescriptor(String.class, false);
    }

    /**
     * @return the maximal length of a base identifier for a workflow
     */
    private static int getMaxPrefixLength() {
        // On the first call this fetches the limit from IS88WorkflowOrderService via
        // ServiceFactory and stores it in the static field. Later calls return the stored value.
        if (maxPrefixLength == -1) {
            IS88WorkflowOrderService workflowService = ServiceFactory
                    .getService(IS88WorkflowOrderService.class);
            maxPrefixLength = workflowService.getWorkflowPrefixMaxLength();
        }
        return maxPrefixLength;
    }

}
