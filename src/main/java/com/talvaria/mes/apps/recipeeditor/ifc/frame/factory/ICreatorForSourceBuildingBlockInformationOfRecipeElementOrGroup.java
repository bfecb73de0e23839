package com.talvaria.mes.apps.recipeeditor.ifc.frame.factory;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Factory for recipe element(level) - dependant instances which implement the interface {@link ISourceBuildingBlockInformationOfRecipeElement}.
 *
 * Description: all ui elements are able to show element data by using an implementation. This interface defines what
 * attributes need to be available in the implementation.
 */
public interface ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup extends ObjectFactory.ISingleton
{
    /**
     * Factory method.
     * 
     * @param aRecipeElementOrGroup source recipe element or group.
     * @return created instance, never <code>null</code>
     */
    ISourceBuildingBlockInformationOfRecipeElement createBeanForSourcePropertyPane(IRecipeElementOrGroup aRecipeElementOrGroup);
}
