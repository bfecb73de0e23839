package com.talvaria.mes.services.batchreport.ifc;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * Passed to createMasterRecipeReport. It tells whether a baseline is set and stored, and supplies
 * the comparison result as a report data source.
 */
public interface IRecipeStructureComparisonResultProvider {

    /**
     * Function used for enabling or disabling the comparison UI and functionality.
     * 
     * @return <code>boolean</code> value containing information on whether baseline is set
     */
    boolean hasBaselineSet();

    /**
     * The function checks that baseline exists in database.
     * 
     * @return <code>boolean</code> value containing information on whether baseline exist in database
     */
    boolean existsBaselineInDatabase();

    /**
     * 
     * @return the data source containing the comparison result
     */
    JRDataSource getComparisonResult();

}
