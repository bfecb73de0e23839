/*
 * Redeclares the generated RS hint identifier getter and names the column that stores the
 * identifier.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint;

public interface IMESRSHint
    extends
    IMESGeneratedRSHint {

    public static final String COL_NAME_IDENTIFIER = "X_identifier";

    @Override
    String getIdentifier();
}
