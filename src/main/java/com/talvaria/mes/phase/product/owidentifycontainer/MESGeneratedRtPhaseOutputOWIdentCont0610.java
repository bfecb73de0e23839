/*
 * Keeps the output values of a container-identification phase in one AT row: the container as an
 * equipment reference and its ID and short description as text columns. Text values are encoded on
 * write and decoded on read, and each setter fires a property change. The equipment reference goes
 * through a field handler that the class calls at three points: copy construction, after a row
 * refresh, and before save. A static list of three output descriptors, built once per class,
 * publishes these values as building-block outputs.
 */
package com.talvaria.mes.phase.product.owidentifycontainer;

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

/**
 * Runtime output record stored under AT definition "RS_PhOutOWIdentCont0610". It holds the
 * identified container as equipment reference and its ID and short description.
 */
public abstract class MESGeneratedRtPhaseOutputOWIdentCont0610 extends MESRtPhaseOutput
{
	/**
	 * This must equal the definition name in MESGeneratedRtPhaseOutputOWIdentCont0610Filter.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhOutOWIdentCont0610";

	/**
	 * The row is stored and looked up under this name, so a subclass or filter that uses a
	 * different name will not find these rows.
	 */
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	/*
	 * reference field handlers for object references
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refContObject =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "RS_contObject");

	/*
	 * constructors
	 */
	public MESGeneratedRtPhaseOutputOWIdentCont0610(long key)
	{
		super(key);
	}

	public MESGeneratedRtPhaseOutputOWIdentCont0610(MESGeneratedRtPhaseOutputOWIdentCont0610 source)
	{
		super(source);
		// Only the copy constructor copies the reference handler's state from the source. The
		// other constructors start with a fresh handler bound to their own row.
		refContObject.initFromCopyConstructor(source.refContObject);
	}

	public MESGeneratedRtPhaseOutputOWIdentCont0610(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESGeneratedRtPhaseOutputOWIdentCont0610()
	{
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// The superclass refreshes first, so the handler re-synchronizes against the row that has
		// just been refreshed.
		super.synchronizeAfterATRowRefresh();
		refContObject.synchronizeAfterATRowRefresh();
	}

	//RefField getter and setter

	public IMESS88Equipment getContObject()
	{
		// The reference is read through the handler, not directly from the row, so it reflects the
		// handler's state as of the last refresh or set.
		return refContObject.getReference();
	}

	public void setContObject(IMESS88Equipment value)
	{
		// The handler fires the "contObject" change on the shared pcs. The name matches the first
		// output descriptor.
		refContObject.setReference(value, super.pcs, "contObject");
	}

	//data fields getter and setter

	public String getContId()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_contId"));
	}

	public void setContId(String value)
	{
		// The old value is read in decoded form before the write, so listeners get the previous UI
		// text and the new value exactly as passed in.
		String oldVal = getContId();
		dgtATRow.setValue("RS_contId", StringUtilsEx.encodeStringForDB(value));
		super.pcs.firePropertyChange("contId", oldVal, value);
	}

	public String getContShortDescription()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_contShortDescription"));
	}

	public void setContShortDescription(String value)
	{
		String oldVal = getContShortDescription();
		// Same order as setContId: read the old text, write the encoded value, then fire
		// "contShortDescription".
		dgtATRow.setValue("RS_contShortDescription", StringUtilsEx.encodeStringForDB(value));
		super.pcs.firePropertyChange("contShortDescription", oldVal, value);
	}

	@Override
	protected Response prepareATRowForSave()
	{
		Response retVal = super.prepareATRowForSave();
		// The handler writes its reference into the row after the superclass has prepared it, and
		// it reports into the same Response that is returned.
		refContObject.prepareATRowForSave(retVal);
		return retVal;
	}

	//Building Block output handling
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS =
					new ArrayList<IBuildingBlockOutputDescriptor>();

	/**
	 * The descriptors are created through ObjectFactory with an explicit constructor signature.
	 * The equipment output uses four arguments (name, label, value type, persistent type), and the
	 * text outputs use three. Each name equals the property name that its setter fires.
	 */
	static
	{
		IBuildingBlockOutputDescriptor tmp;

		tmp = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
				.createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class, Class.class},
				new Object[] {"contObject", "Container", IMESS88Equipment.class, PersistentMESATObject.class} );
		OUTPUT_DESCRIPTORS.add(tmp);

		tmp = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
				.createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class},
				new Object[] {"contId", "Container ID", String.class} );
		OUTPUT_DESCRIPTORS.add(tmp);

		tmp = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
				.createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class},
				new Object[] {"contShortDescription", "Container short description", String.class} );
		OUTPUT_DESCRIPTORS.add(tmp);
	}

	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
	{
		// Every call wraps the same static list in an unmodifiable view, so callers cannot change
		// the descriptors shared by all instances.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}

	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
	{
		// Every instance returns the class-wide list, so no per-row descriptors exist.
		return getOutputDescriptorsOfClass();
	}

}
