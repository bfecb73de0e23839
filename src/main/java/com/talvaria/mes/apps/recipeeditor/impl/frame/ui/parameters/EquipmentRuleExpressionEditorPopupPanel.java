/*
 * Supplies the expression editor pane for equipment rules and picks its code editor from the rule
 * type carried by the expression context. Flexible rules reuse the superclass editor, and
 * conditional rules get one built on the conditional rule language.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForEquipmentRule;
import com.talvaria.mes.apps.recipeeditor.impl.expression.language.RDConditionalRuleLanguage;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionWithDescriptionAndIdentifierPopupPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.RDExpressionCodeEditor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

/**
 * Customized editor pane for value expressions of equipment requirements. Flexible rules use the
 * default code editor, conditional rules use a code editor with the conditional rule language.
 */
public class EquipmentRuleExpressionEditorPopupPanel extends AbstractRDExpressionWithDescriptionAndIdentifierPopupPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Passed to the superclass constructor as the help link identifier suffix.
     */
    private static final String HELP_LINK_ID_SUFFIX = "EquipmentRule";

    public EquipmentRuleExpressionEditorPopupPanel(boolean isInputExpressionRuntimeEditable,
            IRDExpressionContext expressionContext) {
        super(isInputExpressionRuntimeEditable, expressionContext, HELP_LINK_ID_SUFFIX);
    }

    @Override
    protected RDExpressionCodeEditor createCodeEditor(IRDExpressionContext expressionContext) {
        RDExpressionCodeEditor codeEditor;
        // The cast requires an RDExpressionContextForEquipmentRule; any other context type fails
        // with ClassCastException.
        IMESChoiceElement rule = ((RDExpressionContextForEquipmentRule) expressionContext).getRuleType();
        // Rule types are compared by identity against the EnumEqmPropertyReqType constants.
        if (rule == EnumEqmPropertyReqType.FLEXIBLE_RULE) {
            codeEditor = super.createCodeEditor(expressionContext);
        } else if (rule == EnumEqmPropertyReqType.CONDITIONAL_RULE) {
            // The language object is built on the same expression context that was passed in.
            codeEditor = new RDExpressionCodeEditor(new RDConditionalRuleLanguage(expressionContext));
        } else {
            // Any other rule type, or null, fails here, so no editor is created for it.
            throw new MESRuntimeException("Unsupported rule type " + rule);
        }
        return codeEditor;
    }

}
