/*
 * Reprint action for the last simple dispensing label: it takes that label from the printed-label
 * cache when built and sends it to the print service's simple dispensing reprint, ignoring the
 * parameter object.
 */
package com.talvaria.mes.apps.wd.impl.action;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.apps.wd.ifc.PrintedLabelCache;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;

import javax.swing.Action;

public class ReprintSimpleDispensingLabelAction extends AbstractReprintLabelAction {

    private static final long serialVersionUID = -229170287829843072L;

    public ReprintSimpleDispensingLabelAction() {
        super(I18NHelper.getUIMessage("reprintSimpleDispensingLabelTask_Button"));
        // The DEFAULT property holds the class name as an identifier string for this action.
        this.putValue(Action.DEFAULT, "ReprintSimpleDispensingLabelAction");
    }

    @Override
    protected Report getLastLabel(PrintedLabelCache labelCache) {
        return labelCache.getLastSimpleDispensingLabel();
    }

    @Override
    protected void reprintLabel(Report label, Object parameterObject) throws MESPrintException {
        this.getPrintService().reprintSimpleDispensingLabel(label);
    }
}
