/*
 * Sets GridBagConstraints cell positions and sums fixed widths for a four-column layout, starting
 * at the start column and adding one width per spanned column.
 */
package com.talvaria.mes.commons.shared.phase.viewhelper.swing;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;

import java.awt.GridBagConstraints;

public class LayoutHelper0201 {

  /**
   * Only position and span are set; every other constraint field keeps its existing value.
   */
  public static void setGBConstraints(final GridBagConstraints gbConstraints, final int aColumn, final int aRow, final int aWidth, final int aHeight) {
    gbConstraints.gridx = aColumn;
    gbConstraints.gridy = aRow;
    gbConstraints.gridwidth = aWidth;
    gbConstraints.gridheight = aHeight;
  }

  /**
   * Returns the preferred width (sum of column widths) for the given constraints.
   * @param gbConstr constraints with width information
   * @return preferred width of constraints
   */
  public static int calculatePreferredWidth(GridBagConstraints gbConstr) {
    int width = 0;
    int cnt = 0;
    // Cases fall through with no break, so each spanned column adds its width until gridwidth
    // columns are counted, e.g. gridx 1 with gridwidth 2 gives MIDDLE_COLUMN_WIDTH plus
    // RIGHT_COLUMN_WIDTH.
    switch (gbConstr.gridx) {
      case 0:
        width += 200;
        cnt++;
        if (cnt >= gbConstr.gridwidth) {
          break;
        }
      case 1:
        width += PhaseColumnLayout.MIDDLE_COLUMN_WIDTH;
        cnt++;
        if (cnt >= gbConstr.gridwidth) {
          break;
        }
      case 2:
        width += PhaseColumnLayout.RIGHT_COLUMN_WIDTH;
        cnt++;
        if (cnt >= gbConstr.gridwidth) {
          break;
        }
      case 3:
        width += 190;
        cnt++;
        if (cnt >= gbConstr.gridwidth) {
          break;
        }
      // Reached for gridx outside 0 to 3, or when the span runs past column 3, e.g. gridx 3 with
      // gridwidth 2.
      default:
        throw new RuntimeException("PEC supports 4 columns {0, 1, 2, 3}. Found column gbConstraints.gridx = " + gbConstr.gridx + ", width gbConstraints.gridwidth = " + gbConstr.gridwidth);
    }
    return width;
  }

}
