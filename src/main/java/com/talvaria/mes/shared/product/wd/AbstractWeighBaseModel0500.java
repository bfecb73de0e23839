package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractWeighBaseModel0500<RtPhaseDataType extends IMESRtPhaseData> extends
		ListenableModel implements IWeighBaseModel0500<RtPhaseDataType>
{

	protected final AbstractWeighPhaseBaseExecutor0500 executor;

	public AbstractWeighBaseModel0500(AbstractWeighPhaseBaseExecutor0500 p_executor)
	{
		executor = p_executor;
	}

	public AbstractWeighPhaseBaseExecutor0500 getExecutor()
	{
		return executor;
	}

	public final IMESRtPhase getRtPhase()
	{
		return executor.getRtPhase();
	}

	public final IMESRtUnitProcedure getRtUnitProcedure()
	{
		return getRtPhase().getRtUnitProcedure();
	}

	public boolean isPhasePreview()
	{
		return getStatus() == IPhaseExecutor.Status.PREVIEW;
	}

	public boolean isPhaseActive()
	{
		return getStatus() == IPhaseExecutor.Status.ACTIVE;
	}

	public boolean isPhaseCompleted()
	{
		return getStatus() == IPhaseExecutor.Status.COMPLETED;
	}

	public final IPhaseExecutor.Status getStatus()
	{
		return executor.getStatus();
	}

	/**
	 * Creates the phase data on first access, so callers need not check for it; the unchecked cast
	 * only fails at the caller if the stored data is another subtype.
	 */
	@SuppressWarnings("unchecked")
	public final RtPhaseDataType getRtPhaseData()
	{
		IMESRtPhaseData phaseData = executor.getRtPhase().getRtPhaseData();
		if (phaseData == null)
		{
			phaseData = executor.getRtPhase().addRtPhaseData();
		}
		return (RtPhaseDataType)phaseData;
	}

	/**
	 * Blocked only while an unforeseen resume is pending and its exception, keyed by
	 * KEY_UNFORESEEN_RESUME, is not yet signed.
	 */
	public boolean isBlocked()
	{
		return executor.isUnforeseenResume()
				&& !executor.isExceptionSigned(AbstractWeighExceptionView0500.KEY_UNFORESEEN_RESUME);
	}

	public String getInstructionTextColumn1()
	{
		return executor.getInstructionTextColumn1FromParameter();
	}
	
	/**
	 * @return the barcode of the selected scale equipment; an error dialog is shown if it is empty
	 */
	public String getSelectedScalesBarcode()
	{
		IMESScaleEquipment equip = getSelectedScalesEquipment();
		if (StringUtils.isEmpty(equip.getBarcode()))
		{
			WDHelper0500.showErrorDialog("wd_UIMessage0500", "inventoryNrScaleEmpty_ErrorMsg", equip.getName());
		}
		return equip.getBarcode();
	}
	
	protected abstract IMeasuredValue getTare();
	
	/**
	 * set nominal and tolerances on the scale based on the scale properties
	 */
	protected void nominalAndTolerancesBasedOnScaleProperties(Scales p_scales)
	{
		// Relies on the array order: nominal, lower tolerance, upper tolerance.
		MeasuredValue[] determinedValue = determineNominalAndTolerancesBasedOnScaleProperties();
		MeasuredValue nominal = determinedValue[0];
		MeasuredValue lowerTol = determinedValue[1];
		MeasuredValue upperTol = determinedValue[2];

		WDScalesHelper0500.nominalScale(nominal, new Tolerances(lowerTol, upperTol),
				getSelectedScalesEquipment(), p_scales);
	}
	/**
	 * determine nominal and tolerances from the ranges of the selected scale and the tare
	 */
	protected MeasuredValue[] determineNominalAndTolerancesBasedOnScaleProperties()
	{
		// Takes the first range's lower limit and the last range's upper limit as the scale's
		// span.
		Range[] ranges = getSelectedScalesEquipment().getRanges();
		if (ranges.length == 0) 
			throw new MESRuntimeException("No ranges specified for the selected scale.");
		IMeasuredValue lowLimit = ranges[0].getLower();
		IMeasuredValue highLimit = ranges[ranges.length-1].getUpper();
		
		final IMeasuredValue tare = getTare();
		// With no tare, a zero in the low limit's unit is used, so the subtractions below stay in
		// one unit.
		final IMeasuredValue currentTare = (tare != null) ? tare : MeasuredValueUtilities.createZero(lowLimit.getUnitOfMeasure()); 
		
		MeasuredValue nominal;
		// Any failure here, including the negative check, reaches callers wrapped as "could not be
		// calculated" with the cause attached.
		try 
		{
			nominal = (MeasuredValue) highLimit.subtract(currentTare);
			if (nominal.signum() == -1)
			{
				throw new MESRuntimeException("Nominal value negative");
			}
		} 
		catch (Exception e) 
		{
			throw new MESRuntimeException("Nominal value could not be calculated.", e);
		} 
		
		// Example: ranges 0.5 to 6 kg. Tare 1 kg gives nominal 5 kg and lower tolerance 5 kg. Tare
		// 0.2 kg gives nominal 5.8 kg and lower tolerance 6 - 0.5 = 5.5 kg. No tare gives nominal
		// 6 kg and lower tolerance 5.5 kg.
		MeasuredValue positiveLowerTolerance;
		try 
		{
			if (currentTare.compareTo(lowLimit) < 0 )
			{
				// tare below the lower limit of scale
				positiveLowerTolerance = (MeasuredValue) highLimit.subtract(lowLimit);
			}
			else if (currentTare.compareTo(lowLimit) >= 0 && currentTare.compareTo(highLimit) <= 0) // within the range
			{
				positiveLowerTolerance = (MeasuredValue) highLimit.subtract(currentTare);
			}
			else // tare > upper limit of scale
			{
				throw new MESRuntimeException("Lower tolerance could not be calculated, " +
						"because tare value is higher than upper limit of the selected scale");
			}
		} 
		catch (Exception e) 
		{
			throw new MESRuntimeException("Lower tolerance could not be calculated.", e);
		}
		
		
		// The upper tolerance is always zero, so no weight above nominal is accepted.
		MeasuredValue negativeUpperTolerance = MeasuredValueUtilities.createZero(nominal.getUnitOfMeasure());
		
		return new MeasuredValue[]{nominal, positiveLowerTolerance, negativeUpperTolerance};
	}
	
	/**
	 *  
	 * @return Scales The scale
	 * @throws MESScalesResourceNotAvailableException
	 */
	public final Scales getAndConnectToSelectedScalesExc() throws MESScalesResourceNotAvailableException
	{
		// Change scale resource if necessary
		if (isManualScale())
		{
			return null;
		}

		// Makes sure the shared resource holds the selected scale before its reference is handed
		// out.
		verifyAndResumeScaleResource();
		return (Scales) ScalesResource.getInstance().getReference();
	}
	
	/**
	 * This method should not be used to be able to transfer a MESScalesResourceNotAvailableException to the calling method,
	 * so that the method may display an error-message and log the error
	 * 
	 * @return Scales The scale
	 * @return null, if the scale resource is not available
	 */
	public final Scales getAndConnectToSelectedScales()
	{
		try
		{
			return getAndConnectToSelectedScalesExc();
		}
		catch (MESScalesResourceNotAvailableException e)
		{
			return null;
		}
	}
	
	public boolean isScalesLoaded()
	{
		final IMESScaleEquipment equip = getSelectedScalesEquipment();
		return (equip != null) && equip.isScalesLoaded();
	}

	/**
	 * Resumes the scale resource if neccessary
	 * 
	 * @return false, if no scale is selected or the selected scale is already resumed
	 *         true, if a scale was needed and resumed
	 * @throws MESScalesResourceNotAvailableException
	 */
	protected boolean verifyAndResumeScaleResource() throws MESScalesResourceNotAvailableException
	{
		final IMESScaleEquipment equip = getSelectedScalesEquipment();
		// With no scale selected, the resource is left as it is.
		if (equip == null)
			return false;
		
		final IMESScaleEquipment resumedEquip = ScalesResource.getInstance().getScaleEqm();
		
		// check if a scale was previously resumed
		if (resumedEquip != null)
		{
			// check if a *different* scale was previously resumed
			if (equip.getKey() == resumedEquip.getKey())
			{
				return false;
			}
		}
		
		// The lock is taken at getLockLevel(), which subclasses may override; the default is the
		// unit procedure.
		WDScalesHelper0500.initScalesResource(equip, getLockLevel());
		return true;
	}

	public boolean isManualScale()
	{
		final IMESScaleEquipment equip = getSelectedScalesEquipment();
		// No selected scale counts as not manual.
		return equip != null ? WDScalesHelper0500.isManualScale(equip) : false;
	}

	
	protected HierarchyLevel getLockLevel()
	{
		return HierarchyLevel.UNIT_PROCEDURE;
	}
	
	public void addComponentForCompletion(JComponent p_component)
	{
		executor.addComponentForCompletion(p_component);
	}


	public void removeComponentForCompletion(JComponent p_component)
	{
		executor.removeComponentForCompletion(p_component);
	}

}
