package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * This class represents the managed object type AT_X_OperationRtTemplate.
 */
public interface IMESGeneratedOperationRtTemplate extends IMESATObject  {
	
	/** The name of this AutoTable. */
	public static final String ATDEFINITION_NAME = "X_OperationRtTemplate"; //$NON-NLS-1$
	
	/** The name of the AutoTable. */
	public static final String SQL_TABLE_NAME = "AT_X_OperationRtTemplate"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex"; //$NON-NLS-1$

	/** The name of the column of the SQL table. */
	public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_ENDED = "ended"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_ENDED_UTC = "X_ended_u"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_ENDED = "X_ended"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_OPERATION = "operation"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_OPERATION = "X_operation_64"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_OPERATION = "X_operation"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_RTUNITPROCEDURE = "rtUnitProcedure"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_RTUNITPROCEDURE = "X_rtUnitProcedure_64"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_RTUNITPROCEDURE = "X_rtUnitProcedure"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_TEMPLATECOUNT = "templateCount"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_TEMPLATECOUNT = "X_templateCount_I"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_TEMPLATECOUNT = "X_templateCount"; //$NON-NLS-1$

	
	/**
	 * Returns the value of the cached property 'ended'.
	 * @generated
	 */
	public Time getEnded();

	/**
	 * Sets the value of the property 'ended'.
	 * @generated
	 */
	public void setEnded(Time pValue);

	
	/**
	 * Returns the value of the cached property 'operation'.
	 * @generated
	 */
	public IMESOperation getOperation();

	/**
	 * Sets the value of the property 'operation'.
	 * @generated
	 */
	public void setOperation(IMESOperation pValue);

	
	/**
	 * Returns the value of the cached property 'rtUnitProcedure'.
	 * @generated
	 */
	public IMESRtUnitProcedure getRtUnitProcedure();

	/**
	 * Sets the value of the property 'rtUnitProcedure'.
	 * @generated
	 */
	public void setRtUnitProcedure(IMESRtUnitProcedure pValue);

	
	/**
	 * Returns the value of the cached property 'templateCount'.
	 * @generated
	 */
	public Long getTemplateCount();

	/**
	 * Sets the value of the property 'templateCount'.
	 * @generated
	 */
	public void setTemplateCount(Long pValue);

	
}
