/*
 * Swing table that styles itself from named style-sheet entries instead of the global look,
 * reading colours and fonts with the widget's current values as fallbacks. applySpecialStyling
 * passes fixed active and disabled keys to the static applyStyleSheet, which other tables can also
 * call directly.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.ui;

import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.JTableHeader;

public class DynamicTable0100 extends SortableTableEx implements IEspeciallyStylable {
  private static final long serialVersionUID = 1L;

  /**
   * Apply the styles specific to this widget and do not rely on the global styles
   */
  @Override
  public void applySpecialStyling() {
    applyStyleSheet(this, "PhaseStandardGridActive", "PhaseStandardGridDisabled");
  }

  /**
   * Apply the style specific to this widget and do not rely on the global styles
   * 
   * @param table
   * @param activeKey
   * @param disableKey
   */
  public static void applyStyleSheet(JTable table, String activeKey, String disableKey) {
    JTableHeader header = table.getTableHeader();

    Color bgColor;
    // Only the header background switches to the disabled key when the table is disabled; every
    // other lookup below uses activeKey whatever the state.
    if (table.isEnabled()) {
      bgColor = StyleSheetUtility.getConfiguredColor(activeKey, "header-backgroundcolor", header.getBackground());
    } else {
      bgColor = StyleSheetUtility.getConfiguredColor(disableKey, "header-backgroundcolor", header.getBackground());
    }

    header.setBackground(bgColor);
    table.setBackground(bgColor);

    Color fgColor = StyleSheetUtility.getConfiguredColor(activeKey, "foreground-color", header.getForeground());

    header.setForeground(fgColor);
    table.setForeground(fgColor);

    header.setFont(StyleSheetUtility.getConfiguredFont(activeKey, "header-", header.getFont()));

    List<Color> rowColors = new ArrayList<>();
    // The fallback is the table background just copied from the header colour, so without a
    // background-color entry the rows keep the header background.
    rowColors.add(StyleSheetUtility.getConfiguredColor(activeKey, "background-color", table.getBackground()));
    if (StyleSheetUtility.getConfiguredBool(activeKey, "alternate-rowcolors", false)) {
      rowColors.add(StyleSheetUtility.getConfiguredColor(activeKey, "alt-rowcolor", table.getBackground()));
    }
    setRowColors(table, rowColors.toArray(new Color[rowColors.size()]));

    // Replaces the foreground set above; its fallback is that same foreground, so without a
    // grid-textcolor entry the colour stays as it was.
    Color gridTextColor = StyleSheetUtility.getConfiguredColor(activeKey, "grid-textcolor", table.getForeground());
    if (gridTextColor != null) {
      table.setForeground(new ColorUIResource(gridTextColor));
    } else {
      // A null foreground makes the table inherit its parent's foreground.
      table.setForeground(null);
    }

    table.setGridColor(StyleSheetUtility.getConfiguredColor(activeKey, "gridline-color", table.getGridColor()));
    table.setFont(StyleSheetUtility.getConfiguredFont(activeKey, "grid-", table.getFont()));

    table.setSelectionBackground(
        StyleSheetUtility.getConfiguredColor(activeKey, "row-selection-background", table.getSelectionBackground()));
    table.setSelectionForeground(
        StyleSheetUtility.getConfiguredColor(activeKey, "row-selection-foreground", table.getSelectionForeground()));
    // Writes to the global UIManager defaults, so it affects every table that later reads this
    // key, not only this one.
    UIManager.put("Table.focusSelectedCellHighlightBorder", BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }

  private static void setRowColors(JTable table, Color[] rowColors) {
    // rowColors always holds at least the base entry, so index 0 exists; the parent is coloured
    // too, so any visible area of it outside the rows matches.
    Color firstColor = rowColors[0];
    table.setBackground(firstColor);
    Container parent = table.getParent();
    if (null != parent) {
      parent.setBackground(firstColor);
    }
  }
}
