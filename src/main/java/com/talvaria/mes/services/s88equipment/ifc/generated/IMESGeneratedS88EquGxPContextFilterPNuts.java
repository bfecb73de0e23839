/*
 * Declares the query conditions for the GxP context records of S88 equipment. Each for method
 * names one attribute and one comparison, and getFilteredObjects, the only member here with no
 * parameter, returns the outcome. The attributes come in Current and Last sets that mirror each
 * other, and most of them also have a Boolean Bound flag that is filtered apart from the value
 * itself. Reference-typed attributes offer only EqualTo and NotEqualTo, while the Long keys and
 * weighing attributes add GreaterThanOrEqualTo and LessThan. Every member returns a Response
 * rather than this interface or a typed list, so a caller reads each outcome from that wrapper.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * extension facet: Filter for S88Equipment GxP Entities
 */
public interface IMESGeneratedS88EquGxPContextFilterPNuts extends IMESATObjectFilterPNuts {
    /**
     * The Bound flag has its own pair of methods, separate from forCurrentBatchEqualTo and
     * forCurrentBatchNotEqualTo. A condition on whether a batch is bound and a condition on which
     * batch it is are therefore two distinct calls, and nothing in these signatures ties one to
     * the other.
     */
    public Response forCurrentBatchBoundEqualTo(Boolean currentBatchBound);
    public Response forCurrentBatchBoundNotEqualTo(Boolean currentBatchBound);
    public Response forCurrentBatchEqualTo(Batch currentBatch);
    public Response forCurrentBatchNotEqualTo(Batch currentBatch);
    public Response forCurrentDeviceBoundEqualTo(Boolean currentDeviceBound);
    public Response forCurrentDeviceBoundNotEqualTo(Boolean currentDeviceBound);
    public Response forCurrentDeviceEqualTo(IMESDevice currentDevice);
    public Response forCurrentDeviceNotEqualTo(IMESDevice currentDevice);
    public Response forCurrentLocationBoundEqualTo(Boolean currentLocationBound);
    public Response forCurrentLocationBoundNotEqualTo(Boolean currentLocationBound);
    public Response forCurrentLocationEqualTo(Location currentLocation);
    public Response forCurrentLocationNotEqualTo(Location currentLocation);
    public Response forCurrentOSIBoundEqualTo(Boolean currentOSIBound);
    public Response forCurrentOSIBoundNotEqualTo(Boolean currentOSIBound);
    /**
     * Long-valued attributes such as this key take four comparisons. GreaterThanOrEqualTo and
     * LessThan split the values at the same point with no overlap: given 100, the first matches
     * 100 and above and the second matches 99 and below. When both apply, a lower bound of 100 and
     * an upper bound of 200 cover keys 100 through 199.
     */
    public Response forCurrentOSIKeyEqualTo(Long currentOSIKey);
    public Response forCurrentOSIKeyGreaterThanOrEqualTo(Long currentOSIKey);
    public Response forCurrentOSIKeyLessThan(Long currentOSIKey);
    public Response forCurrentOSIKeyNotEqualTo(Long currentOSIKey);
    /**
     * On the current side, the Bound filters for OSIOSOPart, OrderStep, ProcessOrder and
     * ProductPart use the shorter Curr prefix. Their value filters and all their Last counterparts
     * spell Current or Last in full, so search for both spellings when changing one of these
     * attributes.
     */
    public Response forCurrOSIOSOPartBoundEqualTo(Boolean currOSIOSOPartBound);
    public Response forCurrOSIOSOPartBoundNotEqualTo(Boolean currOSIOSOPartBound);
    public Response forCurrentOSIOSOPartEqualTo(Part currentOSIOSOPart);
    public Response forCurrentOSIOSOPartNotEqualTo(Part currentOSIOSOPart);
    public Response forCurrentOSOBoundEqualTo(Boolean currentOSOBound);
    public Response forCurrentOSOBoundNotEqualTo(Boolean currentOSOBound);
    public Response forCurrentOSOKeyEqualTo(Long currentOSOKey);
    public Response forCurrentOSOKeyGreaterThanOrEqualTo(Long currentOSOKey);
    public Response forCurrentOSOKeyLessThan(Long currentOSOKey);
    public Response forCurrentOSOKeyNotEqualTo(Long currentOSOKey);
    public Response forCurrOrderStepBoundEqualTo(Boolean currOrderStepBound);
    public Response forCurrOrderStepBoundNotEqualTo(Boolean currOrderStepBound);
    public Response forCurrentOrderStepEqualTo(OrderStep currentOrderStep);
    public Response forCurrentOrderStepNotEqualTo(OrderStep currentOrderStep);
    public Response forCurrProcessOrderBoundEqualTo(Boolean currProcessOrderBound);
    public Response forCurrProcessOrderBoundNotEqualTo(Boolean currProcessOrderBound);
    public Response forCurrentProcessOrderEqualTo(ProcessOrder currentProcessOrder);
    public Response forCurrentProcessOrderNotEqualTo(ProcessOrder currentProcessOrder);
    public Response forCurrProductPartBoundEqualTo(Boolean currProductPartBound);
    public Response forCurrProductPartBoundNotEqualTo(Boolean currProductPartBound);
    public Response forCurrentProductPartEqualTo(Part currentProductPart);
    public Response forCurrentProductPartNotEqualTo(Part currentProductPart);
    public Response forCurrentRoomBoundEqualTo(Boolean currentRoomBound);
    public Response forCurrentRoomBoundNotEqualTo(Boolean currentRoomBound);
    /**
     * The room is matched as an IMESS88Equipment, the same type the owning equipment takes in
     * forS88EquipmentEqualTo, and not as a Location, which is a separate attribute with its own
     * filters.
     */
    public Response forCurrentRoomEqualTo(IMESS88Equipment currentRoom);
    public Response forCurrentRoomNotEqualTo(IMESS88Equipment currentRoom);
    public Response forCurrentStationBoundEqualTo(Boolean currentStationBound);
    public Response forCurrentStationBoundNotEqualTo(Boolean currentStationBound);
    public Response forCurrentStationEqualTo(Station currentStation);
    public Response forCurrentStationNotEqualTo(Station currentStation);
    public Response forCurrentSublotBoundEqualTo(Boolean currentSublotBound);
    public Response forCurrentSublotBoundNotEqualTo(Boolean currentSublotBound);
    public Response forCurrentSublotEqualTo(Sublot currentSublot);
    public Response forCurrentSublotNotEqualTo(Sublot currentSublot);
    public Response forCurrentWModeBoundEqualTo(Boolean currentWModeBound);
    public Response forCurrentWModeBoundNotEqualTo(Boolean currentWModeBound);
    public Response forCurrentWTypeBoundEqualTo(Boolean currentWTypeBound);
    public Response forCurrentWTypeBoundNotEqualTo(Boolean currentWTypeBound);
    /**
     * The weighing mode is filtered as a Long. That is the same type setCurrentWeighingModeAsValue
     * takes on the context interface, not the IMESChoiceElement or String meaning forms the
     * context also accepts, so a caller holding a choice element or a meaning has to supply its
     * value form here.
     */
    public Response forCurrentWeighingModeEqualTo(Long currentWeighingMode);
    public Response forCurrentWeighingModeGreaterThanOrEqualTo(Long currentWeighingMode);
    public Response forCurrentWeighingModeLessThan(Long currentWeighingMode);
    public Response forCurrentWeighingModeNotEqualTo(Long currentWeighingMode);
    public Response forCurrentWeighingTypeEqualTo(Long currentWeighingType);
    public Response forCurrentWeighingTypeGreaterThanOrEqualTo(Long currentWeighingType);
    public Response forCurrentWeighingTypeLessThan(Long currentWeighingType);
    public Response forCurrentWeighingTypeNotEqualTo(Long currentWeighingType);
    /**
     * The Last block, from here to forLastWeighingTypeNotEqualTo, mirrors the Current block above
     * attribute for attribute, with the same parameter types and comparisons. The two sides stay
     * symmetric only if a change is made to both.
     */
    public Response forLastBatchBoundEqualTo(Boolean lastBatchBound);
    public Response forLastBatchBoundNotEqualTo(Boolean lastBatchBound);
    public Response forLastBatchEqualTo(Batch lastBatch);
    public Response forLastBatchNotEqualTo(Batch lastBatch);
    public Response forLastDeviceBoundEqualTo(Boolean lastDeviceBound);
    public Response forLastDeviceBoundNotEqualTo(Boolean lastDeviceBound);
    public Response forLastDeviceEqualTo(IMESDevice lastDevice);
    public Response forLastDeviceNotEqualTo(IMESDevice lastDevice);
    public Response forLastLocationBoundEqualTo(Boolean lastLocationBound);
    public Response forLastLocationBoundNotEqualTo(Boolean lastLocationBound);
    public Response forLastLocationEqualTo(Location lastLocation);
    public Response forLastLocationNotEqualTo(Location lastLocation);
    public Response forLastOSIBoundEqualTo(Boolean lastOSIBound);
    public Response forLastOSIBoundNotEqualTo(Boolean lastOSIBound);
    public Response forLastOSIKeyEqualTo(Long lastOSIKey);
    public Response forLastOSIKeyGreaterThanOrEqualTo(Long lastOSIKey);
    public Response forLastOSIKeyLessThan(Long lastOSIKey);
    public Response forLastOSIKeyNotEqualTo(Long lastOSIKey);
    public Response forLastOSIOSOPartBoundEqualTo(Boolean lastOSIOSOPartBound);
    public Response forLastOSIOSOPartBoundNotEqualTo(Boolean lastOSIOSOPartBound);
    public Response forLastOSIOSOPartEqualTo(Part lastOSIOSOPart);
    public Response forLastOSIOSOPartNotEqualTo(Part lastOSIOSOPart);
    public Response forLastOSOBoundEqualTo(Boolean lastOSOBound);
    public Response forLastOSOBoundNotEqualTo(Boolean lastOSOBound);
    public Response forLastOSOKeyEqualTo(Long lastOSOKey);
    public Response forLastOSOKeyGreaterThanOrEqualTo(Long lastOSOKey);
    public Response forLastOSOKeyLessThan(Long lastOSOKey);
    public Response forLastOSOKeyNotEqualTo(Long lastOSOKey);
    public Response forLastOrderStepBoundEqualTo(Boolean lastOrderStepBound);
    public Response forLastOrderStepBoundNotEqualTo(Boolean lastOrderStepBound);
    public Response forLastOrderStepEqualTo(OrderStep lastOrderStep);
    public Response forLastOrderStepNotEqualTo(OrderStep lastOrderStep);
    public Response forLastProcessOrderBoundEqualTo(Boolean lastProcessOrderBound);
    public Response forLastProcessOrderBoundNotEqualTo(Boolean lastProcessOrderBound);
    public Response forLastProcessOrderEqualTo(ProcessOrder lastProcessOrder);
    public Response forLastProcessOrderNotEqualTo(ProcessOrder lastProcessOrder);
    public Response forLastProductPartBoundEqualTo(Boolean lastProductPartBound);
    public Response forLastProductPartBoundNotEqualTo(Boolean lastProductPartBound);
    public Response forLastProductPartEqualTo(Part lastProductPart);
    public Response forLastProductPartNotEqualTo(Part lastProductPart);
    public Response forLastRoomBoundEqualTo(Boolean lastRoomBound);
    public Response forLastRoomBoundNotEqualTo(Boolean lastRoomBound);
    public Response forLastRoomEqualTo(IMESS88Equipment lastRoom);
    public Response forLastRoomNotEqualTo(IMESS88Equipment lastRoom);
    public Response forLastStationBoundEqualTo(Boolean lastStationBound);
    public Response forLastStationBoundNotEqualTo(Boolean lastStationBound);
    public Response forLastStationEqualTo(Station lastStation);
    public Response forLastStationNotEqualTo(Station lastStation);
    public Response forLastSublotBoundEqualTo(Boolean lastSublotBound);
    public Response forLastSublotBoundNotEqualTo(Boolean lastSublotBound);
    public Response forLastSublotEqualTo(Sublot lastSublot);
    public Response forLastSublotNotEqualTo(Sublot lastSublot);
    public Response forLastWModeBoundEqualTo(Boolean lastWModeBound);
    public Response forLastWModeBoundNotEqualTo(Boolean lastWModeBound);
    public Response forLastWTypeBoundEqualTo(Boolean lastWTypeBound);
    public Response forLastWTypeBoundNotEqualTo(Boolean lastWTypeBound);
    public Response forLastWeighingModeEqualTo(Long lastWeighingMode);
    public Response forLastWeighingModeGreaterThanOrEqualTo(Long lastWeighingMode);
    public Response forLastWeighingModeLessThan(Long lastWeighingMode);
    public Response forLastWeighingModeNotEqualTo(Long lastWeighingMode);
    public Response forLastWeighingTypeEqualTo(Long lastWeighingType);
    public Response forLastWeighingTypeGreaterThanOrEqualTo(Long lastWeighingType);
    public Response forLastWeighingTypeLessThan(Long lastWeighingType);
    public Response forLastWeighingTypeNotEqualTo(Long lastWeighingType);
    /**
     * The owning equipment is the one attribute with no Current or Last variant and no Bound flag,
     * and it takes only EqualTo and NotEqualTo.
     */
    public Response forS88EquipmentEqualTo(IMESS88Equipment s88Equipment);
    public Response forS88EquipmentNotEqualTo(IMESS88Equipment s88Equipment);
    /**
     * Takes no argument, so the conditions it applies have to be given beforehand through the for
     * methods on the same filter object.
     */
    public Response getFilteredObjects();
}
