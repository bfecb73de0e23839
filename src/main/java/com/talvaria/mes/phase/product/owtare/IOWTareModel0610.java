package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.parameter.product.tctolerancedefinition.MESParamTcTolDef0100;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.shared.product.wd.AbstractWeighPhaseBaseExecutor0610;
import com.talvaria.mes.shared.product.wd.IOWCommonWeighModel0610;

/**
 * Model specific for the OW tare phase in order to have it
 * as central interface.
 */
public interface IOWTareModel0610 extends IOWCommonWeighModel0610<MESRtPhaseDataOWTare0610> {

	/**
	 * Names of the two reference tare check parameters whose values the matching getters below
	 * return.
	 */
	String PARAMETER_REFERENCE_TARE_CHECK_CONFIGURATION = "Tare check configuration";
	String PARAMETER_REFERENCE_TARE_CHECK_DEFINITION = "Tare check tolerance definition";

	/**
	 * @return the current tare, while it can be transient to printing currently
	 *         or manual defacto tare
	 * @see #getTareType()
	 */
	public IMeasuredValue getTare();

	/**
	 * set the tare current tare value
	 */
	public void setTare(IMeasuredValue tare);

	/**
	 * @return the current tare type
	 */
	public IMESChoiceElement getTareType();

	/**
	 * Set the tare type
	 * 
	 * @param tareType
	 *            the tare type to set
	 */
	public void setTareType(IMESChoiceElement tareType);

	/**
	 * Returns the i18N definition string for the corresponding localized string of
	 * the current tare type choice element.
	 * 
	 * @return i18N definition string of the current tare type in a suitable format
	 *         for the label position
	 */
	public String getTareTypeI18nString();
	
	/**
	 * @return the current weighing method
	 */
	public IMESChoiceElement getWeighingMethod();
	
	/**
	 * @return attribute value
	 */
	public String getCurrentDisplayedTare();
	
	/**
	 * @param tare the currently displayed tare to set
	 */
	public void setCurrentDisplayedTare(String tare);

	/**
	 * Get optional pallet tare
	 * 
	 * @return pallet tare value
	 */
	public MeasuredValue getPalletTare();

	/**
	 * Set pallet tare
	 * 
	 * @param palletTare
	 *            value
	 */
	public void setPalletTare(MeasuredValue palletTare);
	
	/**
	 * @return the scales load
	 */
	public IMeasuredValue getScalesLoad();
	
	/**
	 * @param scalesLoad the currently weighed in scales load to set
	 */
	public void setScalesLoad(IMeasuredValue scalesLoad);

	/**
	 * Returns false when the reference tare check fails; the gross weighing method then fails
	 * phase completion. It is called with the model's current tare and the tare type.
	 */
	public boolean checkReferenceTare(IMeasuredValue tareValue, IMESChoiceElement tareType);

	public MESParamWDCheckConfig0100 getParameterReferenceTareCheckConfiguration();
	
	public MESParamTcTolDef0100 getParameterReferenceTareCheckDefinition();
	
	/**
	 * @return the transient tare type
	 */
	public IMESChoiceElement getTransientTareType();
	
	/**
	 * sets the transient tare type
	 * @param transientTareType the new transient tare type
	 */
	public void setTransientTareType(IMESChoiceElement transientTareType);
	
	/**
	 * @return the tare when transient to printing being open
	 */
	public IMeasuredValue getTransientTare();
	
	/**
	 * set a current tare value transiently to printing or null to terminate it
	 * @param transientTare the tare or null for terminating transient tare usage in printing
	 */
	public void setTransientTare(IMeasuredValue transientTare);
	
	
	public boolean allowOverrideReferenceTare();
	
	/**
	 * The executor answers isExceptionSigned for the keys "OFFLINE_TARE" and
	 * "ReferenceTareCheckKey", which decide which completion checks are skipped.
	 */
	public AbstractWeighPhaseBaseExecutor0610 getExecutor();
}
