/*
 * Builds a temporary data node that shows the status history of an object in the main screen's
 * work area. showForm takes the object, has the subclass turn it into an intermediate object, and
 * attaches it to a freshly made node. That node is a child of the affected node and gets a
 * generated template with one embedded history form. The node is then selected through the client
 * controller and the work area tab caption is updated.
 */
package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.pmc.ifc.layout.FixedRootLayoutManagerUtil;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateObjectWithState;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyVetoException;

/**
 * Abstract implementation of the action status history.
 * <p>
 * Only extending classes can handle this mechanism.
 */
public abstract class AbstractViewObjectStatusHistory<OBJ_TYPE> extends BasicAction {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 6484634875363061510L;

    /**
     * Embedded form that renders the history records.
     */
    private static final String VIEW_HISTORY_FORM_NAME = "pmc_ViewHistory";
    /**
     * Layout form that hosts the embedded history form.
     */
    private static final String LAYOUT_FORM_NAME = "pmc_MainScreen";

    public AbstractViewObjectStatusHistory() {
        super(false);
    }

    /**
     * Layout setup and navigation to StatusHistory.
     * 
     * @param objectWithState
     *            Stateful Object containing the status history that is to be shown.
     * @return No new object (NO_NEW_OBJECT)
     */
    protected Object showForm(OBJ_TYPE objectWithState) {

        IDataNode viewHistoryNode = (IDataNode) ServiceFactory.newMESObject(IDataNode.class);
        DataTemplate template = new DataTemplateWithoutHelp();
        // The subclass's simple class name serves as the template id, so each concrete history
        // action yields a distinct template id.
        template.setId(getClass().getSimpleName());
        viewHistoryNode.setTemplate(template);

        // set parent node
        viewHistoryNode.setParent(getAffectedDataNode());

        // set form
        EmbeddedFormView embeddedEview = new EmbeddedFormView();
        embeddedEview.setFormName(VIEW_HISTORY_FORM_NAME);
        // The history form is placed into the layout region named "workArea".
        embeddedEview.setTargetRegion("workArea");
        LayoutView layoutRef = new LayoutView();
        layoutRef.setFormName(LAYOUT_FORM_NAME);
        layoutRef.setLayoutManagerClass(FixedRootLayoutManagerUtil.getFixedRootLayoutManagerClassName());
        embeddedEview.setLayoutRef(layoutRef);
        viewHistoryNode.getTemplate().setEmbeddedFormView(new EmbeddedFormView[] { embeddedEview });

        // The node's data is what the embedded form displays, produced by the subclass hook below.
        viewHistoryNode.setData(createIntermediateObjectWithState(objectWithState));

        // show
        try {
            // forceLoad is false, so selecting the node does not request a backend reload.
            getClientController().setSelectedDataNode(viewHistoryNode, false);
            final String headLine = I18nMessageUtility.getLocalizedMessage("pmc_FSM", "objectStatusHiytoryRecords_workAreaCaption");
            updateWorkAreaTabCaption(headLine);
        } catch (PropertyVetoException e) {
            // A veto only goes to the exception handler, and the caption is then left unchanged;
            // the method still returns NO_NEW_OBJECT.
            getExceptionHandler().handleVeto(e);
        }
        return NO_NEW_OBJECT;
    }

    /**
     * Subclasses convert their object type into the intermediate form shown in the history view.
     */
    protected abstract IIntermediateObjectWithState createIntermediateObjectWithState(OBJ_TYPE objectWithState);

}
