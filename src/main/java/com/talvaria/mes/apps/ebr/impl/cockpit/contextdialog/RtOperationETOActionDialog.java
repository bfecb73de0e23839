package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.DialogCloseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto.ETOInstanceCancelAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto.ETOInstanceCancelAllAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto.ETOInstanceNewAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto.ETOOpenInPEVAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto.ETOTemplateRemoveAction;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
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
public class RtOperationETOActionDialog extends BaseActionDialog
{
    /** Version ID. */
    private static final long serialVersionUID = 1L;

    /** The operation driving the construction. */
    protected final IOperationRelatedCockpitItem opRelatedCI;
    
    /** The constant dimensions of the dialog. */
    protected final static Dimension DIALOG_DIMENSION = new Dimension(320, 620);
    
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
    public RtOperationETOActionDialog(final CockpitController theCockpitController,
            IOperationRelatedCockpitItem theOpRelCockpitItem)
    {
        // This dialog shares the message category of RtOperationActionDialog, so the eto_ message
        // IDs used below are looked up there.
        super(MSGCAT, theCockpitController);
        
        // keep the operation for grouping
        this.opRelatedCI = theOpRelCockpitItem;
    }

    /**
     * Query method for constant dimension.
     * 
     * @return The dimension of the dialog.
     */
    @Override
    public Dimension getPreferredSize()
    {
        // The height is 620, against 420 in RtOperationActionDialog, to fit 15 rows instead of 12.
        // The same static instance is returned on every call, so changing it affects every dialog
        // of this class.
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
        mainPanel.setLayout(new GridBagLayout());

        // set grid line number the start with first addition to increased first
        int gridLineNumber = 0;

        // add title (the title is the operation name)
        {
            // The braces scope title and yInset so the description block can reuse the names. A
            // null item gives an empty title.
            final String title = this.opRelatedCI == null ? "" : this.opRelatedCI.getLocalizedName();
            final int yInset = 9;
            // Rows run 1 to 15: title, description, spacer, run label, line, four run actions,
            // template label, line, template remove, spacer, line, close. Each index is used once,
            // so component names stay distinct.
            gridLineNumber++;
            addTitle(mainPanel, gridLineNumber, title, yInset);
        }
        // add a description
        {
            // A null item gives an empty description. The description is shown as given, without a
            // message lookup.
            final String description = this.opRelatedCI == null ? "" : this.opRelatedCI.getDescription();
            // A top inset of zero keeps the description directly under the title.
            final int yInset = 0;
            gridLineNumber++;
            addTitle(mainPanel, gridLineNumber, description, yInset);
        }
        
        // add a spacer
        gridLineNumber++;
        addSpacer(mainPanel, gridLineNumber);

        // add label
        gridLineNumber++;
        addLabel(mainPanel, gridLineNumber, "eto_run_Label");
        
        // add a separation line
        gridLineNumber++;
        addLine(mainPanel, gridLineNumber);
        
        // add the new instance action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new ETOInstanceNewAction(this, this.cockpitController, this.opRelatedCI));

        // add the cancel instance action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new ETOInstanceCancelAction(this, this.cockpitController, this.opRelatedCI));
        
        // add the cancel all instances action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new ETOInstanceCancelAllAction(this, this.cockpitController, this.opRelatedCI));

        // add the open in PEV action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new ETOOpenInPEVAction(this, this.cockpitController, this.opRelatedCI));

        // add a label
        gridLineNumber++;
        // A second label and line start the template group. The four run actions above are placed
        // with no spacers between them.
        addLabel(mainPanel, gridLineNumber, "eto_template_Label");
        
        // add a separation line
        gridLineNumber++;
        addLine(mainPanel, gridLineNumber);

        // add the template remove action
        gridLineNumber++;
        addAction(mainPanel, gridLineNumber,
            new ETOTemplateRemoveAction(this, this.cockpitController, this.opRelatedCI));

        // add a spacer
        gridLineNumber++;
        addSpacer(mainPanel, gridLineNumber);

        // add another line
        gridLineNumber++;
        addLine(mainPanel, gridLineNumber);

        // add the close action
        gridLineNumber++;
        // The close row must stay last. updateButtonSensitivity runs after it and covers only rows
        // already added.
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

        // A template item is compared only with an IMESOperationRtTemplate. A null entity fails
        // both instanceof checks and gives false, as does an item of neither kind.
        if (runtimeEntity instanceof IMESOperationRtTemplate && this.opRelatedCI instanceof IOperationRtTemplateCockpitItem)
        {
            // return if the operation runtime template reference is matching the provided runtime entity
            return Objects.equals(((IOperationRtTemplateCockpitItem) this.opRelatedCI).getOperationRtTemplate(),
                    runtimeEntity);
        }

        // other entities are not handled
        return false;
    }

}
