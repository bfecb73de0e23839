package com.talvaria.mes.phase.uploadpdf;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.fileselectionmode.FileSelectionMode0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExceptionViewUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;
import com.talvaria.mes.shared.viewhelper.MarathonHelper0100;
import com.talvaria.mes.shared.viewhelper.swing.PdfPanel0100;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * This class is responsible for creating the exception view for the PDF document loading.
 *
 */
public class RtPhaseExceptionViewUploadPdf0100
extends RtPhaseExceptionViewUploadFile0100<RtPhaseExecutorUploadPdf0100, RtPhaseExceptionExecutorUploadPdf0100>
{
    private JComponent mainPanel;
    private JPanel newPdfInformationPanel;
    private JPanel newPdfPanel;

    public RtPhaseExceptionViewUploadPdf0100 (RtPhaseExceptionExecutorUploadPdf0100 exception)
    {
        super (exception);
    }

    /**
     * The rows run top to bottom: old information, old PDF, new information, new PDF. Information
     * rows are aligned left and PDF rows are centered.
     */
    protected JPanel createDataPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        panel.add(createOldPdfInformationPanel(), constraints);

        constraints.gridy++;
        constraints.anchor = GridBagConstraints.CENTER;
        panel.add(createOldPdfPanel(), constraints);

        constraints.gridy++;
        constraints.anchor = GridBagConstraints.WEST;
        panel.add(createNewPdfInformationPanel(), constraints);

        constraints.gridy++;
        constraints.anchor = GridBagConstraints.CENTER;
        panel.add(createNewPdfPanel(), constraints);

        return panel;
    }

    private JPanel createNewPdfInformationPanel()
    {
        // Kept so that replaceNewPdf can rebuild the label inside it.
        this.newPdfInformationPanel = createPdfInformationPanel(true);
        return this.newPdfInformationPanel;
    }

    private JPanel createNewPdfPanel()
    {
        // The container is created once and then reused. replaceNewPdf empties it and calls this
        // method again, so the container holds exactly one sub panel at a time.
        if (this.newPdfPanel == null)
        {
            this.newPdfPanel = new JPanel();
            this.newPdfPanel.setOpaque(false);
        }

        // Placeholder shown when no new PDF renderer is available
        String placeholderText = RtPhaseViewUploadPdf0100.getPlaceHolderText();
        JPanel subPanel = createPdfPanel(getExceptionExecutor().getPdfRendererNew(), placeholderText);
        this.newPdfPanel.add(subPanel);

        return this.newPdfPanel;
    }

    private JPanel createOldPdfInformationPanel()
    {
        return createPdfInformationPanel(false);
    }

    private JPanel createOldPdfPanel()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);

        // Placeholder shown when no old PDF renderer is available
        String placeholderText = RtPhaseViewUploadPdf0100.getPlaceHolderText();
        // Pass the renderer of the phase as before a new file was chosen
        JPanel pdfPanel = createPdfPanel(getExceptionExecutor().getPdfRendererOld(), placeholderText);
        panel.add(pdfPanel);

        return panel;
    }

    private JPanel createPdfInformationPanel(boolean newPdf)
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        panel.setBorder(RtPhaseViewUploadPdf0100.EMPTY_BORDER);

        final JLabel informationLabel = getPdfInformationLabel(newPdf, panel);
        panel.add(informationLabel, getPanelConstraints(GridBagConstraints.WEST, 1));

        return panel;
    }

    /** Creates a component for rendering PDF documents.
     *
     * @param fileRenderer implementation of file renderer for the concrete pdf to display
     * @param placeHolderText a placeHolderText that can be shown when no renderer is available
     * @return implementation of the used pdf panel
     */
    public JPanel createPdfPanel(IFileRenderer0100 fileRenderer, String placeHolderText)
    {
        // Without a renderer, only the placeholder text is shown.
        if (null == fileRenderer)
        {
            return createPlaceholderPanel(placeHolderText);
        }

        final PdfPanel0100 pdfPanel = new PdfPanel0100(fileRenderer, IPhaseExecutor.Status.ACTIVE);
        pdfPanel.renderPdf(fileRenderer);
        return pdfPanel;
    }

    public PhaseButton createSelectLoadButton()
    {
        // The exception view always uses SELECT_FILE mode and ACTIVE status.
        return createSelectLoadButton(FileSelectionMode0100.SELECT_FILE, IPhaseExecutor.Status.ACTIVE);
    }

    /**
     * Creates and returns the component of the exception view.
     *
     * @return component of the exception view.
     */
    @Override
    public JComponent createUI()
    {
        // Stored so that replaceNewPdf can name the components it adds later.
        this.mainPanel = super.createUI();
        // assigning MarathonXP names to allow them being addressed unambiguously during automated acceptance testing
        MarathonHelper0100.setUniqueComponentNames(this.mainPanel, "ExceptionView_");
        return this.mainPanel;
    }

    /** Creates a (multiline) label showing certain information depending on the status of the displayed pdf
     *
     * @param newPdf true if the label shall contain information about a new pdf and false for the old pdf
     * @return Label with detailed information
     */
    private JLabel getPdfInformationLabel(boolean newPdf, JPanel panel)
    {
        // This offset makes the first break fall 100 characters into the information text rather
        // than counting the label. For example, with a 10-character label and a 2-character CRLF,
        // the first break lands at index 112 and later breaks every 100 characters after that.
        // Because each inserted separator counts toward those 100, later lines carry only 98
        // characters of text. With empty text the offset stays 0, and only the label itself is
        // broken.
        int differenceBetweenOldAndNew = 0;
        StringBuilder stringBuilder = new StringBuilder();
        String text;
        String language_label_key;
        if (newPdf)
        {
            text = getExceptionExecutor().getNewFileInformationText();
            language_label_key = I18nMessageUtility.getLocalizedMessage(
                    "PhaseBasicUploadPdf0100", "Label_NewPdf");
        }
        else
        {
            text = getPhaseExecutor().getPdfInformationText();
            language_label_key = I18nMessageUtility.getLocalizedMessage(
                    "PhaseBasicUploadPdf0100", "Label_OldPdf");
        }
        stringBuilder.append(language_label_key);
        if (!StringUtils.isEmpty(text))
        {
            stringBuilder.append(RtPhaseExecutorUploadFile0100.CRLF);
            stringBuilder.append(text);
            differenceBetweenOldAndNew = language_label_key.length()
                                         + RtPhaseExecutorUploadFile0100.CRLF.length();
        }

        // insert line breaks to make the text fit more than one line
        int positionOfInsertingLineBreak = 100 + differenceBetweenOldAndNew;
        while (positionOfInsertingLineBreak < stringBuilder.length())
        {
            stringBuilder.insert(positionOfInsertingLineBreak, RtPhaseExecutorUploadFile0100.CRLF);
            positionOfInsertingLineBreak = positionOfInsertingLineBreak + 100;
        }

        final JLabel label = PhaseSwingHelper.createMultiLineLabel(stringBuilder.toString(), 976);
        // The passed panel takes the label's preferred size, so the caller's panel is resized as a
        // side effect.
        panel.setPreferredSize(new Dimension(label.getPreferredSize().width, label.getPreferredSize().height));
        return label;
    }

    /**
     * This is to perform some replacement actions when a new pdf gets chosen by the worker
     */
    public void replaceNewPdf()
    {
        // replacing the new pdf with the newly chosen renderer
        this.newPdfPanel.removeAll();
        // This needs the data panel to be built already, since that sets newPdfPanel and
        // newPdfInformationPanel. The removeAll above comes first; otherwise the fresh sub panel
        // would sit beside the old one.
        createNewPdfPanel();

        // refresh the information label of the new pdf
        this.newPdfInformationPanel.removeAll();
        // The label is rebuilt because the information text about the new file changes with each
        // selection.
        final JLabel informationLabel = this.getPdfInformationLabel(true, this.newPdfInformationPanel);
        this.newPdfInformationPanel.add(informationLabel, getPanelConstraints(GridBagConstraints.WEST, 1));
        this.newPdfInformationPanel.revalidate();

        // assigning MarathonXP names to allow them being addressed unambiguously during automated acceptance testing
        MarathonHelper0100.setUniqueComponentNames(this.mainPanel, "ExceptionView_");
    }
}
