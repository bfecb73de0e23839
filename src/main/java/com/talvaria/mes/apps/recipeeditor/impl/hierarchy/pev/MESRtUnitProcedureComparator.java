/*
 * Orders runtime unit procedures by the inherited rule: basic name, then instance count, with no
 * parent level.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class MESRtUnitProcedureComparator extends MESAbstractRuntimeEntityComparator<IMESRtUnitProcedure> {

}
