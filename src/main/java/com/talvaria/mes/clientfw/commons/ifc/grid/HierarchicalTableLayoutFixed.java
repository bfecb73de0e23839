/*
 * Positions the child panels that a HierarchicalTableFixed shows for expanded rows, and sizes
 * those rows to fit them. layoutContainer works under the AWT tree lock in three steps. First,
 * setVisualRows syncs each panel's cached visual row with the view row its model row now maps to.
 * Next, the children are sorted so panels come first. Last, doLayout sets row heights and panel
 * bounds. The panel class and its visualRow accessors are found by reflection on the first
 * matching child and kept in static fields shared by every instance.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HierarchicalRowHeights;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

class HierarchicalTableLayoutFixed implements LayoutManager {
   /**
    * Orders expanded panels before all other components, with panels by ascending visual row;
    * other components compare equal, and since Arrays.sort on objects is stable they keep their
    * order. Example: [scrollbar, panel at row 5, panel at row 2] sorts to [row 2, row 5,
    * scrollbar].
    */
   private static final Comparator<Component> COMPARATOR = new Comparator<Component>() {
      public int compare(Component o1, Component o2) {
         if (HierarchicalTableLayoutFixed.isExpandedPanel(o1) && HierarchicalTableLayoutFixed.isExpandedPanel(o2)) {
            int value1 = HierarchicalTableLayoutFixed.getVisualRow(o1);
            int value2 = HierarchicalTableLayoutFixed.getVisualRow(o2);
            return value1 < value2 ? -1 : (value1 > value2 ? 1 : 0);
         } else if (HierarchicalTableLayoutFixed.isExpandedPanel(o2)) {
            return 1;
         } else {
            return HierarchicalTableLayoutFixed.isExpandedPanel(o1) ? -1 : 0;
         }
      }
   };
   /**
    * Null until a child passes both accessor lookups; once set, detection is a plain instance
    * test. A failed lookup leaves it null, so detection is retried on each later call.
    */
   private static Class<?> expandedPanelClass;
   private static Method visualRowGetter;
   private static Method visualRowSetter;

   public HierarchicalTableLayoutFixed() {
   }

   // Detects JIDE's internal expanded-row panel class and caches its visualRow accessors.
   private static boolean isExpandedPanel(Component panel) {
      if (expandedPanelClass != null) {
          return expandedPanelClass.isInstance(panel);
      }

      Class clazz = panel.getClass();

      // Only JPanel subclasses declared directly in the com.jidesoft.grid package are probed;
      // anything else is rejected without reflection.
      if (panel instanceof JPanel && clazz.getPackage().getName().equals("com.jidesoft.grid")) {
         visualRowGetter = ReflectionUtility.getReadMethod(clazz, "visualRow", null);

         if (visualRowGetter == null) {
             return false;
         }

         // Lets invoke reach the accessor even when the panel class or method is not public.
         visualRowGetter.setAccessible(true);

         visualRowSetter = ReflectionUtility.getWriteMethod(clazz, "visualRow", new Class[]{Integer.TYPE});

         if (visualRowSetter == null) {
             return false;
         }

         visualRowSetter.setAccessible(true);

         // Set last, so the fast path above is taken only once both accessors are known.
         expandedPanelClass = clazz;

         return true;
      }

      return false;
   }

   /**
    * Usable only after isExpandedPanel accepted a panel, since it relies on the cached getter;
    * reflection failures are rethrown wrapped in MESRuntimeException.
    */
   private static int getVisualRow(Component panel) {
      try {
             return (Integer) visualRowGetter.invoke(panel);
      } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
             throw new MESRuntimeException(e);
      }
   }

   private static void setVisualRow(Component panel, int value) {
      try {
             visualRowSetter.invoke(panel, value);
      } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
             throw new MESRuntimeException(e);
      }
   }

    /**
     * Reads the panel's row in the unwrapped model through its getRow method by reflection.
     */
    private static int getRow(Component panel) {
        return (Integer) ReflectionUtility.getValueByGetter(panel.getClass(), "getRow", panel);
    }

    /**
     * Returns the content the panel hosts; its preferred height becomes the panel height in
     * doLayout.
     */
    private static Component getComponent(Component panel) {
        final Class clazz = panel.getClass();
        return (Component) ReflectionUtility.getValueByGetter(clazz, "getComponent", panel);
    }

   public void removeLayoutComponent(Component comp) {
   }

   public void layoutContainer(Container parent) {
      Component[] components;
      HierarchicalRowHeights rowModel;
      synchronized (parent.getTreeLock()) {
         // Any other container, or a table whose row heights are not HierarchicalRowHeights, is
         // left untouched.
         if (parent instanceof HierarchicalTableFixed) {
            HierarchicalTableFixed table = (HierarchicalTableFixed)parent;
            TableModel tableModel = table.getModel();
            // Unwraps the table's model wrappers down to the HierarchicalTableModel; doLayout
            // rechecks its type before calling isHierarchical.
            TableModel actualModel = TableModelWrapperUtils.getActualTableModel(tableModel, HierarchicalTableModel.class);
            Object rowHeights = table.getRowHeights();
            if (!(rowHeights instanceof HierarchicalRowHeights)) {
               return;
            }

            rowModel = (HierarchicalRowHeights)rowHeights;

            // Must run before the sort, because COMPARATOR orders panels by the visual rows stored
            // here.
            this.setVisualRows(table, rowModel, actualModel);

            components = parent.getComponents();
            Arrays.sort(components, COMPARATOR);

            this.doLayout(table, rowModel, actualModel, components);
         }

         return;
      }
   }

   /**
    * When a panel's model row now maps to a different view row, the row it left is reset to its
    * actual height, dropping the panel's share, before the new value is stored. Example: a resort
    * moves the row from view row 3 to 7, so row 3 goes back to getActualRowHeight(3), visualRow
    * becomes 7, and doLayout then grows row 7. An old value of -1 has no row to reset.
    */
   private void setVisualRows(HierarchicalTableFixed table, HierarchicalRowHeights rowModel, TableModel actualModel) {
      for (int i = 0; i < table.getComponentCount(); ++i) {
         Component component = table.getComponent(i);
         if (!isExpandedPanel(component)) {
            continue;
         }

         int row = getRow(component);
         int visualRowNew = TableModelWrapperUtils.getRowAt(table.getModel(), actualModel, row);
         int visualRow = getVisualRow(component);
         if (visualRow != visualRowNew) {
            if (visualRow != -1) {
               // Both flags are switched off only around this one setRowHeight call and restored
               // in finally, even if it throws.
               boolean isBatchProcessing = table.isBatchProcessing();
               boolean isScrollRowWhenRowHeightChanges = table.isScrollRowWhenRowHeightChanges();
               table.setBatchProcessing(false);
               table.setScrollRowWhenRowHeightChanges(false);
               try {
                  table.setRowHeight(visualRow, rowModel.getActualRowHeight(visualRow));
               }
               finally {
                  table.setBatchProcessing(isBatchProcessing);
                  table.setScrollRowWhenRowHeightChanges(isScrollRowWhenRowHeightChanges);
               }
            }
            setVisualRow(component, visualRowNew);
         }
      }
   }

    /**
     * Expects the sorted array; non-panels are skipped, and a panel whose visual row is -1 is
     * hidden without touching any row height.
     */
    private void doLayout(HierarchicalTableFixed table, HierarchicalRowHeights rowModel, TableModel actualModel, Component[] components) {

      for (Component component : components) {
         if (!isExpandedPanel(component)) continue;

         int row = getRow(component);
         int visualRow = getVisualRow(component);
         if (visualRow == -1) {
            component.setVisible(false);
            continue;
         }

         int rowPosition = rowModel.getRowPosition(visualRow);
         int actualRowHeight = rowModel.getActualRowHeight(visualRow);
         Component innerComponent = getComponent(component);

         int componentHeight = innerComponent.getPreferredSize().height;
         // Hierarchical row: the panel sits below the row's own height and the row grows to hold
         // both. Example: row top 120, actual height 20 and panel height 80 give bounds (0, 140,
         // width, 80) and row height 100, which is set only if it differs.
         if (actualModel instanceof HierarchicalTableModel && ((HierarchicalTableModel)actualModel).isHierarchical(row)) {
            rowPosition += actualRowHeight;
            int expectedRowHeight = actualRowHeight + componentHeight;
            if (table.getRowHeight(visualRow) != expectedRowHeight) {
               table.setRowHeight(visualRow, expectedRowHeight);
            }
         } else if (actualModel instanceof HierarchicalTableModel && !((HierarchicalTableModel)actualModel).isHierarchical(row)) {
            table.setRowHeight(visualRow, componentHeight);
         }

         Rectangle rectangle = new Rectangle(0, rowPosition, table.getWidth(), componentHeight);
         // Bounds are touched only when the rectangle changes; a hidden panel is shown either way.
         if (!rectangle.equals(component.getBounds())) {
            // The first listener on the inner component whose class name contains
            // com.jidesoft.grid.Hierarchical is detached while the panel's bounds change, then
            // re-attached, which puts it after any other listeners.
            ComponentListener[] componentListeners = innerComponent.getComponentListeners();
            ComponentListener componentListener = null;
            for (ComponentListener c : componentListeners)
            {
                if (c.getClass().getName().indexOf("com.jidesoft.grid.Hierarchical") != -1) {
                    componentListener = c;
                    innerComponent.removeComponentListener(componentListener);
                    break;
                }
            }
            component.setBounds(rectangle);
            if (!component.isVisible()) {
               component.setVisible(true);
            }
            if (componentListener != null)
                innerComponent.addComponentListener(componentListener);
         } else if (!component.isVisible()) {
            component.setVisible(true);
         }
      }
   }

   public void addLayoutComponent(String name, Component comp) {
   }

   /**
    * Returns null for any container that is not a HierarchicalTable. Widths are summed as long so
    * many wide columns cannot overflow before createTableSize clamps them.
    */
   public Dimension minimumLayoutSize(Container parent) {
      if (!(parent instanceof HierarchicalTable)) {
         return null;
      } else {
         HierarchicalTable table = (HierarchicalTable)parent;
         TableColumnModel columnModel = table.getColumnModel();
         long minimumWidth = 0L;

         // The loop body is empty; each column's width is added in the update clause.
         for(Enumeration columns = columnModel.getColumns(); columns.hasMoreElements(); minimumWidth += (long)((TableColumn)columns.nextElement()).getMinWidth()) {
            ;
         }

         return this.createTableSize(table, minimumWidth);
      }
   }

   public Dimension preferredLayoutSize(Container parent) {
      if (!(parent instanceof HierarchicalTable)) {
         return null;
      } else {
         HierarchicalTable table = (HierarchicalTable)parent;
         TableColumnModel columnModel = table.getColumnModel();
         long preferredWidth = 0L;

         for(Enumeration columns = columnModel.getColumns(); columns.hasMoreElements(); preferredWidth += (long)((TableColumn)columns.nextElement()).getPreferredWidth()) {
            ;
         }

         return this.createTableSize(table, preferredWidth);
      }
   }

   /**
    * Height is the bottom edge of the last row's first cell, spacing included, or 0 with no rows
    * or no columns. Width is clamped to Integer.MAX_VALUE. Example: columns summing to
    * 3,000,000,000 yield 2147483647.
    */
   private Dimension createTableSize(HierarchicalTable table, long width) {
      int height = 0;
      int rowCount = table.getRowCount();
      if (rowCount > 0 && table.getColumnCount() > 0) {
         Rectangle r = table.getCellRect(rowCount - 1, 0, true);
         height = r.y + r.height;
      }

      long tmp = Math.abs(width);
      if (tmp > 2147483647L) {
         tmp = 2147483647L;
      }

      return new Dimension((int)tmp, height);
   }
}
