package com.talvaria.mes.services.commons.ifc.changehistory;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Interface that provides knowledge about the change type of a change history creator event.
 * <p>
 * This allows to use an enumeration as change type.
 */
public interface IMESChangeHistoryChangeType {

    /**
     * @return a choicelist element for the change type of a change history entry. Please note, that this element
     * becomes part of the database, so make sure that the display name is set properly.
     */
    IMESChoiceElement getChoiceElement();
}
