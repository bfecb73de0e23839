/*
 * Deletes the selected part together with its links: RS hint assignments, hazard and precautionary
 * GHS statement assignments and the template entity assignment are removed first, then the part
 * itself, all passed as one callable to the transaction interceptor. A Datasweep failure anywhere
 * in that sequence is reported through handleException and rethrown as ActionFailedException;
 * other exceptions from the callable surface as MESRuntimeException.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Method DeleteObject.
 */
public class DeletePart extends BasicAction {
	private static final long serialVersionUID = -1303830519931359200L;
	/**
	 * Looked up once when the class is loaded and shared by all instances, unlike the recipe
	 * service, which is looked up on each call.
	 */
	private static final IS88EquipmentService S88_EQUIPMENT_SERVICE = ServiceFactory.getService(IS88EquipmentService.class);

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction() throws ActionFailedException {
		final Part part = getAffectedObject(Part.class);
		// With no part selected the action does nothing and returns null.
		if (part == null) {
			return null;
		}

		try {
			deleteAllInTransaction(part);
		}
		catch(DatasweepException e) {
			String partId = handleException(e, part, "PartDelete_ErrorMsg");

			String privateMessage = MESRuntimeException.buildMessage(
					"The Part " + partId + " could not be deleted.", e);

			throw new ActionFailedException(privateMessage, e);
		}

		return null;
	}

	private void deleteAllInTransaction(final Part part) throws DatasweepException {
		// The detach steps run before part.Delete so that no assignment still points at the part
		// when it is removed.
		Callable<Void> o = new Callable<Void>() {
			@Override
			public Void call() throws DatasweepException, MESException {
				deleteRsHintAssignments(part);
				deleteGHSStatementAssignments(part);
				deleteTemplateEntityAssignment(part);
				part.Delete(null, null, null);
				return null;
			}
		};

		try {
			TransactionInterceptor.callInTransactionImpl(o);
		}
		catch (DatasweepException e) {
			// Datasweep errors are rethrown unchanged so executeAction can turn them into a user
			// message; MESException and any other exception are wrapped in MESRuntimeException.
			throw e;
		}
		catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Protected so subclasses can supply a different service; each detach method calls it once.
	 */
	protected IMESRecipeService getRecipeService() {
		return ServiceFactory.getService(IMESRecipeService.class);
	}

	protected void deleteRsHintAssignments(Part part) throws DatasweepException {
		IMESRecipeService recipeService = getRecipeService();
		// The raw list is cast to IMESRSHint elements, and each hint is detached with null for the
		// trailing arguments.
		List rsHints = recipeService.getRSHintsForPart(part);
		
		if (!rsHints.isEmpty()) {
			for (IMESRSHint rsHint : (List<IMESRSHint>) rsHints) {
				recipeService.detachRSHintFromPart(rsHint, part, null, null, null);
			}
		}
	}

	protected void deleteGHSStatementAssignments(Part part) throws DatasweepException {
		IMESRecipeService recipeService = getRecipeService();
		List ghsStatements = recipeService.getGHSStatementsForPart(part, EnumGHSStatementType.HAZARD_STATEMENT);

		if (!ghsStatements.isEmpty()) {
			for (IMESGHSStatement ghsStatement : (List<IMESGHSStatement>) ghsStatements) {
				recipeService.detachGHSStatementFromPart(ghsStatement,part, null, null, null);
			}
		}
		
		// Precautionary statements need a second query because each query covers only one
		// statement type.
		ghsStatements = recipeService.getGHSStatementsForPart(part,	EnumGHSStatementType.PRECAUTIONARY_STATEMENT);
		
		if (!ghsStatements.isEmpty()) {
			for (IMESGHSStatement ghsStatement : (List<IMESGHSStatement>) ghsStatements) {
				recipeService.detachGHSStatementFromPart(ghsStatement, part,	null, null, null);
			}
		}
	}
	
	protected void deleteTemplateEntityAssignment(Part part) throws DatasweepException {
		S88_EQUIPMENT_SERVICE.removeTemplateEntityFromPart(part);
	}
}
