/*
 * Holds one row of an account operation: an identified quantity plus consumed, wasted, sampled and
 * returned quantities, the last four read and written through AccountType with getQtyMV and
 * setQtyMV. Like the base class, batch, position and display string are shown only on header rows,
 * with extra conditions here. Equality and hashing depend on the linked OrderStepInput, so two row
 * objects for the same input count as the same row in sets and maps.
 */
package com.talvaria.mes.shared.product.material;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;

import org.apache.commons.lang3.StringUtils;

/**
 * Material DAO holding the consumed, sampled, wasted and returned quantities of an account operation.
 *
 */
public class AccountMaterialDAO0710 extends AbstractMaterialDAO0710 {
	private IMeasuredValue identifiedQty;
	private IMeasuredValue consumedQty;
	private IMeasuredValue wastedQty;
	private IMeasuredValue sampledQty;
	private IMeasuredValue returnedQty;
	private boolean isAccounted;
	private boolean isAccountComplete;	
	private OrderStepInput orderStepInput;
	/**
	 * Stored and returned only; nothing here counts sublots.
	 */
	private int countIdentifiedSublots;
	
	/**
	 * Message pack that the label getters read from.
	 */
	public static final String MSG_PACK = "PhaseProductAccountMaterial0710";
	
	/**
	 * Each constant fetches its localized label once, when the enum is first initialized, and
	 * keeps that text with a fixed control name.
	 */
	public enum AccountType {
		CONSUMED(AccountMaterialDAO0710.getConsumedLabel(), "Consumed"), 
		SAMPLED(AccountMaterialDAO0710.getSampledLabel(), "Sampled"), 
		WASTED(AccountMaterialDAO0710.getWastedLabel(), "Wasted"),
		RETURNED(AccountMaterialDAO0710.getReturnedLabel(), "Returned");
		
		private final String value;
		private final String controlName;
		
		AccountType(final String argValue, final String argControlName) {
			value = argValue;
			controlName = argControlName;
		}
		
		public String getValue() {
			return value;
		}
		public String getControlName() {
			return controlName;
		}
	}
	
	/**
	 * Unlike the base class, the batch is hidden on sub rows.
	 */
	@Override
	public String getBatchStr() {
		if(!isHeader)
			return "";
		return batch;
	}
	
	/**
	 * getMaterialIDStr is empty on sub rows and when the ID is null or empty, so such rows show
	 * nothing even if a description exists. Otherwise the base caching applies.
	 */
	@Override
	public String getMaterialDisplayString() {
        if (StringUtils.isEmpty(getMaterialIDStr())) {
            return "";
        }
		return super.getMaterialDisplayString();
	}
	
	public static String getIdentifiedLabel() {
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK, "IdentifiedLabel");
	}
	
	public static String getConsumedLabel() {
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK, "ConsumedLabel");
	}
	public static String getWastedLabel() {
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK, "WastedLabel");
	}
	
	public static String getSampledLabel() {
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK, "SampledLabel");
	}
	
	public static String getReturnedLabel() {
	  return I18nMessageUtility.getLocalizedMessage(MSG_PACK, "ReturnedLabel");
	}
	
	/** The position is only displayed for header rows without a batch*/ 
	@Override
	public String getMfcPosition() {
		// For example, a header with batch B1 shows no position, while a header with an empty
		// batch shows the stored position.
		if (isHeader && StringUtils.isEmpty(batch))
			return super.getMaterialMfcPosition(); 
		
		return "";
	} 	
	
	/** Get the count of the identified sublots*/
	public int getCountIdentifiedSublots() {
		return countIdentifiedSublots;
	} 
	
	/** Set the count of the identified sublots*/
	public void setCountIdentifiedSublots(int count) {
		countIdentifiedSublots = count;
	} 
	
	public OrderStepInput getOrderStepInput() {
		return orderStepInput;
	}
	
	public void setOrderStepInput(OrderStepInput inStep) {
		orderStepInput = inStep;
	}

	public boolean isAccounted() {
		return isAccounted;
	}

	public void setAccounted(boolean isAcc) {
		isAccounted = isAcc;
	}

	/** Returns if account operation is completed*/
	public boolean isAccountComplete() {
	    return isAccountComplete;
	}

    /** Sets if account operation is completed*/
	public void setAccountComplete(final boolean isAcc) {
	    this.isAccountComplete = isAcc;
	}

	public String getIdentifiedQty() {
		if (identifiedQty == null) {
			return "";
		}
		MeasuredValueWrapper wrapper = new MeasuredValueWrapper(identifiedQty);
		
		return wrapper.getDrawString();
	}

	public IMeasuredValue getIdentifiedQtyMV() {
		return identifiedQty;
	}

	public void setIdentifiedQtyMV(IMeasuredValue qty) {
		identifiedQty = qty;
	}

	
	public String getConsumedQty() {
		if (consumedQty == null) {
			return "";
		}
		MeasuredValueWrapper wrapper = new MeasuredValueWrapper(consumedQty);
		
		return wrapper.getDrawString();
	}
	
	public String getWastedQty() {
		if (wastedQty == null) {
			return "";
		}
		MeasuredValueWrapper wrapper = new MeasuredValueWrapper(wastedQty);
		
		return wrapper.getDrawString();
	}
	
	public String getSampledQty() {
		if (sampledQty == null) {
			return "";
		}
		MeasuredValueWrapper wrapper = new MeasuredValueWrapper(sampledQty);
		
		return wrapper.getDrawString();
	}
	
	/** Returns wasted and sampled quantity. Returns empty string if both are empty*/
	public String getWastedAndSampledQty() {
		// Gives an empty string only when both parts are empty; otherwise they are joined by a
		// newline. With only a sampled value of 2 kg, the result is a newline followed by 2 kg.
		boolean wastedQtyEmpty = StringUtils.isEmpty(getWastedQty());
		boolean sampledQtyEmpty = StringUtils.isEmpty(getSampledQty());
		if (wastedQtyEmpty && sampledQtyEmpty) {
			return "";
		}
		return getWastedQty() + "\n" + getSampledQty();
	}

	public String getReturnedQty() {
	  if (returnedQty == null) {
	      return "";
	  }
	  MeasuredValueWrapper wrapper = new MeasuredValueWrapper(returnedQty);

	  return wrapper.getDrawString();
	}
	
	/**
	 * Returns the field for the given type, null if it was never set. A null type throws
	 * NullPointerException at the switch.
	 */
	public IMeasuredValue getQtyMV(final AccountType type) {
		IMeasuredValue res = null;
		
		switch (type) {
		case CONSUMED:
			res = consumedQty;
			break;
		case WASTED:
			res = wastedQty;
			break;
		case SAMPLED:
			res = sampledQty;
			break;
		case RETURNED:
	    res = returnedQty;
	    break;
		default:
			throw new MESRuntimeException("Accounted quantity type not supported! ");
		}
		
		return res;
	}
	
	/**
	 * Uses the same mapping as getQtyMV, so a value written for one type is read back by the same
	 * type.
	 */
	public void setQtyMV(final AccountType type, final IMeasuredValue qty) {
		switch (type) {
		case CONSUMED:
			consumedQty = qty;
			break;
		case WASTED:
			wastedQty = qty;
			break;
		case SAMPLED:
			sampledQty = qty;
			break;
		case RETURNED:
      returnedQty = qty;
      break;
		default:
			throw new MESRuntimeException("Accounted quantity type not supported! ");
		}		
	}

	/**
	 * The sublot wins when it is not empty; otherwise getBatchStr is used, which is empty on sub
	 * rows.
	 */
	public String getBatchOrSublot() {
		String sublot = getSublot();
		if (StringUtils.isEmpty(sublot))
			return getBatchStr();
		return sublot;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Returns false whenever this row has no OrderStepInput, whatever the other object is.
		if (!(obj instanceof AccountMaterialDAO0710) || orderStepInput == null) {
			return false;
		}
		AccountMaterialDAO0710 otherMat = (AccountMaterialDAO0710)obj;
		return orderStepInput.equals(otherMat.getOrderStepInput());
	}
	
	@Override
	public int hashCode() {
		// Rows with an OrderStepInput hash by its key. Rows without one fall back to Object's
		// identity hash, in line with equals always being false for them.
		if (orderStepInput != null) {
			return Long.valueOf(orderStepInput.getKey()).hashCode();
		}
		return super.hashCode();
	}

    @Override
    public String toString() {
        // Position and batch are the masked values from getMfcPosition and getBatchStr, while
        // MaterialPos shows the raw position.
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append("Pos: ").append(getMfcPosition());
        builder.append(" MaterialPos: ").append(getMaterialMfcPosition());
        builder.append(" isHeader: ").append(isHeader());
        builder.append(" osiKey: ").append(getOsiKey());
        builder.append(" plannedQty: ").append(getPlannedQty());
        builder.append(" sublot: ").append(getSublot());
        builder.append(" batch: ").append(getBatchStr());
        builder.append(" statusString: ").append(getStatusString());
        return builder.toString();
    }
}
