/*
 * Reprint action for the last dispensing label: it takes that label from the printed-label cache
 * when built and sends it to the print service's dispensing-label reprint, ignoring the parameter
 * object.
 */
package com.talvaria.mes.apps.wd.impl.action;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.apps.wd.ifc.PrintedLabelCache;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;

import javax.swing.Action;

public class ReprintDispensingLabelAction extends AbstractReprintLabelAction {

    private static final long serialVersionUID = 9149325711009908658L;

    public ReprintDispensingLabelAction() {
        super(I18NHelper.getUIMessage("reprintDispensingLabelTask_Button"));
        // The DEFAULT property holds the class name as an identifier string for this action.
        this.putValue(Action.DEFAULT, "ReprintDispensingLabelAction");
    }

    @Override
    protected Report getLastLabel(PrintedLabelCache labelCache) {
        return labelCache.getLastDispensingLabel();
    }

    @Override
    protected void reprintLabel(Report label, Object parameterObject) throws MESPrintException {
        this.getPrintService().reprintDispensingLabel(label);
    }
}
