/*
 * Holds an immutable snapshot of one target's processing state: the three structure headers and
 * the current progress step. BulkChangeExecutionHandle stores these in a map keyed by the
 * structure being processed. Each new report for the same structure replaces the previous
 * snapshot. reportCompletionOfTarget removes the entry by the target's old header of the original
 * structure.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service.IBulkChangeExecutionProgressForStructure;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

/**
 * Gives a snapshot of the structure currently being processed along with its
 * processing progress.
 */
public class BulkChangeExecutionProgressForStructure implements IBulkChangeExecutionProgressForStructure {

    /**
     * Map key in BulkChangeExecutionHandle; the factory fills it from
     * getOldHeaderOfOriginalStructure, the same header used for removal on completion, so a
     * finished target leaves no stale entry.
     */
    private final IS88StructureHeader         s88StructureBeingProcessed;
    private final IS88StructureHeader         updatedHeaderOfS88StructureBeingProcessed;
    private final IS88StructureHeader         newVersionOfS88StructureBeingProcessed;
    private final BulkChangeExecutionProgressForTarget progress;

    /**
     * No null checks; all four values are stored as given, and fields are final, so a later report
     * must build a new instance rather than update this one.
     */
    public BulkChangeExecutionProgressForStructure( IS88StructureHeader structureBeingProcessed, IS88StructureHeader updatedHeaderOfOriginalStructure, IS88StructureHeader newVersionOfStructure,
                                                    BulkChangeExecutionProgressForTarget currentProgress ) {
        this.s88StructureBeingProcessed = structureBeingProcessed;
        this.updatedHeaderOfS88StructureBeingProcessed = updatedHeaderOfOriginalStructure;
        newVersionOfS88StructureBeingProcessed = newVersionOfStructure;
        progress = currentProgress;
    }

    @Override
    public IS88StructureHeader getS88StructureBeingProcessed() {
        return s88StructureBeingProcessed;
    }

    @Override
    public IS88StructureHeader getUpdatedHeaderOfS88StructureBeingProcessed() {
        return updatedHeaderOfS88StructureBeingProcessed;
    }

    @Override
    public IS88StructureHeader getNewVersionOfS88StructureBeingProcessed() {
        return newVersionOfS88StructureBeingProcessed;
    }

    @Override
    public BulkChangeExecutionProgressForTarget getProgressInformation() {
        return progress;
    }

    /**
     * Factory method for creating a {@link IBulkChangeExecutionProgressForStructure}
     * based on a given {@link BulkChangeExecutionProgressForTarget}.
     *
     * @param bulkChangeTarget is mandatory
     * @param currentProgress is mandatory
     */
    public static IBulkChangeExecutionProgressForStructure createForProcessingProgress( IMESBulkChangeTarget bulkChangeTarget, BulkChangeExecutionProgressForTarget currentProgress ) {
        // Argument order maps old header, updated header and new header in turn onto the
        // constructor's first three parameters; swapping them would make the progress map key on
        // the wrong header.
        return new BulkChangeExecutionProgressForStructure(
                bulkChangeTarget.getOldHeaderOfOriginalStructure(),
                bulkChangeTarget.getUpdatedHeaderOfOriginalStructure(),
                bulkChangeTarget.getHeaderOfNewStructure(),
                currentProgress );
    }
}
