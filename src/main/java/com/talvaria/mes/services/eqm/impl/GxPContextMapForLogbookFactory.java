/*
 * Rebuilds the previous and the current GxP context of one equipment logbook entry as two logbook
 * maps, using the key and identifier pairs stored on that entry. Each create method starts from an
 * empty map and offers nine objects, one each for batch, sublot, location, room, process order,
 * order step, order step input, order step output and product part. putGxPContextObjectIfNeeded
 * keeps only those objects that report themselves available. Every call reads the entry again and
 * returns a new map, so calling after the entry changes reflects its new values.
 */
package com.talvaria.mes.services.eqm.impl;

import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextObjectForLogbook;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapForLogbook;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbook;

/**
 * Factory class for creating GxPContext maps for the log book.
 */
class GxPContextMapForLogbookFactory {
    /**
     * The entry is held by reference and read on each create call, not captured at construction.
     */
    private final IMESEquipmentLogbook logbookEntry;

    /**
     * Constructor with parameters.
     * 
     * @param eqmLogbookEntry a logbook entry
     */
    GxPContextMapForLogbookFactory(final IMESEquipmentLogbook eqmLogbookEntry) {
        this.logbookEntry = eqmLogbookEntry;
    }
    
    /**
     * Creates a {@link IGxPContextMapForLogbook} of previous entries.
     * 
     * @return the previous GxPContext map
     */
    IGxPContextMapForLogbook createPreviousGxPContextMap() {
    	// Starts from the no-argument constructor, so nothing is derived from an order step here;
    	// only values stored on the entry appear.
    	final IGxPContextMapForLogbook previousGxPContextMapForLogbook = new GxPContextMapForLogbook();
        // Call order does not affect the result, because each offered object has a different item
        // class and no entry is overwritten.
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousBatchGxPContextObject());
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousSublotGxPContextObject());
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousLocationGxPContextObject());
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousRoomGxPContextObject());

        // The order-related objects are offered independently; an entry with an order step but no
        // process order yields a map without a process order.
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousOrderGxPContextObject());
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousOrderStepGxPContextObject());
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousOrderStepInputGxPContextObject());
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousOrderStepOutputGxPContextObject());
        previousGxPContextMapForLogbook.putGxPContextObjectIfNeeded(getPreviousProductPartGxPContextObject());
        
        return previousGxPContextMapForLogbook;
    }
    
    
    /**
     * Each getter pairs one item class with its matching key and identifier getters; a mismatched
     * pair would file a value under the wrong item class.
     */
    private GxPContextObjectForLogbook getPreviousBatchGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.Batch, logbookEntry.getPreviousBatchKey(),
                logbookEntry.getPreviousBatchIdentifier());
    }

    private GxPContextObjectForLogbook getPreviousSublotGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.Sublot, logbookEntry.getPreviousSublotKey(), 
        		logbookEntry.getPreviousSublotIdentifier());
    }

    private GxPContextObjectForLogbook getPreviousLocationGxPContextObject() {        
        return new GxPContextObjectForLogbook(GxPContextItemClass.Location, logbookEntry.getPreviousLocationKey(), 
        		logbookEntry.getPreviousLocationIdentifier());
    }
    
    private GxPContextObjectForLogbook getPreviousRoomGxPContextObject() {
    	return new GxPContextObjectForLogbook(GxPContextItemClass.Room, logbookEntry.getPreviousRoomKey(), 
    			logbookEntry.getPreviousRoomIdentifier());
    }

    private GxPContextObjectForLogbook getPreviousOrderGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.ProcessOrder, logbookEntry.getPreviousOrderKey(), 
        		logbookEntry.getPreviousProcessOrderIdentifier());
    }

    private GxPContextObjectForLogbook getPreviousOrderStepGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.OrderStep, logbookEntry.getPreviousOrderStepKey(), 
        		logbookEntry.getPreviousOrderStepIdentifier());
    }

    private GxPContextObjectForLogbook getPreviousOrderStepInputGxPContextObject() {
        // The key getters for order step input and output use shorter names than their identifier
        // getters, so keep each pair matched when editing.
        return new GxPContextObjectForLogbook(GxPContextItemClass.OrderStepInput, logbookEntry.getPreviousOSInputKey(), 
        		logbookEntry.getPreviousOrderStepInputIdentifier());
    }

    private GxPContextObjectForLogbook getPreviousOrderStepOutputGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.OrderStepOutput, logbookEntry.getPreviousOSOKey(), 
        		logbookEntry.getPreviousOrderStepOutputIdentifier());
    }

    private GxPContextObjectForLogbook getPreviousProductPartGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.ProductPart, logbookEntry.getPreviousProductPartKey(), 
        		logbookEntry.getPreviousProductPartIdentifier());
    }
    
    
    /**
     * Creates a {@link IGxPContextMapForLogbook} of current entries.
     * 
     * @return the current GxPContext map
     */
    IGxPContextMapForLogbook createCurrentGxPContextMap() {
    	// Mirrors createPreviousGxPContextMap with the current fields and covers the same nine
    	// item classes, so a previous map and a current map can be compared per item class.
    	final IGxPContextMapForLogbook currentGxPContextMap = new GxPContextMapForLogbook();
    	// As in the previous map, only objects reporting themselves available are kept, so unset
    	// current fields leave their item class absent.
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentBatchGxPContextObject());
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentSublotGxPContextObject());
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentLocationGxPContextObject());
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentRoomGxPContextObject());
    	
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentOrderGxPContextObject());
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentOrderStepGxPContextObject());
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentOrderStepInputGxPContextObject());
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentOrderStepOutputGxPContextObject());
    	currentGxPContextMap.putGxPContextObjectIfNeeded(getCurrentProductPartGxPContextObject());
    	
    	return currentGxPContextMap;
	}
    
    
    /**
     * Each current getter reads the current key and identifier pair for the same item class as its
     * previous counterpart.
     */
    private GxPContextObjectForLogbook getCurrentBatchGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.Batch, logbookEntry.getCurrentBatchKey(), 
        		logbookEntry.getCurrentBatchIdentifier());
    }

    private GxPContextObjectForLogbook getCurrentSublotGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.Sublot, logbookEntry.getCurrentSublotKey(), 
        		logbookEntry.getCurrentSublotIdentifier());
    }

    private GxPContextObjectForLogbook getCurrentLocationGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.Location, logbookEntry.getCurrentLocationKey(), 
        		logbookEntry.getCurrentLocationIdentifier());
    }
    
    private GxPContextObjectForLogbook getCurrentRoomGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.Room, logbookEntry.getCurrentRoomKey(), 
        		logbookEntry.getCurrentRoomIdentifier());
    }
    
    private GxPContextObjectForLogbook getCurrentOrderGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.ProcessOrder, logbookEntry.getCurrentOrderKey(), 
        		logbookEntry.getCurrentProcessOrderIdentifier());
    }

    private GxPContextObjectForLogbook getCurrentOrderStepGxPContextObject() {
        return new GxPContextObjectForLogbook(GxPContextItemClass.OrderStep, logbookEntry.getCurrentOrderStepKey(), 
        		logbookEntry.getCurrentOrderStepIdentifier());
    }

    private GxPContextObjectForLogbook getCurrentOrderStepInputGxPContextObject() {
        // Uses the shortened current key getter for order step input, paired with the full-length
        // identifier getter.
        return new GxPContextObjectForLogbook(GxPContextItemClass.OrderStepInput, logbookEntry.getCurrentOSInputKey(), 
        		logbookEntry.getCurrentOrderStepInputIdentifier());
    }

    private GxPContextObjectForLogbook getCurrentOrderStepOutputGxPContextObject() {
        // Uses the shortened current key getter for order step output, paired with the full-length
        // identifier getter.
        return new GxPContextObjectForLogbook(GxPContextItemClass.OrderStepOutput, logbookEntry.getCurrentOSOKey(), 
        		logbookEntry.getCurrentOrderStepOutputIdentifier());
    }

    private GxPContextObjectForLogbook getCurrentProductPartGxPContextObject() {
        // Product part is offered last, but because its item class is distinct, its position does
        // not change the resulting map.
        return new GxPContextObjectForLogbook(GxPContextItemClass.ProductPart, logbookEntry.getCurrentProductPartKey(), 
        		logbookEntry.getCurrentProductPartIdentifier());
    }
    
}
