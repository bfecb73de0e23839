/*
 * Opens the audit trail for the categorical object this action is invoked on, in a new child data
 * node shown in the work area. The object is wrapped in an audit-trail filter model and flagged
 * with custom data bit 2. The revisions data handler requires that bit when it receives the model
 * as runtime input parameter key 1, while bit 1 marks models produced by the audit trail filter.
 * The node's template embeds the audit trail form inside the main screen layout. The node is added
 * under the affected node and selected, then the tab caption is set; a veto from these steps goes
 * to the exception handler.
 */
package com.talvaria.mes.apps.audittrail.impl.action;

import com.datasweep.compatibility.client.Categorical;
import com.talvaria.mes.apps.audittrail.impl.model.ObjectAuditTrailWithTimeRevisionFilter;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyVetoException;

/**
 * Shows the audit trail of the affected object in the work area.
 */
public class ShowAuditTrail extends BasicAction {
    
    private static final String AUDIT_TRAIL_FORM_NAME = "pmc_ObjectAuditTrail";
    private static final String LAYOUT_FORM_NAME = "pmc_MainScreen"; 
    
    /** serialVersionUID */
    private static final long serialVersionUID = 309673044692255349L;
    
    public Object executeAction() {
        Categorical baseAffectedObject = getAffectedObject(Categorical.class);
        
        // mark the object as coming from the active object
        ObjectAuditTrailWithTimeRevisionFilter affectedObject = 
            new ObjectAuditTrailWithTimeRevisionFilter(baseAffectedObject);
        // Sets custom data to exactly 2, so only bit 2 is set and bit 1 is clear.
        affectedObject.setCustomData(2L);

        IDataNode newNode = (IDataNode) ServiceFactory.newMESObject(IDataNode.class);
        DataTemplate template = new DataTemplate();
        // The template id is the simple class name, here "ShowAuditTrail".
        template.setId(this.getClass().getSimpleName());
        newNode.setTemplate(template);
        newNode.setParent(getAffectedDataNode());
        // Uses the node's own template, which was set just above, so the editable flag is read
        // from the new DataTemplate.
        newNode.setEnabled(newNode.getTemplate().getEditable());
        
        EmbeddedFormView emFormView = new EmbeddedFormView();
        emFormView.setFormName(AUDIT_TRAIL_FORM_NAME);
        emFormView.setTargetRegion("workArea");
        LayoutView layoutView = new LayoutView();
        layoutView.setFormName(LAYOUT_FORM_NAME);
        layoutView.setLayoutManagerClass("com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager");
        emFormView.setLayoutRef(layoutView);
        
        // The template carries exactly one embedded form view, the audit trail form placed in the
        // "workArea" region.
        newNode.getTemplate().setEmbeddedFormView(new EmbeddedFormView[] { emFormView });
        
        newNode.setData(affectedObject);
        try {
            // The node must be added to the parent's children before it is selected, and these are
            // the calls that can raise the veto.
            getAffectedDataNode().getChildren().add(newNode);
            getClientController().setSelectedDataNode(newNode, false);
            String caption = I18nMessageUtility.getLocalizedMessage(
                    "ui_AuditTrail", "auditTrailRecords_workAreaCaption"); 
            updateWorkAreaTabCaption(caption);
        } catch (PropertyVetoException pve) {
            getExceptionHandler().handleVeto(pve);
        }
        return NO_NEW_OBJECT;
    }
}
