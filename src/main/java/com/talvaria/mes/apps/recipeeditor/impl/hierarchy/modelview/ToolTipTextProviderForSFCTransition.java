/*
 * Builds the HTML tool tip for a transition vertex from its graph model. The first line holds the
 * transition's name with its localized lock state, or only the lock state when the name is blank.
 * A second line follows with the description, or, when the description is blank, with the
 * transition condition unless it is the empty default. Lines are joined with the multiline tool
 * tip separator and the result is wrapped by MESHtmlUtils.buildMultilineToolTip.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.event.MouseEvent;

import org.apache.commons.lang3.StringUtils;
import org.jgraph.JGraph;
import org.jgraph.graph.CellView;

/**
 * A {@link IToolTipTextForCellViewProvider} for {@link ISFCTransition} vertices.
 *
 */
public enum ToolTipTextProviderForSFCTransition implements IToolTipTextForCellViewProvider {

    /**
     * Single stateless instance, registered on vertex configurations as the transition tool tip
     * provider.
     */
    INSTANCE;

    /**
     * @see com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider#getToolTipTextForCellView(org.jgraph.JGraph,
     *      org.jgraph.graph.CellView, java.awt.event.MouseEvent)
     */
    @Override
    public String getToolTipTextForCellView(JGraph graph, CellView cellView, MouseEvent event) {
        // Both casts assume the cell is a transition and the graph's model is a readable SFC
        // model; any other type throws ClassCastException.
        final ISFCTransition transition = (ISFCTransition) cellView.getCell();
        final ISFCReadableGraphModel graphModel = (ISFCReadableGraphModel) graph.getModel();

        final StringBuilder toolTipText = new StringBuilder();
        String displayedId = graphModel.getName(transition);
        String lockState = getLocalizedLockState(graphModel, transition);
        // With a non-blank name the id and lock state are merged through a localized message
        // pattern.
        if (StringUtilsEx.isNotBlank(displayedId)) {
            addLine(toolTipText, SFCEditorMessages.getMessage("Transition_ToolTip_IdAndLockState_Pattern",
                    new Object[] {displayedId, lockState}));
        } else {
            addLine(toolTipText, lockState);
        }

        // the description is shown if present, otherwise a non-default transition condition
        if (!addLineIfNotBlank(toolTipText, graphModel.getDescription(transition))) {
            // The condition is consulted only when no description line was added.
            String condition = graphModel.getTransitionCondition(transition);
            if (!isDefaultTransitionCondition(condition)) {
                addLine(toolTipText, condition);
            }
        }

        return MESHtmlUtils.buildMultilineToolTip(toolTipText.toString());
    }

    private String getLocalizedLockState(ISFCReadableGraphModel graphModel, ISFCTransition transition) {
        String lockState;
        // Three states give the message keys Transition_ToolTip_LockState_Unlocked, _Locked and
        // _LockedFrozen; the frozen check runs only for locked transitions.
        if (!SFCTransitionAttributes.isTransitionLocked(graphModel, transition)) {
            lockState = "Unlocked";
        } else {
            lockState = SFCTransitionAttributes.isTransitionLockFrozen(graphModel, transition) ? "LockedFrozen" : "Locked";
        }
        return SFCEditorMessages.getMessage("Transition_ToolTip_LockState_" + lockState);
    }

    private boolean isDefaultTransitionCondition(String condition) {
        return "".equals(condition);
    }

    /**
     * Adds the given line to the text builder only if the given line is not blank.
     *
     * @return true if a line is added to the text builder - false otherwise
     */
    private static boolean addLineIfNotBlank(StringBuilder toolTipText, String lineToAdd) {
        // Blank means null, empty or whitespace only, so such a description adds no line.
        if (StringUtils.isBlank(lineToAdd)) {
            return false;
        } else {
            addLine(toolTipText, lineToAdd);
            return true;
        }
    }

    private static void addLine(StringBuilder toolTipText, String lineToAdd) {
        // The separator is added only between lines, never before the first.
        if (toolTipText.length() > 0) {
            toolTipText.append(MESHtmlUtils.LINE_SEPERATOR_MULTILINE_TOOLTIP);
        }
        toolTipText.append(lineToAdd);
    }

}
