package com.talvaria.mes.commons.shared.phase.viewhelper.swing;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;

import java.awt.GridBagConstraints;

public class LayoutHelper0300
{
    /**
     * Sets the Grid Bag Constraints standard parameters
     *
     * @param gbConstraints the constraints to set
     * @param myGridx the grid x position
     * @param myGridy the grid y position
     * @param myGridWidth the grid width
     * @param myGridHeight the grid height
     */
    public static void setGBConstraints(GridBagConstraints gbConstraints, int myGridx, int myGridy, int myGridWidth,
            int myGridHeight)
    {
        // Only these four fields are set; weights, fill, insets and anchor keep their current
        // values.
        gbConstraints.gridx = myGridx;
        gbConstraints.gridy = myGridy;
        gbConstraints.gridwidth = myGridWidth;
        gbConstraints.gridheight = myGridHeight;
    }

    /**
     * Calculates the preferred width for a panel created with the given Grid Bag Constraints.
     *
     * @param gbConstraints the constraints of the panel
     * @return The preferred width for the panel
     */
    public static int calculatePreferredWidth(GridBagConstraints gbConstraints)
    {
        int width = 0;
        int columnCount = 0;

        // Cases fall through with no break. Column widths are summed from gridx until gridwidth
        // columns are counted. Examples: gridx 0 with gridwidth 1 gives 200, and gridx 1 with
        // gridwidth 2 gives MIDDLE_COLUMN_WIDTH plus RIGHT_COLUMN_WIDTH.
        switch (gbConstraints.gridx)
        {
        case 0:
            width += 200;
            columnCount++;
            // The check runs after adding, so a gridwidth of 0 (REMAINDER) or less still counts
            // one column.
            if (columnCount >= gbConstraints.gridwidth)
            {
                return width;
            }
        case 1:
            width += PhaseColumnLayout.MIDDLE_COLUMN_WIDTH;
            columnCount++;
            if (columnCount >= gbConstraints.gridwidth)
            {
                return width;
            }
        case 2:
            width += PhaseColumnLayout.RIGHT_COLUMN_WIDTH;
            columnCount++;
            if (columnCount >= gbConstraints.gridwidth)
            {
                return width;
            }
        case 3:
            width += 190;
            columnCount++;
            if (columnCount >= gbConstraints.gridwidth)
            {
                return width;
            }
        // This is reached when gridx is outside 0..3 (including RELATIVE, -1) or the span runs
        // past column 3, for example gridx 3 with gridwidth 2.
        default:
            throw new RuntimeException("PEC supports 4 columns {0, 1, 2, 3}. Found column gbConstraints.gridx = "
                    + gbConstraints.gridx + ", width gbConstraints.gridwidth = " + gbConstraints.gridwidth);
        }
    }
}
