/*
 * Builds B2MML header elements from production objects. Headers for parts, control recipes and
 * master recipes start in the Part overload, which fills the product ID and, when present, the
 * product name through converter services from ServiceFactory. The control recipe and master
 * recipe overloads then add their own details to that same header. A control recipe adds only a
 * batch size taken from its process order item quantity. A master recipe adds batch size limits,
 * versioning status, effectivity dates and an access privilege, while a building block template
 * gets a fresh header holding only a status.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.State;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IHeaderConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductNameConverter;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.BatchSizeType;
import org.mesa.xml.b2MMLV0600.HeaderType;
import org.mesa.xml.b2MMLV0600.MeasureType;
import org.mesa.xml.b2MMLV0600.ProductNameType;

public class HeaderConverter implements IHeaderConverter {

	@Override
	public HeaderType convert(final IMESControlRecipe controlRecipe) {
		// Unwraps the MES wrapper so that both control recipe forms produce the same header.
		return convert(controlRecipe.getControlRecipe());
	}

	public HeaderType convert(final ControlRecipe controlRecipe) {
		// The product comes from the process order item's part, so the header describes what that
		// item produces; the planned quantity is added afterwards.
		HeaderType header = convert(controlRecipe.getProcessOrderItem().getPart());
		addPlannedQty(controlRecipe, header);
		return header;
	}

	private void addPlannedQty(ControlRecipe controlRecipe, HeaderType header) {

		MeasuredValue processOrderItemQty = controlRecipe.getProcessOrderItem().getQuantity();
		// With no item quantity the header gets no BatchSize element at all, rather than an empty
		// one.
		if (processOrderItemQty == null) {
			return;
		}

		BatchSizeType newBatchSize = header.addNewBatchSize();
		// Only the nominal value is set, with no unit code on it; the unit goes into the separate
		// UnitOfMeasure element as the unit's symbol, so an item quantity of 250 kg yields Nominal
		// 250 and UnitOfMeasure kg.
		newBatchSize.addNewNominal().setBigDecimalValue(processOrderItemQty.getValue());
		IUnitOfMeasure quantityUom = processOrderItemQty.getUnitOfMeasure();
		newBatchSize.addNewUnitOfMeasure().setStringValue(quantityUom.getSymbol());
	}

	@Override
	public HeaderType convert(final MasterRecipe mr) {
		HeaderType header = convert(mr.getPart());
		convertBatchSize(mr, header);
		convertVersionInfo(mr, header);
		convertAccessPrivilege(mr, header);
		return header;
	}

	/**
	 * Convert the version information of a {@link com.datasweep.compatibility.client.IVPVersionObject} to a {@link HeaderType}.
	 * 
	 * @param versionedObject versioned object
	 * @param header B2MML header
	 */
	public void convertVersionInfo(final IVPVersionObject versionedObject, HeaderType header) {
		IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);

		ObjectState currentVersioningState = versionedObject.getCurrentVersioningState();

		// An object without a current versioning state gets no status, but the effectivity dates
		// below are still set.
		if (currentVersioningState != null) {
			State state = currentVersioningState.getState();
			// The status element's value is fixed to Other, and the state's own name travels in
			// its other-value attribute.
			header.addNewStatus().setOtherValue(state.getName());
			header.getStatus().setStringValue("Other");
			header.setLocalizedStatus(state.getLocalizedName());
		}

		// Both dates are always written; how a missing effectivity start or end is represented is
		// left to the date-time converter.
		header.setEffectiveDate(dateTimeConverter.convertToEffectiveDate(versionedObject.getEffectivityStart()));
		header.setExpirationDate(dateTimeConverter.convertToExpirationDate(versionedObject.getEffectivityEnd()));
	}

	/**
	 * Convert the batch size of a {@link MasterRecipe} to a {@link HeaderType}.
	 * 
	 * @param mr {@link MasterRecipe}
	 * @param header B2MML header
	 */
	public void convertBatchSize(final MasterRecipe mr, HeaderType header) {
		// The three quantities come from named user-defined attributes of the master recipe, and
		// each may be null independently.
		MeasuredValue psPlannedQuantity = MESNamedUDAMasterRecipe.getPlannedQuantity(mr);
		MeasuredValue psMinimumQuantity = MESNamedUDAMasterRecipe.getMinimumQuantity(mr);
		MeasuredValue psMaximumQuantity = MESNamedUDAMasterRecipe.getMaximumQuantity(mr);

		// No BatchSize element is created when none of the three quantities is set.
		if (psPlannedQuantity == null && psMinimumQuantity == null && psMaximumQuantity == null) {
			return;
		}

		BatchSizeType bmlBatchSize = header.addNewBatchSize();

		if (psPlannedQuantity != null) {
			String strUnit = psPlannedQuantity.getSymbol();
			// The planned quantity fills Nominal with its own unit code and also supplies the
			// batch-level UnitOfMeasure; with only min or max set, no UnitOfMeasure is written.
			// Example: planned 100 kg, min 90 kg and no max give Nominal 100 kg, UnitOfMeasure kg
			// and Min 90 kg.
			convertQuantity(psPlannedQuantity, bmlBatchSize.addNewNominal());
			bmlBatchSize.addNewUnitOfMeasure().setStringValue(strUnit);
		}

		if (psMinimumQuantity != null) {
			convertQuantity(psMinimumQuantity, bmlBatchSize.addNewMin());
		}

		if (psMaximumQuantity != null) {
			convertQuantity(psMaximumQuantity, bmlBatchSize.addNewMax());
		}
	}

	/**
	 * Copies a measured value into a B2MML measure, keeping the number as a BigDecimal and the
	 * unit symbol as the unit code.
	 */
	private void convertQuantity(MeasuredValue psQuantity, MeasureType bmlQuantity) {
		bmlQuantity.setBigDecimalValue(psQuantity.getValue());
		bmlQuantity.setUnitCode(psQuantity.getSymbol());
	}

	private void convertAccessPrivilege(MasterRecipe mr, HeaderType header) {
		// The confidential-object privilege is another named attribute; only its name is written,
		// and nothing is added when it is absent.
		AccessPrivilege accPriv = MESNamedUDAMasterRecipe.getAccPrivConfidentialObject(mr);
		if (accPriv != null) {
			header.setAccessPrivilegeConfidentialObject(accPriv.getName());
		}
	}

	/**
	 * @param producedPart produced part
	 * @return B2MML header
	 */
	public HeaderType convert(Part producedPart) {
		// Both services are looked up on each call rather than kept in fields.
		IIdentifierConverter identifierConverter = ServiceFactory.getService(IIdentifierConverter.class);
		IProductNameConverter productNameConverter = ServiceFactory.getService(IProductNameConverter.class);

		HeaderType header = HeaderType.Factory.newInstance();
		header.setProductID(identifierConverter.convertToProductID(producedPart));

		ProductNameType productName = productNameConverter.convert(producedPart);
		// A product name without a string value is left out of the header instead of being written
		// empty.
		if (productName.getStringValue() != null) {
			header.setProductName(productName);
		}

		return header;
	}

	/**
	 * Convert {@link IBuildingBlockTemplate} to {@link HeaderType}.
	 * 
	 * @param bbTemplate building block template
	 * @return B2MML header
	 */
	public HeaderType convert(IBuildingBlockTemplate bbTemplate) {
		// Unlike the part-based headers, this one carries no product ID or name, only a status
		// built from the template status.
		HeaderType header = HeaderType.Factory.newInstance();

		BuildingBlockStatus status = bbTemplate.getStatus();
		// As with versioning states, the value is Other and the status text from toString goes
		// into the other-value attribute; a null status leaves the header empty.
		if (status != null) {
			header.addNewStatus().setOtherValue(status.toString());
			header.getStatus().setStringValue("Other");
		}
		return header;
	}
}
