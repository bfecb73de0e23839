/*
 * Group vertex of a chart. It refers to its entry member and its exit member, each a step or a
 * group, and carries a temporary flag set at construction. It is built without a predecessor or
 * successor connection, and after cloning it points both references at the cloned members.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.impl.model.VertexBase;

import java.util.Map;
import java.util.Objects;

/**
 * Representation of a group of steps and {@link ISFCGroup}s in a workflow chart. Has no ports of its own.
 */
public class SFCGroup extends VertexBase implements ISFCGroup {

    private static final long serialVersionUID = 1L;

    private final boolean isTemporary;
    
    private ISFCStepOrGroup entryStepOrGroup;

    private ISFCStepOrGroup exitStepOrGroup;

    public SFCGroup(Object value, ISFCStepOrGroup entryStepOrGroup, ISFCStepOrGroup exitStepOrGroup, boolean isTemporary) {
        super(value, false, false);
        this.isTemporary = isTemporary;
        // A null entry or exit member fails at once with NullPointerException.
        this.entryStepOrGroup = Objects.requireNonNull(entryStepOrGroup);
        this.exitStepOrGroup = Objects.requireNonNull(exitStepOrGroup);
    }

    @Override
    public boolean isTemporary() {
        return isTemporary;
    }

    public ISFCStepOrGroup getEntryStepOrGroup() {
        return entryStepOrGroup;
    }

    public ISFCStepOrGroup getExitStepOrGroup() {
        return exitStepOrGroup;
    }
    
    @Override
    protected void correctReferencesToClonedCellsAfterCloning(Map<Object, Object> cellToClonedCellMap) {
        // Each original member must be in the map. A group cloned without its entry or exit member
        // fails with NullPointerException and does not keep a reference to the original.
        super.correctReferencesToClonedCellsAfterCloning(cellToClonedCellMap);
        
        // Replace references to original model cells
        // by references to cloned model cells.
        ISFCStepOrGroup entry = (ISFCStepOrGroup) cellToClonedCellMap.get(entryStepOrGroup);
        Objects.requireNonNull(entry);
        this.entryStepOrGroup = entry;
        
        ISFCStepOrGroup exit = (ISFCStepOrGroup) cellToClonedCellMap.get(exitStepOrGroup);
        Objects.requireNonNull(exit);
        this.exitStepOrGroup = exit;
    }
}
