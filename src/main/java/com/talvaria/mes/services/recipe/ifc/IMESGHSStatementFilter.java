/*
 * Narrows the generated GHS statement filter with key and column conditions. Each condition
 * returns an IMESGHSStatementFilter, so calls can be chained.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedGHSStatementFilter;

public interface IMESGHSStatementFilter
    extends
    IMESGeneratedGHSStatementFilter {
    // DS_Filterobjekt zum festlegen der Suchkriterien

    IMESGHSStatementFilter forKeyEqualTo(long key);

    IMESGHSStatementFilter forKeyNotEqualTo(long key);

    /**
     * Of the three conditions, only this one declares DatasweepException.
     */
    IMESGHSStatementFilter forColumnNameEqualTo(String columnName, String value) throws DatasweepException;
}
