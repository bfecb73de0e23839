package com.talvaria.mes.commons.shared.phase.decorator.model;

/**
 * Lets a row object report, field by field, whether its cells are enabled.
 */
public interface ITableWithDisabledFieldsRowModel0300
{
    /**
     * @param fieldName name of the cell
     * @return whether the cell is enabled
     */
    public boolean isFieldEnabled(String fieldName);
}
