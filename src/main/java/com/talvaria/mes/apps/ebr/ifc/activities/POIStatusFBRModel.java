package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean that the fast bean reader fills from PROCESS_ORDER_ITEM rows, holding only the item key and
 * the order status.
 */
@Table(name = "PROCESS_ORDER_ITEM")
public final class POIStatusFBRModel {
	private long poiKey;
	private String orderStatus;

	private static final Log LOGGER = LogFactory.getLog(POIStatusFBRModel.class);

	@Id
	@Column(name = "order_item_key")
	public long getOrderKey() {
		return this.poiKey;
	}

	/**
	 * Set the value of the POI table key
	 *
	 * @param orderKey The order key to set
	 */
	public void setOrderKey(final long orderKey) {
		this.poiKey = orderKey;
	}

	@State(fsmName = "orderStatus", keyName = "order_item_key", type = 112)
	public String getOrderStatusValue() {
		return this.orderStatus;
	}

	public void setOrderStatusValue(final String status) {
		this.orderStatus = status;
	}

	/**
	 * Check if the given POI was cancelled or not
	 *
	 * @param poi the POI to check
	 * @return {@code true} if the given POI was cancelled, {@code false} otherwise
	 */
	public static boolean isOrderCancelled(final ProcessOrderItem poi) {
		// Selects the status row by the given item's key. An empty result is an error, not "not
		// cancelled".
		Object[] queryParameters = { "orderKey", Short.valueOf((short) 1), Long.valueOf(poi.getKey()) };
		List<POIStatusFBRModel> poiStatusList = FastBeanReaderSingletonProvider.getFastBeanReader().fetchData(POIStatusFBRModel.class, queryParameters);
		if (poiStatusList.isEmpty()) {
			String message = "Could not retrieve the state of the order " + poi.getName();
			LOGGER.error(message);
			throw new MESRuntimeException(message);
		}
		POIStatusFBRModel posStatus = poiStatusList.get(0);
		// Only the first row is used, and only the exact status "Cancelled" counts. A null status
		// gives false.
		return "Cancelled".equals(posStatus.getOrderStatusValue());
	}

}
