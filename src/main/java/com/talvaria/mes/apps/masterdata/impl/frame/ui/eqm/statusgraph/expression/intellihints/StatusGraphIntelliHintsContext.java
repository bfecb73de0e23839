/*
 * Adds to the reference context two facts about the code before it: whether that code is empty
 * once comments are removed and whitespace collapsed, and which command keyword, if any, it ends
 * with. Both are computed once in the constructor. The command-aware hint wrapper reads them to
 * decide which hints to offer.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.IStatusGraphExpressionLanguage;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;

import java.util.List;

/**
 * {@link IIntelliHintsContext} for references in status graph expression languages.
 */
public class StatusGraphIntelliHintsContext extends BasicIntelliHintsContextForReferences {

    private final boolean isCodeBeforeContextEmpty;
    private final IStatusGraphExpressionCommandDescriptor commandBeforeContext;

    public StatusGraphIntelliHintsContext(final String contextString,
            final StatusGraphExpressionIntelliHintsController intelliHintsController) {
        super(contextString, intelliHintsController);
        final IStatusGraphExpressionLanguage expressionLanguage = intelliHintsController.getExpressionLanguage();
        // Both results below come from this normalised text, not from the raw text before the
        // context.
        final String codeBeforeContext = expressionLanguage.removeCommentsAndCollapseWhitespace(getTextBeforeContext());
        isCodeBeforeContextEmpty = (codeBeforeContext.length() == 0);
        commandBeforeContext = determineCommandAtEndOfCode(codeBeforeContext, expressionLanguage);
    }

    private IStatusGraphExpressionCommandDescriptor determineCommandAtEndOfCode(final String code,
            final IStatusGraphExpressionLanguage expressionLanguage) {
        for (final IStatusGraphExpressionCommandDescriptor descriptor : (List<IStatusGraphExpressionCommandDescriptor>) (List) expressionLanguage
                .getCommandDescriptors()) {
            // A plain suffix test with no word boundary check; when several keywords fit, the
            // first in descriptor order wins.
            if (code.endsWith(descriptor.getKeyword())) {
                return descriptor;
            }
        }
        // null means that no command keyword ends the code.
        return null;
    }

    public boolean isCodeBeforeContextEmpty() {
        return isCodeBeforeContextEmpty;
    }

    /**
     * @return the command whose keyword ends the code before this context, or <code>null</code> if there is no such command
     */
    public IStatusGraphExpressionCommandDescriptor getCommandImmediatelyBeforeContext() {
        return commandBeforeContext;
    }

}
