package com.talvaria.mes.phase.product.getweight.mainviews;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.shared.product.wd.AbstractWeighPhaseView0610;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract GetWeight view class with general used attributes and methods.
 * 
 */
public abstract class AbstractGetWeightView0610 extends AbstractWeighPhaseView0610<IGetWeightModel0610> {
    private static final long serialVersionUID = 1L;

    /**
     * Logger for logging purpose.
     */
    protected static final Log LOGGER = LogFactory.getLog(AbstractGetWeightView0610.class);

    /**
     * Message pack.
     */
    public static final String MSG_PACK = "GetWeight0610";

    /**
     * The confirm button panel is set in method {@link #createInstructionTextPanel(boolean)}.
     */
    protected JPanel confirmBtnPanel = null;

    /**
     * Constructor.
     * 
     * @param delegate
     *            Delegate interface
     */
    public AbstractGetWeightView0610(final IDelegateGetWeight0610 delegate) {
        super(delegate);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.shared.product.wd.AbstractWeighPhaseView0610#getDelegate()
     */
    @Override
    public final IDelegateGetWeight0610 getDelegate() {
        return (IDelegateGetWeight0610) super.getDelegate();
    }

    /**
     * Getter for confirm button.
     * 
     * @return JButton
     */
    protected final JButton getConfirmButton() {
        // Returns null until createInstructionTextPanel(true) has stored a panel; the cast relies
        // on that panel's layout being a PhaseColumnLayout.
        return (confirmBtnPanel == null) ? null : ((PhaseColumnLayout) confirmBtnPanel.getLayout())
                .getConfirmButton();
    }

    /**
     * Method {@link #createUI()} creates the UI according to the current phase status.
     */
    protected void createUI() {
        setOpaque(false);
        // Any status other than PREVIEW, ACTIVE or COMPLETED leaves the view empty apart from it
        // being non-opaque.
        switch (getModel().getStatus()) {
        case PREVIEW:
            createUIPreview();
            break;
        case ACTIVE:
            createUIActive();
            break;
        case COMPLETED:
            createUICompleted();
            break;
        default:
            // do nothing
        }
    }

    /**
     * Method {@link #createUIPreview()}.
     */
    private void createUIPreview() {
        // only the instruction text is shown in preview mode.
        // set layout to make sure background blend out.

        setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getModel().getStatus()));
        // Preview shows only the instruction text, with no confirm panel.
        add(PhaseSwingHelper.createJLabelSmall(getModel().getInstructionTextColumn1(), ""),
                PhaseColumnLayout.Column.FIRST_COLUMN);
    }

    /**
     * Method that has to be implemented in the sub class.
     */
    protected abstract void createUIActive();

    /**
     * Method that has to be implemented in the sub class.
     */
    protected abstract void createUICompleted();

    /**
     * Switches the view to read-only mode where applicable.
     */
    public abstract void switchToReadOnlyModeIfApplicable();

    /**
     * Creates the standard GetWeight panel (the main text, include a Confirm button).
     * 
     * @param withConfirmButton
     *            Whether we have a Confirm button or not
     * @return The resulting panel
     */
    protected JPanel createInstructionTextPanel(final boolean withConfirmButton) {
        final JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getModel()
                .getStatus());
        panel.add(PhaseSwingHelper.createJLabelSmall(getModel().getInstructionTextColumn1(), ""),
                PhaseColumnLayout.Column.FIRST_COLUMN);
        if (!withConfirmButton) {
            // The panel layout carries a confirm panel, so it is removed when no Confirm button is
            // wanted. Only panels that keep the button are stored in confirmBtnPanel. A later call
            // with false does not clear a panel stored earlier.
            panel.remove(((PhaseColumnLayout) panel.getLayout()).getConfirmPanel());
        } else {
            // The latest panel built with a Confirm button replaces any earlier one, so
            // getConfirmButton always reflects the most recent call.
            this.confirmBtnPanel = panel;
        }
        return panel;
    }
}
