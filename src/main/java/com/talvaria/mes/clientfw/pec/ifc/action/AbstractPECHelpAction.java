/*
 * Swing action that opens a help page when fired, taking the address from the production execution
 * client it holds, which is set by a constructor or by setPec.
 */
package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class AbstractPECHelpAction extends AbstractAction {

    private static final long       serialVersionUID = -3774656851100312562L;

    /**
     * Transient, so it is not serialized with the action; actionPerformed reads it on every call,
     * so a client replaced through setPec applies to the next trigger.
     */
    protected transient IProductionExecutionClient   pec;

    public AbstractPECHelpAction( final IProductionExecutionClient productionExecutionClient ) {
        pec = productionExecutionClient;
    }

    public AbstractPECHelpAction( final String name, final IProductionExecutionClient productionExecutionClient ) {
        super( name );
        pec = productionExecutionClient;
    }

    @Override
    public void actionPerformed( final ActionEvent e ) {
        MESHelpUtil.openHelpPage( pec.getHelpURL() );
    }

    protected IProductionExecutionClient getPec() {
        return pec;
    }

    protected void setPec( final IProductionExecutionClient pec ) {
        this.pec = pec;
    }

}
