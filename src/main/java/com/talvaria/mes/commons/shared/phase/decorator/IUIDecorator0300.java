package com.talvaria.mes.commons.shared.phase.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;

/**
 * Supports alternating UI components when displaying data.
 * Decorator either
 * <ul>
 * <li>sets background, foreground or icon of some UI component or
 * <li>replaces data with appropriate localized strings.
 * </ul>
 */
public interface IUIDecorator0300
{
    /**
     * Should be executed at first (before {@link #decorateCellStyle} or {@link #decorateValue}) to determine
     * if this decorator wants to decorate the given rowDataModel or not.
     * 
     * @param rowTableModel
     *        The model of the table row.
     * @return true if this decorator handles the given row model.
     */
    public abstract boolean isDecoratorFor(Object rowTableModel);

    /**
     * @param baseStyle
     *        Provides font, background color and preferred size of the given table cell.
     * @param rowDataModel
     *        The model of the table row.
     * @param columnName
     *        Name of a field in the row.
     * @param readyForInput
     *        True indicates that the current row should be ready for input.
     * @return the decorated cell style.
     */
    public abstract MESCellStyle decorateCellStyle(MESCellStyle baseStyle, Object rowDataModel, String columnName, boolean readyForInput);

    /**
     * @param cellValue
     *        A value to be formatted and displayed in some table cell
     * @param rowDataModel
     *        The model of the table row.
     * @param columnName
     *        Name of a field in the row
     * @return the decorated value.
     */
    public abstract Object decorateValue(Object cellValue, Object rowDataModel, String columnName);

}
