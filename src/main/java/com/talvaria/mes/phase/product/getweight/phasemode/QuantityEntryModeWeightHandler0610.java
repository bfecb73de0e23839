/*
 * Lets the operator type a weight into a QuantityEntryPanel0610 and stores it in the shared
 * weighing model as manual input. createInputPanel must run first, because syncUIDataToModel,
 * syncModelDataToUI, blockInput and getDefaultFocusComponent all use the panel it creates. The
 * remaining accessors expose the model's weight, the planned quantity's unit and a localized info
 * text that shows the low, nominal and high limits, or a not-applicable text when there is no
 * planned quantity.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.shared.product.wd.IQuantityEntryHandler0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.QuantityEntryPanel0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import javax.swing.JComponent;

/**
 * {@link IQuantityEntryHandler0610} that provides a quantity entry panel for manual weight input and stores the
 * entered quantity in the weighing model.
 */
public class QuantityEntryModeWeightHandler0610 implements IQuantityEntryHandler0610, IWeighModeUIHandler0610
{
    private static final String LABEL_TEXT_WEIGHT_INFO_MSG_ID = "quantityEntryInfoText_Label";
    private static final String MSGCAT = "wd_UIMessage0610";


    private IGetWeightModel0610 model;

    /**
     * This field stays null until createInputPanel runs; the methods that use the panel throw
     * NullPointerException before that.
     */
    private QuantityEntryPanel0610 inputPanelQuantityEntry = null;


    public QuantityEntryModeWeightHandler0610( final IGetWeightModel0610 weighModel )
    {
        this.model = weighModel;
    }


    @Override
    public JComponent createInputPanel()
    {
        // Each call builds a new panel and replaces the reference, so later sync calls act only on
        // the latest panel.
        inputPanelQuantityEntry = new QuantityEntryPanel0610( this, MSGCAT );

        return inputPanelQuantityEntry;
    }


    @Override
    public void syncUIDataToModel()
    {
        // move the entered quantity from UI to model as manual input.
        MeasuredValue newQuantity = inputPanelQuantityEntry.getQuantity();
        // The typed value is stored with the manual flag set and saved at once. The phase mode
        // later copies this weight into the transient weight for its completion check.
        model.setScaleWeightAndManualInputMode( newQuantity, true, IGetWeightModel0610.ActionEnum.SAVE );
    }


    @Override
    public void syncModelDataToUI()
    {
        inputPanelQuantityEntry.refreshQuantityInputTextField();
    }


    @Override
    public void blockInput()
    {
        inputPanelQuantityEntry.blockInput();
    }


    /**
     * Every value defaults to the not-applicable text. When limits are available, index 0 fills
     * nominal, 1 low and 2 high. The message arguments are ordered low, nominal, high.
     */
    public String getInfoLabelText()
    {
        String highLimitString = WDHelper0610.getNotApplicableMessage();
        String lowLimitString = WDHelper0610.getNotApplicableMessage();
        String nominalString = WDHelper0610.getNotApplicableMessage();
        IMeasuredValue[] limits = null;

        if( model.hasPlannedQuantity() )
        {
            limits = getLimits();
        }
        if( limits != null )
        {
            nominalString = WDHelper0610.toDisplayString( limits[ 0 ] );
            lowLimitString = WDHelper0610.toDisplayString( limits[ 1 ] );
            highLimitString = WDHelper0610.toDisplayString( limits[ 2 ] );
        }
        return I18nMessageUtility.getLocalizedMessage( "wd_UIMessage0610", LABEL_TEXT_WEIGHT_INFO_MSG_ID,
            new Object[] { lowLimitString, nominalString, highLimitString } );
    }


    private IMeasuredValue[] getLimits()
    {
        try
        {
            // The checked InvalidDataException is wrapped in MESRuntimeException, so callers of
            // getInfoLabelText need not handle it.
            return model.getNominalWithLimits();
        }
        catch( InvalidDataException e )
        {
            throw new MESRuntimeException( "Unexpected runtime excepton, when determing limits.", e );
        }
    }


    public MeasuredValue getQuantityFromModel()
    {
        return model.getWeight();
    }


    @Override
    public JComponent getDefaultFocusComponent()
    {
        return inputPanelQuantityEntry.getQuantityInputTextField();
    }


    /**
     * Returns null when there is no planned quantity.
     */
    public IUnitOfMeasure getUomOfPlannedQuantity()
    {
        if( model.hasPlannedQuantity() )
        {
            return model.getNominalQuantity().getUnitOfMeasure();
        }
        return null;
    }


    public Part getMaterial()
    {
        return null;
    }
}
