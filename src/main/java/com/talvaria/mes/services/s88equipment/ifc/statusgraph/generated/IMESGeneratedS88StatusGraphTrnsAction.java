/*
 * Defines a status graph transition action record: each action references one transition and
 * carries a description, a script expression, a UI expression, used action references and a sort
 * index. Constants name the AT definition and its table, and for each property give the bean name,
 * the typed SQL column and the bare column name.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

public interface IMESGeneratedS88StatusGraphTrnsAction extends IMESATObject
{
    public static final String ATDEFINITION_NAME                            = "X_S88StatusGraphTrnsAction";
    public static final String SQL_TABLE_NAME	                            = "AT_X_S88StatusGraphTrnsAction";
	public static final String PROP_NAME_DESCRIPTION 						= "description";
	public static final String SQL_COL_NAME_DESCRIPTION 					= "X_description_S";
	public static final String COL_NAME_DESCRIPTION 						= "X_description";
	/**
	 * Expression type and identifier have only a bare column name; no property name, SQL column or
	 * accessor is declared for them in this interface.
	 */
	public static final String COL_NAME_EXPRESSIONTYPE 						= "X_expressionType";
	public static final String COL_NAME_IDENTIFIER 							= "X_identifier";
	public static final String PROP_NAME_PNUTSEXPRESSION 					= "pnutsExpression";
	public static final String SQL_COL_NAME_PNUTSEXPRESSION 				= "X_pnutsExpression_S";
	public static final String COL_NAME_PNUTSEXPRESSION 					= "X_pnutsExpression";
	public static final String PROP_NAME_SORTINDEX 							= "sortIndex";
	/**
	 * Sort index is a Long property, so its SQL column uses the _I suffix, while the String
	 * columns here use _S and the transition reference uses _64.
	 */
	public static final String SQL_COL_NAME_SORTINDEX 						= "X_sortIndex_I";
	public static final String COL_NAME_SORTINDEX 							= "X_sortIndex";
	public static final String PROP_NAME_STATUSGRAPHTRANSITION 				= "statusGraphTransition";
	public static final String SQL_COL_NAME_STATUSGRAPHTRANSITION 			= "X_statusGraphTransition_64";
	public static final String COL_NAME_STATUSGRAPHTRANSITION 				= "X_statusGraphTransition";
	public static final String PROP_NAME_UIEXPRESSION 						= "uiExpression";
	public static final String SQL_COL_NAME_UIEXPRESSION 					= "X_uiExpression_S";
	public static final String COL_NAME_UIEXPRESSION 						= "X_uiExpression";
	public static final String PROP_NAME_USEDACTIONREFERENCES 				= "usedActionReferences";
	public static final String SQL_COL_NAME_USEDACTIONREFERENCES 			= "X_usedActionReferences_S";
	public static final String COL_NAME_USEDACTIONREFERENCES 				= "X_usedActionReferences";
 	String getDescription();
 	void setDescription(String arg);
 	/**
		* #Script
		*/
 	String getPnutsExpression();
 	/**
		* #Script
		*/
 	void setPnutsExpression(String arg);
 	/**
 	 * Sort index is a Long object and so may be null; callers that compare values must allow for
 	 * null before unboxing.
 	 */
 	Long getSortIndex();
 	void setSortIndex(Long arg);
 	IMESS88StatusGraphTransition getStatusGraphTransition();
 	void setStatusGraphTransition(IMESS88StatusGraphTransition arg);
 	String getUiExpression();
 	/**
		* #Script
		*/
 	void setUiExpression(String arg);
 	String getUsedActionReferences();
 	void setUsedActionReferences(String arg);
}
