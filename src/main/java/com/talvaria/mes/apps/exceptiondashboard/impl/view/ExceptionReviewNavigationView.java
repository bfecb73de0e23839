package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewNavigationController;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.action.DeleteFilterAction;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.action.NewFilterAction;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.action.RenameFilterAction;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.action.ResetFilterAction;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.action.SaveAsFilterAction;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.action.SaveFilterAction;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewNavigationModel;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.prc.ifc.view.AbstractDockingFrameView;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the PRC view for the Filter Navigator dockable frame. It is UI intensive. Events passed to the PRC controller are
 * handled here, but the heavy lifting is performed through the PRC Controller, which makes the appropriate changes to the model.
 * This view then refreshes itself when the update method gets called.
 */
public class ExceptionReviewNavigationView extends AbstractDockingFrameView
{
   /** The usual log. */
   private static final Log LOGGER = LogFactory.getLog(ExceptionReviewNavigationView.class);

   /** The context sensitive help key for this view. */
   private static final String CONTEXT_SENSITIVE_HELP_KEY = "FilterPanel";

   /** Label to be appended to filter name if filter is modified. */
   private static final String FILTER_MODIFIED_MARKER = PRCFilterMessages.getMessage("FlagModified_Label");

   /** Scrollable filter panel. */
   private JScrollPane filterPane;

   /** The model for this view. */
   private ExceptionReviewNavigationModel navModel;

   /** The controller for this view. */
   private ExceptionReviewNavigationController navController;

   /** Ordered associations of filter names with the filter navigation button per filter.
    *  The filter name is replicated in each NavigationButton instance, but having it here
    *  helps us ordering and maintaining the association of filter with filter button. Having
    *  the buttons ordered by (filter) name, too is very handy when putting them in a ButtonPanel. */
   private SortedMap<String, NavigationButton> buttonMap = new TreeMap<String, NavigationButton>();

   /** Filter buttons and associated listeners (to keep references to them as well, in order to
    *  be able to "unhook" them when they get destroyed.
    *  Keys = filters, values = the listeners "listening" to the filters.
    */
   private Map<IMESPRCFilter, EventListener> filterButtonListeners = new HashMap<IMESPRCFilter, EventListener>();

   /**
    * This constructor creates a dockable frame and connects it with the model and the controller.
    *
    * @param dockableFrame a frame to be shown on the dockable panel view.
    * @param clientModel the model associated with this view.
    * @param controller the controller associated with this view.
    */
   public ExceptionReviewNavigationView(final DockableFrame dockableFrame, final ExceptionReviewNavigationModel clientModel,
         final ExceptionReviewNavigationController controller)
   {
      // Stores model and controller only; no components exist until init() runs.
      super(dockableFrame);
      this.navModel = clientModel;
      this.navController = controller;
   }

   /**
    * Deinit PRC.
    */
   public void deinit()
   {
      // Undoes the help registration made in init(), so call it once per init().
      ExceptionDashboard.getInstance().uninstallContextSensitiveHelp(getFrame());
   }

   /**
    * Creates all of the necessary UI components. Also makes the call to
    * retrieve all available filters that are currently on the system.
    */
   public void init()
   {
      // Building the panel also fills buttonMap and registers listeners on every filter in the
      // model.
      filterPane = new JScrollPane(createFilterButtonPanel());
      filterPane.setName("ProductionExecutionClient-FilterScrollPane");
      filterPane.setBorder(BorderFactory.createEmptyBorder());

      // The frame is shown before any selection state is applied; buttons stay unselected until
      // update() or refresh() runs.
      getFrame().add(filterPane);
      ExceptionDashboard.getInstance().installContextSensitiveHelp(getFrame(), CONTEXT_SENSITIVE_HELP_KEY);
   }

   /**
    * Creates a button panel with sub buttons for each filter in the system.
    *
    * @return a button panel will all filter sub buttons present.
    */
   private ButtonPanel createFilterButtonPanel()
   {
      ButtonPanel panel = new ButtonPanel(1);
      panel.setOpaque(false);
      // A zero gap stacks the filter buttons flush against each other.
      panel.setButtonGap(0);
      panel.setName("ProductionExecutionClient-FilterButtonPanel");
      // Create all buttons first.
      for (IMESPRCFilter filter : navModel.getFilters())
      {
         NavigationButton button = createFilterButton(filter);
         // Buttons are keyed by filter name, so if two filters share a name only the last button
         // created is kept and shown.
         buttonMap.put(button.getFilterName(), button);
      }
      // Then add them to the panel in the order sorted by filter name.
      for (NavigationButton button : buttonMap.values())
      {
         // TreeMap order is the case-sensitive natural String order: "Zeta" comes before "alpha".
         panel.addButton(button);
      }
      // The panel's own listener offers "new filter"; right-clicks on a button are handled by that
      // button's adapter instead.
      panel.addMouseListener(new FilterPanelMouseAdapter(panel));
      return panel;
   }

   /**
    * Create a filter button from the provided filter to display in the UI.
    *
    * @param filter the filter to create a button out of.
    * @return a navigation button for the given filter.
    */
   private NavigationButton createFilterButton(final IMESPRCFilter filter)
   {
      String name = filter.getName();
      // The controller is the button's Action, so a click on a filter button is handled by the
      // controller.
      final NavigationButton button = new NavigationButton(navController, name);
      button.setName(name + "_FilterNavigationButton");
      // Sets the initial text before any listener exists, so the button never shows without a
      // label.
      setLabelAndTooltip(filter, button);
      button.addMouseListener(new FilterButtonMouseAdapter(button, filter));
      // Not focusable, so clicking a filter does not pull keyboard focus into the navigator.
      button.setFocusable(false);

      // Update label and tool tip when a filter property changes; remember the listener to unhook it later.
      PropertyChangeListener propertyListener = new PropertyChangeListener()
      {
         @Override
         public void propertyChange(PropertyChangeEvent evt)
         {
            setLabelAndTooltip(filter, button);
         }
      };
      filter.addPropertyChangeListener(propertyListener);
      // Keyed by filter, so each filter holds at most one stored listener at a time.
      filterButtonListeners.put(filter, propertyListener);

      // Update label and tool tip when the filter gets saved or refreshed.
      KeyedStatusListener keyedStatusListener = new KeyedStatusListener()
      {
         @Override
         public void objectSaved(KeyedStatusEvent event)
         {
            setLabelAndTooltip(filter, button);
         }

         @Override
         public void objectRefreshed(KeyedStatusEvent event)
         {
            setLabelAndTooltip(filter, button);
         }

         @Override
         public void objectDeleted(KeyedStatusEvent event)
         {
            // Nothing to do here, the filter button is removed upon refresh anyway.
         }
      };
      filter.addKeyedStatusListener(keyedStatusListener);
      // The map is used raw here to store the keyed status listener; this replaces the entry of the property change listener
      // for the same filter.
      ((Map) filterButtonListeners).put(filter, keyedStatusListener);
      return button;
   }

   /**
    * Set the label for the given filter's navigation button and its tool tip. The text consists of the filter name plus a "modified
    * marker" (see {@link #FILTER_MODIFIED_MARKER}) if the filter is changed. The tool tip shows the same text.
    *
    * @param filter filter to retrieve label and tool tip from
    * @param navigButton navigation button to set label and tool tip on.
    */
   private void setLabelAndTooltip(final IMESPRCFilter filter, final NavigationButton navigButton)
   {
      // Read once, so the label and the stored name below come from the same value.
      String name = filter.getName();
      String label = name;
      if (filter.isChanged())
      {
         // Example: a changed filter named "Daily" gets label "Daily" followed by
         // FILTER_MODIFIED_MARKER.
         label += FILTER_MODIFIED_MARKER;
      }
      navigButton.setText(label);
      // Store filter name in the navigation button.
      navigButton.setFilterName(name);
      navigButton.setToolTipText(label);
   }

   public void update()
   {
      // Only selection states change here; the set of buttons stays as it is until refresh().
      updateFilterButtonSelectionStates();
   }

   public void refresh()
   {
      // Must run before createFilterButtonPanel() refills buttonMap and the listener map, or stale
      // buttons and listeners of old filters would remain.
      clearFilterPane();
      filterPane = new JScrollPane(createFilterButtonPanel());
      getFrame().add(filterPane);
      // Lays out the frame again so the newly added pane is shown.
      getFrame().validate();
      // That's not necessarily most efficient - but safe
      updateFilterButtonSelectionStates();
   }

   /**
    * Remove all filters from the UI and unhook them from any kind of property change.
    */
   private void clearFilterPane()
   {
      getFrame().remove(filterPane);
      buttonMap.clear();
      // Each filter's stored listener is removed by its type, so the filter stops calling back
      // into buttons that are being discarded.
      for (Map.Entry<IMESPRCFilter, EventListener> entry : filterButtonListeners.entrySet())
      {
         IMESPRCFilter key = entry.getKey();
         EventListener value = entry.getValue();
         if (value instanceof PropertyChangeListener)
         {
            key.removePropertyChangeListener((PropertyChangeListener) value);
         }
         else if (value instanceof KeyedStatusListener)
         {
            key.removeKeyedStatusListener((KeyedStatusListener) value);
         }
      }
      // Cleared after the loop, since the loop iterates this map.
      filterButtonListeners.clear();
   }

   /**
    * Selects or unselects all filter buttons as associated with the currently selected or unselected filter respectively.
    */
   private void updateFilterButtonSelectionStates()
   {
      // If no filter is selected the value is null; equals(null) is false, so every button ends up
      // unselected.
      String currSelectedFilter = (String) navController.getValue("CURRENTLY_SELECTED_FILTER");
      for (NavigationButton button : buttonMap.values())
      {
         if (button != null)
         {
            String filterName = button.getFilterName();
            // setSelected is called only when the state differs, which avoids redundant changes
            // and log lines.
            if (!filterName.equals(currSelectedFilter) && button.isSelected())
            {
               button.setSelected(false);
               LOGGER.debug("Unselected filter button " + button.getFilterName());
            }
            else if (filterName.equals(currSelectedFilter) && !button.isSelected())
            {
               button.setSelected(true);
               LOGGER.debug("Selected filter button " + button.getFilterName());
            }
         }
      }
   }

   /**
    * This inner class is responsible for shielding the if/then logic necessary to handle right click events on the filter buttons.
    */
   private static class FilterButtonMouseAdapter extends MouseAdapter
   {
      /** The actual button for the filter. */
      private NavigationButton filterButton = null;

      /** The filter that the provided filter button represents. */
      private IMESPRCFilter prcFilter = null;

      /** Constructor. */
      private FilterButtonMouseAdapter(final NavigationButton button, final IMESPRCFilter theFilter)
      {
         this.filterButton = button;
         this.prcFilter = theFilter;
      }

      @Override
      public void mousePressed(final MouseEvent e)
      {
         mouseReleased(e);
      }

      @Override
      public void mouseReleased(final MouseEvent e)
      {
         if (e.isPopupTrigger())
         {
            // The menu is built fresh on each trigger, so its enabled items reflect the filter at
            // that moment; coordinates are relative to the button.
            createContextMenu().show(filterButton, e.getX(), e.getY());
         }
      }

      /**
       * Creates the context menu items for saving, saving as, renaming, deleting and resetting the selected filter.
       *
       * @return the context menu for the selected filter.
       */
      private JPopupMenu createContextMenu()
      {
         JPopupMenu menu = new ComponentOrientationAwarePopupMenu();

         // Read once so Save and Reset are enabled from the same state.
         boolean changed = prcFilter.isChanged();

         // This item is disabled if the filter is not changed.
         boolean saveEnabled = changed;
         Action saveAction = new SaveFilterAction(prcFilter);
         saveAction.setEnabled(saveEnabled);
         menu.add(new JMenuItem(saveAction));

         SaveAsFilterAction saveAsAction = new SaveAsFilterAction(prcFilter);
         menu.add(new JMenuItem(saveAsAction));

         Action renameAction = new RenameFilterAction(prcFilter);
         // Save As, Rename and Delete are always offered; only Save and Reset depend on unsaved
         // changes.
         renameAction.setEnabled(true);
         menu.add(new JMenuItem(renameAction));

         Action deleteAction = new DeleteFilterAction(prcFilter);
         deleteAction.setEnabled(true);
         menu.add(new JMenuItem(deleteAction));

         // This item is disabled if the filter is not changed.
         Action resetAction = new ResetFilterAction(prcFilter);
         resetAction.setEnabled(changed);
         menu.add(new JMenuItem(resetAction));

         return menu;
      }
   }

   /**
    * The adapter for mouse events on the filter panel -- we use it to display a "new filter" menu item.
    */
   private static class FilterPanelMouseAdapter extends MouseAdapter
   {
      /** A filter button panel that this adapter listens for right click mouse event, to show the new filter action. */
      private ButtonPanel filterPanel;

      /**
       * Constructor.
       * @param panel the filter button panel to listen on
       */
      private FilterPanelMouseAdapter(final ButtonPanel panel)
      {
         this.filterPanel = panel;
      }

      @Override
      public void mousePressed(final MouseEvent e)
      {
         mouseReleased(e);
      }

      @Override
      public void mouseReleased(final MouseEvent e)
      {
         if (e.isPopupTrigger())
         {
            // Coordinates are relative to the panel, so the menu opens where the click was made.
            createContextMenu().show(filterPanel, e.getX(), e.getY());
         }
      }

      /**
       * Creates a popup menu with the "new filter" action.
       *
       * @return the new filter action popup menu.
       */
      private JPopupMenu createContextMenu()
      {
         JPopupMenu menu = new ComponentOrientationAwarePopupMenu();
         Action newFilterAction = new NewFilterAction();
         newFilterAction.setEnabled(true);
         menu.add(new JMenuItem(newFilterAction));

         return menu;
      }
   }
}
