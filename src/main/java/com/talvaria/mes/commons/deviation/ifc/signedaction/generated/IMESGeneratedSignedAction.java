/*
 * Defines the X_SignedAction record, which has one String property, description. SQL_TABLE_NAME is
 * the definition name with an AT_ prefix, and SQL_COL_NAME_DESCRIPTION is COL_NAME_DESCRIPTION
 * with an _S suffix added.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedSignedAction extends IMESATObject {

	String ATDEFINITION_NAME = "X_SignedAction";
	String SQL_TABLE_NAME = "AT_X_SignedAction";
	String PROP_NAME_DESCRIPTION = "description";
	String SQL_COL_NAME_DESCRIPTION = "X_description_S";
	String COL_NAME_DESCRIPTION = "X_description";

    String getDescription();
    void setDescription(String description);

}
