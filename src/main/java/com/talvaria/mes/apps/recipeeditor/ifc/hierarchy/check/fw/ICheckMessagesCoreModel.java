package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;

import java.util.List;

/**
 * Common interface of all Check Messages Core models.
 * According to the MVC paradigm this is a partial, read-only view of the messages model ({@link ICheckMessagesModel}).
 * In addition to the basic functionality of Check Messages Core models, this type also provides ways to get quick fixes for messages.
 */
public interface ICheckMessagesCoreModel
    extends IRDMessagesCoreModel<StepInRecipeStructure, ICheckMessage, CheckMessagesModelChangeEvent>
{
    /**
     * Gets the quick fixes for this message that may exist.
     * @param message  the message for which the quick fixes are to be provided (not null)
     * @return  the quick fixes for this message that may exist (not null)
     */
    List<ICheckMessageQuickFix> getQuickFixes(ICheckMessage message);

}
