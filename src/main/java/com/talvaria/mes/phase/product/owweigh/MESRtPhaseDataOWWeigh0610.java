/*
 * Adds list-based access to the sublot fields of the phase data, plus enum access to the target
 * weight result. A sublot list is stored as two strings: the sublot names joined with
 * SUBLOTS_ID_DELIMITER, and the batch name of the first sublot. Reading splits the names and looks
 * each one up in that single batch. The target weight result is read by enum constant name and
 * written as the enum's meaning.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.phase.product.owweigh.enums.OWTargetWeightCheckResultEnum0610;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MESRtPhaseDataOWWeigh0610 extends MESGeneratedRtPhaseDataOWWeigh0610 implements IMESRtPhaseOSOData
{

	/**
	 * Used both to join and to split; split treats it as a regular expression, but these three
	 * characters have no special meaning there, so it matches literally.
	 */
	public static final String SUBLOTS_ID_DELIMITER = " ; ";


	public MESRtPhaseDataOWWeigh0610(long key)
	{
		super(key);
	}

	public MESRtPhaseDataOWWeigh0610(MESRtPhaseDataOWWeigh0610 source)
	{
		super(source);
	}

	public MESRtPhaseDataOWWeigh0610(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESRtPhaseDataOWWeigh0610()
	{
	}

	public List<Sublot> getPrintedSublotObjects()
	{
		return getSublotObjects(getPrintedSublots(), getPrintedSublotsBatch());
	}

	public void setPrintedSublotObjects(final List<Sublot> printedSublots)
	{
		// An empty list clears both fields; a null list throws. Only the first sublot's batch is
		// kept, so for sublots A and B of batch X the fields become "A ; B" and "X".
		if (printedSublots.isEmpty())
		{
			setPrintedSublots(null);
			setPrintedSublotsBatch(null);
		}
		else
		{
			setPrintedSublots(sublotObjects2String(printedSublots));
			setPrintedSublotsBatch(printedSublots.get(0).getBatch().getName());
		}
	}

	public List<Sublot> getTargetSublotObjects()
	{
		return getSublotObjects(getTargetSublots(), getTargetSublotsBatch());
	}

	public void setTargetSublotObjects(final List<Sublot> targetSublots)
	{
		if (targetSublots.isEmpty())
		{
			setTargetSublots(null);
			setTargetSublotsBatch(null);
		}
		else
		{
			setTargetSublots(sublotObjects2String(targetSublots));
			setTargetSublotsBatch(targetSublots.get(0).getBatch().getName());
		}
	}

	/**
	 * Returns an empty list when either stored field is null; otherwise each split name is fetched
	 * by batch and name through PCContext, one lookup per name.
	 */
	private List<Sublot> getSublotObjects(final String allSublotIds, final String batchId)
	{
		final List<Sublot> retVal = new ArrayList<>();
		if (allSublotIds != null && batchId != null)
		{
			for (String sublotId : Arrays.asList(allSublotIds.split(SUBLOTS_ID_DELIMITER)))
			{
				retVal.add(PCContext.getFunctions().getSublotByName(batchId, sublotId));
			}
		}
		return retVal;
	}

	private String sublotObjects2String(final List<Sublot> targetSublots)
	{
		// The join uses each Sublot's toString, so the stored text is whatever that yields.
		return StringUtils.join(targetSublots.iterator(), SUBLOTS_ID_DELIMITER);
	}
	
	/**
	 * As <code>getTargetWeightResult()</code> but as enum.
	 * 
	 * @return target weight result as enum, or null if not yet set
	 */
	public OWTargetWeightCheckResultEnum0610 getResultEnum() {
		final String result = getTargetWeightResult();
		// A null or empty result is treated as unset; any other text must equal an enum constant
		// name, or valueOf throws IllegalArgumentException.
		if (StringUtils.isEmpty(result)) {
			//no result set yet
			return null;
		}
		return OWTargetWeightCheckResultEnum0610.valueOf(result);
	}
	
	public void setResultEnum(final OWTargetWeightCheckResultEnum0610 result) {
		// Null clears the stored result; any other enum is stored as its meaning string.
		if (result == null) {
			setTargetWeightResult(null);
		} else {
			setTargetWeightResult(result.getMeaning());
		}
	}

}
