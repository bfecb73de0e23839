/*
 * Builds query conditions over records of the AT definition named X_S88EquGxPContext and then runs
 * the query. A caller creates a filter bound to a Server, or to the one PCContext supplies, and
 * chains for… calls. Each for… call passes one literal column name and a value to an inherited
 * column-comparison method, then casts that method's result to IMESS88EquGxPContextFilter so the
 * next call can follow. getFilteredObjects then hands the configured filter to
 * MESATObject.getFilteredMESATObjectList and gets typed IMESS88EquGxPContext results. Datasweep
 * objects are passed as they are, while IMESDevice and IMESS88Equipment arguments are reduced to
 * their keys first.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContextFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquGxPContextFilter;

import java.util.List;

/**
 * Generated class for S88EquGxPContextFilter.
 */


public abstract class MESGeneratedS88EquGxPContextFilter extends MESATObjectFilter implements IMESGeneratedS88EquGxPContextFilter
{
  /**
   * A fixed stream version for Java serialization. It matters only if instances are serialized
   * through the superclass chain. Changing it makes previously serialized forms of this class fail
   * to deserialize.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Both constructors hand this definition name to the superclass, so every filter built here
   * targets the same AT definition. Every column literal below must exist on that definition, or
   * the comparison calls will not match a real column.
   */
  protected static final String ATDEFINITION_NAME = "X_S88EquGxPContext";

  /**
   * Binds the filter to an explicit server connection, which the superclass keeps together with
   * the definition name. Use this form when the caller already holds a Server rather than relying
   * on the process-wide one.
   */
  public  MESGeneratedS88EquGxPContextFilter(Server server){
    super(server, ATDEFINITION_NAME);
  }
  /**
   * Delegates through this(...) so that both constructors share one path into the superclass. The
   * Server is looked up from PCContext each time a filter is built, so the filter uses whatever
   * server PCContext reports at that moment.
   */
  public  MESGeneratedS88EquGxPContextFilter(){
    this(PCContext.getServerImpl());
  }
  
  /**
   * Runs the query described by the conditions set through the for… methods. The filter itself and
   * the interface class go to the static helper, and the class argument fixes the element type of
   * the returned list. Call this last, after all for… calls, because only conditions already
   * applied to this filter can take part.
   */
  public List<IMESS88EquGxPContext> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, IMESS88EquGxPContext.class);
  }
  
  /**
   * The column literal begins with X_curr, not X_current, for this and the next three Boolean
   * pairs, and the method name cannot be relied on to rebuild the string. The trailing NON-NLS
   * marker only tells Eclipse tooling that the literal is not a translatable message.
   */
  public IMESS88EquGxPContextFilter forCurrOSIOSOPartBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currOSIOSOPartBound", value); //$NON-NLS-1$
  }

  /**
   * The negated counterpart of the method above, going to forColumnNameNotEqualTo. The cast to the
   * interface type succeeds only when the object returned by the inherited call implements
   * IMESS88EquGxPContextFilter; this abstract class does not declare it, so a concrete subclass
   * has to.
   */
  public IMESS88EquGxPContextFilter forCurrOSIOSOPartBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currOSIOSOPartBound", value); //$NON-NLS-1$
  }

  /**
   * The column is X_currOrderStepBound, the short-prefix form. Its sibling on the last side, used
   * by forLastOrderStepBoundEqualTo further down, is X_lastOrderStepBound. Renaming either literal
   * breaks filtering on that column.
   */
  public IMESS88EquGxPContextFilter forCurrOrderStepBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currOrderStepBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrOrderStepBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currOrderStepBound", value); //$NON-NLS-1$
  }

  /**
   * A Boolean equality condition on X_currProcessOrderBound. The Boolean is passed unchanged to
   * the inherited method, so any handling of a null Boolean is left to that method.
   */
  public IMESS88EquGxPContextFilter forCurrProcessOrderBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currProcessOrderBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrProcessOrderBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currProcessOrderBound", value); //$NON-NLS-1$
  }

  /**
   * The last of the four short-prefix Boolean columns. From here on, every current-side column
   * literal uses the X_current prefix.
   */
  public IMESS88EquGxPContextFilter forCurrProductPartBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currProductPartBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrProductPartBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currProductPartBound", value); //$NON-NLS-1$
  }

  /**
   * A Batch is passed to the comparison as the object itself, not as a key. This differs from the
   * device and room methods, which reduce their argument to getKey() before passing it on.
   */
  public IMESS88EquGxPContextFilter forCurrentBatchEqualTo(Batch value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentBatch", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentBatchNotEqualTo(Batch value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentBatch", value); //$NON-NLS-1$
  }

  /**
   * Each Bound column here has its own Boolean equal and not-equal pair. Any link between it and
   * X_currentBatch is not expressed in this filter, so the two conditions are set independently.
   */
  public IMESS88EquGxPContextFilter forCurrentBatchBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentBatchBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentBatchBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentBatchBound", value); //$NON-NLS-1$
  }

  /**
   * IMESDevice is not passed directly; the comparison receives value.getKey(). A null device is
   * turned into a null key by the ternary rather than dereferenced, so the getKey() call never
   * meets a null receiver.
   */
  public IMESS88EquGxPContextFilter forCurrentDeviceEqualTo(IMESDevice value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentDevice", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  /**
   * Mirrors the device equality method with the same null-to-null key mapping. A device that is
   * not null is compared only by its key, so two device objects with equal keys select the same
   * rows.
   */
  public IMESS88EquGxPContextFilter forCurrentDeviceNotEqualTo(IMESDevice value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentDevice", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentDeviceBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentDeviceBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentDeviceBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentDeviceBound", value); //$NON-NLS-1$
  }

  /**
   * Location, like Station, Sublot, OrderStep, ProcessOrder and Part, is a Datasweep object and
   * goes to the comparison untouched; no key extraction happens here.
   */
  public IMESS88EquGxPContextFilter forCurrentLocationEqualTo(Location value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentLocation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentLocationNotEqualTo(Location value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentLocation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentLocationBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentLocationBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentLocationBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentLocationBound", value); //$NON-NLS-1$
  }

  /**
   * X_currentOSIBound is a Boolean column. Its neighbouring X_currentOSIKey is a Long column and
   * is served by four comparison methods instead of two.
   */
  public IMESS88EquGxPContextFilter forCurrentOSIBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentOSIBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentOSIBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentOSIBound", value); //$NON-NLS-1$
  }

  /**
   * Long columns get four operators: equal, not equal, greater than or equal, and less than. For
   * example, keys 10 through 20 inclusive are expressed as GreaterThanOrEqualTo(10L) together with
   * LessThan(21L).
   */
  public IMESS88EquGxPContextFilter forCurrentOSIKeyEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentOSIKey", value); //$NON-NLS-1$
  }

  /**
   * The inclusive lower bound of a range on X_currentOSIKey. No strictly-greater variant exists,
   * so a bound of greater than n is written as n + 1 here; for example, greater than 5 becomes 6.
   */
  public IMESS88EquGxPContextFilter forCurrentOSIKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_currentOSIKey", value); //$NON-NLS-1$
  }

  /**
   * Exclusive upper bound. An inclusive limit m is written as m + 1, which overflows when m is
   * Long.MAX_VALUE; in that case omit the upper bound instead.
   */
  public IMESS88EquGxPContextFilter forCurrentOSIKeyLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_currentOSIKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentOSIKeyNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentOSIKey", value); //$NON-NLS-1$
  }

  /**
   * The Part column X_currentOSIOSOPart is separate from the X_currentProductPart column further
   * down, although both take a Part. Choosing the wrong method silently filters the other column.
   */
  public IMESS88EquGxPContextFilter forCurrentOSIOSOPartEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentOSIOSOPart", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentOSIOSOPartNotEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentOSIOSOPart", value); //$NON-NLS-1$
  }

  /**
   * A Boolean condition on X_currentOSOBound. It follows the same equal and not-equal pattern as
   * the other Bound columns.
   */
  public IMESS88EquGxPContextFilter forCurrentOSOBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentOSOBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentOSOBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentOSOBound", value); //$NON-NLS-1$
  }

  /**
   * Equality on the Long column X_currentOSOKey. It has the same four-operator set and the same n
   * + 1 rule for adjusting bounds as X_currentOSIKey.
   */
  public IMESS88EquGxPContextFilter forCurrentOSOKeyEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentOSOKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentOSOKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_currentOSOKey", value); //$NON-NLS-1$
  }

  /**
   * Strict upper bound on X_currentOSOKey. To get keys up to and including 100, pass 101L.
   */
  public IMESS88EquGxPContextFilter forCurrentOSOKeyLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_currentOSOKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentOSOKeyNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentOSOKey", value); //$NON-NLS-1$
  }

  /**
   * OrderStep is passed as the object itself, with no key extraction, like the other Datasweep
   * types.
   */
  public IMESS88EquGxPContextFilter forCurrentOrderStepEqualTo(OrderStep value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentOrderStep", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentOrderStepNotEqualTo(OrderStep value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentOrderStep", value); //$NON-NLS-1$
  }

  /**
   * Equality on X_currentProcessOrder, passed as the ProcessOrder object itself.
   */
  public IMESS88EquGxPContextFilter forCurrentProcessOrderEqualTo(ProcessOrder value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentProcessOrder", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentProcessOrderNotEqualTo(ProcessOrder value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentProcessOrder", value); //$NON-NLS-1$
  }

  /**
   * Targets X_currentProductPart. A Part is passed through unchanged, exactly as in the OSIOSO
   * part methods.
   */
  public IMESS88EquGxPContextFilter forCurrentProductPartEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentProductPart", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentProductPartNotEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentProductPart", value); //$NON-NLS-1$
  }

  /**
   * The argument type is IMESS88Equipment, so only its key reaches the column, and a null room
   * yields a null key. The same type and key mapping appear for X_lastRoom and X_s88Equipment.
   */
  public IMESS88EquGxPContextFilter forCurrentRoomEqualTo(IMESS88Equipment value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentRoom", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentRoomNotEqualTo(IMESS88Equipment value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentRoom", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  /**
   * A Boolean companion flag for the room. It is set independently of forCurrentRoomEqualTo.
   */
  public IMESS88EquGxPContextFilter forCurrentRoomBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentRoomBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentRoomBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentRoomBound", value); //$NON-NLS-1$
  }

  /**
   * Station is passed straight through, with no key step.
   */
  public IMESS88EquGxPContextFilter forCurrentStationEqualTo(Station value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentStation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentStationNotEqualTo(Station value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentStation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentStationBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentStationBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentStationBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentStationBound", value); //$NON-NLS-1$
  }

  /**
   * Sublot is passed straight through to X_currentSublot.
   */
  public IMESS88EquGxPContextFilter forCurrentSublotEqualTo(Sublot value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentSublot", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentSublotNotEqualTo(Sublot value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentSublot", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentSublotBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentSublotBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentSublotBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentSublotBound", value); //$NON-NLS-1$
  }

  /**
   * The column name uses the shortened WMode form. The matching value column is
   * X_currentWeighingMode, which has Long comparison methods further down.
   */
  public IMESS88EquGxPContextFilter forCurrentWModeBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentWModeBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWModeBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentWModeBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWTypeBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentWTypeBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWTypeBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentWTypeBound", value); //$NON-NLS-1$
  }

  /**
   * X_currentWeighingMode is compared as a Long. The filter gives the numbers no meaning, so
   * callers must pass the same codes that are stored in the column.
   */
  public IMESS88EquGxPContextFilter forCurrentWeighingModeEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentWeighingMode", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWeighingModeGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_currentWeighingMode", value); //$NON-NLS-1$
  }

  /**
   * Strict less-than on the weighing mode. For modes 1 through 3, combine GreaterThanOrEqualTo(1L)
   * with LessThan(4L).
   */
  public IMESS88EquGxPContextFilter forCurrentWeighingModeLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_currentWeighingMode", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWeighingModeNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentWeighingMode", value); //$NON-NLS-1$
  }

  /**
   * Equality on the Long column X_currentWeighingType. Its methods follow the same four-operator
   * pattern as the weighing mode.
   */
  public IMESS88EquGxPContextFilter forCurrentWeighingTypeEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_currentWeighingType", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWeighingTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_currentWeighingType", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWeighingTypeLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_currentWeighingType", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forCurrentWeighingTypeNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_currentWeighingType", value); //$NON-NLS-1$
  }

  /**
   * The last-side block starts here. It repeats the current-side columns with the X_last prefix,
   * and its Boolean flags use X_last throughout, with no short variant.
   */
  public IMESS88EquGxPContextFilter forLastBatchEqualTo(Batch value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastBatch", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastBatchNotEqualTo(Batch value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastBatch", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastBatchBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastBatchBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastBatchBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastBatchBound", value); //$NON-NLS-1$
  }

  /**
   * Same null-safe getKey() reduction as forCurrentDeviceEqualTo, applied to X_lastDevice.
   */
  public IMESS88EquGxPContextFilter forLastDeviceEqualTo(IMESDevice value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastDevice", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastDeviceNotEqualTo(IMESDevice value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastDevice", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastDeviceBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastDeviceBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastDeviceBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastDeviceBound", value); //$NON-NLS-1$
  }

  /**
   * Location is passed as an object to the X_lastLocation column.
   */
  public IMESS88EquGxPContextFilter forLastLocationEqualTo(Location value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastLocation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastLocationNotEqualTo(Location value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastLocation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastLocationBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastLocationBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastLocationBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastLocationBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSIBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOSIBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSIBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOSIBound", value); //$NON-NLS-1$
  }

  /**
   * Long equality on X_lastOSIKey. Range searches use the GreaterThanOrEqualTo and LessThan pair
   * below.
   */
  public IMESS88EquGxPContextFilter forLastOSIKeyEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOSIKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSIKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_lastOSIKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSIKeyLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_lastOSIKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSIKeyNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOSIKey", value); //$NON-NLS-1$
  }

  /**
   * Part column X_lastOSIOSOPart. Unlike the current side, its Bound flag here,
   * X_lastOSIOSOPartBound, has its methods right next to it.
   */
  public IMESS88EquGxPContextFilter forLastOSIOSOPartEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOSIOSOPart", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSIOSOPartNotEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOSIOSOPart", value); //$NON-NLS-1$
  }

  /**
   * The literal is X_lastOSIOSOPartBound; the current-side equivalent is spelled
   * X_currOSIOSOPartBound. The two names are not symmetric, so check both literals when editing.
   */
  public IMESS88EquGxPContextFilter forLastOSIOSOPartBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOSIOSOPartBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSIOSOPartBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOSIOSOPartBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSOBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOSOBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSOBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOSOBound", value); //$NON-NLS-1$
  }

  /**
   * Equality on X_lastOSOKey, the last-side copy of X_currentOSOKey, with the same set of
   * operators.
   */
  public IMESS88EquGxPContextFilter forLastOSOKeyEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOSOKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSOKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_lastOSOKey", value); //$NON-NLS-1$
  }

  /**
   * Exclusive upper bound on X_lastOSOKey, with the same m + 1 rule for an inclusive limit.
   */
  public IMESS88EquGxPContextFilter forLastOSOKeyLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_lastOSOKey", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOSOKeyNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOSOKey", value); //$NON-NLS-1$
  }

  /**
   * OrderStep is passed unchanged to X_lastOrderStep.
   */
  public IMESS88EquGxPContextFilter forLastOrderStepEqualTo(OrderStep value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOrderStep", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOrderStepNotEqualTo(OrderStep value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOrderStep", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOrderStepBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastOrderStepBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastOrderStepBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastOrderStepBound", value); //$NON-NLS-1$
  }

  /**
   * ProcessOrder is passed unchanged to X_lastProcessOrder.
   */
  public IMESS88EquGxPContextFilter forLastProcessOrderEqualTo(ProcessOrder value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastProcessOrder", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastProcessOrderNotEqualTo(ProcessOrder value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastProcessOrder", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastProcessOrderBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastProcessOrderBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastProcessOrderBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastProcessOrderBound", value); //$NON-NLS-1$
  }

  /**
   * Part is passed unchanged to X_lastProductPart.
   */
  public IMESS88EquGxPContextFilter forLastProductPartEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastProductPart", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastProductPartNotEqualTo(Part value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastProductPart", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastProductPartBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastProductPartBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastProductPartBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastProductPartBound", value); //$NON-NLS-1$
  }

  /**
   * Key-reduced room comparison on X_lastRoom. A null argument maps to a null key instead of
   * throwing.
   */
  public IMESS88EquGxPContextFilter forLastRoomEqualTo(IMESS88Equipment value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastRoom", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastRoomNotEqualTo(IMESS88Equipment value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastRoom", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastRoomBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastRoomBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastRoomBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastRoomBound", value); //$NON-NLS-1$
  }

  /**
   * Station is passed unchanged to X_lastStation.
   */
  public IMESS88EquGxPContextFilter forLastStationEqualTo(Station value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastStation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastStationNotEqualTo(Station value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastStation", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastStationBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastStationBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastStationBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastStationBound", value); //$NON-NLS-1$
  }

  /**
   * Sublot is passed unchanged to X_lastSublot.
   */
  public IMESS88EquGxPContextFilter forLastSublotEqualTo(Sublot value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastSublot", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastSublotNotEqualTo(Sublot value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastSublot", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastSublotBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastSublotBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastSublotBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastSublotBound", value); //$NON-NLS-1$
  }

  /**
   * Boolean flag with the shortened WMode spelling. Its value column is X_lastWeighingMode.
   */
  public IMESS88EquGxPContextFilter forLastWModeBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastWModeBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastWModeBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastWModeBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastWTypeBoundEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastWTypeBound", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastWTypeBoundNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastWTypeBound", value); //$NON-NLS-1$
  }

  /**
   * Long equality on X_lastWeighingMode. Its codes follow whatever values the stored rows hold.
   */
  public IMESS88EquGxPContextFilter forLastWeighingModeEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastWeighingMode", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastWeighingModeGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_lastWeighingMode", value); //$NON-NLS-1$
  }

  /**
   * Strict less-than on X_lastWeighingMode. LessThan(4L) admits 3 but not 4.
   */
  public IMESS88EquGxPContextFilter forLastWeighingModeLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_lastWeighingMode", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastWeighingModeNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastWeighingMode", value); //$NON-NLS-1$
  }

  /**
   * Long equality on X_lastWeighingType, matching the current-side weighing type methods.
   */
  public IMESS88EquGxPContextFilter forLastWeighingTypeEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_lastWeighingType", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastWeighingTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameGreaterThanOrEqualTo("X_lastWeighingType", value); //$NON-NLS-1$
  }

  /**
   * Strict less-than on X_lastWeighingType, with the same m + 1 rule for an inclusive upper limit.
   */
  public IMESS88EquGxPContextFilter forLastWeighingTypeLessThan(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameLessThan("X_lastWeighingType", value); //$NON-NLS-1$
  }

  public IMESS88EquGxPContextFilter forLastWeighingTypeNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_lastWeighingType", value); //$NON-NLS-1$
  }

  /**
   * Compares X_s88Equipment by the equipment key, with null passed through as null. It uses the
   * same interface type and key reduction as the room methods, but a different column.
   */
  public IMESS88EquGxPContextFilter forS88EquipmentEqualTo(IMESS88Equipment value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameEqualTo("X_s88Equipment", value == null ? null : value.getKey()); //$NON-NLS-1$
  }

  /**
   * The final not-equal variant. As with every for… method here, it returns the inherited call's
   * result cast to IMESS88EquGxPContextFilter, so it can be chained before getFilteredObjects.
   */
  public IMESS88EquGxPContextFilter forS88EquipmentNotEqualTo(IMESS88Equipment value) throws DatasweepException
  {
    return (IMESS88EquGxPContextFilter)forColumnNameNotEqualTo("X_s88Equipment", value == null ? null : value.getKey()); //$NON-NLS-1$
  }
}
