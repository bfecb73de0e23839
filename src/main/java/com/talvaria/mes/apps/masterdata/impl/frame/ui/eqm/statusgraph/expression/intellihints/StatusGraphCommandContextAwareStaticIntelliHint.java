/*
 * Wraps each static hint so that it is only offered where it fits the command before the caret,
 * and appends ' = ' after a finished reference that follows a SET command. The controller wraps
 * its hint list through makeCommandAware. matches and insertHint then read the emptiness and
 * command facts that StatusGraphIntelliHintsContext computed when it was built. Hints tested
 * against any other context type never match. The remaining getters pass straight through to the
 * wrapped hint.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.IStatusGraphExpressionLanguage;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsController;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Wrapper of {@link IStaticIntelliHintDescriptor}s for SetActions and status graph command hints depending on the context in which
 * the IntelliHintsContext is created.
 */
public class StatusGraphCommandContextAwareStaticIntelliHint implements IStaticIntelliHintDescriptor {

    /**
     * Supplies display, section and basic text matching; its concrete class decides which command
     * rules below apply.
     */
    private final IStaticIntelliHintDescriptor wrappedIntelliHint;

    public StatusGraphCommandContextAwareStaticIntelliHint(final IStaticIntelliHintDescriptor hintToWrap) {
        wrappedIntelliHint = hintToWrap;
    }

    @Override
    public IIntelliHintDescriptorsSection getSection() {
        return wrappedIntelliHint.getSection();
    }

    @Override
    public String getDisplayText() {
        return wrappedIntelliHint.getDisplayText();
    }

    @Override
    public ImageIcon getEntryIcon() {
        return wrappedIntelliHint.getEntryIcon();
    }

    @Override
    public String getEntryIconToolTipText() {
        return wrappedIntelliHint.getEntryIconToolTipText();
    }

    @Override
    public boolean isSelectable() {
        return wrappedIntelliHint.isSelectable();
    }

    @Override
    public boolean matches(final IIntelliHintsContext hintContext, final boolean caseSensitive) {
        // The wrapped hint's own text match must pass before any command rule is applied.
        if (!wrappedIntelliHint.matches(hintContext, caseSensitive)) {
            return false;
        }
        if (!(hintContext instanceof StatusGraphIntelliHintsContext)) {
            return false;
        }
        final StatusGraphIntelliHintsContext context = (StatusGraphIntelliHintsContext) hintContext;
        // At the very start of the code, only command hints are offered.
        if (context.isCodeBeforeContextEmpty()) {
            return isWrappingCommandIntelliHint();
        } else if (isWrappingCommandIntelliHint()) {
            return false;
        } else {
            final IStatusGraphExpressionCommandDescriptor commandImmediatelyBeforeContext = context.getCommandImmediatelyBeforeContext();
            // With no command directly before the caret, a reference part hint must be readable,
            // and any other hint is allowed.
            if (commandImmediatelyBeforeContext == null) {
                if (isWrappingReferencePartIntelliHint()) {
                    return ((StatusGraphReferencePartIntelliHint) wrappedIntelliHint).isReferenceReadable();
                } else {
                    return true;
                }
            } else {
                switch (commandImmediatelyBeforeContext.getCommandType()) {
                // After SET or CLEAR, only writeable reference parts or the property type
                // attribute reference separator are offered; every other hint kind is dropped.
                case SET:
                case CLEAR:
                    if (isWrappingReferencePartIntelliHint()) {
                        return ((StatusGraphReferencePartIntelliHint) wrappedIntelliHint).isReferenceWriteable();
                    } else {
                        return isWrappingSeparatorIntelliHint();
                    }
                // Any other command type puts no restriction on the hint.
                default:
                    return true;
                }
            }
        }
    }

    private boolean isWrappingCommandIntelliHint() {
        return wrappedIntelliHint instanceof StatusGraphCommandIntelliHint;
    }

    private boolean isWrappingReferencePartIntelliHint() {
        return wrappedIntelliHint instanceof StatusGraphReferencePartIntelliHint;
    }

    private boolean isWrappingSeparatorIntelliHint() {
        return wrappedIntelliHint instanceof StatusGraphPropertyTypeAttributeReferenceSeparatorIntelliHint;
    }

    @Override
    public boolean insertHint(final IIntelliHintsController intelliHintsController, final IIntelliHintsContext context) {
        // Delegates first; the context still describes the text before insertion, so the command
        // it reports is the one that preceded the inserted part.
        final boolean insertHint = wrappedIntelliHint.insertHint(intelliHintsController, context);
        addEqualityAfterReferenceAfterSetCommandIfNecessary(intelliHintsController, context);
        return insertHint;
    }

    private void addEqualityAfterReferenceAfterSetCommandIfNecessary(final IIntelliHintsController intelliHintsController,
            final IIntelliHintsContext hintContext) {
        if (!(hintContext instanceof StatusGraphIntelliHintsContext)) {
            return;
        }
        final IStatusGraphExpressionCommandDescriptor commandImmediatelyBeforeContext =
                ((StatusGraphIntelliHintsContext) hintContext).getCommandImmediatelyBeforeContext();
        // Only SET, not CLEAR, qualifies, and only when the inserted part completes the reference;
        // inserting ExpiryDate after SET, for example, leads to ' = ' being passed for insertion.
        if ((commandImmediatelyBeforeContext != null) && (commandImmediatelyBeforeContext.getCommandType() == ActionCommandType.SET)) {
            if (!isWrappingReferencePartIntelliHint()) {
                return;
            }
            if (((StatusGraphReferencePartIntelliHint) wrappedIntelliHint).isReferenceFinishedAfterInsertionOfThisPart()) {
                intelliHintsController.replaceTextBeforeCaretByInsertText("", " = ");
            }
        }
    }

    /**
     * @param hintsToMakeSetAware
     * @param expressionLanguage
     *
     * @return a list of {@link StatusGraphCommandContextAwareStaticIntelliHint} corresponding to the given
     *         <code>hintsToMakeSetAware</code> or, if the given <code>expressionLanguage</code> does not contain command descriptors,
     *         <code>hintsToMakeSetAware</code> unmodified
     */
    public static List<IStaticIntelliHintDescriptor> makeCommandAware(final List<IStaticIntelliHintDescriptor> hintsToMakeSetAware,
            final IStatusGraphExpressionLanguage expressionLanguage) {
        // With no command descriptors there are no command hints, so the list is returned as is
        // and nothing is wrapped; otherwise a new list is built and the argument is left
        // unchanged.
        if (expressionLanguage.getCommandDescriptors().isEmpty()) {
            return hintsToMakeSetAware;
        }
        final List<IStaticIntelliHintDescriptor> commandAwareHints = new ArrayList<IStaticIntelliHintDescriptor>();
        for (final IStaticIntelliHintDescriptor descriptor : hintsToMakeSetAware) {
            commandAwareHints.add(new StatusGraphCommandContextAwareStaticIntelliHint(descriptor));
        }
        return commandAwareHints;
    }

}
