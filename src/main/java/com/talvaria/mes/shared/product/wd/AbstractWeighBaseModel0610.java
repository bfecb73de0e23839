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
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * Base model for weigh phases; phase, status and completion components all come from the executor
 * passed in.
 */
public abstract class AbstractWeighBaseModel0610<RtPhaseDataType extends IMESRtPhaseData> extends ListenableModel implements IWeighBaseModel0610<RtPhaseDataType>
{
	protected final AbstractWeighPhaseBaseExecutor0610 executor;

	/**
	 * @param executor the executor of the phase
	 */
	public AbstractWeighBaseModel0610( final AbstractWeighPhaseBaseExecutor0610 executor )
	{
		this.executor = executor;
	}

	/**
	 * @return the executor
	 */
	public AbstractWeighPhaseBaseExecutor0610 getExecutor()
	{
		return executor;
	}

	@Override
	public final IMESRtPhase getRtPhase()
	{
		return executor.getRtPhase();
	}

	@Override
	public final IMESRtUnitProcedure getRtUnitProcedure()
	{
		return getRtPhase().getRtUnitProcedure();
	}

	@Override
	public boolean isPhasePreview()
	{
		return getStatus() == IPhaseExecutor.Status.PREVIEW;
	}

	@Override
	public boolean isPhaseActive()
	{
		return getStatus() == IPhaseExecutor.Status.ACTIVE;
	}

	@Override
	public boolean isPhaseCompleted()
	{
		return getStatus() == IPhaseExecutor.Status.COMPLETED;
	}

	@Override
	public final IPhaseExecutor.Status getStatus()
	{
		return executor.getStatus();
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public final RtPhaseDataType getRtPhaseData()
	{
		IMESRtPhaseData data = executor.getRtPhase().getRtPhaseData();
		
		// Ensure that the phase data does exist (also if it is not used)
		if( data == null )
		{
			// Reading the phase data creates it when it is missing, so this never returns null but
			// may add data to the phase.
			data = executor.getRtPhase().addRtPhaseData();
		}
		return (RtPhaseDataType)data;
	}

	@Override
	public boolean isBlocked()
	{
		// Blocked only while an unforeseen resume is pending and has not yet been signed under
		// KEY_UNFORESEEN_RESUME.
		boolean unforeseenResume = executor.isUnforeseenResume() && !executor.isExceptionSigned( AbstractWeighExceptionView0610.KEY_UNFORESEEN_RESUME );
		return unforeseenResume;
	}

	@Override
	public String getInstructionTextColumn1()
	{
		return executor.getInstructionTextColumn1FromParameter();
	}

	@Override
	public String getSelectedScalesBarcode()
	{
		IMESScaleEquipment selectedScales = getSelectedScalesEquipment();
		// A scale must be selected here. An empty barcode only shows an error dialog; the empty or
		// null barcode is still returned.
		if( StringUtils.isEmpty( selectedScales.getBarcode() ) )
		{
			WDHelper0610.showErrorDialog( "wd_UIMessage0610", "inventoryNrScaleEmpty_ErrorMsg",
					selectedScales.getName() );
		}
		return selectedScales.getBarcode();
	}

	@Override
	public abstract boolean isScalesEquipmentInUse();

	/**
	 * Returns the tare to be considered for the scale based calculations.
	 *
	 * @return the tare, or <code>null</code> if there is none.
	 */
	protected abstract IMeasuredValue getTare();

	/**
	 * Nominal and tolerances based on scale properties.
	 *
	 * @param scales the scales
	 */
	protected void nominalAndTolerancesBasedOnScaleProperties( final com.talvaria.scales.Scales scales )
	{
		// The array always holds nominal, first tolerance and second tolerance, in that order.
		final MeasuredValue[] nominalAndTolerances = determineNominalAndTolerancesBasedOnScaleProperties();
		final MeasuredValue nominal = nominalAndTolerances[ 0 ];
		final MeasuredValue tol1 = nominalAndTolerances[ 1 ];
		final MeasuredValue tol2 = nominalAndTolerances[ 2 ];

		WDScalesHelper0610.nominalScale( nominal, new Tolerances( tol1, tol2 ), getSelectedScalesEquipment(), scales,
				PlannedQuantityMode.NONE );
	}

	/**
	 * Nominal and tolerances based on scale properties without resolution offset.
	 *
	 * @param scales the scales
	 */
	protected void nominalAndTolerancesBasedOnScalePropertiesWithoutResolutionOffset(
			final com.talvaria.scales.Scales scales )
	{
		final MeasuredValue[] nominalAndTolerances = determineNominalAndTolerancesBasedOnScaleProperties();
		final MeasuredValue nominal = nominalAndTolerances[ 0 ];
		final MeasuredValue tol1 = nominalAndTolerances[ 1 ];
		final MeasuredValue tol2 = nominalAndTolerances[ 2 ];

		WDScalesHelper0610.nominalScaleWithoutResolutionOffset( nominal, new Tolerances( tol1, tol2 ),
				getSelectedScalesEquipment(), scales );
	}

	/**
	 * Determine nominal and tolerances based on scale properties.
	 *
	 * @return the nominal value, the first and the second tolerance
	 */
	protected MeasuredValue[] determineNominalAndTolerancesBasedOnScaleProperties()
	{
		// Ranges are taken as ordered ascending: the first range gives the low end and the last
		// range gives the high end.
		final Range[] ranges = getSelectedScalesEquipment().getRanges();

		if( ranges.length == 0 )
		{
			throw new MESRuntimeException( "No ranges specified for the selected scale." );
		}

		// Despite its name, lowestUpper holds the lower limit of the first range.
		final IMeasuredValue lowestUpper = ranges[ 0 ].getLower();
		final IMeasuredValue highestUpper = ranges[ ranges.length - 1 ].getUpper();

		final IMeasuredValue tare = getTare();
		// A missing tare counts as zero, in the unit of the lowest range.
		final IMeasuredValue tareNonNull = tare != null ? tare : MeasuredValueUtilities
				.createZero( lowestUpper.getUnitOfMeasure() );

		final MeasuredValue nominal;

		try
		{
			/*
			 * Nominal value: upper limit of the highest range minus the tare
			 */
			nominal = (MeasuredValue)highestUpper.subtract( tareNonNull );
			// A tare above the top of the scale makes the nominal negative. That is rejected here,
			// and the catch below wraps it again with this as the cause.
			if( nominal.signum() == -1 )
			{
				throw new MESRuntimeException( "Nominal value negative" );
			}
		}
		catch( final Exception e )
		{
			throw new MESRuntimeException( "Nominal value could not be calculated.", e );
		}

		final MeasuredValue tol1;

		try
		{
			/*
			 * first tolerance depends on tare. It depends if tare lower than the lowest range of the selected scale
			 */
			if( ( tareNonNull.compareTo( lowestUpper ) < 0 ) )
			{
				// Tare is below the lowest range: the whole scale range is used
				tol1 = (MeasuredValue)highestUpper.subtract( lowestUpper );
			}
			else if( tareNonNull.compareTo( lowestUpper ) >= 0 && tareNonNull.compareTo( highestUpper ) <= 0 )
			{
				// Tare is within the scale range: the remaining range above the tare is used
				tol1 = (MeasuredValue)highestUpper.subtract( tareNonNull );
			}
			else
			{
				throw new MESRuntimeException(
						"Lower tolerance could not be calculated, because tare value is "
								+ "higher than upper limit of the selected scale" );
			}
		}
		catch( final Exception e )
		{
			throw new MESRuntimeException( "Lower tolerance could not be calculated.", e );
		}

		// The second tolerance is always zero, in the nominal's unit.
		final MeasuredValue tol2 = MeasuredValueUtilities.createZero( nominal.getUnitOfMeasure() );

		return new MeasuredValue[] { nominal, tol1, tol2 };
	}


	@Override
	public final Scales getAndConnectToSelectedScalesExc() throws MESScalesResourceNotAvailableException
	{
		// Manual scales have no scale resource, so null is returned without connecting.
		if( isManualScale() )
		{
			return null;
		}

		// The shared resource is rebound to this phase's scale before its reference is fetched.
		verifyAndResumeScaleResource();
		return (Scales)ScalesResource.getInstance().getReference();
	}

	@Override
	public final Scales getAndConnectToSelectedScales()
	{
		try
		{
			return getAndConnectToSelectedScalesExc();
		}
		catch( final MESScalesResourceNotAvailableException e )
		{
			// Unavailability is swallowed, so callers get null both for manual scales and for an
			// unavailable resource.
			return null;
		}
	}

	@Override
	public boolean isScalesLoaded()
	{
		final IMESScaleEquipment selectedScales = getSelectedScalesEquipment();
		// Returns false when no scale is selected.
		return selectedScales != null && selectedScales.isScalesLoaded( );
	}

	/**
	 * Verify and reinitialize if necessary scales resource.
	 *
	 * @return <code>true</code> if the scales resource has been initialized
	 * @throws MESScalesResourceNotAvailableException the MES
	 *             scales resource not available exception
	 */
	protected boolean verifyAndResumeScaleResource() throws MESScalesResourceNotAvailableException
	{
		final IMESScaleEquipment scaleEqmAssignedToMe = getSelectedScalesEquipment();
		if( scaleEqmAssignedToMe == null )
		{
			// Without a selected scale, nothing is initialised.
			return false;
		}

		final IMESScaleEquipment assignedScalesEqm = ScalesResource.getInstance().getScaleEqm();
		// Re-initialises only when the shared resource holds no scale or a different one; only
		// then does the method return true.
		if( assignedScalesEqm == null || scaleEqmAssignedToMe.getKey() != assignedScalesEqm.getKey() )
		{
			// Subclasses can change the lock scope by overriding getLockLevel; by default it is
			// the unit procedure.
			WDScalesHelper0610.initScalesResource( scaleEqmAssignedToMe, getLockLevel() );
			return true;
		}
		return false;
	}

	@Override
	public boolean isManualScale()
	{
		final IMESScaleEquipment equipment = getSelectedScalesEquipment();
		// No selected scale counts as not manual.
		return equipment != null ? WDScalesHelper0610.isManualScale( equipment ) : false;
	}

	/**
	 * The lock level used to guard the scales resource of this model.
	 *
	 * @return the lock level
	 */
	protected HierarchyLevel getLockLevel()
	{
		return HierarchyLevel.UNIT_PROCEDURE;
	}

	/** {@inheritDoc} */
	@Override
	public void addComponentForCompletion( final JComponent component )
	{
		executor.addComponentForCompletion( component );
	}

	/** {@inheritDoc} */
	@Override
	public void removeComponentForCompletion( final JComponent component )
	{
		executor.removeComponentForCompletion( component );
	}
}
