/*
 * Adds key and column conditions to the generated RS hint filter. Each returns an IMESRSHintFilter
 * for chaining, and only the column condition declares DatasweepException.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintFilter;

public interface IMESRSHintFilter
    extends
    IMESGeneratedRSHintFilter {
    // DS_Filterobjekt zum festlegen der Suchkriterien

    IMESRSHintFilter forKeyEqualTo(long key);

    IMESRSHintFilter forKeyNotEqualTo(long key);

    IMESRSHintFilter forColumnNameEqualTo(String columnName, String value) throws DatasweepException;
}
