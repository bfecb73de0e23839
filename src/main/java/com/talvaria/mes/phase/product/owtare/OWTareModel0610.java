/*
 * Holds the tare phase's runtime values: tare, tare type, weighing method, pallet tare and
 * container-on-pallet data. While the phase is active these values come from the executor's shared
 * operation context or from the superclass. Once the phase is completed they are read back from
 * the persisted phase data. A model built for an active phase first clears tare and tare type from
 * that context. checkReferenceTare decides from the weighing method and two process parameters
 * whether a reference-tare tolerance check runs, then hands the test to
 * WDReferenceTareCheckHelper0610.
 */
package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.parameter.product.tctolerancedefinition.MESParamTcTolDef0100;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.OWOperationContext0610;
import com.talvaria.mes.shared.product.wd.WDReferenceTareCheckHelper0610;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tare Phase model: collects the tare.
 */
public class OWTareModel0610 extends OWAbstractWeighModel0610<MESRtPhaseDataOWTare0610>
	implements IOWTareModel0610
{
	/**
	 * Goes through getWeighingMethod, so after completion the answer comes from the stored method
	 * rather than the live one.
	 */
	public boolean isNetWeighing()
	{
		return EnumWeighingMethods.NET_WEIGHING.equals(getWeighingMethod());
	}
	
	public boolean isQuantityEntry()
	{
		return EnumWeighingMethods.QUANTITY_ENTRY.equals(getWeighingMethod());
	}
	
	/**
	 * Property name used for change events fired by setTareType.
	 */
	public static final String PROPERTY_TARE_TYPE_OW = "tareTypeOW";

	protected static final Log LOGGER = LogFactory.getLog(OWTareModel0610.class);

	/**
	 * Last non-null scales display string pushed in by OWTareScalesListener0610; null until the
	 * first such event.
	 */
	private String currentDisplayedTare;

	private IMeasuredValue scalesLoad = null;
	
	/**
	 * Copy of the tareType argument from the latest checkReferenceTare call that got past the
	 * weighing-method gate.
	 */
	private IMESChoiceElement transientTareType;
	
	/**
	 * Copy of the tare argument from the same checkReferenceTare call; stays null when no check
	 * has run that far.
	 */
	private IMeasuredValue transientTare;
	
	/**
	 * Read once in the constructor from MES configuration, defaulting to false when the key is
	 * absent.
	 */
	private boolean allowOverrideReferenceTare;

	OWTareModel0610(RtPhaseExecutorOWTare0610 theExecutor)
	{
		super(theExecutor);
		// Runs after super so that executor is set. It must precede any tare access so that an
		// active phase starts with no stale tare or tare type.
		prepareContext();
		setAllowOverrideReferenceTare();
	}

	private void prepareContext()
	{
		// Preview and completed phases leave the context untouched; completed values are served
		// from phase data instead.
		if (isPhaseActive())
		{
			OWOperationContext0610.removeTare(executor);
			OWOperationContext0610.removeTareType(executor);
		}
	}

	public IMeasuredValue getTare()
	{
		// Completed phases answer from persisted phase data; otherwise the superclass value is
		// used.
		if (isPhaseCompleted()) { return getRtPhaseData().getTareValue(); }
		return super.getTare();
	}

	public void setTare(IMeasuredValue tare)
	{
		super.setTareValue(tare);
	}

	public final IMESChoiceElement getTareType()
	{
		// Reads only the live operation context and first applies the active-status check for the
		// tareTypeOW property.
		verifyStatusActive(PROPERTY_TARE_TYPE_OW);
		return OWOperationContext0610.getTareType(executor);
	}

	public void setTareType(IMESChoiceElement tareType)
	{
		// The old value is fetched first so listeners receive an old/new pair; this also applies
		// the active-status check before anything is written.
		IMESChoiceElement oldTareType = getTareType();
		OWOperationContext0610.setTareType(executor, tareType);
		propertyChangeSupport.firePropertyChange(PROPERTY_TARE_TYPE_OW, oldTareType, tareType);
	}

	public String getTareTypeI18nString()
	{
		// Completed phases return the stored string, active phases localize the context choice
		// element, and any other status throws.
		if (isPhaseCompleted()) { return getRtPhaseData().getTareType(); }

		if (isPhaseActive())
		{
			return getTareType().getLocalizedMessage();
		}
		else
		{
			throw new IllegalStateException("getTareTypeString is only supported in status ACTIVE or COMPLETED.");
		}
	}
	
	@Override
	public IMESChoiceElement getWeighingMethod()
	{
		if (isPhaseCompleted()) { return getRtPhaseData().getWeighingMethod(); }
		return super.getWeighingMethod();
	}
	
	public String getCurrentDisplayedTare() 
	{
		return currentDisplayedTare;
	}
	
	public void setCurrentDisplayedTare(String theCurrentTareValue)
	{
		this.currentDisplayedTare = theCurrentTareValue;
	}
	
    /**
     * Pallet tare has no status branch: get and set always go straight to the phase data.
     */
    public MeasuredValue getPalletTare()
    {
    	return getRtPhaseData().getPalletTare();
    }
    
    public void setPalletTare(MeasuredValue value)
    {
    	getRtPhaseData().setPalletTare(value);
    }
	
	public IMeasuredValue getContainerOnPalletTare()
	{
		if (isPhaseCompleted()) { return getRtPhaseData().getContainerOnPalletTare(); }
		return super.getContainerOnPalletTare();
	}

	public void setContainerOnPalletTare(IMeasuredValue containerOnPalletTare)
	{
		super.setContainerOnPalletTare(containerOnPalletTare);
		// Writes to both the superclass and the phase data so that the getter works before and
		// after completion. The cast fails for an IMeasuredValue that is not a MeasuredValue.
		getRtPhaseData().setContainerOnPalletTare((MeasuredValue)containerOnPalletTare);
	}
	
	public Long getNumberOfContainersOnPallet()
	{
		// Read from phase data only; the setter below keeps the superclass copy in step.
		return getRtPhaseData().getContainerOnPalletNo();
	}
	
	public void setNumberOfContainersOnPallet(Long numberOfContainersOnPallet)
	{
		super.setNumberOfContainersOnPallet(numberOfContainersOnPallet);
		getRtPhaseData().setContainerOnPalletNo(numberOfContainersOnPallet);
	}
	
	public IMeasuredValue getScalesLoad()
	{
		return scalesLoad;
	}
	
	public void setScalesLoad(IMeasuredValue scalesLoad)
	{
		this.scalesLoad = scalesLoad;
	}
	
	public MESParamWDCheckConfig0100 getParameterReferenceTareCheckConfiguration()
	{
		// Looked up by parameter name; a null result becomes a MESRuntimeException in
		// checkReferenceTare.
		return executor.getProcessParameterData(MESParamWDCheckConfig0100.class,
				"Tare check configuration");
	}
	
	public MESParamTcTolDef0100 getParameterReferenceTareCheckDefinition()
	{
		return executor.getProcessParameterData(MESParamTcTolDef0100.class,
				"Tare check tolerance definition");
	}
	
	public IMESChoiceElement getTransientTareType()
	{
		return transientTareType;
	}
	
	public void setTransientTareType(IMESChoiceElement transientTareType)
	{
		this.transientTareType = transientTareType;
	}
	
	public IMeasuredValue getTransientTare()
	{
		return transientTare;
	}
	
	public void setTransientTare(IMeasuredValue transientTare)
	{
		this.transientTare = transientTare;
	}
	
	public boolean allowOverrideReferenceTare()
	{
		return allowOverrideReferenceTare;
	}
	
	private void setAllowOverrideReferenceTare()
	{
		// Key "Phase/OWTare/allowOverrideReferenceTare", default false; the value is passed on to
		// the reference tare helper.
		allowOverrideReferenceTare = MESConfiguration.getMESConfiguration().getBoolean(
				"Phase/OWTare/allowOverrideReferenceTare", false,
				"true if the reference tare may be adapted by the phase, else false");
	}
	
	/**
	 * Checks the reference tare according configuration.
	 *
	 * @param tare
	 * @param tareType
	 * @return true if the reference tare is in range, otherwise false
	 * @throws MESRuntimeException if not all expected parameter data can be found
	 */
	public boolean checkReferenceTare(IMeasuredValue tare, IMESChoiceElement tareType)
	{
		IMESChoiceElement usedWeighingMethod = getWeighingMethod();
		// A missing weighing method or removal weighing skips the check and counts as passed; the
		// transient fields are left as they were.
		if(usedWeighingMethod == null || usedWeighingMethod.equals(EnumWeighingMethods.REMOVAL_WEIGHING))
		{
			LOGGER.debug(String.format("No Reference Tare Check, if weighing method = %s", 
							(usedWeighingMethod != null) ? usedWeighingMethod.getLocalizedMessage() : "null"));
			return true;
		}
		
		// Stored before the parameter lookups, so these copies are kept even if a missing
		// parameter throws below.
		setTransientTare(tare);
		setTransientTareType(tareType);
		
		MESParamWDCheckConfig0100 paramCheckConfig = getParameterReferenceTareCheckConfiguration();
		if (paramCheckConfig == null) { throw new MESRuntimeException(
				String.format("Expected Phase parameter '%s' does not exist", "Tare check configuration")); }
		
		boolean doTareCheck = false;
		// A null enabled flag counts as disabled, for example NET_WEIGHING with enabled=null
		// returns true without reading the tolerance definition.
		Boolean activeTareCheck = paramCheckConfig.getEnabled();
		if(activeTareCheck != null && activeTareCheck.booleanValue())
		{
			doTareCheck = true;
		}
		
		if(doTareCheck)
		{ 
			// The tolerance parameter is required only when the check is enabled.
			MESParamTcTolDef0100 paramTcTolDef = getParameterReferenceTareCheckDefinition();
			if (paramTcTolDef == null) { throw new MESRuntimeException(
					String.format("Expected Phase parameter '%s' does not exist", "Tare check tolerance definition")); }
			MeasuredValue lowerTolerance = paramTcTolDef.getLowTolerance();
			MeasuredValue upperTolerance = paramTcTolDef.getHighTolerance();
			
			IMESContainerEquipment container = getCurrentTargetContainer();
			IMESScaleEquipment scales = getSelectedScalesEquipment();
			
			// The result is entirely the helper's verdict, based on the low/high tolerances, the
			// override flag, the current target container and the selected scales.
			return WDReferenceTareCheckHelper0610
					.checkReferenceTare(tare, tareType, lowerTolerance, upperTolerance, allowOverrideReferenceTare(),
							container, scales, executor);
		}
		else
		{
			return true;
		}
	}
}
