/*
 * Declares the query-builder contract for GxP context records of S88 equipment. Each for... method
 * states one condition on one attribute and returns the filter typed as
 * IMESS88EquGxPContextFilter, so calls can be chained without a cast, and getFilteredObjects
 * yields the records as IMESS88EquGxPContext. The attributes form a Current group and a Last group
 * that mirror each other, plus the owning S88 equipment. Object references and Boolean bound flags
 * get EqualTo and NotEqualTo. Long values also get GreaterThanOrEqualTo and LessThan. Every
 * condition builder declares the checked DatasweepException, while the final fetch declares none.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContextFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 * Extends IMESATObjectFilter, so an implementation must also meet that base contract. The members
 * declared here only add per-attribute conditions and a result list typed to the GxP context.
 */
public interface IMESGeneratedS88EquGxPContextFilter extends IMESATObjectFilter {
	
     /**
      * Four Current-group bound flags use the short Curr prefix: OSI OSO part, order step, process
      * order and product part. Their value conditions, such as forCurrentOrderStepEqualTo, use the
      * full Current prefix. A search for forCurrent therefore misses these four builders.
      */
     public IMESS88EquGxPContextFilter forCurrOSIOSOPartBoundEqualTo(Boolean value) throws DatasweepException;

     /**
      * Each EqualTo builder in this interface has a NotEqualTo twin that takes the same parameter
      * type. The bound builders take a boxed Boolean, so passing null compiles, and these
      * declarations set no rule for what null means.
      */
     public IMESS88EquGxPContextFilter forCurrOSIOSOPartBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrOrderStepBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrOrderStepBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrProcessOrderBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrProcessOrderBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrProductPartBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrProductPartBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * Object-valued conditions take platform client types (Batch, Location, OrderStep,
      * ProcessOrder, Part, Station, Sublot) or this module's IMESDevice and IMESS88Equipment. They
      * declare only EqualTo and NotEqualTo, with no ordering comparisons.
      */
     public IMESS88EquGxPContextFilter forCurrentBatchEqualTo(Batch value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentBatchNotEqualTo(Batch value) throws DatasweepException;

     /**
      * For batch, device, location, room, station and sublot, a Boolean bound condition sits next
      * to each object condition under the same Current name. A caller can therefore filter on the
      * flag alone, passing true or false, without naming a specific object.
      */
     public IMESS88EquGxPContextFilter forCurrentBatchBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentBatchBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * The device conditions take this module's IMESDevice type rather than a platform client
      * class. Both the Current and the Last device builders share this parameter type.
      */
     public IMESS88EquGxPContextFilter forCurrentDeviceEqualTo(IMESDevice value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentDeviceNotEqualTo(IMESDevice value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentDeviceBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentDeviceBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentLocationEqualTo(Location value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentLocationNotEqualTo(Location value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentLocationBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentLocationBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * The OSI and OSO attributes appear in two forms: a Boolean bound flag here and a Long key
      * further down. Each form has its own builders, so the flag and the key are set through
      * separate calls.
      */
     public IMESS88EquGxPContextFilter forCurrentOSIBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSIBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * Long keys get four comparisons. GreaterThanOrEqualTo and LessThan bound a half-open range.
      * For example, a key passes GreaterThanOrEqualTo(100L) when it is at least 100 and passes
      * LessThan(200L) when it is below 200. If both conditions must hold, keys 100 through 199
      * match and 200 does not.
      */
     public IMESS88EquGxPContextFilter forCurrentOSIKeyEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSIKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSIKeyLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSIKeyNotEqualTo(Long value) throws DatasweepException;

     /**
      * Two Current attributes take a Part: this OSI OSO part and the product part further down.
      * Passing a Part to the wrong builder still compiles, because both accept the same type.
      */
     public IMESS88EquGxPContextFilter forCurrentOSIOSOPartEqualTo(Part value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSIOSOPartNotEqualTo(Part value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSOBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSOBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSOKeyEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSOKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSOKeyLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOSOKeyNotEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOrderStepEqualTo(OrderStep value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentOrderStepNotEqualTo(OrderStep value) throws DatasweepException;

     /**
      * The process order and order step conditions accept platform ProcessOrder and OrderStep
      * objects directly. Their bound flags are the Curr-prefixed builders near the top of the
      * interface.
      */
     public IMESS88EquGxPContextFilter forCurrentProcessOrderEqualTo(ProcessOrder value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentProcessOrderNotEqualTo(ProcessOrder value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentProductPartEqualTo(Part value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentProductPartNotEqualTo(Part value) throws DatasweepException;

     /**
      * Room conditions take an IMESS88Equipment, the same type as forS88EquipmentEqualTo at the
      * end. The compiler therefore does not stop a room value from being passed as the owning
      * equipment, or the reverse.
      */
     public IMESS88EquGxPContextFilter forCurrentRoomEqualTo(IMESS88Equipment value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentRoomNotEqualTo(IMESS88Equipment value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentRoomBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentRoomBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * Station conditions accept the platform Station type. They follow the same four-builder
      * pattern as batch, device, location, room and sublot: EqualTo, NotEqualTo and both bound
      * forms.
      */
     public IMESS88EquGxPContextFilter forCurrentStationEqualTo(Station value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentStationNotEqualTo(Station value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentStationBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentStationBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentSublotEqualTo(Sublot value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentSublotNotEqualTo(Sublot value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentSublotBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentSublotBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * The bound flags here use the short names WMode and WType. The Long value conditions below
      * use WeighingMode and WeighingType instead.
      */
     public IMESS88EquGxPContextFilter forCurrentWModeBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWModeBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWTypeBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWTypeBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * The weighing mode is a Long, so it gets the same four comparisons as the keys. For example,
      * GreaterThanOrEqualTo(2L) with LessThan(5L) describes the values 2, 3 and 4 when both
      * conditions apply.
      */
     public IMESS88EquGxPContextFilter forCurrentWeighingModeEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWeighingModeGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWeighingModeLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWeighingModeNotEqualTo(Long value) throws DatasweepException;

     /**
      * The weighing type mirrors the weighing mode: it is a Long with EqualTo, NotEqualTo,
      * GreaterThanOrEqualTo and LessThan. LessThan is strict and GreaterThanOrEqualTo is
      * inclusive, so an upper limit passed to LessThan is itself excluded.
      */
     public IMESS88EquGxPContextFilter forCurrentWeighingTypeEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWeighingTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWeighingTypeLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forCurrentWeighingTypeNotEqualTo(Long value) throws DatasweepException;

     /**
      * The Last group repeats the Current attributes with the same parameter types. Unlike the
      * Current group, all of its bound flags use the full Last prefix, for example
      * forLastOrderStepBoundEqualTo and forLastProductPartBoundEqualTo.
      */
     public IMESS88EquGxPContextFilter forLastBatchEqualTo(Batch value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastBatchNotEqualTo(Batch value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastBatchBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastBatchBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastDeviceEqualTo(IMESDevice value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastDeviceNotEqualTo(IMESDevice value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastDeviceBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastDeviceBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastLocationEqualTo(Location value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastLocationNotEqualTo(Location value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastLocationBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastLocationBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * The Last OSI key builders mirror the Current ones, with the same inclusive lower and
      * exclusive upper comparisons on a boxed Long. As with every Long builder here, the
      * declaration allows null and sets no meaning for it.
      */
     public IMESS88EquGxPContextFilter forLastOSIKeyEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIKeyLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIKeyNotEqualTo(Long value) throws DatasweepException;

     /**
      * In the Last group, the OSI OSO part has both a Part condition and a bound flag under
      * matching forLastOSIOSOPart names. The Current group splits these between Current and Curr
      * prefixes.
      */
     public IMESS88EquGxPContextFilter forLastOSIOSOPartEqualTo(Part value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIOSOPartNotEqualTo(Part value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIOSOPartBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSIOSOPartBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSOBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSOBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSOKeyEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSOKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSOKeyLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOSOKeyNotEqualTo(Long value) throws DatasweepException;

     /**
      * The Last order step has both an OrderStep condition and a bound flag. Both use the Last
      * prefix, so all four last-order-step builders sit together.
      */
     public IMESS88EquGxPContextFilter forLastOrderStepEqualTo(OrderStep value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOrderStepNotEqualTo(OrderStep value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOrderStepBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastOrderStepBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProcessOrderEqualTo(ProcessOrder value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProcessOrderNotEqualTo(ProcessOrder value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProcessOrderBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProcessOrderBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProductPartEqualTo(Part value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProductPartNotEqualTo(Part value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProductPartBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastProductPartBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastRoomEqualTo(IMESS88Equipment value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastRoomNotEqualTo(IMESS88Equipment value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastRoomBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastRoomBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastStationEqualTo(Station value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastStationNotEqualTo(Station value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastStationBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastStationBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastSublotEqualTo(Sublot value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastSublotNotEqualTo(Sublot value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastSublotBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastSublotBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWModeBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWModeBoundNotEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWTypeBoundEqualTo(Boolean value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWTypeBoundNotEqualTo(Boolean value) throws DatasweepException;

     /**
      * The Last weighing mode and weighing type repeat the Long comparisons of the Current group.
      * The Current and Last range conditions are separate calls and can be given different bounds.
      */
     public IMESS88EquGxPContextFilter forLastWeighingModeEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWeighingModeGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWeighingModeLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWeighingModeNotEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWeighingTypeEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWeighingTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWeighingTypeLessThan(Long value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forLastWeighingTypeNotEqualTo(Long value) throws DatasweepException;

     /**
      * The owning equipment is the only attribute outside the Current and Last pairs. It takes
      * IMESS88Equipment and has no bound flag, so only EqualTo and NotEqualTo are available for
      * it.
      */
     public IMESS88EquGxPContextFilter forS88EquipmentEqualTo(IMESS88Equipment value) throws DatasweepException;

     public IMESS88EquGxPContextFilter forS88EquipmentNotEqualTo(IMESS88Equipment value) throws DatasweepException;


	/**
	 * Declared without a modifier, so as an interface method it is implicitly public and abstract.
	 * It declares no checked exception, so unlike the builders, calling it needs no
	 * DatasweepException handling. The list is typed to IMESS88EquGxPContext, so its elements need
	 * no cast.
	 */
	List<IMESS88EquGxPContext> getFilteredObjects();
}
