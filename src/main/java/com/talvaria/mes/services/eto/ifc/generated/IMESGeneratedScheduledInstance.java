/*
 * Generated attribute contract for the X_ScheduledInstance definition, stored in table
 * AT_X_ScheduledInstance. Each accessed attribute has a property name, a logical column name and
 * an SQL column name that differs from the logical one by a suffix. The typed getters and setters
 * below read and write those same attributes, and status can be set as a choice element, as its
 * meaning or as its numeric value.
 */
package com.talvaria.mes.services.eto.ifc.generated;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public interface IMESGeneratedScheduledInstance extends IMESATObject 
{
	public static final String ATDEFINITION_NAME = "X_ScheduledInstance";
	public static final String SQL_TABLE_NAME = "AT_X_ScheduledInstance";
	/**
	 * COL_NAME_EXPIRATION, COL_NAME_OVERDUE and COL_NAME_WARNING come with no property name, no
	 * SQL column constant and no accessor in this interface.
	 */
	public static final String COL_NAME_EXPIRATION = "X_expiration";
	public static final String PROP_NAME_FINISHOVERDUE = "finishOverdue";
	/**
	 * For time attributes, the SQL constant's name ends in UTC and its value adds a _u suffix to
	 * the logical column.
	 */
	public static final String SQL_COL_NAME_FINISHOVERDUE_UTC = "X_finishOverdue_u";
	public static final String COL_NAME_FINISHOVERDUE = "X_finishOverdue";
	public static final String PROP_NAME_FINISHWARNING = "finishWarning";
	public static final String SQL_COL_NAME_FINISHWARNING_UTC = "X_finishWarning_u";
	public static final String COL_NAME_FINISHWARNING = "X_finishWarning";
	public static final String PROP_NAME_OPERATIONRTTEMPLATE = "operationRtTemplate";
	/**
	 * Object references add _64 to the SQL column, status adds _I and the notification id adds _S.
	 */
	public static final String SQL_COL_NAME_OPERATIONRTTEMPLATE = "X_operationRtTemplate_64";
	public static final String COL_NAME_OPERATIONRTTEMPLATE = "X_operationRtTemplate";
	public static final String COL_NAME_OVERDUE = "X_overdue";
	public static final String PROP_NAME_RTOPERATION = "rtOperation";
	public static final String SQL_COL_NAME_RTOPERATION = "X_rtOperation_64";
	public static final String COL_NAME_RTOPERATION = "X_rtOperation";
	public static final String PROP_NAME_STATUS = "status";
	public static final String SQL_COL_NAME_STATUS = "X_status_I";
	public static final String COL_NAME_STATUS = "X_status";
	public static final String PROP_NAME_USERNOTIFICATIONID = "userNotificationId";
	public static final String SQL_COL_NAME_USERNOTIFICATIONID = "X_userNotificationId_S";
	public static final String COL_NAME_USERNOTIFICATIONID = "X_userNotificationId";
	public static final String COL_NAME_WARNING = "X_warning";

	Time getFinishOverdue();
	void setFinishOverdue(Time finishOverdue);

	Time getFinishWarning();
	void setFinishWarning(Time finishWarning);

	IMESOperationRtTemplate getOperationRtTemplate();
	void setOperationRtTemplate(IMESOperationRtTemplate operationRtTemplate);

	IMESRtOperation getRtOperation();
	void setRtOperation(IMESRtOperation rtOperation);

	/**
	 * The three getters and three setters all address the single status attribute, as a choice
	 * element, as its meaning text or as its Long value.
	 */
	IMESChoiceElement getStatus();
	String getStatusAsMeaning();
	Long getStatusAsValue();
	void setStatus(IMESChoiceElement status);
	void setStatusAsMeaning(String status);
	void setStatusAsValue(Long status);

	String getUserNotificationId();
	void setUserNotificationId(String userNotificationId);
}
