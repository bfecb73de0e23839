/*
 * Offers the same key and column conditions as IMESGHSStatementFilter, but each returns a Response
 * and none declares a checked exception.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedGHSStatementFilterPNuts;

public interface IMESGHSStatementFilterPNuts
    extends
    IMESGeneratedGHSStatementFilterPNuts {
    // DS_Filterobjekt zum festlegen der Suchkriterien

    Response forColumnNameEqualTo(String columnName, String value);

    Response forKeyEqualTo(long key);

    Response forKeyNotEqualTo(long key);
}
