/*
 * Builds an enum-keyed map from GxP context item classes to logbook objects that hold a key and a
 * display name, so a GxP context can be stored in an equipment logbook. The constructor that takes
 * a GxPContextMap copies nine item classes, skips five and throws on any other. It then derives
 * the process order, batch and product part from an order step when the process order is missing.
 * The no-argument constructor leaves the map empty so that it can be filled through
 * putGxPContextObjectIfNeeded. Equality and hash code depend only on the map contents.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.GxPContextObjectForLogbook;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapForLogbook;
import com.talvaria.mes.services.order.ifc.IMESOrderService;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This class packs the objects/items from the GxpContext, identified by the GxPContextItemClass.
 * 
 * Different from {@link GxPContextMap}, it contains only the keys to persist in log books (by being presented a
 * {@link GxPContextMap}). 
 */
public class GxPContextMapForLogbook implements IGxPContextMapForLogbook {

    /**
     * EnumMap iterates in enum declaration order, so keySet and toString list item classes in that
     * order whatever order they were put in; it rejects null keys.
     */
    private final Map<GxPContextItemClass, GxPContextObjectForLogbook> theGxPContextMap = new EnumMap<GxPContextItemClass, GxPContextObjectForLogbook>(
                                                                                                                                                      GxPContextItemClass.class);

    /**
     * Default constructor without parameters for object creation via factory method.
     */
    public GxPContextMapForLogbook() {

    }
    
	/**
	 * Constructor with parameters.
	 * 
	 * @param gxPContextMap the GxpContextMap
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public GxPContextMapForLogbook(final GxPContextMap gxPContextMap) {

		// The raw double cast views the key set as GxPContextItemClass values without a check;
		// each element is cast only when the loop reads it.
		for (final GxPContextItemClass gxPItem : (Set<GxPContextItemClass>) (Set) gxPContextMap.getGxPContextMap().keySet()) {
			switch (gxPItem) {
			case ProcessOrder:
			case OrderStep:
			case OrderStepInput:
			case OrderStepOutput:
			case ProductPart:
			case Batch:
			case Sublot:
			case Location:
			case Room:
				// getKeyed may yield null; putGxPContextObject then stores a type-only object, so
				// the item class is still present as a key.
				putGxPContextObject(gxPItem, gxPContextMap.getKeyed(gxPItem));
				break;
			case MaterialPart: // not stored in the logbook map
			case WeighingType:
            case WeighingMode:
            case Station:
            case Device:
				break;
            default:
                // An item class in neither group fails construction instead of being dropped, so
                // each new enum constant must be placed in one of the two groups.
                throw new IllegalArgumentException("Missing switch: " + gxPItem);
			}
		}
		
		// Runs after the copy loop, so a batch or product part derived from the order step
		// replaces one copied from the context.
		addMissingHistoryData(gxPContextMap);
	}

    /**
     * If the process order is missing but an order step is present, adds the process order, the batch and the
     * product part derived from the order step.
     * 
     * @param historyData gxp context map
     */
    private void addMissingHistoryData(final GxPContextMap historyData) {
        if (null == historyData) { // return immediately
            return;
        }
    	// Only applies when an order step is bound without a process order; for example, a context
    	// of {OrderStep, Batch} gets ProcessOrder added and its Batch replaced by the order item's
    	// batch.
    	if (!historyData.containsKey(GxPContextItemClass.ProcessOrder) && historyData.containsKey(GxPContextItemClass.OrderStep)) {
    		final OrderStep orderStep = (OrderStep) historyData.getKeyed(GxPContextItemClass.OrderStep);
    		if (null == orderStep) {
    			return;
    		}
    		final IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
    		final ProcessOrderItem orderForOrderStep = orderService.getOrderForOrderStep(orderStep);
    		if (null == orderForOrderStep) {
    			return;
    		}
    		
    		// The order item's parent is taken as the process order; the cast through Object
    		// allows a cast from whatever type getParent declares.
    		final ProcessOrder processOrder = (ProcessOrder) (Object) orderForOrderStep.getParent();
    		putGxPContextObject(GxPContextItemClass.ProcessOrder, processOrder);
    		
    		final Batch batch = MESNamedUDAProcessOrderItem.getBatch(orderForOrderStep);
            // Each early return keeps what was already added: with no batch only the process order
            // is added, and with no part the process order and batch are added.
            if (null == batch) {
                return;
            }
            putGxPContextObject(GxPContextItemClass.Batch, batch);
            
            final Part productPart = batch.getPart();
            if (null == productPart) {
                return;
            }
            putGxPContextObject(GxPContextItemClass.ProductPart, productPart);

    	}
    }

    /**
     * Method to access the map.
     * 
     * @return the theGxPContextMap
     */
    protected Map<GxPContextItemClass, GxPContextObjectForLogbook> getGxPContextMap() {
        return theGxPContextMap;
    }


    private void put(final GxPContextItemClass aType, final GxPContextObjectForLogbook aValue) {
        theGxPContextMap.put(aType, aValue);
    }


    public boolean containsKey(final GxPContextItemClass aType) {
        return theGxPContextMap.containsKey(aType);
    }


    private GxPContextObjectForLogbook get(final GxPContextItemClass aType) {
        return theGxPContextMap.get(aType);
    }


    public int size() {
        return theGxPContextMap.size();
    }


    @Override
    public Set<GxPContextItemClass> keySet() {
        return theGxPContextMap.keySet();
    }


    @Override
    public String toString() {
        return theGxPContextMap.toString();
    }


    public Long getKey(final GxPContextItemClass aType) {

        // An item class that is not in the map makes this throw a NullPointerException, so check
        // containsKey first; the same applies to getChoiceElement.
        return getGxPContextObject(aType).getKey();
    }


    public IMESChoiceElement getChoiceElement(GxPContextItemClass aType) {

        return getGxPContextObject(aType).getChoiceElement();
    }


    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(theGxPContextMap).toHashCode();
    }


    @Override
    public boolean equals(final Object obj) {

        // Testing instanceof first also returns false for null before the identity shortcut.
        if (!(obj instanceof GxPContextMapForLogbook)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        final GxPContextMapForLogbook other = (GxPContextMapForLogbook) obj;
        return new EqualsBuilder().append(theGxPContextMap, other.theGxPContextMap).isEquals();
    }


    @Override
    public GxPContextObjectForLogbook getGxPContextObject(final GxPContextItemClass aType) {
        return get(aType);
    }


    /**
     * @param aType the GxpContextItemClass
     * @param aValue the keyed 
     */
    private void putGxPContextObject(final GxPContextItemClass aType, final Keyed aValue) {
        
        final GxPContextObjectForLogbook gxPContextObject;
        // A null value still produces an entry, built from the type alone, so containsKey reports
        // true for it.
        if (null != aValue) {
            final Long key = aValue.getKey();
            final String displayID = ExtendedBeanUtility.getDisplayName(aValue);
            gxPContextObject = new GxPContextObjectForLogbook(aType, key, displayID);
        } else {
            gxPContextObject = new GxPContextObjectForLogbook(aType);
        }
        put(aType, gxPContextObject);
    }

	@Override
	public void putGxPContextObjectIfNeeded(final GxPContextObjectForLogbook gxPContextObject) {
		// Objects that do not report themselves available are dropped; an available one replaces
		// any entry already stored for its item class.
		if (gxPContextObject.isAvailable()) {
			put(gxPContextObject.getGxPContextItem(), gxPContextObject);
		}
	}
}
