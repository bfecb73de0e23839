/*
 * Wraps one row of the RS_PhOutEqGenTplBased0100 definition as the outputs of a phase: an
 * equipment object, an equipment identifier and a count of generated entities. The equipment
 * reference is held by refEqObject, a reference field handler. The copy constructor, the refresh
 * step and the save step each forward to it, while the identifier and count are read and written
 * directly on dgtATRow. A static list of output descriptors names the three outputs with labels
 * and value types, and getOutputDescriptors serves it read-only.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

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

public abstract class MESGeneratedRtPhaseOutputEqGenTplBased0100
	extends MESRtPhaseOutput
{
	
	/**
	 * Must match the name in the output filter so both address the same rows.
	 */
	protected final static String ATDEFINITION_NAME = "RS_PhOutEqGenTplBased0100";
	
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESGeneratedRtPhaseOutputEqGenTplBased0100(long key)
	{
		super(key);
		
		return;
	}
	
	public MESGeneratedRtPhaseOutputEqGenTplBased0100(MESGeneratedRtPhaseOutputEqGenTplBased0100 source)
	{
		super(source);
		
		// Field initializers run once super(source) returns, so refEqObject already exists here
		// and is initialized from the handler of source.
		refEqObject.initFromCopyConstructor(source.refEqObject);
		
		return;
	}
	
	public MESGeneratedRtPhaseOutputEqGenTplBased0100(ATRow baseATRow)
	{
		super(baseATRow);
		
		return;
	}
	
	public MESGeneratedRtPhaseOutputEqGenTplBased0100()
	{
		return;
	}
	
/***************************************************************************/
/*** initialize and synchronize object fields                            ***/
/***************************************************************************/
	
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
		
		// Forwarded so the reference handler is brought in line with the reloaded row.
		refEqObject.synchronizeAfterATRowRefresh();
		
		return;
	}
	
/***************************************************************************/
/*** methods to access object fields                                     ***/
/***************************************************************************/
	
	/*
	 * Reference to attribute "Equipment object"
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refEqObject =
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "RS_eqObject");
	
	public IMESS88Equipment getEqObject()
	{
		return (refEqObject.getReference());
	}
	
	public void setEqObject(IMESS88Equipment value)
	{
		// pcs and "eqObject" are handed to the handler, so change notification is left to it
		// instead of being done here as in the other setters.
		refEqObject.setReference(value, pcs, "eqObject");
		
		return;
	}
	
	
	public String getEqIdentifier()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqIdentifier"));
	}
	
	public void setEqIdentifier(String value)
	{
		// Read first so the event shows the previous decoded identifier against the new value as
		// passed in.
		String eqIdentifier = getEqIdentifier();
		
		dgtATRow.setValue("RS_eqIdentifier", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("eqIdentifier", eqIdentifier, value);
		
		return;
	}
	
	public Long getGeneratedEntities()
	{
		return (Long) dgtATRow.getValue("RS_generatedEntities");
	}
	
	public void setGeneratedEntities(Long value)
	{
		// The old count is captured first: replacing 2 with 4 fires generatedEntities with 2 and
		// 4.
		Long generatedEntities = getGeneratedEntities();
		
		dgtATRow.setValue("RS_generatedEntities", value);
		pcs.firePropertyChange("generatedEntities", generatedEntities, value);
		
		return;
	}
	
/***************************************************************************/
/*** other methods                                                       ***/
/***************************************************************************/
	
	protected Response prepareATRowForSave()
	{
		Response responseRoot = super.prepareATRowForSave();
		
		// The reference is written after the superclass preparation and gets the same Response
		// that is returned to the caller.
		refEqObject.prepareATRowForSave(responseRoot);
		
		return (responseRoot);
	}
	
	/*
	 * Definition of output-descriptors
	 */
	@SuppressWarnings("unused")
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS;
	
	static
	{
		// Built in a local list and assigned at the end, because the final static field can be set
		// only once.
		List<IBuildingBlockOutputDescriptor> listOutputDescriptors = new ArrayList<IBuildingBlockOutputDescriptor>();
		
		// The equipment descriptor uses a four-argument signature that adds PersistentMESATObject,
		// while the identifier and count descriptors use three arguments. Each name matches the
		// property name its setter fires.
		IBuildingBlockOutputDescriptor outputDescriptor =
			ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
					new Class<?>[] {String.class, String.class, Class.class, Class.class},
					new Object[] {"eqObject", "Equipment object", IMESS88Equipment.class, PersistentMESATObject.class});
		listOutputDescriptors.add(outputDescriptor);
		outputDescriptor =
			ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
					new Class<?>[] {String.class, String.class, Class.class},
					new Object[] {"eqIdentifier", "Equipment ID", String.class});
		listOutputDescriptors.add(outputDescriptor);
		outputDescriptor =
			ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
					new Class<?>[] {String.class, String.class, Class.class},
					new Object[] {"generatedEntities", "Number of generated entities", Long.class});
		listOutputDescriptors.add(outputDescriptor);
		
		OUTPUT_DESCRIPTORS = listOutputDescriptors;
		
	}
	
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
	{
		// Wrapped as an unmodifiable view so callers cannot alter the one list shared by every
		// instance.
		return (Collections.unmodifiableList(OUTPUT_DESCRIPTORS));
	}
	
	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
	{
		// Gives instance access to the same class-wide list.
		return (getOutputDescriptorsOfClass());
	}
	
}
