/*
 * Handles the get-weight phase when the net weight is typed in rather than read from scale
 * equipment, so the scale, tare, zero and offline operations either report inactive or throw
 * UnsupportedOperationException. Completion has two parts: performPhaseCompletionCheck decides
 * whether the phase may finish, and performPhaseCompletion writes the outcome. The check copies
 * the model's entered weight into the transient weight, requires it to be present, and, when a
 * planned quantity exists, classifies it against nominal and tolerance limits.
 * performPhaseCompletion then copies the weight, limits, zero status and result from the
 * executor's shared model into the runtime phase data and output, and may print a label.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.MESRtPhaseDataGetWeight0610;
import com.talvaria.mes.phase.product.getweight.MESRtPhaseOutputGetWeight0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.GetWeightExceptionView0610;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.shared.product.wd.LabelPrinter0610;
import com.talvaria.mes.shared.product.wd.WDCalcServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.util.Collections;
import java.util.List;

/**
 * Phase mode for net weighing where the weight is entered manually instead of being read from a scale.
 */
public class PhaseModeNetWeighingQuantityEntry0610 extends AbstractPhaseMode0610
{
    public PhaseModeNetWeighingQuantityEntry0610(RtPhaseExecutorGetWeight0610 theExecutor)
    {
        super(theExecutor);
    }


    /**
     * No scale device or listener exists in this mode, so there is nothing to start.
     */
    @Override
    public void start()
    {
    }


    @Override
    public boolean isScaleEquipmentUsedByHandler()
    {
        return false;
    }


    /**
     * Tare is reported as unsupported by isTareSupported, so any call here throws.
     */
    @Override
    public boolean performTareCompletionCheck( final boolean forceCompletion )
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public void performTareCompletion( final boolean forceCompletion )
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public List<ButtonConfiguration0610> getButtonConfigurationList()
    {
        // no button needed
        return Collections.emptyList();
    }


    @Override
    public boolean isTareSupported()
    {
        return false;
    }


    /**
     * Zeroing is likewise not offered in this mode and throws if called.
     */
    @Override
    public boolean performZeroCompletionCheck( final boolean forceCompletion )
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public void performZeroCompletion( final boolean forceCompletion )
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public boolean performPhaseCompletionCheck( final boolean forceCompletion )
    {
        // Resets the transient weight to null before it is re-derived below, so a value left from
        // an earlier check cannot pass checkWeight. Here forceCompletion is passed as the
        // manual-input flag; getNetScaleAndStoreInModel later stores the flag again from the
        // model.
        getModel().setTransientScaleWeightAndManualInputMode( null, forceCompletion );
        // A signed skip-weighing exception completes the phase at once, with no weight or
        // tolerance check.
        if( ProcessParameterEnum0610.ExceptionSkipWeighing.isExceptionSigned( executor ) )
        {
            return true;
        }
        // An out-of-tolerance result whose tolerance exception is already signed also finishes
        // without repeating the tolerance check or its dialog.
        boolean skippedDueToException = getModel().getResultEnum() == GetWeightResultEnum0610.OutOfTolerance
            && ProcessParameterEnum0610.ToleranceCheckConfiguration.isExceptionSigned( executor );
        if( skippedDueToException )
        {
            return true;
        }
        // Short-circuit order matters: store the weight, require it to be non-null without a
        // dialog, then classify tolerances. forceCompletion skips only the tolerance
        // classification and its dialogs, never the weight-presence check.
        return getNetScaleAndStoreInModel() && checkWeight( false ) && ( forceCompletion || checkWeighingCondition() );
    }


    @Override
    public void performPhaseCompletion()
    {
        MESRtPhaseDataGetWeight0610 rtPhaseData = executor.getRtPhaseData();
        MESRtPhaseOutputGetWeight0610 rtPhaseOutput = executor.getRtPhaseOutput();

        // Limits are written only when a planned quantity exists; otherwise the phase data keeps
        // whatever limits it already had.
        if( getModel().hasPlannedQuantity() )
        {
            rtPhaseData.setLowLimit( getModel().getLowLimit() );
            rtPhaseData.setHighLimit( getModel().getHighLimit() );
        }
        MeasuredValue weight = getModel().getWeight();

        rtPhaseData.setWeight( weight );
        rtPhaseOutput.setWeight( weight );

        rtPhaseData.setManualScale( false );
        rtPhaseData.setZeroStatusEnum( getModel().getZeroStatusEnum() );
        GetWeightResultEnum0610 resultEnum = getModel().getResultEnum();
        rtPhaseData.setResultEnum( resultEnum );
        rtPhaseOutput.setResult( resultEnum );

        // A label is printed for every result except Skipped, and only when the Labeling parameter
        // is enabled.
        if( resultEnum != GetWeightResultEnum0610.Skipped && isLabelPrintingEnabled() )
        {
            // Net weighing here has no tare, so null is passed as the tare value.
            printLabel( null, weight );
        }
    }


    @Override
    public boolean isScaleActive()
    {
        return false;
    }


    @Override
    public void markSelectedScalesOffline()
    {
        throw new UnsupportedOperationException();
    }


    protected IGetWeightModel0610 getModel()
    {
        return executor.getModel();
    }


    /**
     * Copies the entered model weight into the transient weight while keeping the model's current
     * manual flag. It always returns true, so whether completion can proceed depends on
     * checkWeight.
     */
    private boolean getNetScaleAndStoreInModel()
    {
        final MeasuredValue weight = getModel().getWeight();
        // special as the manual flag is already set, store again but fix value for manual flag
        final boolean manual = getModel().isManualWeighInputMode();
        getModel().setTransientScaleWeightAndManualInputMode( weight, manual );
        return true;
    }


    /**
     * Check that a weight has been acquired in transient model.
     *
     * @param showInfoDialog
     *            - whether an info dialog is shown if no weight is available.
     * @return true when confirmation is allowed, false if not.
     */
    protected boolean checkWeight( final boolean showInfoDialog )
    {
        boolean weightAvailable = getModel().getTransientWeight() != null;
        if( !weightAvailable && showInfoDialog )
        {
            WDHelper0610.showInfoDialog( "GetWeight0610", "cantConfirmWithoutWeight_Info", new Object[0] );
        }
        return weightAvailable;
    }


    /**
     * Skipped results pass unchanged. Without a planned quantity the condition is Undefined, which
     * maps to the Undefined result and returns true. Otherwise nominal and absolute tolerances are
     * converted to the weight's unit and expanded into limits, and the scale service classifies
     * the weight. An out-of-tolerance result shows the exception dialog.
     */
    private boolean checkWeighingCondition()
    {
        int weighingCondition;
        if( getModel().getResultEnum() == GetWeightResultEnum0610.Skipped )
        {
            return true;
        }
        else
        {
            if( !getModel().hasPlannedQuantity() )
            {
                weighingCondition = IWDScaleService.WEIGHING_CONDITION_UNDEFINED;
            }
            else
            {
                IMeasuredValue nominal = getModel().getNominalQuantity();
                Tolerances abs = getModel().determineAbsoluteTolerances();
                IMeasuredValue lowerTolerance = abs.getLower();
                IMeasuredValue upperTolerance = abs.getUpper();

                // Use UOM from weight for checking weighing condition (in any case they are converted to the same UOM)
                MeasuredValue weight = (MeasuredValue)getModel().getTransientWeight();
                IUnitOfMeasure weightUOM = weight.getUnitOfMeasure();
                // All three values are converted to the same unit so the limits and the weight can
                // be compared directly; no material is passed.
                IMeasuredValue nominalConv =  WDCalcServiceHelper0610.convertToUOM( (Part)null, nominal, weightUOM );
                IMeasuredValue lowerToleranceConv =  WDCalcServiceHelper0610.convertToUOM( (Part)null, lowerTolerance, weightUOM );
                IMeasuredValue upperToleranceConv =  WDCalcServiceHelper0610.convertToUOM( (Part)null, upperTolerance, weightUOM );

                Tolerances tolerancesConv = new Tolerances( lowerToleranceConv,  upperToleranceConv );
                IWDEquipmentService equipmentService = ServiceFactory.getService( IWDEquipmentService.class );

                IMeasuredValue[] nomAndLimits = equipmentService.getNominalAndTolerances( nominalConv, tolerancesConv, null, PlannedQuantityMode.AS_DEFINED );

                // If no limits can be derived, an error dialog is shown and false blocks
                // completion.
                if( nomAndLimits == null )
                {
                    WDHelper0610.showErrorDialog( "wad_ExceptionMessage", "errorGettingNominal_ErrorMsg",
                        new Object[] { null } );
                    return false;
                }
                // Only the low and high limits (indexes 1 and 2) are used; index 0 is not read
                // here.
                IMeasuredValue lowLimit = nomAndLimits[ 1 ];
                IMeasuredValue highLimit = nomAndLimits[ 2 ];

                IWDScaleService scaleService = ServiceFactory.getService( IWDScaleService.class );

                weighingCondition =
                        scaleService.checkWeighingCondition( weight, (MeasuredValue)lowLimit, (MeasuredValue)highLimit );
            }
        }

        GetWeightResultEnum0610 newGetWeightResult = mapWeighingConditionToGetWeightResult0610( weighingCondition );
        // The new result is held in the model without saving; performPhaseCompletion later copies
        // it into the runtime phase data and output.
        getModel().setResultEnum( newGetWeightResult, IGetWeightModel0610.ActionEnum.NO_SAVE );

        if( newGetWeightResult == GetWeightResultEnum0610.OutOfTolerance )
        {
            // Completion proceeds only when the out-of-tolerance dialog call returns false.
            return !GetWeightExceptionView0610.showExceptionDialogOutOfTolerance( executor );
        }
        else
        {
            return true;
        }
    }


    /**
     * Underweigh and overweigh both become OutOfTolerance. Any other code throws
     * IllegalArgumentException.
     */
    private GetWeightResultEnum0610 mapWeighingConditionToGetWeightResult0610( final int weighingCondition )
    {
        switch( weighingCondition )
        {
            case IWDScaleService.WEIGHING_CONDITION_UNDEFINED:
                return GetWeightResultEnum0610.Undefined;
            case IWDScaleService.WEIGHING_CONDITION_INTOLERANCE:
                return GetWeightResultEnum0610.InTolerance;
            case IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH:
            case IWDScaleService.WEIGHING_CONDITION_OVERWEIGH:
                return GetWeightResultEnum0610.OutOfTolerance;
            default:
                throw new IllegalArgumentException( "Unsupported weighing condition: " + weighingCondition );
        }
    }


    private boolean isLabelPrintingEnabled()
    {
        MESParamBoolean0100 mesParamBoolean0100 =
            (MESParamBoolean0100)(Object)ProcessParameterEnum0610.Labeling.getParameterData( executor );
        Boolean selectedPlantsFlag = mesParamBoolean0100.getEnabled();
        // A null enabled flag counts as disabled, so labels are printed only when the flag is
        // explicitly true.
        return selectedPlantsFlag != null ? selectedPlantsFlag : false;
    }


    private void printLabel( final IMeasuredValue tare, final IMeasuredValue weight )
    {
        String layoutName = LabelPrinter0610.printSimpleDispensingLabel( tare, weight, getModel().getOrderStep(),
            Boolean.TRUE );
        getModel().setPrintedLabel( layoutName );
    }
}
