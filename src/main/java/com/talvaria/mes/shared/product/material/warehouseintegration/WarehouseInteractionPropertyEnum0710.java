/*
 * Defines two warehouse-error properties, each stored in the model's phase context under the
 * constant's own name. The localized message is kept in the context's UTF-8 string storage. The
 * message ID is written to both raw and regular storage, and it is read from regular storage. All
 * access to the message ID is synchronized on the context.
 */
package com.talvaria.mes.shared.product.material.warehouseintegration;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

/**
 * This class provides last error data necessary for {@link IWarehouseInteractionModel0710}
 *
 */
public enum WarehouseInteractionPropertyEnum0710 implements IWarehouseInteractionContextProperty0710 {

	/**
	 * The last warehouse exception localized message
	 */
	LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE {
		public String getValue(final IWarehouseInteractionModel0710 model) {
			return model.getContext().getUTF8StringProperty(this.toString());
		}

		public <T> void setValue(final IWarehouseInteractionModel0710 model, final T value) {
			// The value is cast to String, so passing any other type throws ClassCastException.
			model.getContext().setUTF8StringProperty(this.toString(), (String) value);
		}
	},

	/**
	 * The last warehouse error message id
	 */
	LAST_WAREHOUSE_ERROR_MESSAGE_ID {
		public String getValue(final IWarehouseInteractionModel0710 model) {
			RtPhaseContext context = model.getContext();
			String propertyId = this.toString();

			synchronized (context) {

				// lazily take over the raw stored message id into the property storage
				if (!context.hasProperty(propertyId)) {
					Object propertyObject = context.getRawProperty(propertyId);

					if (propertyObject != null) {
						context.setProperty(propertyId, (String) propertyObject);
					}
				}

				return (String) context.getProperty(propertyId);
			}
		}

		public <T> void setValue(final IWarehouseInteractionModel0710 model, final T value) {
			RtPhaseContext context = model.getContext();
			String propertyId = this.toString();
			
			// getValue holds the same lock, so it cannot run between the raw write and the regular
			// write.
			synchronized (context) {
				context.setRawProperty(propertyId, value);
				context.setProperty(propertyId, value);
			}
		}
	};

	RtPhaseContext getContext(final IPhaseExecutorBasic executor) {
		return executor.getRtPhaseContext();
	}

}
