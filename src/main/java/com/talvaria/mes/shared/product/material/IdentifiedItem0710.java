/*
 * Wraps either a single sublot or a logistic unit name behind one item type, so callers can handle
 * both kinds of identified material the same way. The static factories build items from sublots or
 * unit names and drop null inputs. The list helpers split a mixed item list back into sublots or
 * unit names. For a logistic unit, the sublots are fetched again on each call: the warehouse
 * service supplies the unit's sublot names, and each name is loaded through a sublot filter.
 * Callers set and read the order-step inputs held on each item; no other member touches them.
 */
package com.talvaria.mes.shared.product.material;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wrapper to abstract between single sublot masters and LU masters.
 */
public class IdentifiedItem0710 implements IIdentifiedItem0710 {

	private final static Log LOGGER = LogFactory.getLog(IdentifiedItem0710.class);

	/**
	 * Looked up once when the class is initialised and shared by all items; every logistic-unit
	 * lookup goes through it.
	 */
	public final static IOutboundWarehouseService WAREHOUSE_SERVICE = ServiceFactory
			.getService(IOutboundWarehouseService.class);

	/**
	 * For items built by the factories, exactly one of sublot and logisticUnit is non-null, and
	 * every is* and get* method relies on this.
	 */
	private final Sublot sublot;
	private final String logisticUnit;

	/**
	 * Neither constructor sets this, so it stays null until setMasterOSIs is called.
	 */
	private List<OrderStepInput> masterOSIs;

	public static IIdentifiedItem0710 createItem(final Sublot item) {
		// Returns null for null input instead of an item; the list factories rely on this to drop
		// such entries.
		return item != null ? new IdentifiedItem0710(item) : null;
	}

	public static IIdentifiedItem0710 createItem(final String item) {
		return item != null ? new IdentifiedItem0710(item) : null;
	}

	public static List<IIdentifiedItem0710> createSublotItems(final List<Sublot> sublots) {
		// The method reference resolves to the Sublot overload from the element type. Null list
		// elements become null items and are filtered out, so the result can be shorter than the
		// input; a null list itself throws NullPointerException.
		return sublots.stream().map(IdentifiedItem0710::createItem).filter(item -> item != null)
				.collect(Collectors.toList());
	}

	public static List<IIdentifiedItem0710> createLogisticUnitItems(final List<String> logisticUnits) {
		return logisticUnits.stream().map(IdentifiedItem0710::createItem).filter(item -> item != null)
				.collect(Collectors.toList());
	}

	private IdentifiedItem0710(Sublot item) {
		sublot = item;
		logisticUnit = null;
	}

	private IdentifiedItem0710(String item) {
		sublot = null;
		logisticUnit = item;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isSublot() {
		return sublot != null;
	}

	/** {@inheritDoc} */
	@Override
	public Sublot getSublot() {
		if (sublot == null) {
			throw new IllegalStateException("This item does not represent a sublot.");
		}

		return sublot;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isLogisticUnit() {
		return logisticUnit != null;
	}

	/** {@inheritDoc} */
	@Override
	public String getLogisticUnit() {
		if (logisticUnit == null) {
			throw new IllegalStateException("This item does not represent a LogisticUnit.");
		}

		return logisticUnit;
	}

	/** {@inheritDoc} */
	@Override
	public List<Sublot> getSublotsOfLogisticUnit() {

		if (logisticUnit == null) {
			throw new IllegalStateException("This item does not represent a LogisticUnit.");
		}

		List<String> sublotNames;
		List<Sublot> sublots = new ArrayList<>();
		// On a warehouse error the sublots loaded so far are returned, possibly none, instead of
		// an exception. A name with no matching sublot is skipped, as in loadSublots.
		try {
			sublotNames = WAREHOUSE_SERVICE.getSublotsOfLogisticUnit(logisticUnit);
			// loadSublots throws MESRuntimeException for a name that matches several sublots; only
			// WarehouseRuntimeException is caught, so that error propagates to the caller.
			sublots.addAll(loadSublots(sublotNames));
		} catch (WarehouseRuntimeException e) {
			LOGGER.error("Warehouse error occurred while retrieving sublots of logistic unit", e);
		}

		return sublots;
	}

	/** {@inheritDoc} */
	@Override
	public List<Sublot> getSublots() {
		// A sublot item yields a one-element immutable list. A logistic-unit item triggers a fresh
		// warehouse lookup on every call and returns a new mutable list.
		return isSublot() ? Collections.singletonList(getSublot()) : getSublotsOfLogisticUnit();
	}

	public static boolean hasSingleSublot(final List<IIdentifiedItem0710> items) {
		// Logistic-unit items are ignored: [S1, LU1, LU2] gives true, while [S1, S2] or [LU1]
		// gives false.
		return items.stream().filter(item -> item.isSublot()).count() == 1;
	}

	public static List<Sublot> getSublots(final List<IIdentifiedItem0710> items) {
		return items.stream().filter(item -> item.isSublot()).map(item -> (item.getSublot()))
				.collect(Collectors.toList());
	}

	public static Sublot getUniqueSublot(final List<IIdentifiedItem0710> items) {
		List<Sublot> sublots = getSublots(items);
		// Returns null for zero or several sublot items, e.g. [S1, LU1] gives S1 but [S1, S2]
		// gives null.
		return sublots.size() == 1 ? sublots.get(0) : null;
	}

	public static List<String> getLogisticUnits(final List<IIdentifiedItem0710> items) {
		return items.stream().filter(item -> item.isLogisticUnit()).map(item -> item.getLogisticUnit())
				.collect(Collectors.toList());
	}

	/**
	 * Keeps input order and skips names with no match; a name matching several sublots throws from
	 * loadSublotByName and aborts the whole load.
	 */
	public static List<Sublot> loadSublots(final List<String> sublotNames) {
		Sublot sublot;
		List<Sublot> sublots = new ArrayList<>();

		for (String sublotName : sublotNames) {
			sublot = loadSublotByName(sublotName);

			if (sublot != null) {
				sublots.add(sublot);
			}
		}

		return sublots;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		if (isSublot()) {
			return this.getClass().getSimpleName() + ".Sublot:" + sublot.getUniqueName();
		} else if (isLogisticUnit()) {
			return this.getClass().getSimpleName() + ".LogisticUnit:" + logisticUnit;
		} else {
			return super.toString();
		}
	}

	/** {@inheritDoc} */
	@Override
	public String getDisplayString() {
		// Any item that is not a sublot is treated as a logistic unit, which for factory-built
		// items is the only other case.
		return isSublot() ? getDisplayStringOfSublot() : getDisplayStringOfLogisticUnit();
	}

	private String getDisplayStringOfSublot() {
		return sublot.getUniqueName();
	}

	private String getDisplayStringOfLogisticUnit() {
		List<Sublot> sublots = getSublotsOfLogisticUnit();
		String delimiter = StringConstants.LINE_BREAK;
		String logisticUnit = this.logisticUnit;

		StringBuilder sb = new StringBuilder();
		// With unit LU1 holding sublots S1 and S2 this yields "LU1", break, "S1", break, "S2";
		// with no sublots it is "LU1" followed by a single break. Each call repeats the warehouse
		// lookup.
		sb.append(logisticUnit).append(delimiter);
		Iterator<Sublot> iter = sublots.iterator();
		while (iter.hasNext()) {
			sb.append(iter.next().getUniqueName());
			if (iter.hasNext()) {
				sb.append(delimiter);
			}
		}

		return sb.toString();
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return isSublot() ? sublot.getUniqueName() : logisticUnit;
	}

	/** {@inheritDoc} */
	@Override
	public String getIdentificationString() {
		return isSublot() ? getIdentificationStringOfSublot() : getIdentificationStringOfLogisticUnit();
	}

	private static Sublot loadSublotByName(String sublotName) {
		Sublot sublot = null;
		SublotFilter sublotFilter = new SublotFilter(PCContext.getServerImpl());
		sublotFilter.forNameEqualTo(sublotName);

		List<Sublot> sublots = PCContext.getFunctions().getFilteredSublots(sublotFilter);
		// A null or empty result leaves sublot null and one match is returned; more than one match
		// throws MESRuntimeException naming the count and the identifier.
		if (sublots != null && sublots.size() >= 1) {
			if (sublots.size() > 1) {
				throw new MESRuntimeException(
						"Sublot identifier is not unique. " + sublots.size() + " sublots found for identifier "
								+ sublotName + "!");
			} else {
				sublot = sublots.get(0);
			}
		}
		return sublot;
	}

	private String getIdentificationStringOfSublot() {
		return "IdStrSublot: " + sublot.getUniqueName();
	}

	private String getIdentificationStringOfLogisticUnit() {
		return "IdStrLogisticUnit: " + logisticUnit;
	}

	/** {@inheritDoc} */
	@Override
	public void setMasterOSIs(List<OrderStepInput> osis) {
		// Stores the caller's list reference as is, and getMasterOSIs hands back that same
		// reference.
		this.masterOSIs = osis;
	}

	/** {@inheritDoc} */
	@Override
	public List<OrderStepInput> getMasterOSIs() {
		return this.masterOSIs;
	}

}
