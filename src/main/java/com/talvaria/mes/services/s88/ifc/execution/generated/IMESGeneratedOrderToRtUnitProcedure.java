package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * This class represents the managed object type AT_X_OrderToRtUnitProcedure.
 */
public interface IMESGeneratedOrderToRtUnitProcedure extends IMESATObject  {
	
	/** The name of this AutoTable. */
	public static final String ATDEFINITION_NAME = "X_OrderToRtUnitProcedure"; //$NON-NLS-1$
	
	/** The name of the AutoTable. */
	public static final String SQL_TABLE_NAME = "AT_X_OrderToRtUnitProcedure"; //$NON-NLS-1$
	
	/** The name of the property. */
	public static final String PROP_NAME_APPENDEDORDER = "appendedOrder"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_APPENDEDORDER = "X_appendedOrder_112"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_APPENDEDORDER = "X_appendedOrder"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_RTUPIDENTIFIER = "rtUPIdentifier"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_RTUPIDENTIFIER = "X_rtUPIdentifier_S"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_RTUPIDENTIFIER = "X_rtUPIdentifier"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_RTUPORDERBATCH = "rtUPOrderBatch"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_RTUPORDERBATCH = "X_rtUPOrderBatch_S"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_RTUPORDERBATCH = "X_rtUPOrderBatch"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_RTUPORDERIDENTIFIER = "rtUPOrderIdentifier"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_RTUPORDERIDENTIFIER = "X_rtUPOrderIdentifier_S"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_RTUPORDERIDENTIFIER = "X_rtUPOrderIdentifier"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_RTUPORDERPART = "rtUPOrderPart"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_RTUPORDERPART = "X_rtUPOrderPart_S"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_RTUPORDERPART = "X_rtUPOrderPart"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_RTUPORDERPARTSHORTDESC = "rtUPOrderPartShortDesc"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_RTUPORDERPARTSHORTDESC = "X_rtUPOrderPartShortDesc_S"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_RTUPORDERPARTSHORTDESC = "X_rtUPOrderPartShortDesc"; //$NON-NLS-1$

	/** The name of the property. */
	public static final String PROP_NAME_RTUNITPROCEDURE = "rtUnitProcedure"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String SQL_COL_NAME_RTUNITPROCEDURE = "X_rtUnitProcedure_64"; //$NON-NLS-1$
	
	/** The name of the column of the SQL table. */
	public static final String COL_NAME_RTUNITPROCEDURE = "X_rtUnitProcedure"; //$NON-NLS-1$

	
	/**
	 * Returns the value of the cached property 'appendedOrder'.
	 * @generated
	 */
	public ProcessOrderItem getAppendedOrder();

	/**
	 * Sets the value of the property 'appendedOrder'.
	 * @generated
	 */
	public void setAppendedOrder(ProcessOrderItem pValue);

	
	/**
	 * Returns the value of the cached property 'rtUPIdentifier'.
	 * @generated
	 */
	public String getRtUPIdentifier();

	/**
	 * Sets the value of the property 'rtUPIdentifier'.
	 * @generated
	 */
	public void setRtUPIdentifier(String pValue);

	
	/**
	 * Returns the value of the cached property 'rtUPOrderBatch'.
	 * @generated
	 */
	public String getRtUPOrderBatch();

	/**
	 * Sets the value of the property 'rtUPOrderBatch'.
	 * @generated
	 */
	public void setRtUPOrderBatch(String pValue);

	
	/**
	 * Returns the value of the cached property 'rtUPOrderIdentifier'.
	 * @generated
	 */
	public String getRtUPOrderIdentifier();

	/**
	 * Sets the value of the property 'rtUPOrderIdentifier'.
	 * @generated
	 */
	public void setRtUPOrderIdentifier(String pValue);

	
	/**
	 * Returns the value of the cached property 'rtUPOrderPart'.
	 * @generated
	 */
	public String getRtUPOrderPart();

	/**
	 * Sets the value of the property 'rtUPOrderPart'.
	 * @generated
	 */
	public void setRtUPOrderPart(String pValue);

	
	/**
	 * Returns the value of the cached property 'rtUPOrderPartShortDesc'.
	 * @generated
	 */
	public String getRtUPOrderPartShortDesc();

	/**
	 * Sets the value of the property 'rtUPOrderPartShortDesc'.
	 * @generated
	 */
	public void setRtUPOrderPartShortDesc(String pValue);

	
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

	
}
