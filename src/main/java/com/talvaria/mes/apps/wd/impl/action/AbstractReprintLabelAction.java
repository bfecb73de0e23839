/*
 * Base for Swing actions that reprint the most recent label of one kind. At construction the
 * action looks up the current root runtime activity set, reads its printed-label cache under a
 * lock on that set, and lets the subclass pick the last label to keep. When clicked, it passes
 * that stored label to the subclass's two-argument reprintLabel with Boolean.TRUE. Print failures
 * from a click go to the exception handler service, while the one-argument reprintLabel rethrows
 * them unchecked.
 */
package com.talvaria.mes.apps.wd.impl.action;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.apps.wd.ifc.IWDPrintService;
import com.talvaria.mes.apps.wd.ifc.PrintedLabelCache;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class AbstractReprintLabelAction extends AbstractAction implements IMESObject {

    private static final long serialVersionUID = 718093776371226596L;

    /**
     * Fixed at construction; stays null when there is no root activity set, no cache, or the cache
     * has no such label, and a click then does nothing.
     */
    private Report reprintLabel = null;

    public AbstractReprintLabelAction(String localizedName) {
        super(localizedName);

        final RuntimeActivitySet runtimeActivitySet = ActivitySetHelper.getCurrentRootRuntimeActivitySet();
        if (runtimeActivitySet != null) {
            synchronized (runtimeActivitySet) {
                // The cache is read from the value key reprintLabelCache; a value of another type
                // under that key would throw ClassCastException.
                final PrintedLabelCache cache = (PrintedLabelCache)runtimeActivitySet.getValue("reprintLabelCache");
                if (cache != null) {
                    this.reprintLabel = getLastLabel(cache);
                }
            }
        }
    }

    protected abstract Report getLastLabel(PrintedLabelCache labelCache);


    /**
     * @param label the label to reprint
     */
    protected void reprintLabel(Report label) {
        try {
            // Passes null as the parameter object, whereas actionPerformed passes Boolean.TRUE.
            reprintLabel(label, null);
        }
        catch (MESPrintException e) {
            throw new MESRuntimeException(e);
        }

    }


    protected abstract void reprintLabel(Report label, Object parameterObject) throws MESPrintException;


    /**
     * @return the print service
     */
    protected IWDPrintService getPrintService() {
        return ServiceFactory.getService(IWDPrintService.class);
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.reprintLabel != null) {
            try {
                this.reprintLabel(this.reprintLabel, Boolean.TRUE);
            }
            catch (MESPrintException exception) {
                final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
                // A failed click is reported rather than thrown, so the Swing event thread keeps
                // running.
                exceptionHandler.handleUnexpectedProblem(exception);
            }
        }
    }

}
