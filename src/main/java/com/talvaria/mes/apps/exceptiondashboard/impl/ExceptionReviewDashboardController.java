package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.SelectionChangedActionEvent;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.ExceptionReviewDashboardView;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <br />
 * The ExceptionReviewDashboardController contains the logic for the
 * Exception Review application. It holds the model object
 * and therefore the state of the user interface. It also
 * passes the filter object to the ExceptionReviewModelController.
 * <p>
 * User actions may cause changes in the ExceptionReview dashboard model,
 * as well as changes in the current filter object, which
 * in turn may lead to changes in the ExceptionReview dashboard model.
 * Selection changes are forwarded to this controller, which updates
 * the model and notifies its registered action listeners.
 */
public class ExceptionReviewDashboardController extends AbstractAction
{
   /**
    * Needed because AbstractAction is serializable.
    */
   private static final long serialVersionUID = 1L;

   private static final Log LOGGER =
         LogFactory.getLog(ExceptionReviewDashboardController.class);

   /**
    * The dockable frame which contains the window
    * in which the user dialog is displayed.
    */
   private DockableFrame dockableFrame;

   /**
    * The model, view and model controller stay null until init() runs. rebuildUI, deinit,
    * setFilter and currentFilterDeleted all require init() to have been called first.
    */
   private ExceptionReviewModel exceptionReviewModel = null;

   /*
    * Pointer to the view which is associated with this controller
    */
   private ExceptionReviewDashboardView exceptionReviewView = null;

   /*
    * The ExceptionReviewModelController is responsible for the model
    * which is managed by this controller. The current filter
    * is forwarded to it through this controller.
    */
   private ExceptionReviewModelController exceptionModelController = null;

   /*
    * Fire selection changed action to indicate that the selection has changed
    */
   public static final String ACTION_COMMAND_SELECTION_CHANGED = "selectionChanged";

   /*
    * The listener list to hold all action listeners who want to be notified
    * if the selected process order or unit procedure has changed.
    */
   private EventListenerList listenerList = new EventListenerList();

   /**
    * <br />
    * Creates new ExceptionReviewDashboardController
    * 
    * @param inDockableFrame a reference to the dockable frame which this
    *        controller is associated with.
    */
   public ExceptionReviewDashboardController(final DockableFrame inDockableFrame)
   {

      // Only the frame is kept here; the view is built later, in init().
      dockableFrame = inDockableFrame;
   }

   /**
    * <br />
    * Init initializes this controller
    * 
    * @return the result of starting the model controller
    */
   boolean init()
   {
      int i = 1;

      // - Get the ExceptionReviewModel
      exceptionReviewModel = ExceptionReviewModel.getInstance();

      // - Get the ExceptionReviewModelController
      exceptionModelController = ExceptionReviewModelController.getInstance();

      // - Start the ExceptionReviewModelController
      boolean start = exceptionModelController.start();

      // - Create the view
      exceptionReviewView = new ExceptionReviewDashboardView(dockableFrame, exceptionReviewModel, this);
      // - Initialize the view
      exceptionReviewView.init();
      // The view is created and initialized even when the model controller fails to start. Only
      // the start result is reported back.
      return start;
   }

   public void rebuildUI()
   {
      exceptionReviewView.rebuildUI();
   }

   /**
    * <br />
    * deinit deinitializes this controller
    */
   void deinit()
   {
      // - Stop the ExceptionReviewModelController
      exceptionModelController.stop();
      // The model controller is stopped before the view is deinitialized.
      exceptionReviewView.deinit();
   }

   /**
    * <br />
    * setFilter accepts the ExceptionReviewFilter and makes it
    * the current filter for this controller
    * 
    * @param filter the new filter to be set
    */
   public void setFilter(final IMESPRCFilter filter)
   {
      LOGGER.debug("setFilter");
      exceptionModelController.setCurrentFilter(filter);
   }

   /**
    * <br />
    * actionPerformed handles any action sent from the ExceptionReviewDashboardView
    */

   @Override
   @SuppressFBWarnings(value="BC_UNCONFIRMED_CAST", justification="program logic assures that there will aways be a SelectionChangedActionEvent ActionEvent for ACTION_COMMAND_SELECTION_CHANGED, hence the cast will not fail")
   public void actionPerformed(final ActionEvent e)
   {
      // Any other action command is ignored.
      if (ACTION_COMMAND_SELECTION_CHANGED.equals(e.getActionCommand()))
      {
         // An ActionEvent carrying this command that is not a SelectionChangedActionEvent would
         // throw ClassCastException here.
         final SelectionChangedActionEvent event = (SelectionChangedActionEvent) e;

         final IProcessOrderItemModel selectedProcessOrderItem = event.getSelectedProcessOrderItem();
         final RtUnitProcedureModel selectedRtUnitProcedure = event.getSelectedRtUnitProcedure();
         final RtUnitProcedureModel selectedRtUnitProcedure2ndRow = event.getSelectedRtUnitProcedure2ndRow();
         final RtUnitProcedureModel selectedWorkflowRtUnitProcedure = event.getSelectedWorkflowRtUnitProcedure();

         // The model is updated before listeners are notified, so listeners that read the model
         // see the new selection.
         exceptionReviewModel.setSelection(selectedProcessOrderItem, selectedRtUnitProcedure, selectedRtUnitProcedure2ndRow, selectedWorkflowRtUnitProcedure);
         // Notify the registered action listeners that the selection has changed
         ActionListener listeners[] = listenerList.getListeners(ActionListener.class);
         // getListeners returns an array copy, so listeners added or removed during notification
         // do not affect this loop. Every listener receives the original event.
         for (ActionListener listener : listeners)
            listener.actionPerformed(e);
      }
   }

   /*
    * <p>
    * Add an action listener, that is interested if the selected process order or unit
    * procedure has changed.
    *
    *
    * @param l the action listener to add.
    */
   public void addActionListener(final ActionListener l)
   {
      // EventListenerList ignores a null listener. Adding the same listener twice causes it to be
      // notified twice.
      listenerList.add(ActionListener.class, l);
   }

   /*
    * <p>
    * Removing an action listener, that is no more interested if the selected process order or unit
    * procedure has changed.
    *
    *
    * @param l the action listener to remove.
    */
   public void removeActionListener(final ActionListener l)
   {
      // Removes one registration of the listener; a listener that is not registered is ignored.
      listenerList.remove(ActionListener.class, l);
   }

   /**
    * The current filter has been deleted. So we have to update the ui.
    * 
    */
   public void currentFilterDeleted()
   {
      exceptionReviewView.resetUI();
   }
}
