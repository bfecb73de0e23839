package com.talvaria.mes.phase.product.getweight.mainviews;

import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * This view class covers the data inconsistencies view.
 * 
 */
public class GetWeightInconsistentView0610 extends AbstractGetWeightView0610 {

    private static final long serialVersionUID = 1L;

    /**
     * List of issues.
     */
    private final List<String> issueList       = new ArrayList<String>();

    /**
     * Creates inconsistency view.
     * 
     * @param delegate
     *            Delegate interface
     * @param theIssuelist
     *            List of Issues to be displayed
     */
    public GetWeightInconsistentView0610(final IDelegateGetWeight0610 delegate, final List<String> theIssuelist) {
        super(delegate);

        // The issues are copied, so later changes to the caller's list do not reach this view; a
        // null list throws a NullPointerException here.
        issueList.addAll(theIssuelist);
    }

    @Override
    protected void createUIActive() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        final JPanel panel = createInstructionTextPanel(true);
        add(panel);

        add(new JList<String>(issueList.toArray(new String[issueList.size()])));

        // This must follow createInstructionTextPanel(true), which is what sets confirmBtnPanel.
        configureConfirmButton();

    }

    @Override
    protected void createUICompleted() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The completed view keeps the Confirm button panel but does not configure it.
        final JPanel panel = createInstructionTextPanel(true);
        add(panel);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.phase.product.getweight.mainviews.AbstractGetWeightView0610#switchToReadOnlyModeIfApplicable()
     */
    @Override
    public void switchToReadOnlyModeIfApplicable() {
        // do nothing;
    }

    /**
     * @return The text for the navigator info column
     */
    protected String getNavigatorInfoColumn() {
        // The same marker is returned however many issues are listed.
        return "---";
    }
}
