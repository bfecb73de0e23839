package com.talvaria.mes.shared.ai;

/**
 * Interface for table model which can provide warning lvl for cell
 *
 */
public interface IAITableWithWarnigRowModel0100 {

    public static enum WarningLevel {
        NO_WARNING,
        WARNING,
        ERROR
    };

    /**
     * Returns the level for the cell bound to the given property of this row.
     */
    WarningLevel getWarningLevel(String property);

}
