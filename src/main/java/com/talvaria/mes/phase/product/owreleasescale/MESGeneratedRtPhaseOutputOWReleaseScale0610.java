package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base for the runtime phase output row of AT definition RS_PhOutOWReleaseScale0610, which holds
 * the release check result.
 */
abstract public class MESGeneratedRtPhaseOutputOWReleaseScale0610 extends MESRtPhaseOutput {

	/**
	 * This must equal the definition name in MESGeneratedRtPhaseOutputOWReleaseScale0610Filter.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhOutOWReleaseScale0610";
	
	public String getATDefinitionName() {
			return ATDEFINITION_NAME;
		}

	public MESGeneratedRtPhaseOutputOWReleaseScale0610(final long key) { 
		super(key);
	}
	
	public MESGeneratedRtPhaseOutputOWReleaseScale0610(
			final MESGeneratedRtPhaseOutputOWReleaseScale0610 original) {
		super(original);
   }

   public MESGeneratedRtPhaseOutputOWReleaseScale0610(final ATRow baseATRow) {
   		super(baseATRow);
   }	

   public MESGeneratedRtPhaseOutputOWReleaseScale0610() {
       super();
   }
    
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
  }

	/**
	 * Returns the value of attribute 'Release Result'
	 * @return value of attribute 'Release Result'
	 */
	public java.lang.String getReleaseResult() {
		// The column stores the DB-encoded form; this getter decodes it, so other code should read
		// the value through here, not from the row.
		return StringUtilsEx.decodeStringForUI((java.lang.String)dgtATRow.getValue("RS_ReleaseResult"));
	}
	
	/**
	 * Sets the value of attribute 'Release Result' 
	 * @param value new value to set
	 */
	public void setReleaseResult(final java.lang.String value) {
		java.lang.String oldValue = this.getReleaseResult(); 

		// The value is encoded on write, mirroring the decode in getReleaseResult.
		dgtATRow.setValue("RS_ReleaseResult", StringUtilsEx.encodeStringForDB(value)); 

		pcs.firePropertyChange("releaseResult", oldValue, value);

	}
	

	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}
	

	/**
	 * The output descriptors, specifying which values this phase can 
	 * write into the process data
	 */
	final private static List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<>();
	static {
		// This registers exactly one output, "ReleaseResult" of type String, built once when the
		// class loads.
		IBuildingBlockOutputDescriptor outputDescriptor;
        outputDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
				IBuildingBlockOutputDescriptor.class, 
				new Class[] {String.class, String.class, Class.class}, 
				new Object[] {"ReleaseResult", "Release check result", String.class});
		OUTPUT_DESCRIPTORS.add(outputDescriptor);
	}

    /**
     * Returns the output descriptors of this class as an unmodifiable list.
     * 
     * @return List of {@link IBuildingBlockOutputDescriptor} - never null
     */
    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
    	// Callers get a read-only view of the one shared static list.
    	return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

	/**
	 * Returns the output descriptors of this class, i.e. the ones
	 * specified in the field OUTPUT_DESCRIPTORS.
	 * 
	 * @return List of {@link IBuildingBlockOutputDescriptor} - never null
	 */
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()  {
		return getOutputDescriptorsOfClass();
	}
	
	

	
}
