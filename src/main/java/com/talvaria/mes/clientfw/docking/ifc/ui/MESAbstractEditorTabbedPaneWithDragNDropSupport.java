package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.plaf.JideTabbedPaneUI;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DropTargetActionUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * This class handles a tabbed pane that can be used via Drag'n'Drop.
 *
 * A tabbed pane can be used as drop target itself; its tab panel and the pane itself are
 * offered as drop target components.
 *
 * For the moment we dont differ between 'drop target actions' and 'drag source actions'.
 *
 * All tabs added to the tabbed pane get the common drop target actions.
 * @see MESAbstractEditorTabbedPaneWithDragNDropSupport#addCommonDropTargetActions(Component)
 *
 * If a single tab needs to offer special DnD functionality, then you can start overriding the following methods ...
 * @see MESAbstractEditorTabbedPaneWithDragNDropSupport#addCommonDropTargetActions(Component)
 * @see MESAbstractEditorTabbedPaneWithDragNDropSupport#getCommonDropTargetActions()
 * @see MESAbstractEditorTabbedPaneWithDragNDropSupport#insertTab(String, Icon, Component, String, int)
 */
public abstract class MESAbstractEditorTabbedPaneWithDragNDropSupport extends MESAbstractEditorTabbedPane implements IDropTargetComponent {

   /** The serial version Id. */
   private static final long serialVersionUID = 1L;

   /**
    * Created on the first added action and set back to null by destruct.
    */
   private transient DropTargetActionUtility dropTargetActionUtility = null;

   /**
    * Each distinct action ever added, kept in order of first use. addNotify registers all of them
    * on the pane itself.
    */
   private transient List<IDropTargetAction> allDropTargetActionsAdded = new ArrayList<>();

   /**
    * addNotify can run each time the pane gets a parent, but UI and action setup must run only
    * once.
    */
   private boolean uiCreated = false;


   /**
    * Constructs an empty tabbed pane with tabs placed in <code>TOP</code>.
    *
    * @param theEditor
    *           the reference to the editor that owns this tabbed pane
    */
   public MESAbstractEditorTabbedPaneWithDragNDropSupport(final MESAbstractEditorInstance theEditor) {
      this(theEditor, JTabbedPane.TOP);
   }

   /**
    * Constructs an empty tabbed pane specifying the placement of the tabs.
    *
    * @param theEditor
    *           the reference to the editor that owns this tabbed pane
    * @param tabPlacement
    *           the placement for the tabs relative to the content
    */
   public MESAbstractEditorTabbedPaneWithDragNDropSupport(final MESAbstractEditorInstance theEditor, final int tabPlacement) {
      super(theEditor, tabPlacement);
   }

   @Override
   public void addNotify() {
      if (!uiCreated) {
         // Order matters: createUI adds tabs, insertTab registers their actions, then those
         // actions are registered on the pane and finally applied.
         createUI();

         // add common DragNDrop actions for all added tabs to this tabbed pane
         addAllDropTargetActions(this);
         // apply the DragNDrop actions of the tabbed pane itself
         applyDropTargetActions();

         uiCreated = true;
      }

      // The superclass runs after setup, so the UI already holds its tabs when it does.
      super.addNotify();
   }

   /**
    * Calls all create methods.
    * Is called once on the first call of {@link #addNotify() add notify}.
    */
   protected abstract void createUI();

   /**
    * If the pane is disabled at its first addNotify, the actions are not applied there.
    */
   protected void applyDropTargetActions() {
      // only apply when actions were added and the tabbed pane is enabled
      if ((dropTargetActionUtility != null) && isEnabled()) {
         dropTargetActionUtility.apply();
      }
   }

   @Override
   public void destruct() {
      if (dropTargetActionUtility != null) {
         // Registered actions are cleared before the superclass removes the tabs and drops the
         // editor.
         dropTargetActionUtility.clear();
         dropTargetActionUtility = null;
      }

      super.destruct();
   }

   @Override
   public void insertTab(final String title, final Icon icon, final Component component, final String tip, final int index) {
      super.insertTab(title, icon, component, tip, index);

      addCommonDropTargetActions(component);
   }

   /**
    * Returns all common DnD actions that are easy to share by all of our tabbed panes.
    * <p>
    * Could be overridden by one of the real tabbed panes to alter / add some needed special functionality.
    *
    * @return the DnD action that should be applied on each common tab
    */
   protected List<IDropTargetAction> getCommonDropTargetActions() {
      // By default there are none, so inserted tabs get no actions.
      return Collections.emptyList();
   }

   /**
    * Common DnD actions for all added tabs to this tabbed pane.
    *
    * @param component the component to apply the common actions to
    */
   protected void addCommonDropTargetActions(final Component component) {

      addDropTargetActions(component, getCommonDropTargetActions());
   }

   /**
    * Adds multiple DnD target actions.
    *
    * @param component the component to apply the actions to
    * @param dropTargetActions all DnD actions to be applied
    */
   protected void addDropTargetActions(final Component component, final List<IDropTargetAction> dropTargetActions) {
      for (IDropTargetAction dropTargetAction : dropTargetActions) {
         addDropTargetAction(component, dropTargetAction);
      }
   }

   /**
    * Adds multiple DnD target actions.
    *
    * @param component the component to apply the actions to
    * @param dropTargetActions all DnD actions to be applied
    */
   protected void addDropTargetActions(final Component component, final IDropTargetAction... dropTargetActions) {
      for (IDropTargetAction dropTargetAction : dropTargetActions) {
         addDropTargetAction(component, dropTargetAction);
      }
   }

   /**
    * Adds a single DnD target action.
    *
    * @param component the component to apply the action to
    * @param dropTargetAction the DnD action to be applied
    */
   protected void addDropTargetAction(final Component component, final IDropTargetAction dropTargetAction) {
      assureDropTargetActionUtilityCreated();

      dropTargetActionUtility.add(component, dropTargetAction);

      // An action reaches the list only once, as judged by equals, but the utility still receives
      // every call.
      if (!allDropTargetActionsAdded.contains(dropTargetAction)) {
         allDropTargetActionsAdded.add(dropTargetAction);
      }
   }

   private void addAllDropTargetActions(final Component component) {
      // The list is iterated while addDropTargetAction runs. Every action is already in it, so the
      // list is not changed during the loop.
      addDropTargetActions(component, allDropTargetActionsAdded);
   }

   private void assureDropTargetActionUtilityCreated() {
      if (dropTargetActionUtility == null) {
         dropTargetActionUtility = new DropTargetActionUtility();
      }
   }

   @Override
   public Collection<Component> getDropTargetComponents() {
      // A new list is built on each call. The tab panel is taken from the UI, which must be a
      // JideTabbedPaneUI.
      List<Component> components = new ArrayList<>();

      // get the real tab panel (DnD locations)
      components.add(((JideTabbedPaneUI) getUI()).getTabPanel());
      // and add this tabbed pane itself
      components.add(this);

      return components;
   }

}
