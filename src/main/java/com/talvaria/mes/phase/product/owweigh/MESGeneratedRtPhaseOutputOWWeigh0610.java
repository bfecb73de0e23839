/*
 * Defines the persistent output record of one phase run, stored in rows of the AT definition named
 * by ATDEFINITION_NAME. The two equipment references are held by reference field handlers. Those
 * handlers must be copied in the copy constructor, resynchronised after a row refresh and written
 * back into the row before save. The two string outputs are read and written straight on the row,
 * encoded for the database, and each write fires a property change. A static list of four output
 * descriptors, built once when the class loads, publishes these same four fields as building-block
 * outputs.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.PersistentMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MESGeneratedRtPhaseOutputOWWeigh0610 extends MESRtPhaseOutput
{
	/**
	 * The filter class declares the same definition name, so records and filters address the same
	 * rows.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhOutOWWeigh0610";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	/*
	 * reference field handlers for object references
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refUsedScale =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "RS_usedScale");
	/**
	 * Bound to the AT column RS_targetContainer, while the setter reports changes under the bean
	 * name targetContainer; both handlers take this object as their owner.
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refTargetContainer =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "RS_targetContainer");

	/*
	 * constructors
	 */
	public MESGeneratedRtPhaseOutputOWWeigh0610(long key)
	{
		super(key);
	}
	
	/**
	 * After super(source) copies the base state, each handler is initialised from the matching
	 * handler of source, because the handlers are fields of this class.
	 */
	public MESGeneratedRtPhaseOutputOWWeigh0610(MESGeneratedRtPhaseOutputOWWeigh0610 source)
	{
		super(source);
		refUsedScale.initFromCopyConstructor(source.refUsedScale);
		refTargetContainer.initFromCopyConstructor(source.refTargetContainer);
	}
	
	public MESGeneratedRtPhaseOutputOWWeigh0610(ATRow baseATRow)
	{
		super(baseATRow);
	}
	
	public MESGeneratedRtPhaseOutputOWWeigh0610()
	{
		super();
	}

	/**
	 * The base class is synchronised first, then each handler, so the references reflect the
	 * reloaded row.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
		refUsedScale.synchronizeAfterATRowRefresh();
		refTargetContainer.synchronizeAfterATRowRefresh();
	}

	//RefField getter and setter

	public IMESS88Equipment getUsedScale()
	{
		return refUsedScale.getReference();
	}
	
	public void setUsedScale(IMESS88Equipment value)
	{
		// Change listeners on pcs are notified under the name usedScale, the same name the first
		// output descriptor uses.
		refUsedScale.setReference(value, super.pcs, "usedScale");
	}

	public IMESS88Equipment getTargetContainer()
	{
		return refTargetContainer.getReference();
	}
	
	public void setTargetContainer(IMESS88Equipment value)
	{
		refTargetContainer.setReference(value, super.pcs, "targetContainer");
	}

	//data fields getter and setter

	public String getTargetContainerId()
	{
		// Values are kept in the row in database encoding and decoded on every read; the raw row
		// value is cast to String.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetContainerId"));
	}
	
	public void setTargetContainerId(String value)
	{
		// The old value is read before the row is overwritten so the change event can carry both
		// values; the event reports the caller's value, not a re-read of the row.
		String oldVal = getTargetContainerId();
		dgtATRow.setValue("RS_targetContainerId", StringUtilsEx.encodeStringForDB(value));
		super.pcs.firePropertyChange("targetContainerId", oldVal, value);
	}

	public String getSublotIdentifiers()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_sublotIdentifiers"));
	}
	
	public void setSublotIdentifiers(String value)
	{
		String oldVal = getSublotIdentifiers();
		dgtATRow.setValue("RS_sublotIdentifiers", StringUtilsEx.encodeStringForDB(value));
		super.pcs.firePropertyChange("sublotIdentifiers", oldVal, value);
	}

	/**
	 * The base class prepares the row first, then both handlers write their references into it,
	 * all reporting into the one Response that is returned.
	 */
	@Override
	protected Response prepareATRowForSave()
	{
		Response retVal = super.prepareATRowForSave();
		refUsedScale.prepareATRowForSave(retVal);
		refTargetContainer.prepareATRowForSave(retVal);
		return retVal;
	}
	
	//Building Block output handling
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS =
					new ArrayList<IBuildingBlockOutputDescriptor>();
	
	/**
	 * Each descriptor is created through ObjectFactory by constructor signature. Reference outputs
	 * pass four arguments: name, label, the equipment interface and the persistent base class.
	 * String outputs pass only name, label and String.class.
	 */
	static
	{
		IBuildingBlockOutputDescriptor tmp;

		tmp = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
				.createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class, Class.class},
				new Object[] {"usedScale", "Used scale", IMESS88Equipment.class, PersistentMESATObject.class} );
		OUTPUT_DESCRIPTORS.add(tmp);

		tmp = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
				.createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class, Class.class},
				new Object[] {"targetContainer", "Target container", IMESS88Equipment.class, PersistentMESATObject.class} );
		OUTPUT_DESCRIPTORS.add(tmp);

		tmp = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
				.createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class},
				new Object[] {"targetContainerId", "Target container ID", String.class} );
		OUTPUT_DESCRIPTORS.add(tmp);

		tmp = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
				.createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class},
				new Object[] {"sublotIdentifiers", "Sublot identifiers", String.class} );
		OUTPUT_DESCRIPTORS.add(tmp);

	}

	/**
	 * Returns a read-only view, so callers cannot change the shared static list.
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
	{
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}

	/**
	 * Every instance returns the same class-level list as the static accessor.
	 */
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
	{
		return getOutputDescriptorsOfClass();
	}

}
