/*
 * Counts the cockpit model's current items by timing status and paused state and shows the six
 * totals in the status bar's notification bar. start fetches the bar and then registers this
 * object on the model, so it must be called before any refresh can happen. Each relevant property
 * change recounts all current items into shared counter fields and posts an update to the event
 * dispatch thread.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.view.NotificationBar;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b>refresh status bar numbers according to current work</b>.
 * <br>
 * listens to changes of the cockpit model. 
 *
 */
public class NotificationBarRefresher implements PropertyChangeListener
{
    /**
     * logger
     */
    private static final Log LOGGER = LogFactory.getLog(NotificationBarRefresher.class);

    private final ICockpitModel cockpitModel;
    /**
     * Null until start runs; set by initNotificationBar.
     */
    private NotificationBar notificationBar;
    
    /**
     * Totals rebuilt from scratch by each calculateNumbers call and read by the update posted to
     * the event dispatch thread.
     */
    private int nrCurrentInstances = 0;
    private int nrStartWarnings = 0;
    private int nrStartOverdues = 0;
    private int nrFinishWarnings = 0;
    private int nrFinishOverdues = 0;
    private int nrPausedUP = 0;
    
    public NotificationBarRefresher(ICockpitModel theCockpitModel)
    {
        cockpitModel = theCockpitModel;
    }

    public void start()
    {
        // The bar is looked up before registering the listener, so no change event can reach
        // refreshNotificationBar with a null bar.
        initNotificationBar();
        cockpitModel.addPropertyChangeListener(this);
    }

    private void initNotificationBar()
    {
        notificationBar = ((StatusBar)ServiceFactory.getService(IProductionExecutionClient.class).getStatusBar()).getNotificationBar();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        LOGGER.trace("propertyChange " + evt.getPropertyName());

        // Other property changes are ignored.
        if (CockpitModelHelper.isCockpitModelChanged(evt))
        {
            refreshNotificationBar();
        }           
    }
    
    private void refreshNotificationBar()
    {
        this.calculateNumbers();
        LOGGER.trace("update to PAUSED:" + nrPausedUP + " CURRENT:" + nrCurrentInstances + " START WARNING:" + nrStartWarnings + " START OVERDUE:" + nrStartOverdues + " FINISHDUE:" + nrFinishWarnings + " FINISHOVERDUE:" + nrFinishOverdues);
        // The lambda reads the counter fields when it runs on the event dispatch thread, not when
        // it is posted.
        SwingUtilities.invokeLater(() -> notificationBar.setNumbersToBeShown(nrPausedUP, nrCurrentInstances, nrStartWarnings, nrStartOverdues, nrFinishWarnings, nrFinishOverdues));
    }

    private void calculateNumbers()
    {
        // All counters are reset first, so each call counts the whole list anew instead of adding
        // to earlier totals.
        nrCurrentInstances = 0;
        nrStartWarnings = 0;
        nrStartOverdues = 0;
        nrFinishWarnings = 0;
        nrFinishOverdues = 0;
        nrPausedUP = 0;
        
        // The model's list is cast through a raw List so it can be iterated as ICockpitItem.
        for (ICockpitItem item : (List<ICockpitItem>) (List) cockpitModel.getCurrentItems())
        {
            if (CockpitModelHelper.isETOInstance(item))
            {
                // Each operation instance falls into exactly one bucket, the first matching status
                // in this order. For example, an item with both start warning and finish overdue
                // status counts only as a start warning, and one with neither status counts as
                // current.
                if (((IRtOperationCockpitItem)item).hasStartWarningStatus())
                {
                    nrStartWarnings++;
                }
                else if (((IRtOperationCockpitItem)item).hasStartOverdueStatus())
                {
                    nrStartOverdues++;
                }
                else if (((IRtOperationCockpitItem)item).hasFinishWarningStatus())
                {
                    nrFinishWarnings++;
                }
                else if (((IRtOperationCockpitItem)item).hasFinishOverdueStatus())
                {
                    nrFinishOverdues++;
                }
                else
                {
                    nrCurrentInstances++;
                }
            }
            else if (item instanceof IRtUnitProcedureCockpitItem)
            {
                // Unit procedure items count only when paused; other unit procedures and items of
                // any other kind add to no counter.
                if (((IRtUnitProcedureCockpitItem)item).isPaused())
                {
                  nrPausedUP++;
                }
            }
        }
    }

}
