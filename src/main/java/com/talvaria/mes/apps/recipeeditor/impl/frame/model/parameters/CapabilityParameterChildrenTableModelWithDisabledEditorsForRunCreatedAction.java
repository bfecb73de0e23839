/*
 * Escalation action children table that turns off four editors on the run-created action row,
 * which it recognizes by internal identifier, while keeping the duration progress bar of its
 * parent class on the auto-execution duration column.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;

import java.util.Arrays;
import java.util.List;

/**
 * Children table model for escalation actions, with some editors disabled for the run-created action.
 */
public class CapabilityParameterChildrenTableModelWithDisabledEditorsForRunCreatedAction extends CapabilityParameterChildrenTableModelWithDurationProgressBar {

    /** List of indexes of columns where the editors are disabled for the run-created action. */
    private final List<Integer> columnIdxsToDisableEditors;

    public CapabilityParameterChildrenTableModelWithDisabledEditorsForRunCreatedAction(ICapabilityParameter capabilityParameter) {
        super(capabilityParameter, "durationAutoExecutionAsDuration");
        // Column indexes are resolved once from their property names; contains then compares the
        // column index against these boxed values by equality.
        this.columnIdxsToDisableEditors = Arrays.asList(
                getColumnIndexOfProperty("durationAutoExecutionAsDuration"),
                getColumnIndexOfProperty("exceptionEnabled"),
                getColumnIndexOfProperty("exceptionRiskAsValue"),
                getColumnIndexOfProperty("exceptionText")
        );
    }

    @Override
    protected int getRawEditorStyleAt(int rowIndex, int columnIndex) {
        ICapabilityParameter.ICapabilityParameterChild parameterChild = getParameterChild(rowIndex);
        // Only the run-created row and only the four listed columns get the disabled style; every
        // other cell keeps the inherited editor style.
        if (CapabilityAttributeID.ESCALATION_MNGMT_RUN_CREATED_ATTRIBUTE.getInternalIdentifier().equals(parameterChild.getInternalIdentifier())
                && columnIdxsToDisableEditors.contains(columnIndex)) {
            // editor disabled
            return 2;
        }
        return super.getRawEditorStyleAt(rowIndex, columnIndex);
    }
}
