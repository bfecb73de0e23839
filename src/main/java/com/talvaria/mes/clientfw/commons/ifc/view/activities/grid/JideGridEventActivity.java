/*
 * Abstract activity that wraps an MES grid supplied by a subclass and places it in its native
 * panel. It forwards most view calls to that grid: table, viewport, scroll pane, enabling,
 * selection mode, sorting and reordering. Row selection, clicks and delete presses become named
 * script events carrying at most one argument, using the names that getActivityEvents reports. The
 * grid's style sheet name is built from the activity name and is reapplied whenever the grid
 * reports a "name" property change.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.ui.ScriptArgument;
import com.jidesoft.grid.SortableTable;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESTouchScreenUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.GridActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESGrid;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

import org.apache.commons.lang3.StringUtils;

public abstract class JideGridEventActivity extends GridEventActivity implements
      IMESGrid {

   /**
    * These names must match the event names passed to firePNutsEvent by the fire methods below.
    */
   private static final String[] EVENTS = { "deletePressed", "rowDoubleClicked",
      "rowSelected", "rowSingleClicked", "rowUnselected" };

   protected String[] getActivityEvents() {
      return EVENTS;
   }

   /**
    * Constructor.
    */
   public JideGridEventActivity() {
      super();
      // setup needs the grid, so createMESGrid must have built it before any getMESGrid call.
      this.setup();
   }

   private void setup() {
      // Order matters: create the grid, embed it, style it, then listen to it, since every later
      // step dereferences the grid.
      this.setLayoutStyle(0);
      this.createMESGrid();
      JPanel panel = (JPanel) this.getNativeComponent();
      panel.setLayout(new BorderLayout());
      panel.add(this.getMESGrid());
      this.applyStyleSheet();
      // Registering here routes the grid's property changes into propertyChange, which restyles on
      // renames.
      this.getMESGrid().addPropertyChangeListener(this);
   }

   /**
    * Creates the internal MES grid.
    */
   protected abstract void createMESGrid();

   /**
    * @return the internal MES grid
    */
   protected abstract CommonMESGrid getMESGrid();

   /**
    * Get graphical representation
    *
    * @return MES grid component
    */
   @Override
   public final JTable getGrid() {
      return this.getMESGrid().getGrid();
   }

   /**
    * Apply style sheet to the internal grid.
    */
   public final void applyStyleSheet() {
      String styleName = this.getStyleSheetName();
      this.getMESGrid().applyStyleSheet(styleName);
   }

   /**
    * Compute style sheet name.
    *
    * @return style sheet name
    */
   protected final String getStyleSheetName() {
      // With name "Orders" this yields "GridActivity#Orders"; a null or empty name yields just
      // "GridActivity".
      StringBuilder styleSheetName = new StringBuilder(
         GridActivity.class.getSimpleName());
      if (!StringUtils.isEmpty(this.getName())) {
         styleSheetName.append('#').append(this.getName());
      }
      return styleSheetName.toString();
   }

   @Override
   public void setName(String name) {
      super.setName(name);
      // For example, "Orders" becomes "Orders-(JTable)"; a null name becomes "null-(JTable)" by
      // string concatenation.
      this.getMESGrid().setName(name + "-(JTable)");
   }

   @Override
   public void propertyChange(PropertyChangeEvent evt) {
      super.propertyChange(evt);
      // Only "name" changes restyle; the style sheet name is always taken from this activity's
      // name, not the event's value.
      if ("name".equals(evt.getPropertyName())) {
         this.applyStyleSheet();
      }
   }

   @Override
   public final JViewport getViewport() {
      return this.getMESGrid().getViewport();
   }


   /**
    * Returns the associated ScrollPane
    *
    * @return the associated ScrollPane
    */
   @Override
   public final JScrollPane getScrollPane() {
      return this.getMESGrid().getScrollPane();
   }


   /**
    * Returns the associated JScrollBar
    *
    * @return the associated JScrollBar
    */
   public JScrollBar getVerticalScrollBar(){
      return this.getMESGrid().getVerticalScrollBar();
   }


   @Override
   protected void setEnabled_(boolean enabled) {
      super.setEnabled_(enabled);
      this.getMESGrid().setEnabled(enabled);
   }


   @Override
   public void setSelectionMode(int selectionMode) {
      this.getMESGrid().setSelectionMode(selectionMode);
   }

   private void firePNutsEvent(final String argName,
         final String eventName, final Object e) {
      // When argName is null, the script gets a null argument array, as for deletePressed.
      ScriptArgument[] arguments = null;
      if (null != argName) {
         arguments = new ScriptArgument[1];
         arguments[0] = new ScriptArgument(argName, e);
      }
      this.fireEvaluateScript(eventName, arguments);
   }

   protected void fireRowSelected(int rowIndex) {
      // The int is boxed to an Integer script argument named RowIndex.
      firePNutsEvent("RowIndex", "rowSelected", rowIndex);
   }

   protected void fireRowUnselected(int rowIndex) {
      firePNutsEvent("RowIndex", "rowUnselected", rowIndex);

   }

   protected void fireRowDeleted(InputEvent e) {
      firePNutsEvent(null, "deletePressed", e);

   }

   protected void mouseButtonClicked(boolean doubleClick, InputEvent e) {
      // The click count selects the event name; both variants pass the input event as RowEvent.
      String evtId = doubleClick ? "rowDoubleClicked" : "rowSingleClicked";
      firePNutsEvent("RowEvent", evtId, e);

   }

   protected int getMinimalRowHeight(SortableTable sortableTable) {
      return this.getMESGrid().getMinimalRowHeight(sortableTable);
   }

   protected ExtendedBeanInfo getExtendedBeanInfo() {
      return this.getMESGrid().getExtendedBeanInfo();
   }

   public boolean hasTouchScreen() {
      return MESTouchScreenUtility.hasTouchScreen();
   }

   @Override
   public void setSortable(boolean sortable) {
      this.getMESGrid().setSortable(sortable);
   }

   @Override
   public void setReorderingAllowed(boolean reorderingAllowed) {
      this.getMESGrid().setReorderingAllowed(reorderingAllowed);
   }
}
