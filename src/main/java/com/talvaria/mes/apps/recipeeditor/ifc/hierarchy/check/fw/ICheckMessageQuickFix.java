package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

/**
 * Common interface of all quick fixes for Recipe Check messages.
 * Quick fixes for a message are returned by {@link ICheckMessagesCoreModel#getQuickFixes(ICheckMessage)}.
 */
public interface ICheckMessageQuickFix {

    /**
     * Returns the localized description of this quick fix from the resource bundle, including arguments as needed.
     * @param message  the message that may be targeted by this quick fix, to use it to populate the arguments of the description
     *                 as needed (not null)
     * @return  the localized description of this quick fix from the resource bundle
     */
    String getLocalizedDescription(ICheckMessage message);

    /**
     * Tries to fix the problem described by a given check message.
     * This method may modify the recipe structure model.
     * @param message  the message that may be targeted by this quick fix (not null)
     * @return  true if and only if the change has been executed successfully
     */
    boolean fix(ICheckMessage message);

}
