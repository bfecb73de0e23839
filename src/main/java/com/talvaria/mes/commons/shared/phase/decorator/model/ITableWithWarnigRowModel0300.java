package com.talvaria.mes.commons.shared.phase.decorator.model;

public interface ITableWithWarnigRowModel0300
{

    /**
     * Per-column warning severity of a row; NOT_SUPPORTED is a separate value from NO_WARNING.
     */
    public enum WarningLevel
    {
        NOT_SUPPORTED, NO_WARNING, ERROR, WARNING
    }


    /**
     * @param propertyDescriptorId id of the column property
     * @return warning level of the cell
     */
    public WarningLevel getWarningLevel(String propertyDescriptorId);
}
