/*
 * Extends the generated weighing-phase data record so that sublot lists can be read and written as
 * objects. The setters flatten a list into one delimited string plus the batch name of the first
 * sublot. The getters split that string and look each sublot up again in that batch. A missing
 * weighing condition is reported as -1.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * PO Model for the weighing phase 
 */
public class MESRtPhaseDataWDWeigh0610 extends MESGeneratedRtPhaseDataWDWeigh0610 implements IMESRtPhaseOSIData {
	/**
	 * Used both to join and to split the stored string. Split reads it as a regex, but it has no
	 * special characters, so "A ; B" becomes A and B.
	 */
	public static final String SUBLOTS_ID_DELIMITER = " ; " ;

	public MESRtPhaseDataWDWeigh0610(final long key) {
		super(key);
	}


	public MESRtPhaseDataWDWeigh0610(final MESRtPhaseDataWDWeigh0610 source)
	{
		super(source);
	}


	public MESRtPhaseDataWDWeigh0610(final ATRow baseATRow)
	{
		super(baseATRow);
	}


	public MESRtPhaseDataWDWeigh0610()
	{
		super();
	}
	
	@Override
	public Long getWeighingCondition() {
		// A null stored condition comes back as -1, so callers always get a number.
		Long val=super.getWeighingCondition();
		if(val!=null) {
			return val;
		} else {
			return Long.valueOf(-1);
		}
	}

	public List<Sublot> getPrintedSublotObjects() {
		return getSublotObjects(getPrintedSublots(), getPrintedSublotsBatch());
	}

	public void setPrintedSublotObjects(final List<Sublot> printedSublots) {
		// An empty list clears both the id string and the batch name, so the getter then returns
		// an empty list.
		if(printedSublots.isEmpty()){
			setPrintedSublots(null);
			setPrintedSublotsBatch(null);
			return;
		}
		setPrintedSublots(sublotObjects2String(printedSublots));
		// Only the first sublot's batch is stored, so every id is later looked up in that one
		// batch.
		setPrintedSublotsBatch(printedSublots.get(0).getBatch().getName());
	}


	public List<Sublot> getTargetSublotObjects() {
		return getSublotObjects(getTargetSublots(), getTargetSublotsBatch());
	}


	public void setTargetSublotObjects(final List<Sublot> targetSublots) {
		if(targetSublots.isEmpty()){
			setTargetSublots(null);
			setTargetSublotsBatch(null);
			return;
		}
		setTargetSublots(sublotObjects2String(targetSublots));
		setTargetSublotsBatch(targetSublots.get(0).getBatch().getName());
	}

	private List<Sublot> getSublotObjects(final String allSublotIds, final String batchId) {
		final List<Sublot> listSublot = new ArrayList<>();
		// If either stored value is missing, the result is an empty list, not null.
		if (allSublotIds != null && batchId != null) {
			final List<String> sublotIds = Arrays.asList(allSublotIds.split(SUBLOTS_ID_DELIMITER));
			for (String sublotId : sublotIds) {
				// Each id is resolved by batch name and sublot name, in stored order.
				listSublot.add(PCContext.getFunctions().getSublotByName(batchId, sublotId));
			}
		}
		return listSublot;
	}

	private String sublotObjects2String(final List<Sublot> targetSublots) {
		return  StringUtils.join(targetSublots.iterator(), SUBLOTS_ID_DELIMITER );
	}

}
