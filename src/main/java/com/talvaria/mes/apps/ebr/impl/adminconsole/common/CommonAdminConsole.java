/*
 * Provides a status panel that the OES and EBR consoles share. Controls are found by names built
 * from a type prefix; for example, type "EBR" gives "listboxEBRMsg", "timerEBRCheckCommunication"
 * and "buttonEBRRefresh". The instance is the event listener for the timer, the auto-check box and
 * three buttons. The check button, the refresh button and each timer tick call the abstract
 * sendStatusMessageToServer while a wait cursor is shown. Status lines are kept newest first and
 * capped at ten, and two panels act as a red or green light.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.common;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatCheckBox;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.ListBox;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.compatibility.ui.Timer;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Framework for status checking, which can be used by OES and EBR
 *
 * The implementation for each subsystem has to implement the method sendStatusMessageToServer()
 * This method gets called by button 'CheckCommunication', button 'Refresh' or 'timerCheckCommunication'
 */
public abstract class CommonAdminConsole implements CComponentEventListener {

    protected final Form form;
    private final ListBox listboxMsg;
    /**
     * The maximum number of status lines kept in the list box.
     */
    private static final int BUFFER_SIZE = 10;

    /**
     * Mirrors the list box items, newest line at index 0; each change is copied to the list box in
     * full.
     */
    private List<String> listBoxContent = new ArrayList<>(BUFFER_SIZE);

    private final Panel panelTrafficLightRed;
    private final Panel panelTrafficLightGreen;

    private final Timer timerCheckCommunication;

    private final FlatCheckBox checkboxAutoCheck;

    private final FlatButton buttonClear;

    private final FlatButton buttonCheckCommunication;

    private final FlatButton buttonEBRRefresh;

    /**
     * Event name that button and check box clicks carry.
     */
    public static final String EVENT_CLICK = "click";

    /**
     * Event name that timer ticks carry, in place of a click.
     */
    protected static final String EVENT_FIRED = "fired";

    public CommonAdminConsole(final Form activeDsForm, final String type) {

        this.form = activeDsForm;

        // Form specific initialization
        this.listboxMsg = (ListBox) (Object) form.findNamedControl("listbox" + type + "Msg");
        // The list box starts empty, matching the empty listBoxContent.
        this.listboxMsg.setItems(new String[0]);

        this.panelTrafficLightRed = (Panel) form.findNamedControl("panel" + type + "TrafficLightRed");
        this.panelTrafficLightGreen = (Panel) form.findNamedControl("panel" + type + "TrafficLightGreen");

        // These lookups throw if a control is missing, while the list box and panel lookups above
        // are not checked.
        this.timerCheckCommunication = (Timer) findNamedControlAndAddToListener("timer" + type + "CheckCommunication", this);

        this.checkboxAutoCheck = (FlatCheckBox) findNamedControlAndAddToListener("checkbox" + type + "AutoCheck", this);

        this.buttonClear = (FlatButton) findNamedControlAndAddToListener("button" + type + "Clear", this);

        this.buttonCheckCommunication = (FlatButton) findNamedControlAndAddToListener("button" + type + "CheckCommunication", this);
        this.buttonEBRRefresh = (FlatButton) findNamedControlAndAddToListener("button" + type + "Refresh", this);

    }

    public Form getForm() {
        return form;
    }

    /**
     * Throws MESRuntimeException naming the missing control, and registers the listener only when
     * the control is found; the caller casts the returned Object.
     */
    protected Object findNamedControlAndAddToListener(final String nameOfControl, final CComponentEventListener listener) {
        final CComponent component = form.findNamedControl(nameOfControl);
        if (component == null) {
            throw new MESRuntimeException("Cannot initialize form, cause missing control:" + nameOfControl);
        }
        component.addCComponentEventListener(listener);
        return component;
    }

    public void addStatusMessage(final String msg, final boolean isError) {

        final String level = isError ? "ERROR" : "INFO";
        // Produces a line of the form "<time> INFO <msg>" or "<time> ERROR <msg>", ending in a
        // line break.
        final String line = new Time().toString() + " " + level + " " + msg + StringConstants.LINE_BREAK;

        // output buffer size 10
        if (listBoxContent.size() == BUFFER_SIZE) {
            // When the list is full, the oldest line (index 9) is dropped before the new one goes
            // in at index 0, so the size stays at 10; with 10 lines, removing one and adding one
            // leaves 10.
            listBoxContent.remove(BUFFER_SIZE - 1);
        }
        listBoxContent.add(0, line);
        // The whole list box is replaced on each call rather than one item being added.
        listboxMsg.setItems(listBoxContent.toArray());
    }

    protected void clearList() {
        listBoxContent.clear();
        listboxMsg.setItems(listBoxContent.toArray());
    }

    public void changeOverallStatus(final boolean ok) {
        // Shows exactly one of the two panels: green when ok, red otherwise.
        panelTrafficLightRed.setVisible(!ok);
        panelTrafficLightGreen.setVisible(ok);
    }

    protected void enableButtonsAfterAutoCheckSelect() {
        // Called on each click of the check box, so the timer runs only while the box is checked.
        timerCheckCommunication.setEnabled(checkboxAutoCheck.getChecked());
    }

    /**
     * Called by the check button, the refresh button and each timer tick.
     */
    public abstract void sendStatusMessageToServer();

    @Override
    public Object ccomponentEventFired(CComponentEvent ev) {
        final Object source = ev.getSource();
        final String event = ev.getEvent();
        // A source that matches none of the five controls falls through every check and nothing
        // happens.
        if (source.equals(buttonClear) && event.equals(EVENT_CLICK)) {
            // Try-with-resources restores the cursor when the block ends, even if the work throws.
            try (AutoWaitCursor aWC = new AutoWaitCursor(form.getJComponent())) {
                clearList();
            }
        }

        if (source.equals(buttonCheckCommunication) && event.equals(EVENT_CLICK)) {
            try (AutoWaitCursor aWC = new AutoWaitCursor(form.getJComponent())) {
                sendStatusMessageToServer();
            }
        }

        if (source.equals(checkboxAutoCheck) && event.equals(EVENT_CLICK)) {
            enableButtonsAfterAutoCheckSelect();
        }

        // The timer triggers on "fired" rather than "click", so its ticks repeat the status check.
        if (source.equals(timerCheckCommunication) && event.equals(EVENT_FIRED)) {
            try (AutoWaitCursor aWC = new AutoWaitCursor(form.getJComponent())) {
                sendStatusMessageToServer();
            }
        }

        if (source.equals(buttonEBRRefresh) && event.equals(EVENT_CLICK)) {
            try (AutoWaitCursor aWC = new AutoWaitCursor(form.getJComponent())) {
                sendStatusMessageToServer();
            }
        }

        // Every event gets a null result.
        return null;

    }

}
