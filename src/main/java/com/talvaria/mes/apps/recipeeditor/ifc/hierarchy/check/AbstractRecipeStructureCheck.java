/*
 * Holds the state shared by every recipe structure check: the model under check and the messages
 * model that collects its findings, both injected through setters. By default any model counts as
 * applicable.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;

public abstract class AbstractRecipeStructureCheck extends AbstractRecipeStructureChangeListener
		implements IRecipeStructureCheck
{
	/**
	 * Both fields stay null until their setters run. Subclass code reaching
	 * getRecipeStructureModel or getCheckMessagesModel depends on them being set first.
	 */
	private IRecipeStructureModel modelToCheck;
	private ICheckMessagesModel messages;

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel model)
	{
		return true;
	}

	@Override
	public void setRecipeStructureModel(IRecipeStructureModel model)
	{
		this.modelToCheck = model;
	}

	@Override
	public IRecipeStructureModel getRecipeStructureModel()
	{
		return modelToCheck;
	}

	@Override
	public void setCheckMessagesModel(ICheckMessagesModel messages)
	{
		this.messages = messages;
	}

	@Override
	public ICheckMessagesModel getCheckMessagesModel()
	{
		return messages;
	}
	
	/**
	 * Static so it can be called without a check instance. Arguments are passed through with the
	 * key to the localized check-message lookup.
	 */
	public static String getLocalizedMessage(String key, Object... arguments)
	{
		return SFCEditorMessages.getCheckMessage(key, arguments);
	}
}
