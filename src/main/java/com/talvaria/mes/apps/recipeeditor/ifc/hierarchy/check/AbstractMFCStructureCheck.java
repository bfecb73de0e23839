/*
 * Base for checks that validate a recipe structure model's MFC structure as a whole. A complete
 * check, or an MFC change event that counts as relevant, first removes every message this check
 * owns and then runs the abstract checkMFCStructure on the model's current MFC structure. Helper
 * methods add messages tied to MFC elements or material parameters. They use either ERROR outright
 * or a level that drops to WARNING for building blocks.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractMFCStructureCheck extends AbstractRecipeStructureCheck
{
	/**
	 * By default only structural changes count as relevant. Overriding this filter changes when
	 * mfcStructureChanged triggers a full re-check.
	 */
	protected boolean isRelevantMFCChange(IMFCStructureChangeEvent event)
	{
		return event.containsStructuralChange();
	}

	protected abstract void checkMFCStructure(IMFCStructure mfcStructure);

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel model)
	{
		// Models without an MFC structure are reported as not applicable, since there is nothing
		// for checkMFCStructure to inspect.
		return model.getMFCStructure() != null;
	}

	@Override
	public void checkRecipeStructureModelCompletely()
	{
		checkMFCStructureCompletely();
	}

	@Override
	public void mfcStructureChanged(IMFCStructureChangeEvent event)
	{
		if(isRelevantMFCChange(event))
			checkMFCStructureCompletely();
	}

	protected void checkMFCStructureCompletely()
	{
		// Clearing before re-running is what keeps results current: without it, messages for
		// problems already fixed would stay beside the new ones.
		getCheckMessagesModel().removeAll(this);
		checkMFCStructure(getMFCStructure());
	}

	protected final IMFCStructure getMFCStructure()
	{
		return getRecipeStructureModel().getMFCStructure();
	}

	protected ICheckMessage addMFCElementRelatedMessage(String message, String key, IRecipeElement element, IMFCElement mfcElement)
	{
		CheckMessageLevel level = getStructureTypeDependentMessageLevel();
		// A null MFC element becomes an empty list instead of a list holding null, so the messages
		// model never receives a null entry.
		List<IMFCElement> mfcElements = mfcElement != null ? Collections.singletonList(mfcElement) : Collections.<IMFCElement>emptyList();
		return getCheckMessagesModel().addMFCElementRelatedMessage(message, key, level, element, mfcElements, this);
	}

	protected ICheckMessage addMFCElementsRelatedMessage(String message, String key, IRecipeElement element, Collection<? extends IMFCElement> mfcElements)
	{
		CheckMessageLevel level = getStructureTypeDependentMessageLevel();
		return getCheckMessagesModel().addMFCElementRelatedMessage(message, key, level, element, mfcElements, this);
	}

	protected ICheckMessage addMFCElementRelatedError(String message, String key, IRecipeElement element, IMFCElement mfcElement)
	{
		List<IMFCElement> mfcElements = mfcElement != null ? Collections.singletonList(mfcElement) : Collections.<IMFCElement>emptyList();
		return getCheckMessagesModel().addMFCElementRelatedMessage(message, key, CheckMessageLevel.ERROR, element, mfcElements, this);
	}

	protected ICheckMessage addMFCElementsRelatedError(String message, String key, IRecipeElement element, Collection<? extends IMFCElement> mfcElements)
	{
		return getCheckMessagesModel().addMFCElementRelatedMessage(message, key, CheckMessageLevel.ERROR, element, mfcElements, this);
	}

	protected ICheckMessage addParameterRelatedMessage(String message, String key, CheckMessageLevel level, IMaterialParameter parameter, String property)
	{
		return getCheckMessagesModel().addParameterRelatedMessage(message, key, level, parameter, property, this);
	}

	protected ICheckMessage addParameterRelatedMessage(String message, String key, IMaterialParameter parameter, String property)
	{
		// Level comes from getStructureTypeDependentMessageLevel, unlike the error variant below,
		// which always uses ERROR.
		return addParameterRelatedMessage(message, key, getStructureTypeDependentMessageLevel(), parameter, property);
	}

	protected ICheckMessage addParameterRelatedError(String message, String key, IMaterialParameter parameter, String property)
	{
		return addParameterRelatedMessage(message, key, CheckMessageLevel.ERROR, parameter, property);
	}

	protected CheckMessageLevel getStructureTypeDependentMessageLevel()
	{
		// Example: in a building-block model a finding reported at this level is a WARNING, and in
		// any other model the same finding is an ERROR.
		return getRecipeStructureModel().isBuildingBlock() ? CheckMessageLevel.WARNING : CheckMessageLevel.ERROR;
	}

	/**
	 * Deprecated alias forwarding to addMFCElementsRelatedMessage. Overload resolution picks it
	 * over the single-element variant when a collection is passed.
	 */
	@Deprecated
	protected ICheckMessage addMFCElementRelatedMessage(String message, String key, IRecipeElement element, Collection<? extends IMFCElement> mfcElements)
	{
		return addMFCElementsRelatedMessage(message, key, element, mfcElements);
	}

	@Deprecated
	protected CheckMessageLevel getTypeDependentMessageLevel()
	{
		return getStructureTypeDependentMessageLevel();
	}
}
