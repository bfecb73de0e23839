/*
 * Wraps an S88 equipment object behind the MES equipment interface and forwards most getters,
 * setters, persistence and refresh calls to that object, held in eqm. Property change listeners
 * are registered both on the wrapped equipment and on a local PropertyChangeSupport. A keyed
 * status listener comes from an overridable hook when a listener is added, and is dropped once the
 * local support has no listeners left. Work center lookups and assignments all go through the one
 * property of the work center assignment technical type on the equipment, which must be unique.
 * Equality and hashing depend only on the wrapped equipment.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.technical.WorkCenterAssignmentEquipmentPropertyType;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subclasses can supply a keyed status listener by overriding newKeyedStatusListenerInstance, and
 * can build the equipment class label through getClassUILabel.
 */
public abstract class MESEquipment implements IMESEquipment, INamedMESObject {

	private static final Log LOGGER = LogFactory.getLog(MESEquipment.class);
	
	/**
	 * Backing equipment that nearly every method delegates to; the constructor guarantees it is
	 * non-null, but being protected and non-final a subclass can still reassign it.
	 */
	protected IMESS88Equipment eqm;
	/**
	 * Stays null until a listener is added, and even then only holds a value if a subclass
	 * overrides the hook, because the default hook returns null.
	 */
	private KeyedStatusListener keyedStatusListener=null;

	/**
	 * Local registry used only to count the remaining listeners when deciding whether to drop the
	 * keyed status listener; the listener getters read from eqm instead.
	 */
	protected final PropertyChangeSupport propertyChangeSupport;

	/**
	 * Rejecting null here lets every delegating method dereference eqm without its own check.
	 */
	protected MESEquipment(final IMESS88Equipment equipment) {
		if (equipment == null) {
			throw new IllegalArgumentException("equipment must not be null");
		}
		this.eqm = equipment;
		propertyChangeSupport = new PropertyChangeSupport(this);
	}

	@Override
	public String getName() {
		// Name and unique display name both read the identifier, so setName changes both.
		return eqm.getIdentifier();
	}

	public String getUniqueDisplayName() {
		return eqm.getIdentifier();
	}

	public void setName(final String name) {
		eqm.setIdentifier(name);
	}

	/* Description */
	public String getDescription() {
		return eqm.getDescription();
	}

	public void setDescription(final String desc) {
		eqm.setDescription(desc);
	}

	public final String getShortDescription() {
		return eqm.getShortDescription();
	}

	public final void setShortDescription(final String desc) {
		eqm.setShortDescription(desc);
	}


	public String getBarcode() {
		return eqm.getBarcode();
	}

	public void setBarcode(final String label) {
		eqm.setBarcode(label);
	}

	/* Status */
	public boolean isUsableForProduction() {
		// Production usability maps directly onto the active flag of the wrapped equipment.
		return eqm.isActive();
	}

	/* Entity Attributes */

	public String getInventoryNumber() {
		return eqm.getInventoryNumber();
	}

	public void setInventoryNumber(final String inventoryNumber) {
		eqm.setInventoryNumber(inventoryNumber);
	}

	public Time getDateOfManufacture() {
		return eqm.getManufacturingDate();
	}

	public void setDateOfManufacture(final Time dateOfManufacture) {
		eqm.setManufacturingDate(dateOfManufacture);
	}

	/* FlexibleModul */
	public String getFlexibleStateModelName(final String fsmRelationshipName) {
		return fsmRelationshipName;
	}

	public void setFlexibleStateModelName(final String fsmRelationshipName, final String fsmModelName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getShelfLifeTimeInMillis(final String fsmRelationshipName) {
		// Shelf life time is not supported for equipment
		throw new UnsupportedOperationException();
	}

	public void setShelfLifeTimeInMillis(final String fsmRelationshipName, final long value) {
		// Shelf life time is not supported for equipment
		throw new UnsupportedOperationException();
	}

	protected final String makeLocalizedStateName(final IMESS88StatusGraphState state) {
		// A missing state yields null instead of failing on the display name lookup.
		return state != null ? state.getDisplayName() : null;
	}
	
    @Override
	public final IMESS88Equipment getS88Equipment() {
		return eqm;
	}

	/**
	 * Turns a DatasweepException into its Response and returns an empty Response on success, so
	 * callers must inspect the Response to notice a failure.
	 */
	@Deprecated
	public Response delete(final Time time, final String comment, final AccessPrivilege priv) {
		try {
			Delete(time, comment, priv);
		} catch (DatasweepException e) {
			return e.getResponse();
		}
		return new Response(); // NOSONAR
	}

	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Delete(final Time time, final String comment, final AccessPrivilege priv) throws DatasweepException {
		this.eqm.Delete(time, comment, priv);
	}

	public IMESS88EquGxPContext getGxPContext() {
		return this.eqm.getGxPContext();
	}

	/**
	 * Runs before each registration. An existing instance is kept, and a null from the hook means
	 * the hook is asked again on the next add.
	 */
	private void addKeyedStatusListener() {
		if (this.keyedStatusListener == null) {
			this.keyedStatusListener = newKeyedStatusListenerInstance();
		}
	}
	
	protected KeyedStatusListener newKeyedStatusListenerInstance() { // NOSONAR
		return null;
	}
	
	private void removeKeyedStatusListener() {
		if (this.keyedStatusListener !=null) {
			// Drop the status listener once no property change listener is registered any more
			if (this.propertyChangeSupport.getPropertyChangeListeners().length == 0) {
				this.keyedStatusListener=null;
			}
		}
	}
	
	/**
	 * The listener goes on the wrapped equipment, which is where events come from, and on the
	 * local support, which is used only for counting. Synchronization keeps the listener field and
	 * that count consistent across threads.
	 */
	public final synchronized void addPropertyChangeListener(final PropertyChangeListener listener) {
		addKeyedStatusListener();
		this.eqm.addPropertyChangeListener(listener);
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public final synchronized void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		addKeyedStatusListener();
		this.eqm.addPropertyChangeListener(propertyName, listener);
		this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * The listener is removed before removeKeyedStatusListener runs, so the count checked there
	 * already excludes it.
	 */
	public final synchronized void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.eqm.removePropertyChangeListener(listener);
		this.propertyChangeSupport.removePropertyChangeListener(listener);
		removeKeyedStatusListener();
	}

	public final synchronized void removePropertyChangeListener(final String propertyName,
			final PropertyChangeListener listener) {
		this.eqm.removePropertyChangeListener(propertyName, listener);
		this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
		removeKeyedStatusListener();
	}

	/**
	 * Reads from the wrapped equipment, whose list includes the listeners added through this
	 * class.
	 */
	public PropertyChangeListener[] getPropertyChangeListeners() {
		return this.eqm.getPropertyChangeListeners();
	}

	public PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
		return this.eqm.getPropertyChangeListeners(propertyName);
	}

	@Deprecated
	public Response save(final Time time, final String comment, final AccessPrivilege priv) {
		try {
			Save(time, comment, priv);
		} catch (DatasweepException e) {
			return e.getResponse();
		}
		return new Response(); // NOSONAR
	}

	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(final Time time, final String comment, final AccessPrivilege priv) throws DatasweepException {
		this.eqm.Save(time, comment, priv);
	}

	@Override
	public int hashCode() {
		// Hashes only eqm, matching equals, so two wrappers around the same equipment are equal
		// and hash alike.
		return new HashCodeBuilder().append(this.eqm).toHashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// The instanceof test also returns false for null.
		if (!(obj instanceof MESEquipment)) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		MESEquipment equipment = (MESEquipment) obj;
		return new EqualsBuilder().append(this.eqm, equipment.eqm).isEquals();
	}

	public WorkCenter getWorkCenter() {
		return getWorkCenter(this.eqm);
	}

	/**
	 * Wraps the work center found by getWorkCenter through the work center service from
	 * ServiceFactory; returns null when no assignment exists.
	 */
	public IMESWorkCenter getMESWorkCenter(final IMESS88Equipment s88Equ) {

		WorkCenter workCenter = getWorkCenter(s88Equ);

		if (workCenter == null) {
			return null;
		}

		IMESWorkCenterService workcenterService = ServiceFactory.getService(IMESWorkCenterService.class);
		return workcenterService.createWorkCenter(workCenter);

	}

	/** Returns the first work center assigned to the equipment, or null if there is none. */
	public WorkCenter getWorkCenter(final IMESS88Equipment s88Equ) {

		// Passing false means a missing assignment property gives a logged warning and null
		// instead of an exception, while a duplicate property still throws.
		IMESWorkCenterAssignmentEquipmentProperty workCenterAssignmentEquipProperty = getUniqueWorkCenterAssignmentProperty(false);
		
		if(workCenterAssignmentEquipProperty == null){
			return null;
		}
		
		Set workcenters = workCenterAssignmentEquipProperty.getWorkCenters();
		// The set is copied to a list so an element can be taken by index; which one comes first
		// follows the set's iteration order.
		List workCenterList = new ArrayList(workcenters);

		if (workCenterList.isEmpty()) {
			return null;
		}

		return (WorkCenter) workCenterList.get(0);
	}
	
	public boolean isChanged() {
		return eqm.isChanged();
	}

	@Override
	public boolean refresh() {
		return eqm.refresh();
	}

	@Override
	public long getKey() {
		return eqm.getKey();
	}

	public void save() throws DatasweepException {
		// Saves with no time or comment, using the default access privilege of PCContext.
		Save(null, null, PCContext.getDefaultAccessPrivilege());
	}

	public void delete() throws DatasweepException {
		Delete(null, null, PCContext.getDefaultAccessPrivilege());
	}

	/**
	 * Returns the localized label of the equipment class.
	 * 
	 * @param msgIDPrefix part of the message ID identifying the equipment class
	 * @return the localized label
	 */
	protected String getClassUILabel(final String msgIDPrefix) {
		// The message ID is built by concatenation, so a prefix X looks up equipmentClassX_Label
		// in the ui_Equipment messages.
		return I18nMessageUtility.getLocalizedMessage("ui_Equipment", "equipmentClass" + msgIDPrefix + "_Label");
	}

	/**
	 * Path constants built from DELIMITER; for example MESEQUIPMENTTYPEPATH is "/basic/type", and
	 * STATEMODELPATH is "/status/%FSMTYPE%/stateModel", in which %FSMTYPE% is a literal
	 * placeholder token.
	 */
	static class Config {
		public static final String DELIMITER = "/";
		public final static String MESEQUIPMENTTYPEPATH = DELIMITER + "basic" + DELIMITER + "type";
		public final static String FSMTYPE_PLACEHOLDER = "%FSMTYPE%";
		public final static String STATEMODELPATH = DELIMITER + "status" + DELIMITER + FSMTYPE_PLACEHOLDER
				+ DELIMITER + "stateModel";
		public final static String SHELFLIFEPATH = DELIMITER + "status" + DELIMITER + FSMTYPE_PLACEHOLDER
				+ DELIMITER + "shelfLifeMillis";

		public final static String DATEOFMANUFACTUREPATH = DELIMITER + "basic" + DELIMITER + "dateOfManufacture";
		public final static String INVENTORYNUMBERPATH = DELIMITER + "basic" + DELIMITER + "inventoryNumber";
		public final static String LABELPATH = DELIMITER + "basic" + DELIMITER + "label";
	}

    public boolean addWorkCenterAssignment(IMESWorkCenter workcenter) {
        // Passing true makes a missing assignment property raise IllegalStateException with the
        // equipment identifier instead of returning null.
        return getUniqueWorkCenterAssignmentProperty(true).addWorkCenterAssignment(workcenter);
    }
    
    public boolean removeWorkCenterAssignment(IMESWorkCenter workcenter) {
        return getUniqueWorkCenterAssignmentProperty(true).removeWorkCenterAssignment(workcenter);
    }
    
    public Set<IMESWorkCenter> getWorkCenterAssignments() {
        // Only one property with technical property type 'WorkCenterAssignmentEquipmentPropertyType' is allowed
        IMESWorkCenterAssignmentEquipmentProperty workCenterAssignmentEquipProperty = getUniqueWorkCenterAssignmentProperty(false);
        // Without an assignment property the result is an empty set, so callers can iterate
        // without a null check.
        return workCenterAssignmentEquipProperty != null
                ? workCenterAssignmentEquipProperty.getWorkCenters()
                : Collections.<IMESWorkCenter>emptySet();
    }
	
    /**
     * Collects the equipment properties of the work center assignment technical type. None gives
     * null with a warning, or IllegalStateException when isPropertyRequired is true. More than one
     * always throws IllegalStateException. Exactly one is cast to the assignment property
     * interface and returned.
     */
    private IMESWorkCenterAssignmentEquipmentProperty getUniqueWorkCenterAssignmentProperty(final boolean isPropertyRequired) {
        Class<? extends WorkCenterAssignmentEquipmentPropertyType> c = WorkCenterAssignmentEquipmentPropertyType.class;
        List propertiesOfTechnicalPropertyType = eqm.getPropertiesOfTechnicalPropertyType(c);
        String simpleName = c.getSimpleName();
        if (propertiesOfTechnicalPropertyType.isEmpty()) {
        	
        	if (isPropertyRequired) {
        		throw new IllegalStateException("Entity :" + eqm.getIdentifier() + " has no property with technical property type: " + simpleName);
        	}
        	
        	LOGGER.warn("Entity :" + eqm.getIdentifier() + " has no property with technical property type: " + simpleName);
        	return null;
        }
        if (propertiesOfTechnicalPropertyType.size() > 1) {
            throw new IllegalStateException("Technical property type: " + simpleName + " not unique within entity: " + eqm.getIdentifier());
        }
        
        return (IMESWorkCenterAssignmentEquipmentProperty)propertiesOfTechnicalPropertyType.get(0);
    }
	
}
