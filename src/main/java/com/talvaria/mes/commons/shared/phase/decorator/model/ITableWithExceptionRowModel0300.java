package com.talvaria.mes.commons.shared.phase.decorator.model;

public interface ITableWithExceptionRowModel0300
{
    /**
     * Reports whether an exception is associated with the given field.
     */
    public boolean isExceptionAssociated(String fieldName);
}
