/*
 * Orders runtime operations first by their parent unit procedures, then by basic name, then by
 * template count, then by instance count. It calls the inherited helper methods directly and does
 * not call the superclass compare.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class MESRtOperationComparator extends MESAbstractRuntimeEntityComparator<IMESRtOperation> {

    private static final MESRtUnitProcedureComparator RT_UP_COMPARATOR = new MESRtUnitProcedureComparator();

    @Override
    public int compare(IMESRtOperation rtOp1, IMESRtOperation rtOp2) {
        // compare parent, then basic name, then template count, then instance count
        IMESRtUnitProcedure parent = rtOp1.getParent();
        IMESRtUnitProcedure parent1 = rtOp2.getParent();
        // Operations under different unit procedures are ordered by their parents alone, so
        // operations are grouped by unit procedure.
        int compare = RT_UP_COMPARATOR.compare(parent, parent1);
        if (compare != 0) {
            return compare;
        }
        int compareBasicName = compareBasicName(rtOp1, rtOp2);
        if (compareBasicName != 0) {
            return compareBasicName;
        }
        // template count is only compared when both operations are ETO instances
        if (rtOp1.isETOInstance() && rtOp2.isETOInstance()) {
            int compareTemplateCount = compareTemplateCount(rtOp1.getOperationRtTemplate(),
                    rtOp2.getOperationRtTemplate());
            if (compareTemplateCount != 0) {
                return compareTemplateCount;
            }
        }
        int compareInstanceCount = compareInstanceCount(rtOp1, rtOp2);
        if (compareInstanceCount != 0) {
            return compareInstanceCount;
        }

        return 0;
    }

    private int compareTemplateCount(IMESOperationRtTemplate rtOp1, IMESOperationRtTemplate rtOp2) {
        return rtOp1.getTemplateCount().compareTo(rtOp2.getTemplateCount());
    }

}
