package com.talvaria.mes.shared0200.product.view.validation.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared0200.product.view.validation.ICorrectValueModel;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Shows the model's old and new value in two text components of type T, plus a label with the
 * count of further exceptions.
 */
public class CorrectValueView<T extends JTextComponent> extends AbstractPhaseSwingView<ICorrectValueModel>
{

    /**
     * Every localized label below is looked up in this message pack, so each key used must exist
     * there.
     */
    public static final String MSG_PACK_NAME = "PhaseProductCorrectValue";

    private JLabel furtherExceptionsLabel;

    private T oldValueField;

    private T newValueField;

    public JLabel getFurtherExceptionsLabel()
    {
        return furtherExceptionsLabel;
    }

    public void setFurtherExceptionsLabel(JLabel furtherExceptionsLabel)
    {
        this.furtherExceptionsLabel = furtherExceptionsLabel;
    }

    /**
     * @return the oldValueField
     */
    public T getOldValueField()
    {
        return oldValueField;
    }

    /**
     * @param pOldValueField the oldValueField to set
     */
    public void setOldValueField(T pOldValueField)
    {
        oldValueField = pOldValueField;
    }

    /**
     * @return the newValueField
     */
    public T getNewValueField()
    {
        return newValueField;
    }

    /**
     * @param pNewValueField the newValueField to set
     */
    public void setNewValueField(T pNewValueField)
    {
        newValueField = pNewValueField;
    }

    /**
     * Model, both value fields and the exceptions label must be set before this call, otherwise it
     * throws NullPointerException. super.redraw runs first so the wait state is cleared and the
     * panel enabled before the texts change.
     */
    @Override
    public void redraw()
    {
        super.redraw();
        // Uses the raw values, not the getOldValueStr and getNewValueStr variants.
        oldValueField.setText(model.getOldValue());
        newValueField.setText(model.getNewValue());
        redrawFurtherExceptions();

    }

    /***************************************************************************
     * This method updates the label showing the number of further exceptions
     * taken from the model.
     * *
     **************************************************************************/
    public void redrawFurtherExceptions()
    {
        // A count of 2 gives "2", a space, then the localized ExceptionsLabel text.
        furtherExceptionsLabel.setText(Integer.toString(model.getViolationCount()) + ' '
                + getFurtherExceptionsLabelText());
    }

    /**
     * Three fields of externalizable LiteralStrings are needed:
     * "NoActionLabel", "InstructionLabel", "BtnText".
     *
     * @return a message
     */
    public static String getNoActionLabel()
    {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "NoActionLabel");
    }

    /**
     * Three fields of externalizable LiteralStrings are needed:
     * "NoActionLabel", "InstructionLabel", "BtnText".
     *
     * @return a message
     */
    public static String getInstruction()
    {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "InstructionLabel");
    }

    /**
     * Three fields of externalizable LiteralStrings are needed:
     * "NoActionLabel", "InstructionLabel", "BtnText".
     *
     * @return a message
     */
    public static String getBtnLabel()
    {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "BtnText");
    }

    /**
     * One field of externalizable LiteralStrings is needed: "OldValueLabel"
     *
     * @return a message
     */
    public static String getOldValueLabel()
    {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "OldValueLabel");
    }

    /**
     * One field of externalizable LiteralStrings is needed: "NewValueLabel"
     *
     * @return a message
     */
    public static String getNewValueLabel()
    {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "NewValueLabel");
    }

    /**
     * One field of externalizable LiteralStrings is needed: "ExceptionsLabel"
     *
     * @return a message
     */
    public static String getFurtherExceptionsLabelText()
    {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "ExceptionsLabel");
    }
}
