package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.DialogCloseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtop.AbortOperationAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtop.OpenOperationInPEVAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtop.ShowCockpitOperationExceptionViewAction;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.Objects;

import javax.swing.JPanel;

/**
 * Action Dialog class used to provide a list of applicable Actions in respect to the datatypes
 * CockpitOperationRuntimeDatatype.
 * 
 */
public class RtOperationActionDialog extends BaseActionDialog
{
    /** Version ID. */
    private static final long serialVersionUID = 1L;

    /** The operation driving the construction. */
    protected final IOperationRelatedCockpitItem opRelatedCI;
    
    /** The constant dimensions of the dialog. */
    protected final static Dimension DIALOG_DIMENSION = new Dimension(320, 420);
    
    /** The name of the message category to be used for dialog texts. */
    private static final String MSGCAT = "ui_RtOperation_ActionDialog";
    
    /**
     * Constructor.
     * 
     * @param theCockpitController
     *            The cockpit controller instance.
     * @param theOpRelCockpitItem
     *            The operation related cockpit item.
     */
    public RtOperationActionDialog(final CockpitController theCockpitController,
            IOperationRelatedCockpitItem theOpRelCockpitItem)
    {
        // Row labels and the close button text of this dialog are resolved in the
        // ui_RtOperation_ActionDialog category.
        super(MSGCAT, theCockpitController);
        
        // keep the operation for grouping
        opRelatedCI = theOpRelCockpitItem;
    }

    /**
     * Query method for constant dimension.
     * 
     * @return The dimension of the dialog.
     */
    @Override
    public Dimension getPreferredSize()
    {
        // The same static Dimension is returned on every call. Changing the returned object
        // changes the size for every dialog of this class.
        return DIALOG_DIMENSION;
    }
    
    /**
     * Create the dialog content with a title and some buttons.
     * 
     * @param messages
     *            The messages if any (ignored here).
     */
    @Override
    protected void createContentWithMessage(final String... messages)
    {
        // get main panel of the dialog
        final JPanel mainPanel = getMainPanel();
        // Every add method places its component through GridBagConstraints, which needs this
        // GridBagLayout.
        mainPanel.setLayout(new GridBagLayout());

        // set grid line number the start with first addition to increased first
        int gridLineNumber = 0;

        // add title (the title is the operation name)
        final String title = opRelatedCI == null ? "" : opRelatedCI.getLocalizedName();
        // A null item gives an empty title. The title gets 9 pixels of space above it.
        final int yInset = 9;
        // The row counter is raised before each add, so rows run 1 to 12: title, spacer, label,
        // line, three actions each followed by a spacer, line, close. Each index is used once,
        // which keeps component names distinct.
        gridLineNumber++;
        addTitle(mainPanel, gridLineNumber, title, yInset);
        
        // add a spacer
        gridLineNumber++;
        addSpacer(mainPanel, gridLineNumber);

        // add label
        gridLineNumber++;
        // "operation_Label" is a message ID looked up in this dialog's category, unlike the title
        // text, which is shown as given.
        addLabel(mainPanel, gridLineNumber, "operation_Label");
        
        // add a separation line
        gridLineNumber++;
        addLine(mainPanel, gridLineNumber);
        
        // add "Show Exceptions" Action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new ShowCockpitOperationExceptionViewAction(this, this.cockpitController, this.opRelatedCI));

        // add a spacer
        gridLineNumber++;
        addSpacer(mainPanel, gridLineNumber);

        // add the abort action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new AbortOperationAction(this, this.cockpitController, this.opRelatedCI));
        
        // add a spacer
        gridLineNumber++;
        addSpacer(mainPanel, gridLineNumber);

        // add the open in PEV action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new OpenOperationInPEVAction(this, this.cockpitController, this.opRelatedCI));
        
        // add a spacer
        gridLineNumber++;
        addSpacer(mainPanel, gridLineNumber);

        // add another line
        gridLineNumber++;
        addLine(mainPanel, gridLineNumber);

        // add the close action
        gridLineNumber++;
        // The close row is also registered in the action list, so its enablement follows its
        // action like the others, and it gets the default focus. updateButtonSensitivity below
        // covers only rows already added, so it must stay after this one.
        addCloseAction(mainPanel, gridLineNumber, new DialogCloseAction(this, this.cockpitController, null));

        // set buttons and labels as per enable condition
        updateButtonSensitivity();

        // layout all the buttons
        mainPanel.validate();
    }
    
    /**
     * {@inheritDoc}
     * 
     * @see com.talvaria.mes.apps.ebr.ifc.cockpit.IDependentOnRuntimeEntity#isDependentOn(com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity)
     */
    @Override
    public boolean isDependentOn(final IRuntimeEntity runtimeEntity)
    {
        // different logic depending on the operation used
        if (runtimeEntity instanceof IMESRtOperation && this.opRelatedCI instanceof IRtOperationCockpitItem)
        {
            // return if the rt operation reference is matching the provided runtime entity
            return Objects.equals(((IRtOperationCockpitItem) this.opRelatedCI).getRtOperation(), runtimeEntity);
        }
        
        // other entities are not handled
        return false;
    }

}
