/*
 * Sets up the admin console on a form that is passed in. It locks the form's menu, applies the
 * "pmc_StyleSheet" style sheet and fills two edit fields with the active database name and the
 * server's HTTP URL. It wires the about button to a dialog, then builds the EBR and OES
 * sub-consoles on the same form. start() starts both sub-consoles, while stop() stops only the EBR
 * one.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole;

import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.ebr.impl.adminconsole.ebr.EBRAdminConsole;
import com.talvaria.mes.apps.ebr.impl.adminconsole.oes.OESAdminConsole;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

public class AdminConsole {

    private final Form form;

    private final Edit edDatabase;
    private final Edit edDatabaseURL;

    private final FlatButton btnAbout;

    private final OESAdminConsole oesAdminConsole;
    private final EBRAdminConsole ebrAdminConsole;

    public AdminConsole(final Form activeDsForm) {

        this.form = activeDsForm;

        // Form specific initialization

        // Lock the menu for this form
        GUIHelper.lockMenu(form);

        String styleSheet = StyleSheetUtility.loadStyleSheet("pmc_StyleSheet");
        form.applyStylesheet(styleSheet);

        // The control names must exist on the form, because setText is called on the looked-up
        // control straight away.
        edDatabase = (Edit) (Object) form.findNamedControl("edDatabase");
        edDatabase.setText(DataBaseUtility.getActiveDataBaseName());
        edDatabaseURL = (Edit) (Object) form.findNamedControl("edDatabaseURL");
        edDatabaseURL.setText(PCContext.getServerImpl().getServerInfo().getHttpURL());

        btnAbout = (FlatButton) form.findNamedControl("btnAbout");
        // The listener receives every event of the button, but only "click" opens the about
        // dialog; it returns null for every event.
        btnAbout.addCComponentEventListener(ev -> {
            if (ev.getEvent().equals("click")) {

                PCContext.getFunctions().showAsDialog("pmc_AboutDialog");
            }
            return null;
        });

        // The sub-consoles are created after the shared form setup, and each looks up its own
        // controls on this same form.
        this.ebrAdminConsole = new EBRAdminConsole(form);
        this.oesAdminConsole = new OESAdminConsole(form);
    }

    public void start() {
        ebrAdminConsole.start();
        oesAdminConsole.start();
    }

    public void stop() {
        // Only the EBR sub-console receives a stop call here.
        ebrAdminConsole.stop();
    }

}
