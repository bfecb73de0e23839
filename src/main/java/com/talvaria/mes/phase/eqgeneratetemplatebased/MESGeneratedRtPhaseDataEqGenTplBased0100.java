/*
 * Wraps one row of the RS_PhDatEqGenTplBased0100 definition as phase data with three fields: a
 * template entity identifier, a count of generated entities and a generated entity identifier.
 * Each getter reads its column from dgtATRow. Each setter writes the column and then fires a
 * property change on pcs, carrying the value that was read just before the write. Strings pass
 * through StringUtilsEx on the way in and out, while the Long count is stored as given.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

public abstract class MESGeneratedRtPhaseDataEqGenTplBased0100
	extends MESRtPhaseData
{
	
	/**
	 * Returned by getATDefinitionName. The data filter class keeps the same string, so both must
	 * change together to address the same rows.
	 */
	protected final static String ATDEFINITION_NAME = "RS_PhDatEqGenTplBased0100";
	
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESGeneratedRtPhaseDataEqGenTplBased0100(long key)
	{
		super(key);
	}
	
	public MESGeneratedRtPhaseDataEqGenTplBased0100(MESGeneratedRtPhaseDataEqGenTplBased0100 source)
	{
		super(source);
	}
	
	public MESGeneratedRtPhaseDataEqGenTplBased0100(ATRow baseATRow)
	{
		super(baseATRow);
	}
	
	/**
	 * Takes no arguments and implicitly runs the no-argument constructor of MESRtPhaseData.
	 */
	public MESGeneratedRtPhaseDataEqGenTplBased0100()
	{
		return;
	}
	
/***************************************************************************/
/*** initialize and synchronize object fields                            ***/
/***************************************************************************/
	
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// This class holds no field values outside dgtATRow, so a refresh needs only the
		// superclass work.
		super.synchronizeAfterATRowRefresh();
		
		return;
	}
	
/***************************************************************************/
/*** methods to access object fields                                     ***/
/***************************************************************************/
	
	public String getTplEntityIdentifier()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_tplEntityIdentifier"));
	}
	
	public void setTplEntityIdentifier(String value)
	{
		// Captured before the write so the change event carries the previous value; reading it
		// afterwards would report the new value twice.
		String tplEntityIdentifier = getTplEntityIdentifier();
		
		dgtATRow.setValue("RS_tplEntityIdentifier", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("tplEntityIdentifier", tplEntityIdentifier, value);
		
		return;
	}
	
	public Long getNumberOfGenEntities()
	{
		return (Long) dgtATRow.getValue("RS_numberOfGenEntities");
	}
	
	public void setNumberOfGenEntities(Long value)
	{
		// The old value is taken first: setting 5 over a stored 3 fires numberOfGenEntities with 3
		// and 5.
		Long numberOfGenEntities = getNumberOfGenEntities();
		
		dgtATRow.setValue("RS_numberOfGenEntities", value);
		pcs.firePropertyChange("numberOfGenEntities", numberOfGenEntities, value);
		
		return;
	}
	
	public String getGenEntityIdentifier()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_genEntityIdentifier"));
	}
	
	public void setGenEntityIdentifier(String value)
	{
		String genEntityIdentifier = getGenEntityIdentifier();
		
		dgtATRow.setValue("RS_genEntityIdentifier", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("genEntityIdentifier", genEntityIdentifier, value);
		
		return;
	}
	
/***************************************************************************/
/*** other methods                                                       ***/
/***************************************************************************/
	
	protected Response prepareATRowForSave()
	{
		// Adds nothing to the row before saving and returns the superclass Response unchanged.
		Response responseRoot = super.prepareATRowForSave();
		
		return (responseRoot);
	}
	
}
