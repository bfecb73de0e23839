package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

////////////////////////////////////////////////////////////////////////////////////
//                                                                                //
// Attention: This file is auto-generated.                                        //
// Modifications to this file should be made only in the AT Definition's Java tab //
// or in your own sub-class if appropriate.                                       //
//                                                                                //
////////////////////////////////////////////////////////////////////////////////////

/**
 * The X_UserNotification object.
 */
public interface IMESGeneratedUserNotification
	extends IMESATObject
{
	/** The name of the definition */
	public static final String ATDEFINITION_NAME = "X_UserNotification";
	/** The name of the table */
	public static final String SQL_TABLE_NAME = "AT_X_UserNotification";
	/**
	 * The column name of the property alarm
	 *
	 * <p>Indicates from alarms service, alarm was attribute from way by which the notification was triggered
	 */
	public static final String COL_NAME_ALARM = "X_alarm";
	/**
	 * The property name expiryTime
	 *
	 * <p>Expiry time of the notification in case no handler is found. It will be used by the automatic deletion facility
	 */
	public static final String PROP_NAME_EXPIRYTIME = "expiryTime";
    /**
     * SQL column that stores expiryTime in AT_X_UserNotification. It differs from
     * COL_NAME_EXPIRYTIME only by the "_u" suffix, so raw SQL against SQL_TABLE_NAME needs this
     * suffixed form. In this file the suffix follows the property type: Time columns end in "_u",
     * String columns in "_S", and the choice-list column in "_I". Per the property docs, the
     * automatic deletion facility reads this value when a notification finds no handler, so
     * renaming it affects that clean-up as well as the accessors.
     */
    public static final String SQL_COL_NAME_EXPIRYTIME_UTC = "X_expiryTime_u"; 
	/**
	 * The column name of the property expiryTime
	 *
	 * <p>Expiry time of the notification in case no handler is found. It will be used by the automatic deletion facility
	 */
	public static final String COL_NAME_EXPIRYTIME = "X_expiryTime";
	/**
	 * The property name identifier
	 *
	 * <p>Identifier of the object causing the notification. Can be a unit procedure, operation or segment
	 */
	public static final String PROP_NAME_IDENTIFIER = "identifier";
    /**
     * SQL column for identifier, with the "_S" suffix used for String properties. Per the docs,
     * the value can name a unit procedure, an operation or a segment, so the column alone does not
     * show which kind of object raised the notification. The settings definition has a column with
     * the same name but a different meaning.
     */
    public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S"; 
	/**
	 * The column name of the property identifier
	 *
	 * <p>Identifier of the object causing the notification. Can be a unit procedure, operation or segment
	 */
	public static final String COL_NAME_IDENTIFIER = "X_identifier";
	/**
	 * The property name instanceOfOperation
	 *
	 * <p>The name of the instance of the operation related to the notification, if relevant
	 */
	public static final String PROP_NAME_INSTANCEOFOPERATION = "instanceOfOperation";
    /**
     * SQL column for instanceOfOperation ("_S", String). The docs say it is filled only where
     * relevant, so notifications not tied to an operation instance may have no value here, and an
     * EQUALS or STARTING_WITH filter on it will not match them.
     */
    public static final String SQL_COL_NAME_INSTANCEOFOPERATION = "X_instanceOfOperation_S"; 
	/**
	 * The column name of the property instanceOfOperation
	 *
	 * <p>The name of the instance of the operation related to the notification, if relevant
	 */
	public static final String COL_NAME_INSTANCEOFOPERATION = "X_instanceOfOperation";
	/**
	 * The property name operationName
	 *
	 * <p>The name of the operation related to the notification, if relevant
	 */
	public static final String PROP_NAME_OPERATIONNAME = "operationName";
    /**
     * SQL column for operationName ("_S", String). Like the other "if relevant" names, it may be
     * unset on notifications that have no operation.
     */
    public static final String SQL_COL_NAME_OPERATIONNAME = "X_operationName_S"; 
	/**
	 * The column name of the property operationName
	 *
	 * <p>The name of the operation related to the notification, if relevant
	 */
	public static final String COL_NAME_OPERATIONNAME = "X_operationName";
	/**
	 * The property name orderName
	 *
	 * <p>The name of the order related to the notification, if relevant
	 */
	public static final String PROP_NAME_ORDERNAME = "orderName";
    /**
     * SQL column for orderName ("_S", String). It may be unset on notifications that are not tied
     * to an order.
     */
    public static final String SQL_COL_NAME_ORDERNAME = "X_orderName_S"; 
	/**
	 * The column name of the property orderName
	 *
	 * <p>The name of the order related to the notification, if relevant
	 */
	public static final String COL_NAME_ORDERNAME = "X_orderName";
	/**
	 * The column name of the property pinned
	 *
	 * <p>Indicates if the notification should be pinned or not
	 */
	public static final String COL_NAME_PINNED = "X_pinned";
	/**
	 * The property name text
	 *
	 * <p>Details of the notification event. This field may contain the user's hint regarding referring to the maintenance procedure
	 */
	public static final String PROP_NAME_TEXT = "text";
    /**
     * SQL column for text ("_S", String). Per the docs it can carry a free-form user hint, so
     * lookups usually go through the CONTAINING or STARTING_WITH filters rather than EQUALS.
     */
    public static final String SQL_COL_NAME_TEXT = "X_text_S"; 
	/**
	 * The column name of the property text
	 *
	 * <p>Details of the notification event. This field may contain the user's hint regarding referring to the maintenance procedure
	 */
	public static final String COL_NAME_TEXT = "X_text";
	/**
	 * The property name type
	 *
	 * <p>Type of the notification, selected from a choicelist
	 */
	public static final String PROP_NAME_TYPE = "type";
    /**
     * SQL column for type, with the "_I" suffix rather than "_S". setType, setTypeAsMeaning and
     * setTypeAsValue all write this one property. The type filters take a Long, so they compare
     * against the value form returned by getTypeAsValue, not the meaning string.
     */
    public static final String SQL_COL_NAME_TYPE = "X_type_I"; 
	/**
	 * The column name of the property type
	 *
	 * <p>Type of the notification, selected from a choicelist
	 */
	public static final String COL_NAME_TYPE = "X_type";
	/**
	 * The property name unitProcedureName
	 *
	 * <p>The name of the unit procedure instance related to the notification, if relevant
	 */
	public static final String PROP_NAME_UNITPROCEDURENAME = "unitProcedureName";
    /**
     * SQL column for unitProcedureName ("_S", String). It may be unset on notifications not tied
     * to a unit procedure instance.
     */
    public static final String SQL_COL_NAME_UNITPROCEDURENAME = "X_unitProcedureName_S"; 
	/**
	 * The column name of the property unitProcedureName
	 *
	 * <p>The name of the unit procedure instance related to the notification, if relevant
	 */
	public static final String COL_NAME_UNITPROCEDURENAME = "X_unitProcedureName";

	/**
	 * Retrieves the property expiryTime. Expiry time of the notification in case no handler is found. It will be used by the automatic deletion facility
	 *
	 * @return expiryTime property.
	 */
	public Time getExpiryTime();
	/**
	 * Sets the property expiryTime. Expiry time of the notification in case no handler is found. It will be used by the automatic deletion facility
	 *
	 * @param expiryTime the expiryTime to set
	 */
	public void setExpiryTime(Time expiryTime);
	
	/**
	 * Retrieves the property identifier. Identifier of the object causing the notification. Can be a unit procedure, operation or segment
	 *
	 * @return identifier property.
	 */
	public String getIdentifier();
	/**
	 * Sets the property identifier. Identifier of the object causing the notification. Can be a unit procedure, operation or segment
	 *
	 * @param identifier the identifier to set
	 */
	public void setIdentifier(String identifier);
	
	/**
	 * Retrieves the property instanceOfOperation. The name of the instance of the operation related to the notification, if relevant
	 *
	 * @return instanceOfOperation property.
	 */
	public String getInstanceOfOperation();
	/**
	 * Sets the property instanceOfOperation. The name of the instance of the operation related to the notification, if relevant
	 *
	 * @param instanceOfOperation the instanceOfOperation to set
	 */
	public void setInstanceOfOperation(String instanceOfOperation);
	
	/**
	 * Retrieves the property operationName. The name of the operation related to the notification, if relevant
	 *
	 * @return operationName property.
	 */
	public String getOperationName();
	/**
	 * Sets the property operationName. The name of the operation related to the notification, if relevant
	 *
	 * @param operationName the operationName to set
	 */
	public void setOperationName(String operationName);
	
	/**
	 * Retrieves the property orderName. The name of the order related to the notification, if relevant
	 *
	 * @return orderName property.
	 */
	public String getOrderName();
	/**
	 * Sets the property orderName. The name of the order related to the notification, if relevant
	 *
	 * @param orderName the orderName to set
	 */
	public void setOrderName(String orderName);
	
	/**
	 * Retrieves the property text. Details of the notification event. This field may contain the user's hint regarding referring to the maintenance procedure
	 *
	 * @return text property.
	 */
	public String getText();
	/**
	 * Sets the property text. Details of the notification event. This field may contain the user's hint regarding referring to the maintenance procedure
	 *
	 * @param text the text to set
	 */
	public void setText(String text);
	
	/**
	 * Retrieves the property type. Type of the notification, selected from a choicelist
	 *
	 * @return type property.
	 */
	public IMESChoiceElement getType();
	/**
	 * Retrieves the property type in string mapping format. Type of the notification, selected from a choicelist
	 *
	 * @return type property in string mapping format.
	 */
	public String getTypeAsMeaning();
	/**
	 * Retrieves the property type in long mapping format. Type of the notification, selected from a choicelist
	 *
	 * @return type property in long mapping format.
	 */
	public Long getTypeAsValue();
	/**
	 * Sets the property type. Type of the notification, selected from a choicelist
	 *
	 * @param type the type to set
	 */
	public void setType(IMESChoiceElement type);
	/**
	 * Sets the property type in string mapping format. Type of the notification, selected from a choicelist
	 *
	 * @param type the type to set in string mapping format
	 */
	public void setTypeAsMeaning(String type);
	/**
	 * Sets the property type in long mapping format. Type of the notification, selected from a choicelist
	 *
	 * @param type the type to set in long mapping format
	 */
	public void setTypeAsValue(Long type);
	
	/**
	 * Retrieves the property unitProcedureName. The name of the unit procedure instance related to the notification, if relevant
	 *
	 * @return unitProcedureName property.
	 */
	public String getUnitProcedureName();
	/**
	 * Sets the property unitProcedureName. The name of the unit procedure instance related to the notification, if relevant
	 *
	 * @param unitProcedureName the unitProcedureName to set
	 */
	public void setUnitProcedureName(String unitProcedureName);
	
}
