/*
 * Holds what a view is wired with: its View configuration, a Form, an IDataNode and an
 * IClientController, each in a private field behind a plain setter and getter. Nothing is checked
 * or copied, so each getter returns null until its setter has run, and a later call to a setter
 * replaces the earlier value.
 */
package com.talvaria.mes.clientfw.pmc.ifc.view;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;

public abstract class BasicView implements IView {

    private View configuration;
    private Form form;
    private IDataNode dataNode;
    private IClientController clientController;

    public void setConfiguration(View viewConfiguration) {
        this.configuration = viewConfiguration;
    }

    public void setForm(Form formObject) {
        this.form = formObject;
    }

    public void setDataNode(IDataNode dataNodeObject) {
        this.dataNode = dataNodeObject;
    }

    /**
     * The field is private, so subclasses reach the controller only through getClientController.
     */
    public void setClientController(IClientController controller) {
        clientController = controller;
    }

    public View getConfiguration() {
        return this.configuration;
    }

    public Form getForm() {
        return this.form;
    }

    public IDataNode getDataNode() {
        return this.dataNode;
    }

    public IClientController getClientController() {
        return this.clientController;
    }
}
