package com.talvaria.mes.commons.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * <b>This object represents the Proficy Process Parameter for the Phase Completion Mode.</b><br/>
 * <br/>
 * <b>ATDefinition description:</b><p>"Proficy Process parameter for the Phase Completion Mode"</p><br/>
 * 
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200#MESGeneratedParamCompletionMode0200(long)
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200#MESGeneratedParamCompletionMode0200(MESGeneratedParamCompletionMode0200)
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200#MESGeneratedParamCompletionMode0200(ATRow)
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200#MESGeneratedParamCompletionMode0200()
 * 
 * @see #refresh()
 * 
 * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData
 */
public class MESParamCompletionMode0200 extends MESGeneratedParamCompletionMode0200 implements IMESProcessParameterData {

    /** Choice list name of the phase completion mode parameter. */
    public static final String COMPLETION_MODE_CHOICE_LIST = "CompletionMode0200";
    
    static {
        // Runs once, when the class is loaded, before any instance exists. If ObjectFactory cannot
        // supply the wrapper, or the call throws, class initialization fails with
        // ExceptionInInitializerError.
        IMasterRecipeDocumentWrapper wrapper = ObjectFactory.getInstance().createObject(IMasterRecipeDocumentWrapper.class);
        // COMPLETION_MODE_CHOICE_LIST and PhaseCompletionMode0200.CHOICE_LIST_NAME are both
        // "CompletionMode0200" and must stay equal. Otherwise the registered list and the one used
        // for localized text differ.
        wrapper.addProcessParamAttributeChoicelist("RS_Mode", COMPLETION_MODE_CHOICE_LIST);     
    }

    // --------------------------------------------------------------------------
    // --- Constructors

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @param atRowId
     *            Row id used to create a instance.
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200#MESGeneratedParamCompletionMode0200(long)
     */
    public MESParamCompletionMode0200(long atRowId) {
    	
        super(atRowId);
        // Defaults run after the super constructor, so the row is already set. A row loaded from
        // persistence with a null mode is also changed to MANUAL_COMPLETE, and a property change
        // is fired for it.
        setDefaultValues();
    }

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @param source
     *            Source instance.
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200#MESGeneratedParamCompletionMode0200(MESGeneratedParamCompletionMode0200)
     */
    public MESParamCompletionMode0200(final MESParamCompletionMode0200 source) {
    	
        super(source);
        // This is the same default rule; a copied null mode becomes MANUAL_COMPLETE.
        setDefaultValues();
    }

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @param atRow
     *            Row used to create a instance.
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200#MESGeneratedParamCompletionMode0200(ATRow)
     */
    public MESParamCompletionMode0200(final ATRow atRow) {
    	
        super(atRow);
        setDefaultValues();
    }

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @see com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject#BulkSaveableMESATObject()
     */
    public MESParamCompletionMode0200() {
    	
        super();
        setDefaultValues();
    }

    // --------------------------------------------------------------------------
    // --- Methods

    /*
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDataAsString()
     */
    @Override
    public String getDataAsString() {

        // The result stays empty when the mode is null or is a number with no enum constant, for
        // example 15.
        String result = ""; //$NON-NLS-1$
        if (getPhaseCompletionMode() != null) {

            result = getPhaseCompletionMode().getChoiceElement().getLocalizedMessage();
        }
        return result;
    }

    // --------------------------------------------------------------------------
    // --- Setter methods

    private void setDefaultValues() {

        // Only a null mode is replaced. Unknown numeric values are kept as they are.
        if (getMode() == null) {

            // MANUAL_COMPLETE stores 10 in RS_Mode.
            setMode(PhaseCompletionMode0200.MANUAL_COMPLETE.getLongValue());
        }
    }

    // --------------------------------------------------------------------------
    // --- Getter methods

    /**
     * Convenience method for retrieving the Completion Mode in a type safe manner.
     * 
     * @return The Completion Mode for this Phase Parameter or <code>null</code>.
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200
     */
    public PhaseCompletionMode0200 getPhaseCompletionMode() {

        // Returns null for a null mode and for any value other than 10 or 20.
        return PhaseCompletionMode0200.valueOf(getMode());
    }
}
