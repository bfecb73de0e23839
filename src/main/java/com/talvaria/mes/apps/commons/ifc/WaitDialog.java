/*
 * Shows a wait form while an ObservableRunnable works on a background thread, and keeps the one
 * object the runnable reports. The constructor registers the dialog as observer, so it must run
 * before showDialog starts the thread. update is called on the worker thread; it passes the object
 * to the event dispatch thread, stores it and closes the dialog, after which getResult returns it.
 */
package com.talvaria.mes.apps.commons.ifc;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

public class WaitDialog implements Observer
{

    private static final long serialVersionUID = 1L;

    private final ObservableRunnable runnable;

    private Object result;

    private final String waitDialogMessage;

    public WaitDialog(ObservableRunnable reportCreatorThread, String message)
    {
        this.runnable = reportCreatorThread;
        this.runnable.addObserver(this);
        this.waitDialogMessage = message;
    }

    public void showDialog()
    {
        new Thread(this.runnable).start();

        if(!SwingUtilities.isEventDispatchThread())
        {
            throw new IllegalStateException("show method must be called in Swing EDT");
        }

        Form form = PCContext.getFunctions().getForm("mes-WaitDialog");
        form.setProperty("message", waitDialogMessage);
        PCContext.getFunctions().showAsDialog(form);
    }

    public Object getResult()
    {
        return result;
    }

    public void update(Observable o, final Object arg)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                result = arg;
                PCContext.getFunctions().closeDialog(1);
            }
        });
    }

}
