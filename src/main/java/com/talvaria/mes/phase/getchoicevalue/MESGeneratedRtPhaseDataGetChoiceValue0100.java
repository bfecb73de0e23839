package com.talvaria.mes.phase.getchoicevalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Factory class to allow access to AT type RS_PhDatGetChoiceValue0100
 *
 */
public class MESGeneratedRtPhaseDataGetChoiceValue0100 extends MESRtPhaseData {
	/**
	 * This name ties the class to its AT definition and is returned by getATDefinitionName.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatGetChoiceValue0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * The constructors only forward to the base class: by object id, from another instance, from
	 * an existing ATRow, or empty.
	 */
	public MESGeneratedRtPhaseDataGetChoiceValue0100(long oid) {
		super(oid);
	}

	public MESGeneratedRtPhaseDataGetChoiceValue0100(MESGeneratedRtPhaseDataGetChoiceValue0100 object) {
		super(object);
	}

	public MESGeneratedRtPhaseDataGetChoiceValue0100(ATRow row) {
		super(row);
	}

	public MESGeneratedRtPhaseDataGetChoiceValue0100() {
		super();
	}

	/**
	 * Use this method to create a filter object that is used to query a list of MESRtPhaseDataGetChoiceValue0100s
	 * 
	 * @param server
	 *            Datastore client connection
	 * @return A new filter object.
	 */
	public static MESRtPhaseDataGetChoiceValue0100Filter createFilter(Server server) {
		return new MESRtPhaseDataGetChoiceValue0100Filter(server);
	}

	/**
	 * Use this method to create a filter object that is used to query a list of MESRtPhaseDataGetChoiceValue0100s
	 * 
	 * @return A new filter object.
	 */
	public static MESRtPhaseDataGetChoiceValue0100Filter createFilter() {
		return new MESRtPhaseDataGetChoiceValue0100Filter();
	}

	/**
	 * Use this method to get the list of objects that fit the given filter
	 * 
	 * @param filter
	 *            Filter object.
	 * @return List of MESRtPhaseDataGetChoiceValue0100 objects
	 */
	public static List<MESRtPhaseDataGetChoiceValue0100> getFilteredObjects(MESRtPhaseDataGetChoiceValue0100Filter filter) {
		// The list holds MESRtPhaseDataGetChoiceValue0100 instances, not instances of this
		// generated class.
		return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataGetChoiceValue0100.class);
	}

	/**
	 * This method refreshes the object's data from the database.
	 * 
	 * @return True if the object has been refreshed, False otherwise.
	 */
	@Override
	public boolean refresh() {
		// This adds nothing to the base refresh; the result equals super.refresh().
		if (!super.refresh()) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the value of the attribute RS_optionKey
	 *
	 * @return The value of the attribute.
	 */
	public String getOptionKey() {
		// Values are decoded on read and encoded on write, so the stored form can differ from the
		// UI form. Both attributes use the same pair.
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_optionKey"));
	}

	/**
	 * Sets the value of the attribute RS_optionKey.
	 *
	 * @param optionKey
	 *            The value of the attribute.
	 */
	public void setOptionKey(String optionKey) {
		// The old value is read before the write so the change event carries both old and new.
		String old = getOptionKey();

		this.dgtATRow.setValue("RS_optionKey", StringUtilsEx.encodeStringForDB(optionKey));

		// Listeners subscribe by the property name "optionKey", not by the attribute name
		// RS_optionKey.
		this.pcs.firePropertyChange("optionKey", old, optionKey);
	}

	/**
	 * Returns the value of the attribute RS_optionText
	 *
	 * @return The value of the attribute.
	 */
	public String getOptionText() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_optionText"));
	}

	/**
	 * Sets the value of the attribute RS_optionText.
	 *
	 * @param optionText
	 *            The value of the attribute.
	 */
	public void setOptionText(String optionText) {
		String old = getOptionText();

		this.dgtATRow.setValue("RS_optionText", StringUtilsEx.encodeStringForDB(optionText));

		// The property name here is "optionText", separate from the attribute name RS_optionText.
		this.pcs.firePropertyChange("optionText", old, optionText);
	}

	/**
	 * Save object.
	 * 
	 * @param tx
	 *            Time the object was edited
	 * @param note
	 *            A note associated with the object change.
	 * @param priv
	 *            The privilege with which to save.
	 * @throws DatasweepException
	 *             When save fails.
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public void Save(Time tx, String note, AccessPrivilege priv) throws DatasweepException {
		Response responseBase = new Response();
		if (responseBase.isError())
			throw new DatasweepException(responseBase);
		super.Save(tx, note, priv);
	}

}
