/*
 * Exposes an immutable snapshot of one S88 structure within a bulk change: the structure's
 * original header, its updated header, the header of a new version of it, and the progress
 * information for the target.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

public interface IBulkChangeExecutionProgressForStructure extends IImmutable {

	IS88StructureHeader getS88StructureBeingProcessed();

	IS88StructureHeader getUpdatedHeaderOfS88StructureBeingProcessed();

	IS88StructureHeader getNewVersionOfS88StructureBeingProcessed();

	BulkChangeExecutionProgressForTarget getProgressInformation();

}
