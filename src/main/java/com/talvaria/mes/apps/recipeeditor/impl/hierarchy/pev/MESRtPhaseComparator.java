/*
 * Orders runtime phases by their parent operations, then by the inherited order of basic name and
 * instance count.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class MESRtPhaseComparator extends MESAbstractRuntimeEntityComparator<IMESRtPhase> {

    private static final MESRtOperationComparator RT_OP_COMPARATOR = new MESRtOperationComparator();

    @Override
    public int compare(IMESRtPhase rtPh1, IMESRtPhase rtPh2) {
        IMESRtOperation parent = rtPh1.getParent();
        IMESRtOperation parent1 = rtPh2.getParent();
        // The operation comparator itself compares parent unit procedures first, so phases are
        // grouped by unit procedure, then operation.
        int compare = RT_OP_COMPARATOR.compare(parent, parent1);
        if (compare != 0) {
            return compare;
        }
        return super.compare(rtPh1, rtPh2);
    }

}
