/*
 * Saves an order step input, given directly or through its model, in one transaction. When the
 * input's comment changed on a non-workflow order, an order change entry is also written. Before
 * the transaction, the save is refused with a refresh message if the cached state of the order
 * step is outdated. Inside the transaction, createOrderChangeRecord compares the stored comment
 * with the current one, and then the service saves the input. Datasweep failures get a localized
 * step-save message, and any other exception is rethrown wrapped in MESRuntimeException.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.EnumOrderChangeType;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class SaveOSI extends BasicAction
{
	private static final long serialVersionUID = -1950436193188003347L;

	@Override
	public Object executeAction()
	{
		final OrderStepInput osi;
		
		final Object inputData = getAffectedBeanObject();
		if (inputData instanceof OrderStepInputModel) {
			final OrderStepInputModel osiModel = (OrderStepInputModel) inputData;
			osi = osiModel.getOsi();
		}
		else
		{
			// Any object other than a model is cast directly, so an affected object that is not an
			// input fails here with ClassCastException.
			osi = (OrderStepInput) inputData;
		}
		
		// The outdated-state check runs before the transaction, so a stale step never reaches the
		// save.
		if (OrderManagementUtil.isStateOfCachedOrderStepOutdated(osi.getOrderStep()))
		{
			handleException(I18nMessageUtility.getLocalizedMessage("ui_Common",
					"RefreshBeforeSaving_ErrorMsg"));
		}
		else
		{
			try
			{
				// The change entry and the save run inside one transaction call.
				TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
				{
					@Override
					public Void call() throws MESException, DatasweepException
					{
						final ProcessOrderItem poi = osi.getOrderStep().getControlRecipe().getProcessOrderItem();
						// Workflow orders get no change entry, only the save.
						if (!OrderUtils.isWorkflowOrder(poi))
						{
							createOrderChangeRecord(osi);
						}
						ServiceFactory.getService(IBasicOrderStepInputService.class).saveOrderStepInput(osi);
						return null;
					}
				});
			}
			catch (DatasweepException sre)
			{
				// The main message ID comes from the parent order model and is combined with the
				// input's display name and the first error in the exception's response.
				String mainErrMsg =
						getParentObject(IOrderModel.class).getMessageID("%sStepSaveErrorMessage");
				String label = ExtendedBeanUtility.getDisplayName(osi);
				String sreErrMsg = sre.getResponse().getFirstErrorMessage();
				String message =
						I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", mainErrMsg, label,
								sreErrMsg);
				handleException(message, sre);
			}
			catch (Exception e)
			{
				// This also catches the MESRuntimeException from createOrderChangeRecord when no
				// stored row is found, wrapping it again.
				throw new MESRuntimeException("Problem saving order step model ", e);
			}
		}

		return null;
	}

	private void createOrderChangeRecord(final OrderStepInput osi)
	{
		IFastBeanReader ibr = FastBeanReaderSingletonProvider.getFastBeanReader();
		// The stored row is read by key, so its comment is the value from before this save and can
		// be compared with the in-memory one.
		final IFastBeanReaderFilter filter = ibr.createFilter(OrderStepInputUDAModel.class);
		filter.forPropertyEqualTo("key", osi.getKey());
		final List<OrderStepInputUDAModel> list = ibr.fetchData(filter);
		// With no stored row there is no old comment to compare, so the whole save is aborted.
		if (list.isEmpty())
		{
			throw new MESRuntimeException("Problem fetching order " + osi.getOrderStep().getControlRecipe().getName()
					+ ", OSI key=" + osi.getKey() + " data");
		}

		final String oldComment = list.get(0).getComment();
		final String newComment = MESNamedUDAOrderStepInput.getComment(osi);

		// StringUtils.equals treats two nulls as equal, so no entry is written when both comments
		// are absent, while null against "" counts as a change.
		if (!StringUtils.equals(newComment, oldComment))
		{
			IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
			String comment = null;

			String pos = MESNamedUDAOrderStepInput.getPosition(osi);

			// With a position, the text names position, input number and step number; without one,
			// it shows the part number instead of the position.
			if (pos != null)
			{
				comment = I18nMessageUtility.getLocalizedMessage("ui_Order",
						"OrderChangeOSIComment_msg", pos, MESNamedUDAOrderStepInput.getNumber(osi),
						MESNamedUDAOrderStep.getNumber(osi.getOrderStep()));
			}
			else
			{
				comment = I18nMessageUtility.getLocalizedMessage("ui_Order",
						"OrderChangeOSIComment_NoPos_msg", MESNamedUDAOrderStepInput.getNumber(osi), osi.getPart()
								.getPartNumber(), MESNamedUDAOrderStep.getNumber(osi.getOrderStep()));
			}
			orderService.createOrderChangeEntry(osi.getOrderStep().getControlRecipe().getProcessOrderItem(),
					EnumOrderChangeType.CHANGE_TYPE_OSI_COMMENT.longValue(), comment, oldComment, newComment, null);
		}
	}
}
