/*
 * Holds the data of one material row in a phase grid, either a header row (isHeader true) or a sub
 * row. Several display getters return an empty string on sub rows, so the material ID,
 * description, display string and position appear only on the header row. Quantities are kept as
 * measured values and turned into text through MeasuredValueWrapper, with an empty string when
 * none is set. Static helpers build localized planned-quantity texts from the
 * PhaseProductMaterial0710 message pack, and the material display string is built on first use and
 * then cached.
 */
package com.talvaria.mes.shared.product.material;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.IPhaseStandardGridConfigurator;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;

import org.apache.commons.lang3.StringUtils;

/**
 * Class representing the data structure of a material.
 * It serves the purpose of data transfer between the Client component (phase runtime UI) and the server-side executor.<br>
 *
 */
public abstract class AbstractMaterialDAO0710 {
	protected String materialID;
	protected String description;
	protected String batch;
	protected String sublot;
	/**
	 * Kept as the raw measured value; getPlannedQty formats it and getPlannedQtyMV returns it
	 * unchanged, possibly null.
	 */
	protected IMeasuredValue plannedQty;

	/** The default UoM (Unit of Measure) */
	protected IUnitOfMeasure defaultUoM;

	/**
	 * Several getters below return an empty string when this is false.
	 */
	protected boolean isHeader;
	private String mfcPosition;
	protected IMeasuredValue sublotQty;
	
	/** The osi key */
	private long osiKey;
	
	/**
	 * Only stored and returned here; the caller builds it, for example with
	 * getDisplayStringPlannedQtyWithLimits.
	 */
	private String plannedQtyWithLimits;
	private String purePlannedQtyDisplayString;

	private String statusString;

	/**
	 * Cache for getMaterialDisplayString; null means it is built again on the next call.
	 */
	private String materialDisplayString;


	/**
	 * The planned text and both limits go in as message parameters; the limits are passed as
	 * measured value objects, not as formatted strings.
	 */
	public static String getDisplayStringPlannedQtyWithLimits(String plannedQtyAsDrawString, IMeasuredValue lowerLimitMV, IMeasuredValue upperLimitMV) {
	  return I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "PlannedQtyWithLimits_DisplayString", new Object[] {plannedQtyAsDrawString, lowerLimitMV, upperLimitMV});
	}

	/**
	 * NONE mode wraps the formatted planned quantity in the None text. AS_PRODUCED with the
	 * not-yet-calculated flag set gives the not-applicable text. Every other case, including
	 * AS_PRODUCED once calculated, returns the plain text from getPlannedQty, which is empty if no
	 * quantity is set.
	 */
	public static String getDisplayStringPlannedQty(AbstractMaterialDAO0710 mat, OrderStepInput osi) {
	  String plannedQtyAsStr = mat.getPlannedQty();
	  IMESChoiceElement plannedQtyMode = MESNamedUDAOrderStepInput.getPlannedQuantityMode(osi);
	  if (PlannedQuantityMode.NONE.getChoiceElement().equals(plannedQtyMode)) {
	    return I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "PlannedQtyNone_DisplayString", new Object[] {plannedQtyAsStr});
	  } else if (PlannedQuantityMode.AS_PRODUCED.getChoiceElement().equals(plannedQtyMode)) {
	    if (MesClassUtility.longToBool(MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(osi), true)) {
	      return I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "notApplicable_Message");
	    }
	  }
	  return plannedQtyAsStr;
	}

	
	/** Set Osi key. */
	public void setOsiKey(long inOsiKey) {
		osiKey = inOsiKey;
	}
	
	/** Get Osi key. */
	public long getOsiKey() {
		return osiKey;
	}

	
	/**
	 * Any row whose isHeader is false is shown as a subrow; the cast fails with ClassCastException
	 * for rows of another type.
	 */
	public static class MaterialPhaseStandardGridConfigurator implements IPhaseStandardGridConfigurator {
	 
	  public boolean isSubrow(final Object rowObject) {
      return !((AbstractMaterialDAO0710) rowObject).isHeader();
    };
	 
	}
	
	public void setPlannedQtyWithLimits(String plannedQtyWithLimits) {
		this.plannedQtyWithLimits = plannedQtyWithLimits;
	}

	public String getPlannedQtyWithLimits() {
		return plannedQtyWithLimits;
	}
	
	/**
	 * Empty on sub rows so the ID shows once per material; getMaterialID returns the stored value
	 * on every row.
	 */
	public String getMaterialIDStr() {
		if(!isHeader)
			return "";
		return materialID;
	}

	public String getDescriptionStr() {
		if(!isHeader)
			return "";
		return description;
	}
	
	public String getMaterialID() {
		return materialID;
	}

	public String getDescription() {
		return description;
	}

	public String getBatchStr() {
		return batch;
	}
	
	/** Returns the batch. */
	public String getBatch() {
		return batch;
	}
	
	/** Returns the sublot. */
	public String getSublot() {
		return sublot;
	}

	/** Returns the planned quantity of the material.
	 *  @return The returned string is a measured value string */
	public String getPlannedQty() {
		// A null quantity gives an empty string, so the grid shows a blank cell rather than
		// failing.
		if (plannedQty == null) {
			return "";
		}
		MeasuredValueWrapper wrapper = new MeasuredValueWrapper(plannedQty);
		
		return wrapper.getDrawString();
	}
	
	/** Returns the quantity of the sublot.
	 *  @return The returned string is a measured value string */
	public String getSublotQty() {
		if (sublotQty == null) {
			return "";
		}
		MeasuredValueWrapper wrapper = new MeasuredValueWrapper(sublotQty);
		
		return wrapper.getDrawString();
	}

	public IMeasuredValue getPlannedQtyMV() {
		return plannedQty;
	}

	public IMeasuredValue getSublotQtyMV() {
		return sublotQty;
	}
		
	
	public IUnitOfMeasure getDefaultUoM() {
		return defaultUoM;
	}

	public void setPlannedQtyMV(IMeasuredValue plannedQtyMV) {
		plannedQty = plannedQtyMV;
	}


	public void setSublotQtyMV(IMeasuredValue sublotQtyMV) {
		sublotQty = sublotQtyMV;
	}
	
	/**
	 * Sub rows always get an empty string. Header rows build the text on the first call and reuse
	 * it, so later changes to ID or description show only after setMaterialDisplayString(null) or
	 * an explicit new value.
	 */
	public String getMaterialDisplayString() {
		if (!isHeader) {
		  return "";
		}
	  if (materialDisplayString == null) {
	    materialDisplayString = calculateMatDisplayString();
	  }
		return materialDisplayString;
	}

	/**
	 * A blank description gives just the ID; for example, ID M-100 with description "  " yields
	 * M-100. Otherwise both values fill the Material_DisplayString message. Only the description
	 * is checked, so a null ID can come back as null.
	 */
	public String calculateMatDisplayString() {
		String descr = getDescription();
		if (StringUtils.isBlank(descr)) {
			return getMaterialID();
		}
		String[] params = {getMaterialID(), descr};		
		return I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "Material_DisplayString", params);
	}
	
	public void setMaterialDisplayString(String inMaterialDisplayString) {
        materialDisplayString = inMaterialDisplayString;
    }


	public void setMaterialID(String inMatID) {
		materialID = inMatID;
	}

	public void setDescription(String inDescription) {
		description = inDescription;
	}
	
	public void setBatch(String inBatch) {
		batch = inBatch;
	}

	public void setSublot(String inSublot) {
		sublot = inSublot;
	}
	
	public boolean isHeader() {
		return isHeader;
	}

	public void setIsHeader(boolean inIsHeader) {
		isHeader = inIsHeader;
	}
	
	
	public void setDefaultUoM(IUnitOfMeasure defaultUoM) {
		this.defaultUoM = defaultUoM;
	}

	/**
	 * Returns the raw position on every row; getMfcPosition below hides it on sub rows.
	 */
	public String getMaterialMfcPosition() {
		return mfcPosition;
	}

	public String getMfcPosition() {
		return isHeader ? mfcPosition : "";
	}

	public void setPurePlannedQtyDisplayString(String purePlannedQtyDisplayString) {
	  this.purePlannedQtyDisplayString = purePlannedQtyDisplayString;
	}

	public String getPurePlannedQtyDisplayString() {
	  return purePlannedQtyDisplayString;
	}
	
	public void setMfcPosition(String inMfcPosition) {
		mfcPosition = inMfcPosition;
	}

	public String getStatusString() {
		return statusString;
	}

	public void setStatusString(String inStatus) {
		statusString = inStatus;
	}
}
