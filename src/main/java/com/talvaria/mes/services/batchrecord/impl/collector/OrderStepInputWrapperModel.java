/*
 * Presents one OrderStepInput through the MFC item input model. Plain getters read the wrapped
 * object, the named-UDA helpers read its custom attributes, and a few answers come from order step
 * input services. Values are read from the wrapped object on every call and never cached here.
 * Several results are derived from others: replacement from the replaced-by key, cancellation and
 * completion from the status choice element, and waste from the sign of the actual quantity.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemInputModel;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

/**
 * Decorator on OrderStepInput BOs, adds some additional methods/convenience
 */
public class OrderStepInputWrapperModel implements IOrderStepMFCItemInputModel {

    /**
     * Fetched once when the class loads and shared by every instance, unlike the service in
     * getOrderStepStatusValue, which is fetched again on each call.
     */
    private static final IBasicOrderStepInputService OSI_SERVICE = ServiceFactory.getService( IBasicOrderStepInputService.class );

    /**
     * Set only by the constructor; if null is passed, getters that call methods on it directly
     * throw a NullPointerException.
     */
    private final OrderStepInput orderStepInput;

    public OrderStepInputWrapperModel( OrderStepInput osi ) {
        this.orderStepInput = osi;
    }

    public OrderStepInput getOrderStepInput() {
        return orderStepInput;
    }

    @Override
    public String getNumber() {
        return MESNamedUDAOrderStepInput.getNumber( orderStepInput );
    }

    @Override
    public String getPartNumber() {
        return orderStepInput.getPart().getPartNumber();
    }

    @Override
    public IUnitOfMeasure getPartUoM() {
        return MESNamedUDAPart.getUnitOfMeasure( orderStepInput.getPart() );
    }

    @Override
    public Part getPart() {
        return orderStepInput.getPart();
    }

    @Override
    public String getMfcPosition() {
        return MESNamedUDAOrderStepInput.getPosition( orderStepInput );
    }

    @Override
    public MeasuredValue getPlannedQuantity() {
        return orderStepInput.getPlannedQuantity();
    }

    @Override
    public MeasuredValue getOriginalPlannedQuantity() {
        return MESNamedUDAOrderStepInput.getOriginalPlannedQuantity( orderStepInput );
    }

    @Override
    public MeasuredValue getActualQuantity() {
        return orderStepInput.getActualQuantity();
    }

    @Override
    public MeasuredValue getTotalActualQuantity() {
        return MESNamedUDAOrderStepInput.getTotalActualQuantity( orderStepInput );
    }

    @Override
    public long getKey() {
        return orderStepInput.getKey();
    }

    @Override
    public Long getOrderStepKey() {
        // The primitive key is boxed into a Long; an input with no order step throws here instead
        // of returning null.
        return orderStepInput.getOrderStep().getKey();
    }

    @Override
    public String getOrderStepStatusValue() {
        // The state belongs to the owning order step, not to this input, so all inputs of one step
        // report the same value.
        return ServiceFactory.getService( IWDOrderStepInputService.class ).getCurrentState( orderStepInput.getOrderStep() );
    }

    @Override
    public Long getSplitNumber() {
        return MESNamedUDAOrderStepInput.getSplitNumber( orderStepInput );
    }

    @Override
    public boolean isSplitPosition() {
        return OSI_SERVICE.isSplitPosition( orderStepInput );
    }

    @Override
    public boolean isReplaced() {
        // Replacement is derived only from the replaced-by key attribute: any non-null key counts,
        // whatever input it refers to.
        return getReplacedByOSIKey() != null;
    }

    @Override
    public Long getReplacedByOSIKey() {
        return MESNamedUDAOrderStepInput.getReplacedByOSI( orderStepInput );
    }

    @Override
    @Deprecated
    public String getStatus() {
        // Returns the total position status name, not the item status from getItemStatus.
        return getTotalPositionStatus();
    }

    @Override
    public String getTotalPositionStatus() {
        // The numeric attribute is mapped to the OSIPositionStatus constant and its enum name is
        // returned; when the lookup yields null, null is returned instead of a name.
        OSIPositionStatus totalPositionStatus = OSIPositionStatus.valueOf( getTotalPositionStatusAsValue() );
        if( totalPositionStatus == null ) {
            return null;
        }
        return totalPositionStatus.name();
    }

    @Override
    public String getItemStatus() {
        IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus( orderStepInput );
        if( status == null ) {
            return null;
        }
        // The choice element's meaning is returned, so callers receive a readable value rather
        // than the element itself.
        return status.getMeaning();
    }

    @Override
    public Long getTotalPositionStatusAsValue() {
        return MESNamedUDAOrderStepInput.getTotalPositionStatus( orderStepInput );
    }

    @Override
    public boolean isCancelled() {
        // equals is called on the enum constant, so a missing status makes this false instead of
        // throwing.
        return EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals( MESNamedUDAOrderStepInput.getStatus( orderStepInput ) );
    }

    @Override
    public boolean isCompleted() {
        return EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals( MESNamedUDAOrderStepInput.getStatus( orderStepInput ) );
    }

    @Override
    public boolean isCompletedAndNoActualQuantity() {
        // An input that is not completed always yields false, whatever its actual quantity is.
        if( !isCompleted() ) {
            return false;
        }

        return getActualQuantity() == null;
    }

    @Override
    public boolean isWaste() {
        // A negative actual quantity marks a waste entry, for example an actual quantity of -2 kg.
        return MeasuredValueUtilities.isNegative( getActualQuantity() );
    }

    @Override
    public boolean isIntendedSplitKeepTargetSublot() {
        return MesClassUtility.longToBool( MESNamedUDAOrderStepInput.getIntendedSplitKeepTargetSL( orderStepInput ), false );
    }

    @Override
    public boolean isPlannedQuantityNotYetCalculated() {
        // The boolean form cannot show an unset attribute; isPlannedQuantityNotYetCalculatedNull
        // lets callers tell unset apart from false.
        return MesClassUtility.longToBool( MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated( orderStepInput ), false );
    }

    @Override
    public boolean isPlannedQuantityNotYetCalculatedNull() {
        return MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated( orderStepInput ) == null;
    }

    @Override
    public Long getAttachedSublotKey() {
        // With no sublot attached the result is null rather than a key; the attached sublot is
        // read twice, once for the check and once for the key.
        return orderStepInput.getAttachSublot() != null
               ? orderStepInput.getAttachSublot().getKey()
               : null;
    }

    @Override
    public Time getProductionDateOfSublot() {
        // As with the sublot key, a missing sublot gives null; otherwise the production date is
        // read from the sublot's own attribute.
        return orderStepInput.getAttachSublot() != null
               ? MESNamedUDASublot.getProductionDate( orderStepInput.getAttachSublot() )
               : null;
    }
}
