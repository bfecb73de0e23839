/*
 * An action with no work of its own: when executed it sets the configured type to refresh if no
 * type is set yet, and reports that no new object was created.
 */
package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;

public class RefreshOnlyAction extends BasicAction {

    private static final long serialVersionUID = 7627226922887665424L;

    public RefreshOnlyAction() {
        super(false);
    }

    @Override
    public Object executeAction() {
        if (getConfiguration().getType() == null) {
            getConfiguration().setType(ActionTypes.REFRESH);
        }
        return NO_NEW_OBJECT;
    }

}
