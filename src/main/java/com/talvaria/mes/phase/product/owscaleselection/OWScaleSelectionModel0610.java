/*
 * Backs a scale-selection phase for order-step weighing. It works out which scales at the current
 * work center exist, and which of them fit the order step output's unit, tolerances and planned
 * quantity. It also works out which weighing methods both the recipe bit set and the operation
 * mode permit, and it preselects one from whether a known tare exists. Listeners on
 * propertyChangeSupport hear about changes to the suggested scale and to the suggested or selected
 * method, and about per-scale states. The scale lists are computed on first use and cached. The
 * selected method comes from memory while active and from runtime phase data once completed.
 */
package com.talvaria.mes.phase.product.owscaleselection;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.OWOperationContext0610;
import com.talvaria.mes.shared.product.wd.WDOSOServiceHelper0610;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model of the OW scale selection phase
 */
public class OWScaleSelectionModel0610
    extends OWAbstractWeighModel0610<MESRtPhaseDataOWScaleSelect0610> implements IOWScaleSelectionModel0610
{
    /**
     * Event names passed to propertyChangeSupport; listeners match on these string values, so
     * changing a value breaks any listener filtering on it.
     */
    public static final String PROPERTY_SUGGESTED_SCALES = "suggestedScales";

    public static final String PROPERTY_SUGGESTED_WEIGHING_METHOD = "suggestedWeighingMethod";

    public static final String PROPERTY_SELECTED_WEIGHING_METHOD = "selectedWeighingMethod";

    public static final String PROPERTY_SCALES_IS_USEABLE = "scalesIsUsable";

    public static final String PROPERTY_SCALES_IS_SELECTABLE = "scalesIsSelectable";
    
    public static final String PROPERTY_SCALES_IS_NOT_SELECTABLE = "scalesIsNotSelectable";

    public static final String PROPERTY_SCALES_IS_NOT_USEABLE = "scalesIsNotUsable";

	/** logger */
    protected static final Log LOGGER = LogFactory.getLog( OWScaleSelectionModel0610.class );


    /**
     * Null until getAvailableScales first runs, then reused for the model's lifetime, so a later
     * change of the current work center is not picked up.
     */
    private List<IMESScaleEquipment> availableScales;

    /**
     * shared scales, if available for current workcenter. can be <code>null</code>.
     */
    private IMESScaleEquipment sharedScales;

    /**
     * Filled once by getAllowedScales and cached like availableScales; null means not yet
     * computed.
     */
    private List<IMESScaleEquipment> allowedScales;

    private IMESScaleEquipment suggestedScales;

    private IMESChoiceElement suggestedWeighingMethod;

    /**
     * Only stored and returned here; callers set it, and no logic in this class reads it.
     */
    private boolean offlineScaleIsSigned = false;

    /**
     * In-memory selection, read back by getSelectedWeighingMethod only while the phase status is
     * ACTIVE.
     */
    private IMESChoiceElement selectedWeighingMethod;

    /**
     * Blocked state and its reason are plain holders set by callers; nothing in this class derives
     * or checks them.
     */
    private boolean blocked = false;

    private String blockedReason;

    /**
     * whether the operator is allowed to use shared scales
     */
    private boolean isUseOfSharedScalesAllowed = false;

    /**
     * whether it is allowed to use shared scales at all.
     */
    private boolean isSharedScalesAllowed = false;

    /**
     * Flag indicating that scale resource was or not initialized during the current execution.
     */
    private transient boolean scalesResourceWasInitialized = false;

    public OWScaleSelectionModel0610(RtPhaseExecutorOWScaleSelect0610 owc)
    {
        super( owc );
        // The operation context is only reset for an active phase, so building the model for a
        // completed or preview phase leaves it untouched.
        if ( isPhaseActive() )
        {
              prepareContext();
        }
    }

    private void prepareContext()
    {
        // Removes the weighing method held in the operation context for this executor, so the
        // active phase begins with no method chosen.
        OWOperationContext0610.removeWeighingMethod( executor );
    }

    @Override
    public IMESScaleEquipment getSuggestedScalesEquipment()
    {
        return suggestedScales;
    }

    @Override
    public void setSuggestedScalesEquipment(IMESScaleEquipment scales)
    {
        // The old value is captured before assignment so the event carries both values;
        // PropertyChangeSupport sends nothing when both are non-null and equal.
        IMESScaleEquipment oldValue = getSuggestedScalesEquipment();
        this.suggestedScales = scales;
        propertyChangeSupport.firePropertyChange( PROPERTY_SUGGESTED_SCALES, oldValue, scales );
    }

    @Override
    public List<IMESScaleEquipment> getAvailableScales()
    {
        // Loaded on first call and sorted in place by name, which requires the list returned by
        // the service to be modifiable.
        if ( availableScales == null )
        {
            IMESWorkCenterService wcService = ServiceFactory
                    .getService( IMESWorkCenterService.class );
            IMESWorkCenter workCenter = wcService.getCurrentWorkCenter();

            IMESScaleEquipmentService scaleService = ServiceFactory
                    .getService( IMESScaleEquipmentService.class );
            availableScales = scaleService.findMESScalesForMESWorkCenter( workCenter );
            Collections.sort( availableScales, new ScalesComparator() );
        }
        return availableScales;
    }

    private class ScalesComparator implements Comparator<IMESScaleEquipment>
    {
        @Override
        public int compare(IMESScaleEquipment o1, IMESScaleEquipment o2)
        {
            // Case-sensitive String.compareTo, so a scale named "B" sorts before one named "a"; a
            // scale with a null name makes the sort throw NullPointerException.
            return o1.getName().compareTo( o2.getName() );
        }

    }

    @Override
    public IMESScaleEquipment getSharedScales()
    {
        return this.sharedScales;
    }

    @Override
    public void setSharedScales(IMESScaleEquipment sharedScalesParam)
    {
        this.sharedScales = sharedScalesParam;
    }

    @Override
    public List<IMESScaleEquipment> getAllowedScales()
    {
        if ( allowedScales == null )
        {
            IWDScaleService scaleService = ServiceFactory.getService( IWDScaleService.class );
            allowedScales = new ArrayList<IMESScaleEquipment>();

            OrderStepOutput orderStepOutput = getOrderStepOutput();
            IMeasuredValueConverter converter = getConverterForOrderStepOutput();
            // When no planned quantity mode applies and target weight enforcement is off, only
            // unit compatibility with the planned quantity's unit filters the scales; otherwise
            // tolerances and, if required, a range check decide.
            if ( isPlannedQuantityModeNone() && !isTargetWeightEnforcementActive( orderStepOutput ) )
            {
                IUnitOfMeasure uom = orderStepOutput.getPlannedQuantity().getUnitOfMeasure();
                allowedScales = scaleService.getScalesWithCompatibleUOMFromList( getAvailableScales(), uom, converter );
            }
            else
            {
                Tolerances tolerances = determineAbsoluteTolerancesForScaleCheck();
                // Active target weight enforcement forces AS_DEFINED, so the range check is then
                // always required; without it the mode read from the order step output decides,
                // and NONE skips the range check.
                PlannedQuantityMode plannedQuantityMode = isTargetWeightEnforcementActive( orderStepOutput )
                        ? PlannedQuantityMode.AS_DEFINED : WDOSOServiceHelper0610.getPlannedQuantityMode( orderStepOutput );
                boolean isRangeCheckRequired = (plannedQuantityMode != PlannedQuantityMode.NONE);
                // With enforcement active, the range check is made against the nominal target
                // weight instead of the planned quantity.
                MeasuredValue plannedQuantity = isTargetWeightEnforcementActive() ? (MeasuredValue) getNominalTargetWeight()
                        : getPlannedQuantity();

                allowedScales = scaleService.getAllowedScalesForTolerancesFromList( getAvailableScales(), tolerances,
                        converter, isRangeCheckRequired, plannedQuantity, plannedQuantityMode );
            }
        }
        return allowedScales;
    }

    /**
     * Checks whether the bit of the given weighing method is contained in the bit set of allowed weighing methods. A
     * <code>null</code> bit set is treated as empty.
     * 
     * @param allMethods
     * @param methodToSet
     * @return boolean true if the method to set is already set false otherwise
     */
    private boolean checkIfWeighingBitSet(long methodToSet, Long allMethods)
    {
        // A null bit set becomes 0, so no method's bit is found and every method counts as not
        // allowed.
        long allMethodsValue = 0;
        if ( allMethods != null )
        {
            allMethodsValue = allMethods.longValue();
        }
        return (MESChoiceListHelper.isBitContainedInBitSet( methodToSet, allMethodsValue ));
    }

    /**
     * Returns <code>true</code> if <code>weighingMethod</code> is contained in planned weighing methods (allowed
     * weighing methods by recipe) of order step output and is supported by the operation mode.
     * 
     * @param oso
     * @param weighingMethod
     * @return
     */
    public boolean isWeighingMethodAllowed(OrderStepOutput oso, IMESChoiceElement weighingMethod)
    {
        Long allowedWeighingMethods = MESNamedUDAOrderStepOutput.getAllowedWeighingMethods( oso );
        // Both tests must pass; because of short-circuit evaluation, a method whose bit is absent
        // never reaches the operation-mode check. weighingMethod must be non-null here, since
        // getValue is called before any null check.
        return ((checkIfWeighingBitSet( weighingMethod.getValue(), allowedWeighingMethods ) && isWMSupportedByOperationMode( weighingMethod )));
    }

    @Override
    public boolean isWMSupportedByOperationMode(IMESChoiceElement weighingMethod)
    {
        // Null never counts as supported, so the operation mode is not asked about it.
        if ( weighingMethod == null )
        {
            return false;
        }
        return getOWOperationMode().isWeighingMethodSupported( weighingMethod );
    }

    @Override
    public List<IMESChoiceElement> getAllOWWeighingMethods()
    {
        // A new list in a fixed order on every call; getAllowedWeighingMethods keeps this order
        // when filtering.
        List<IMESChoiceElement> weighingMethods = new ArrayList<IMESChoiceElement>();
        weighingMethods.add( EnumWeighingMethods.NET_WEIGHING );
        weighingMethods.add( EnumWeighingMethods.GROSS_WEIGHING );
        weighingMethods.add( EnumWeighingMethods.PALLET_WEIGHING );
        weighingMethods.add( EnumWeighingMethods.QUANTITY_ENTRY );
        return weighingMethods;
    }

    @Override
    public List<IMESChoiceElement> getAllowedWeighingMethods()
    {
        OrderStepOutput orderstepOutput = getOrderStepOutput();
        List<IMESChoiceElement> allowedMethods = new ArrayList<IMESChoiceElement>();
        // Keeps only the methods allowed by both recipe and operation mode; the result can be
        // empty if the recipe bit set is null or holds none of the four.
        for ( IMESChoiceElement method : getAllOWWeighingMethods() )
        {
            if ( isWeighingMethodAllowed( orderstepOutput, method ) )
            {
                allowedMethods.add( method );
            }
        }

        return allowedMethods;
    }

    @Override
    public IMESChoiceElement getDefaultWeighingMethod()
    {
        IMESChoiceElement defaultWeighingMethod = MESNamedUDAOrderStepOutput.getDefaultWeighingMethod( getOrderStepOutput() );
        // In weigh mode the preselection replaces the order step output's default even when it
        // returns null, so a non-null recipe default can be dropped.
        if ( isOperationModeWeigh() )
        {
            defaultWeighingMethod = getPreSelectedWeighingMethod();
        }
        return defaultWeighingMethod;
    }

    private IMESChoiceElement getPreSelectedWeighingMethod()
    {
        IMESChoiceElement weighingMethod = null;
        // No known tare leads to quantity entry, and a known tare to net weighing; either
        // candidate is returned only if it is among the allowed methods, otherwise null.
        if ( !isKnownTareAvailable() )
        {
            weighingMethod = MESChoiceListHelper.getChoiceElement( "WeighingMethod", "QuantityEntry" );
        }
        else
        {
            weighingMethod = MESChoiceListHelper.getChoiceElement( "WeighingMethod", "NetWeighing" );
        }

        // check if preselected wm is allowed
        List<IMESChoiceElement> allowedWMs = getAllowedWeighingMethods();
        if ( allowedWMs.contains( weighingMethod ) )
        {
            return weighingMethod;
        }
        else
        {
            return null;
        }
           
    }

    private boolean isKnownTareAvailable()
    {
        MeasuredValue knownTare = getKnownTareFromTargetContainerOrIdentifiedSublot();
        return (knownTare != null);
    }

    private MeasuredValue getKnownTareFromTargetContainerOrIdentifiedSublot()
    {
        MeasuredValue result = null;
        // A tare on the target container takes precedence; the identified sublot's tare is only
        // consulted when the container has none.
        if ( hasTargetContainerTare() )
        {
            result = (MeasuredValue) getCurrentTargetContainer().getTareOfContainer();
        }
        else
        {
            result = getSublotTare();
        }
        return result;
    }

    private MeasuredValue getSublotTare()
    {
        Sublot identifiedSublot = getIdentifiedSublot();
        // No identified sublot means no sublot tare, so the result counts as no known tare.
        if ( identifiedSublot == null )
        {
            return null;
        }
        return MESNamedUDASublot.getTare( identifiedSublot );
    }

    public IMESChoiceElement getSuggestedWeighingMethod()
    {
        return suggestedWeighingMethod;
    }

    @Override
    public void setSuggestedWeighingMethod(IMESChoiceElement weighingMethod)
    {
        IMESChoiceElement oldValue = getSuggestedWeighingMethod();
        this.suggestedWeighingMethod = weighingMethod;
        propertyChangeSupport.firePropertyChange( PROPERTY_SUGGESTED_WEIGHING_METHOD, oldValue, weighingMethod );
    }

    @Override
    public IMESChoiceElement getSelectedWeighingMethod()
    {
        IMESChoiceElement returnElement = null;
        // Only ACTIVE reads the in-memory selection. COMPLETED rebuilds the element from the
        // method value stored in the runtime phase data. Any other status is treated as preview and
        // throws.
        switch ( getStatus() )
        {
            case ACTIVE:
                returnElement = selectedWeighingMethod;
                break;
            case COMPLETED:
                Long weighingMethodRtPhase = getRtPhaseData().getWeighingMethod();
                // The value stored in the runtime phase data is mapped back to its WeighingMethod
                // choice element.
                returnElement = MESChoiceListHelper.getChoiceElement( "WeighingMethod", weighingMethodRtPhase );
                break;
            default:
                throw new IllegalStateException( "Selected Weighing method not available in preview." );
        
        }
        return returnElement;
    }

    @Override
    public void setSelectedWeighingMethod(IMESChoiceElement weighingMethod)
    {
        // The old value comes from getSelectedWeighingMethod, which throws IllegalStateException
        // unless the status is ACTIVE or COMPLETED, so this setter only works in those states. The
        // superclass is updated before that read.
        super.setSelectedWeighingMethod( weighingMethod );
        IMESChoiceElement oldValue = getSelectedWeighingMethod();
        this.selectedWeighingMethod = weighingMethod;

        propertyChangeSupport.firePropertyChange( PROPERTY_SELECTED_WEIGHING_METHOD, oldValue, weighingMethod );
    }

    protected IMESScaleEquipment getSelectedScalesEquipmentFromRtPhaseData()
    {
        // A missing key returns null without looking up the scale service.
        Long selectedScaleEquipmentKey = getRtPhaseData().getScalesEQMKey();
        if ( selectedScaleEquipmentKey == null )
        {
            return null;
        }

        IMESScaleEquipmentService scaleService = ServiceFactory
                .getService( IMESScaleEquipmentService.class );
        return scaleService.loadMESScaleEquipmentByKey( selectedScaleEquipmentKey );
    }


    @Override
    public void setIsScalesUsable(IMESScaleEquipment scaleEquipment, boolean isUsable)
    {
        if ( isUsable )
        {
            // The old value passed is null, so PropertyChangeSupport always sends the event and
            // the same scale can be reported repeatedly.
            propertyChangeSupport.firePropertyChange( PROPERTY_SCALES_IS_USEABLE, null, scaleEquipment );
        } 
        else 
        {
            propertyChangeSupport.firePropertyChange( PROPERTY_SCALES_IS_NOT_USEABLE, null, scaleEquipment );
        }
    }

    public void setIsScalesSelectable(IMESScaleEquipment scaleEquipment, boolean value){
        // Same always-sent pattern as setIsScalesUsable, split into selectable and not-selectable
        // event names.
        if(value){
            propertyChangeSupport.firePropertyChange( PROPERTY_SCALES_IS_SELECTABLE, null, scaleEquipment );
        }else{
            propertyChangeSupport.firePropertyChange( PROPERTY_SCALES_IS_NOT_SELECTABLE, null, scaleEquipment );
        } 
        
    }
    
    
    @Override
    public void setIsScalesLoaded(IMESScaleEquipment scaleEquipment)
    {
        // The event name follows the scale's own loaded state rather than a parameter;
        // scaleEquipment must be non-null.
        if(scaleEquipment.isScalesLoaded()){
            propertyChangeSupport.firePropertyChange( "scalesIsLoaded", null, scaleEquipment );
        }else{
            propertyChangeSupport.firePropertyChange( "scalesIsNotLoaded", null, scaleEquipment );
        }
        
    }

    @Override
    public boolean isOfflineScaleIsSigned()
    {
        return offlineScaleIsSigned;
    }

    @Override
    public void setOfflineScaleIsSigned(boolean offlineScaleIsSigned)
    {
        this.offlineScaleIsSigned = offlineScaleIsSigned;
    }
            
    @Override
    public boolean getBlocked() {
        return this.blocked;
    }
    
    @Override
    public void setBlocked( boolean flag ) {
        this.blocked = flag;
    }
    
    @Override
    public String getBlockedReason() {
        return this.blockedReason;
    }
    
    @Override
    public void setBlockedReason( String reason ) {
        this.blockedReason = reason;
    }

    @Override
    public boolean isUseOfSharedScalesAllowed()
    {
        return this.isUseOfSharedScalesAllowed;
    }

    @Override
    public void setUseOfSharedScalesAllowed(boolean value)
    {
        this.isUseOfSharedScalesAllowed = value;
    }

    @Override
    public boolean isSharedScalesAllowed()
    {
        return this.isSharedScalesAllowed;
    }

    @Override
    public void setSharedScalesAllowed(boolean value)
    {
        this.isSharedScalesAllowed = value;
    }

    @Override
    public boolean isCurrentScaleSharedScales()
    {
        IMESScaleEquipment scaleEquipment = getSelectedScalesEquipment();
        // With no scale selected, the current scale never counts as shared.
        if( scaleEquipment == null )
        {
            return false;
        }

        IMESWorkCenterService wcService = ServiceFactory
            .getService( IMESWorkCenterService.class );

        IMESWorkCenter currentWC = wcService.getCurrentWorkCenter();
        // compare current wc with linked wcs of currently selected scale.
        // if current wc is not linked to the currently selected scale -> selected scale seems to be shared scale currently.
        return !scaleEquipment.getWorkCenterAssignments().contains( currentWC );
    }

    @Override
    public boolean isOperatorWMSelectionRequired()
    {
        // Continuous and prepare modes always need an operator choice, weigh mode only when a
        // known tare exists (weighing method is otherwise preselected as quantity entry), and any
        // other mode never.
        if ( isOperationModeContinuous() || isOperationModePrepare() )
        {
            return true;
        }
        if ( isOperationModeWeigh() )
        {
            return (isKnownTareAvailable());
        }
        return false;
    }

    @Override
    public boolean isInputBlocked() {
        // Input counts as blocked once the exception with this key has been signed on the
        // executor.
        return executor.isExceptionSigned( "CONFIRM_SCALE_LOAD_MANUALLY" );
    }

    @Override
    public void setIsScalesManual(IMESScaleEquipment scaleEquipment)
    {
        if(scaleEquipment.isManualScale()){
            propertyChangeSupport.firePropertyChange( "scalesIsManual", null, scaleEquipment );
        }else{
            propertyChangeSupport.firePropertyChange( "scalesIsNotManual", null, scaleEquipment );
        }
    } 


    @Override
    protected boolean verifyAndResumeScaleResource() throws MESScalesResourceNotAvailableException
    {
        boolean result = super.verifyAndResumeScaleResource();
        // The flag is sticky: once any call returns true it stays true, and the accumulated flag
        // is returned instead of the latest result from the superclass.
        this.scalesResourceWasInitialized = this.scalesResourceWasInitialized || result;
        return this.scalesResourceWasInitialized;
    }

    @Override
    public boolean wasScalesResourceInitialized()
    {
        return this.scalesResourceWasInitialized;
    }



    @Override
    public boolean isScalesSelectionRequired()
    {
        // Scales are needed for every method except quantity entry; this reads
        // getSelectedWeighingMethod, so it throws outside ACTIVE and COMPLETED status.
        return !EnumWeighingMethods.isQuantityEntry( getSelectedWeighingMethod() );
    }
}
