package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.IStorageLocationService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;

import java.util.Objects;

/**
 * Object-oriented wrapper of (OSI, Sublot) pair. Value object. This class
 * aggregates all relevant data of the OSI-sublot pair. 
 */
public class OrderStepInputSublot {
    
	/**
     * Constructor for OSI-sublot pair. Constructs a value object that wraps the
     * relevant data of a given OSI-sublot pair
     * 
     * @param osi The order step input of the OSI-sublot pair
     * @param isReleased Indicates if the sublot has been released by the shop floor
     * @throws NullPointerException Either osi or sublot is null
     */
    public OrderStepInputSublot(OrderStepInput osi, boolean isReleased) {
    	// osi.getAttachSublot() runs before the checks in the delegated constructor. A null osi
    	// therefore throws NullPointerException here without the "osi must not be null" message,
    	// and a null attached sublot fails the sublot check.
    	this(osi, osi.getAttachSublot(), isReleased);
    }
    
    /**
     * Constructor for OSI-sublot pair. Constructs a value object that wraps the
     * relevant data of the given OSI and sublot
     * 
     * @param osi The order step input of the OSI-sublot pair
     * @param sublot sublot of the OSI-sublot pair
     * @param isReleased Indicates if the sublot has been released by the shop floor
     * @throws NullPointerException Either osi or sublot is null
     */
    public OrderStepInputSublot(OrderStepInput osi, Sublot sublot, boolean isReleased) {
        Objects.requireNonNull(osi, "osi must not be null");
        Objects.requireNonNull(sublot, "sublot must not be null");
        orderStepInput = osi;
    	released = isReleased;
    	attachedSublot = sublot;

        // The batch status and storage names are fetched once here and kept as snapshots. The
        // quantity getters, by contrast, read the OSI and the sublot on every call.
        final ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
    	// getBatch is final, so calling it from the constructor cannot reach a subclass override
    	// that runs before the subclass is initialised.
    	batchQualityStatus = ServiceFactory.getService(IBatchService.class).getBatchStatus(getBatch());
    	
    	// Retrieve storage location, if any
        final Location storageLocation = sublotService.getStorageLocation(attachedSublot);
        // With no storage location, both names stay null. The storage area returned for a location
        // is dereferenced without a check, so it must not be null.
        if(storageLocation != null) {
            storageLocationName = storageLocation.getName();
            storageAreaName = ServiceFactory.getService(IStorageLocationService.class).getStorageArea(storageLocation).getName();
        }
        else {
            storageLocationName = null;
            storageAreaName = null;
        }
    }

    /**
     * Returns the associated order step input
     * 
     * @return The order step input
     */
    public OrderStepInput getOrderStepInput() {
        return orderStepInput;
    }

    /**
     * Returns the associated sublot
     * 
     * @return The sublot
     */
    public Sublot getSublot() {
        return attachedSublot;
    }
    
    /**
     * Returns the associated batch of the sublot
     * 
     * @return The batch
     */
    public final Batch getBatch() {
        return attachedSublot.getBatch();
    }

    /**
     * Returns the underlying sublot's name
     * 
     * @return The sublot name
     */
    public String getSublotName() {
        return attachedSublot.getName();
    }
    
    /**
     * Returns the material part number, i.e. the part number of the underlying 
     * sublot
     * 
     * @return The material part number 
     */
    public String getMaterialIdentifier() {
        return attachedSublot.getPart().getPartNumber();
    }

    /**
     * Returns the material description, i.e. the part description of the underlying 
     * sublot
     * 
     * @return The material description  
     */
    public String getMaterialDescription() {
        return attachedSublot.getPart().getDescription();
    }

    /**
     * Returns the consumed quantity of the material in the OSI-sublot pair
     * 
     * @return The consumed quantity of the OSI-sublot pair
     */
    public IMeasuredValue getConsumedQuantity() {
        return MESNamedUDAOrderStepInput.getConsumedQuantity(orderStepInput);
    }

    /**
     * Returns the sampled quantity of the material in the OSI-sublot pair
     * 
     * @return The sampled quantity of the OSI-sublot pair
     */
    public IMeasuredValue getSampledQuantity() {
        return MESNamedUDAOrderStepInput.getSampledQuantity(orderStepInput);
    }

    /**
     * Returns the wasted quantity of the material in the OSI-sublot pair
     * 
     * @return The wasted quantity of the OSI-sublot pair
     */
    public IMeasuredValue getWastedQuantity() {
        return MESNamedUDAOrderStepInput.getWastedQuantity(orderStepInput);
    }

    /**
     * Returns the accounted quantity of the material in the OSI-sublot pair
     * 
     * @return The accounted quantity of the OSI-sublot pair. The accounted quantity
     * is the sum of the consumed, sampled, and wasted quantities
     * @throws MESIncompatibleUoMException The individual quantities are given in
     * incompatible units of measure
     */
    public IMeasuredValue getAccountedQuantity() throws MESIncompatibleUoMException {
        // This is the same sum as OrderStepInputHelper.getAccountedQuantity, built from the OSI's
        // current consumed, sampled and wasted quantities. If all three are null, the result is
        // null.
        IMeasuredValue mv = null;
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getConsumedQuantity(orderStepInput), null);
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getSampledQuantity(orderStepInput), null);
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getWastedQuantity(orderStepInput), null);

        return mv;
    }

    /**
     * Returns the actual quantity of the material in the OSI-sublot pair
     * 
     * @return The actual quantity of the material in the sublot
     */
    public IMeasuredValue getActualQuantity() {
        return attachedSublot.getQuantity();
    }

    /**
     * Returns the material quantity identified for the OSI-sublot pair
     * 
     * @return The identified quantity of the OSI-sublot pair. This is the sum of
     * the current sublot quantity and the accounted quantity
     * @throws MESIncompatibleUoMException The OSI units of measure and the sublot units of measure
     * are not compatible
     */
    public IMeasuredValue getIdentifiedQuantity() throws MESIncompatibleUoMException {
        
        // The converter comes from the sublot's part and is passed to both additions. This lets a
        // sublot quantity and OSI quantities in different but convertible units be added.
        // OrderStepInputHelper.getIdentifiedQuantity passes no converter.
        IMeasuredValueConverter mvc = null;
        if(this.getSublot() != null) {  
            mvc = MeasuredValueUtilities.getMVConverter(this.getSublot().getPart());
        }
        
        MeasuredValue mv = null;
        if(attachedSublot != null) {
            mv = MeasuredValueUtilities.addArgsOptional(mv, attachedSublot.getQuantity(), mvc);
        }
        return MeasuredValueUtilities.addArgsOptional(mv, getAccountedQuantity(), mvc);
    }

    /**
     * Returns the original identified quantity 
     * 
     * @return The original identified quantity of the material in the OSI-sublot pair
     * as stored with the OSI. It can be different from the actual quantity
     */
    public IMeasuredValue getOriginalIdentifiedQuantity() {
        // This is the value stored with the OSI. getIdentifiedQuantity recomputes it from the
        // current sublot quantity, so the two can diverge.
        return MESNamedUDAOrderStepInput.getIdentifiedQuantity(orderStepInput);
    }


    /**
     * Returns the batch name
     * 
     * @return The sublot's parent batch name 
     */
    public String getBatchName() {
        return getBatch().getName();
    }
    
    /**
     * Returns the quality status of the parent batch
     * 
     * @return The quality status
     */
    public String getBatchQualityStatus() {
    	return batchQualityStatus;
    }
    
    /**
     * Indicates if the sublot has been released by the shop floor
     * 
     * @return True if the sublot has been released. False otherwise
     * or if this information is not available
     */
    public boolean isReleased() {    
    	return released;
    }
    
    /**
     * Returns the storage location where the sublot is located
     * 
     * @return The storage location. Can be null
     */
    public String getStorageLocationName() {
        return storageLocationName;
    }
    
    /**
     * Returns the area of the storage location where the sublot is located
     * 
     * @return The storage area. Can be null
     */
    public String getStorageAreaName() {
        return storageAreaName;
    }

    @Override
    public String toString() {
        // Example: OSI number "10" and sublot "S1" give "10#S1".
        return MESNamedUDAOrderStepInput.getNumber(orderStepInput) + '#' + attachedSublot.getName();
    }
    
    /**
     * Compares this OSI-sublot object for equality
     * 
     * @param other The other OSI-sublot object
     * @return True if and only if the specified object is a OSI-sublot object and
     * the OSIs for both objects are equal
     */
    @Override
    public boolean equals(Object other) {
        // Identity rests on the OSI alone. The sublot, release flag and snapshots are ignored, so
        // two wrappers for the same OSI with different sublots are equal, which matches hashCode.
        if(other instanceof OrderStepInputSublot) {
            OrderStepInputSublot osiSublot = (OrderStepInputSublot)other;
            return orderStepInput.equals(osiSublot.orderStepInput);
        }
        return false;
    }

    /**
     * Computes a hash code for the OSI-sublot pair. This object obtains its
     * identity from the OSI. Hence, the hash code of the OSI is computed.
     * This hash code is computed the same for all OSI: sublot pairs with
     * the same OSI value 
     *
     * @return The hash code for the receiver
     */
    @Override
    public int hashCode() {
        return orderStepInput.hashCode();
    }

    /** Class state */
    private final OrderStepInput orderStepInput;
    private final boolean released;
    private final Sublot attachedSublot;
    private final String batchQualityStatus;
    private final String storageLocationName;
    private final String storageAreaName;
}
