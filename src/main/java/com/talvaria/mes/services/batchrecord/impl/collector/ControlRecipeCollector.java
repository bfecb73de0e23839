/*
 * Wraps the B2MML control recipe record of an order in a ControlRecipesType, either for the whole
 * control recipe or scoped to one runtime unit procedure, operation or phase. Each scoped form has
 * a one-argument overload and a two-argument overload. The one-argument overload first resolves
 * the order's control recipe through OrderUtils and the S88 recipe service. The two-argument
 * overload serves callers that already hold that recipe. Every path fetches the converter from
 * ServiceFactory on each call and ends in createControlRecipesType.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IControlRecipeCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IControlRecipeConverter;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.ControlRecipeRecordType;
import org.mesa.xml.b2MMLV0600.ControlRecipesType;

public class ControlRecipeCollector implements IControlRecipeCollector {

	@Override
	public ControlRecipesType getControlRecipesOfOrder(final IMESControlRecipe s88ControlRecipe) {

		final IControlRecipeConverter converter = ServiceFactory.getService(IControlRecipeConverter.class);
		final ControlRecipeRecordType controlRecipeRecordType = converter.convert(s88ControlRecipe);
		return createControlRecipesType(controlRecipeRecordType);
	}

	/**
	 * Resolves the control recipe anew from the unit procedure's process order on every call;
	 * callers already holding the recipe can use the two-argument form to skip that lookup.
	 */
	public ControlRecipesType getControlRecipesOfOrder(final IMESRtUnitProcedure rtUnitProc) {
		return getControlRecipesOfOrder(rtUnitProc, getControlRecipeOfOrder(rtUnitProc));
	}

	@Override
	public ControlRecipesType getControlRecipesOfOrder(final IMESRtUnitProcedure rtUnitProc,
			final IMESControlRecipe currentControlRecipe) {
		final IControlRecipeConverter converter = ServiceFactory.getService(IControlRecipeConverter.class);
		final ControlRecipeRecordType controlRecipeRecordType = converter.convert(currentControlRecipe, rtUnitProc);
		return createControlRecipesType(controlRecipeRecordType);
	}

	/**
	 * Same lookup-then-delegate pattern as the unit procedure overload, keyed on the operation's
	 * process order.
	 */
	public ControlRecipesType getControlRecipesOfOrder(final IMESRtOperation rtOperation) {
		return getControlRecipesOfOrder(rtOperation, getControlRecipeOfOrder(rtOperation));
	}

	@Override
	public ControlRecipesType getControlRecipesOfOrder(final IMESRtOperation rtOperation,
			final IMESControlRecipe currentControlRecipe) {
		final IControlRecipeConverter converter = ServiceFactory.getService(IControlRecipeConverter.class);
		final ControlRecipeRecordType controlRecipeRecordType = converter.convert(currentControlRecipe, rtOperation);
		return createControlRecipesType(controlRecipeRecordType);
	}

	/**
	 * Same lookup-then-delegate pattern, keyed on the phase's process order.
	 */
	public ControlRecipesType getControlRecipesOfOrder(final IMESRtPhase rtPhase) {
		return getControlRecipesOfOrder(rtPhase, getControlRecipeOfOrder(rtPhase));
	}

	@Override
	public ControlRecipesType getControlRecipesOfOrder(final IMESRtPhase rtPhase,
			final IMESControlRecipe currentControlRecipe) {
		final IControlRecipeConverter converter = ServiceFactory.getService(IControlRecipeConverter.class);
		final ControlRecipeRecordType controlRecipeRecordType = converter.convert(currentControlRecipe, rtPhase);
		return createControlRecipesType(controlRecipeRecordType);
	}

	/**
	 * Takes the common IS88ExceptionRecordContext type so one helper serves unit procedures,
	 * operations and phases; only the process order item is read from it.
	 */
	private IMESControlRecipe getControlRecipeOfOrder(final IS88ExceptionRecordContext rtUnitProc) {
		final ProcessOrderItem order = rtUnitProc.getProcessOrderItem();
		// The order's ControlRecipe comes from OrderUtils and is then passed to the S88 recipe
		// service, which returns the IMESControlRecipe the converter expects.
		ControlRecipe currentControlRecipe = OrderUtils.getControlRecipe(order);
		final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
		return recipeService.createControlRecipe(currentControlRecipe);
	}

	private ControlRecipesType createControlRecipesType(final ControlRecipeRecordType controlRecipeRecordType) {
		final ControlRecipesType controlRecipesType = ControlRecipesType.Factory.newInstance();
		// The result always holds exactly one record, the one the converter produced.
		controlRecipesType.setControlRecipeRecordArray(new ControlRecipeRecordType[] { controlRecipeRecordType });
		return controlRecipesType;
	}
}
