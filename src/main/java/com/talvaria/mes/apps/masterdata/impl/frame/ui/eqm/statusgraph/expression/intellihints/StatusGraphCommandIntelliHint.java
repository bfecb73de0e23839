/*
 * Turns one command descriptor of the status graph expression language into a selectable hint that
 * shows the command keyword.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;

/**
 * {@link IStatusGraphExpressionCommandDescriptor}s as {@link IIntelliHintDescriptor}s.
 */
public class StatusGraphCommandIntelliHint extends AbstractStaticIntelliHintDescriptor {

    /**
     * The priority of this intelliHints section.
     */
    public static final int SECTION_PRIORITY = -10;

    /**
     * One section shared by every command hint, built from priority -10 and the label 'Commands'.
     */
    private static final IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY, "Commands");

    private final IStatusGraphExpressionCommandDescriptor commandDescriptor;

    public StatusGraphCommandIntelliHint(final IStatusGraphExpressionCommandDescriptor expressionCommandDescriptor) {
        commandDescriptor = expressionCommandDescriptor;
    }

    @Override
    public IIntelliHintDescriptorsSection getSection() {
        return SECTION;
    }

    @Override
    public String getDisplayText() {
        return commandDescriptor.getKeyword();
    }

    @Override
    protected String getInsertText(final IIntelliHintsContext context) {
        // Appends one space to the text the base class would insert for this hint.
        return super.getInsertText(context) + " ";
    }

    /**
     * Returns true for every context, unlike the context-dependent rules applied elsewhere.
     */
    protected boolean shallIntelliHintsBeOfferedAgainImmediately(final IIntelliHintsContext context) {
        return true;
    }

}
