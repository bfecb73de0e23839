/*
 * Static helpers that write debug-level traces while input expressions are evaluated: the
 * expression with the path of its phase, each referenced phase or operation output with its value,
 * and the result. Every public method checks isDebugEnabled first, so path building and descriptor
 * scans happen only when debug logging is on. Output references are shown with display names.
 * System outputs are substituted first, then the phase's own output descriptors. If neither
 * matches, the reference's plain toString is used.
 */
package com.talvaria.mes.services.s88.impl.execution;

import static com.talvaria.mes.services.s88.impl.recipe.SystemSpecificOutputDescriptors.OUTPUT_DESCR_COMPLETION_TIME;
import static com.talvaria.mes.services.s88.impl.recipe.SystemSpecificOutputDescriptors.OUTPUT_DESCR_INSTANCE_COUNT;
import static com.talvaria.mes.services.s88.impl.recipe.SystemSpecificOutputDescriptors.OUTPUT_DESCR_PHASE_IDENTIFIER;
import static com.talvaria.mes.services.s88.impl.recipe.SystemSpecificOutputDescriptors.OUTPUT_DESCR_START_TIME;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility.OutputReferenceDescription;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InputParameterLogger {

    private static final Log LOGGER = LogFactory.getLog(InputParameterLogger.class);    // NOSONAR

    /**
     * Only static methods exist, so the constructor is private.
     */
    private InputParameterLogger() {
        // should not be instantiated
    }

    public static void logInputExpression(final IMESRtPhase rtPhase, final InputExpressionContainer inputExpression) {
        if (LOGGER.isDebugEnabled()) {
            // The phase path is built inside the debug check, so walking the parent chain has no
            // cost when debug is off.
            LOGGER.debug("=> Input expression log of phase " + getPath(rtPhase));
            LOGGER.debug("   Input expression: " + inputExpression);
        }
    }

    /**
     * Builds "orderStep/unitProcedure/operation/phase" from extended names; for example, a phase
     * "P" under operation "O", unit procedure "U" and order step "S" gives "S/U/O/P". A null phase
     * gives "null", but the parent operation and unit procedure are used without null checks.
     */
    private static String getPath(final IMESRtPhase rtPhase) {
        if (rtPhase == null) {
            return "null";
        }
        final IMESRtOperation parentOperation = rtPhase.getParent();
        final IMESRtUnitProcedure parentUnitProcedure = parentOperation.getParent();
        final String orderName = parentUnitProcedure.getOrderStepName();
        final StringBuilder path = new StringBuilder();
        path.append(orderName);
        path.append("/");
        path.append(parentUnitProcedure.getExtendedName());
        path.append("/");
        path.append(parentOperation.getExtendedName());
        path.append("/");
        path.append(rtPhase.getExtendedName());
        return path.toString();
    }

    public static void logResult(final Object pnutsResult) {
        if (LOGGER.isDebugEnabled()) {
            // The result is concatenated, so it prints through its own toString, or as "null".
            LOGGER.debug("<= result: " + pnutsResult);
        }
    }

    public static void logReferencedPhaseOutput(final IMESRtPhase referencedRtPhase,
                                                final OutputReferenceDescription outputReference,
                                                final Object outputValue) {
        if (LOGGER.isDebugEnabled()) {
            // Display name resolution, which may scan the phase's output descriptors, runs only
            // under the debug check.
            final String outputVariable = getDisplayVariableOfRtPhaseOutput(referencedRtPhase, outputReference);
            logReferencedOutput(outputVariable, outputValue);
        }
    }

    private static void logReferencedOutput(final String outputVariable, final Object outputValue) {
        // Writes six spaces of indent, the variable, a tab, " =", a tab and the value; for example
        // "      Count\t =\t5", so values line up under the input expression lines.
        LOGGER.debug("      " + outputVariable + '\t' + " =" + '\t' + outputValue);
    }

    private static String getDisplayVariableOfRtPhaseOutput(final IMESRtPhase outputRtPhase, final OutputReferenceDescription outputReference) {
        if (outputRtPhase != null) {
            // System outputs are checked first, so a phase descriptor with the same name as a
            // system output is never used for display.
            final String substitution = replaceSystemVariables(outputReference);
            if (substitution != null) {
                return substitution;
            }
            final String outputName = outputReference.getOutputName();
            final List<IBuildingBlockOutputDescriptor> outputDescriptors =
                    (List<IBuildingBlockOutputDescriptor>) (List) outputRtPhase.getPhase().getOutputDescriptors();
            for (final IBuildingBlockOutputDescriptor descriptor : outputDescriptors) {
                // The first descriptor whose name exactly equals the output name wins; the
                // comparison is case sensitive.
                if (descriptor.getName().equals(outputName)) {
                    return replaceVariableName(outputReference, descriptor.getDisplayName());
                }
            }
        }
        // Reached when the phase is null or no descriptor matches; the reference is then logged
        // unchanged.
        return outputReference.toString();
    }

    private static String replaceSystemVariables(final OutputReferenceDescription outputReference) {
        final String outputName = outputReference.getOutputName();
        // Compared against four fixed system outputs in turn; null means none matched, and callers
        // then try other lookups.
        if (OUTPUT_DESCR_INSTANCE_COUNT.getName().equals(outputName)) {
            return replaceVariableName(outputReference, OUTPUT_DESCR_INSTANCE_COUNT.getDisplayName());
        } else if (OUTPUT_DESCR_START_TIME.getName().equals(outputName)) {
            return replaceVariableName(outputReference, OUTPUT_DESCR_START_TIME.getDisplayName());
        } else if (OUTPUT_DESCR_COMPLETION_TIME.getName().equals(outputName)) {
            return replaceVariableName(outputReference, OUTPUT_DESCR_COMPLETION_TIME.getDisplayName());
        } else if (OUTPUT_DESCR_PHASE_IDENTIFIER.getName().equals(outputName)) {
            return replaceVariableName(outputReference, OUTPUT_DESCR_PHASE_IDENTIFIER.getDisplayName());
        }
        return null;
    }

    private static String replaceVariableName(final OutputReferenceDescription outputReference, final String displayName) {
        // String.replace swaps every occurrence of the output name in the reference text. For
        // example, if the text is "X.out" and the display name is "Out Value", the result is
        // "X.Out Value"; the name is also replaced wherever else it appears in that text.
        return outputReference.toString().replace(outputReference.getOutputName(), displayName);
    }

    public static void logReferencedOperationOutput(final OutputReferenceDescription outputReference, final Object outputValue) {
        if (LOGGER.isDebugEnabled()) {
            final String outputVariable = getDisplayVariableOfOperationOutput(outputReference);
            logReferencedOutput(outputVariable, outputValue);
        }
    }

    /**
     * Operation outputs have no phase to search, so only system outputs get a display name; any
     * other reference is logged as its plain toString.
     */
    private static String getDisplayVariableOfOperationOutput(final OutputReferenceDescription outputReference) {
        final String substitution = replaceSystemVariables(outputReference);
        if (substitution != null) {
            return substitution;
        }
        return outputReference.toString();
    }
}
