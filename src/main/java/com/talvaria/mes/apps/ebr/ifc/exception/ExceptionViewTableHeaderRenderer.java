/*
 * Styles each header cell of the exception table with a background, foreground, font and
 * grid-colored border taken from the stylesheet under the activity's simple name. When no style is
 * configured, the table's own values are used, and the text is centered.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ExceptionViewTableHeaderRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = -6604560873981109340L;

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column )
    {
        // DefaultTableCellRenderer returns itself, so the setters below change the returned
        // component. They run after the super call so the style overrides the defaults it set.
        final Component superItem = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row,
                column );
        setBackground( StyleSheetUtility.getConfiguredColor( ExceptionViewTableActivity.class.getSimpleName(), "header-backgroundcolor",
                table.getBackground() ) );
        setForeground( StyleSheetUtility.getConfiguredColor( ExceptionViewTableActivity.class.getSimpleName(), "foreground-color",
                table.getForeground() ) );
        setFont(  StyleSheetUtility.getConfiguredFont( ExceptionViewTableActivity.class.getSimpleName(), "header-",
                table.getTableHeader().getFont() ) );
        // Top, right and bottom edges only; together with the scroll pane's left border, this
        // draws a full grid around the headers.
        setBorder( BorderFactory.createMatteBorder( 1, 0, 1, 1, StyleSheetUtility.getConfiguredColor( ExceptionViewTableActivity.class.getSimpleName(), "gridline-color",
                table.getGridColor() ) ) );
        setHorizontalAlignment( CENTER );
        return superItem;
    }
}
