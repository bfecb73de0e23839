/*
 * Defines the X_SignedActionRelation record, which ties a signed action to a pair of ctxName and
 * ctxKey values. Each property has a property name, a column name and an SQL column name; the SQL
 * column name is the column name plus a suffix, so X_ctxKey becomes X_ctxKey_I.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;

public interface IMESGeneratedSignedActionRelation extends IMESATObject {

	String ATDEFINITION_NAME = "X_SignedActionRelation";
	String SQL_TABLE_NAME = "AT_X_SignedActionRelation";
	String PROP_NAME_CTXKEY = "ctxKey";
	String SQL_COL_NAME_CTXKEY = "X_ctxKey_I";
	String COL_NAME_CTXKEY = "X_ctxKey";
	String PROP_NAME_CTXNAME = "ctxName";
	String SQL_COL_NAME_CTXNAME = "X_ctxName_S";
	String COL_NAME_CTXNAME = "X_ctxName";
	/**
	 * The signedAction property is typed as IMESSignedAction rather than as a plain value, so
	 * getSignedAction returns the linked record itself.
	 */
	String PROP_NAME_SIGNEDACTION = "signedAction";
	String SQL_COL_NAME_SIGNEDACTION = "X_signedAction_64";
	String COL_NAME_SIGNEDACTION = "X_signedAction";

    Long getCtxKey();
    void setCtxKey(Long ctxKey);
    String getCtxName();
    void setCtxName(String ctxName);
    IMESSignedAction getSignedAction();
    void setSignedAction(IMESSignedAction signedaction);

}
