package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.parameter.product.tctolerancedefinition.MESParamTcTolDef0100;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.shared.product.wd.IWDCommonWeighModel0610;

/**
 * interface for the model to interact with Tare phase workflow
 *
 */
public interface IWDTareModel0610 extends IWDCommonWeighModel0610<MESRtPhaseDataWDTare0610> {
	/**
	 * This is the name of the parameter reference whose value
	 * getParameterReferenceTareCheckConfiguration returns.
	 */
	public static final  String PARAMETER_REFERENCE_TARE_CHECK_CONFIGURATION = "Tare check configuration"; //$NON-NLS-1$
	/**
	 * This is the name of the parameter reference whose tolerance definition
	 * getParameterReferenceTareCheckDefinition returns.
	 */
	public static final  String PARAMETER_REFERENCE_TARE_CHECK_DEFINITION = "Tare check tolerance definition"; //$NON-NLS-1$
	
	/**
	 * May be null before any tare is set; presetFieldsWithOfflineTare checks for this before use.
	 */
	public IMeasuredValue getTare();

	/**
	 * correctTareResolution also calls this to replace the tare when its decimal scale differs
	 * from the scales range.
	 */
	public void setTare(final IMeasuredValue newTare);
	
	public IMESChoiceElement getTareType();
	
	public String getTareTypeI18nString();
	
	/**
	 * set the tare type, this is limited to tare types which can't be input by
	 * the user. So only pending tare types are allowed.
	 * 
	 * @param newTareType new tare type
	 */
	public void setTareType(IMESChoiceElement newTareType);
	
	/**
	 * stores the current displayed tare type and tare value
	 * 
	 */
	public void saveTareAndType();
	
	/**
	 * gets the current weighing method. The weighing method determines how
	 * the user will weigh. Moreover the weighing method will indicate which tare will
	 * be used (scales tare or container tare).
	 * 
	 * @return the weighing method
	 */
	public IMESChoiceElement getWeighingMethod();
	
	/**
	 * returns the current displayed tare as string
	 * 
	 * @return the displayed tare
	 */
	public String getCurrentDisplayedTare();
	
	public void setCurrentDisplayedTare(final String newTare);
	
	/**
	 * get the tare for the pallet
	 * 
	 * @return the pallet tare
	 */
	public MeasuredValue getPalletTare();
	
	/**
	 * sets the default tare for the pallet.
	 * 
	 * @param palletTare the pallet tare
	 */
	public void setPalletTare(final MeasuredValue palletTare);
	
	
	/**
	 * The scales load selects the range whose decimal scale the tare is corrected to, so it must
	 * be set before that correction.
	 */
	public IMeasuredValue getScalesLoad();
	
	public void setScalesLoad(final IMeasuredValue gross);
	
	/**
	 * checks the tare against the reference tare of the selected source container.
	 * 
	 * @param tareToCheck tare to check
	 * @param tareType tare type of the tare to check
	 * 
	 * @return true if check succeed, or there's no reference tare defined. otherwise false.
	 */
	boolean checkReferenceTareViolation(IMeasuredValue tareToCheck, IMESChoiceElement tareType);
	
	/**
	 * get the parameter reference value "Tare check configuration".
	 * @return the tare check configuration
	 */
	public MESParamWDCheckConfig0100 getParameterReferenceTareCheckConfiguration();
	
	/**
	 * get the tolerance definition of the parameter reference value "Tare check tolerance definition"
	 * @return look above.
	 */
	public MESParamTcTolDef0100 getParameterReferenceTareCheckDefinition();
	
	/**
	 * get the current transient tare type.
	 * 
	 * @return tare type
	 */
	IMESChoiceElement getTransientTareType();
	
	/**
	 * set the transient tare type
	 */
	void setTransientTareType(IMESChoiceElement tareType);	
	
	/**
	 * get the transient tare value.
	 * 
	 * @return mv
	 */
	IMeasuredValue getTransientTare();
	
	/**
	 * transient tare value.
	 * @param mv
	 */
	void setTransientTare(IMeasuredValue mv);
	
	/**
	 * check if override of reference tare is allowed.
	 * @return true if the override is allowed
	 */
	boolean allowOverrideReferenceTare();
}
