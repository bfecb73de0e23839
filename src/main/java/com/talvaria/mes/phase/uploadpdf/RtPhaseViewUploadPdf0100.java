/*
 * Swing view for the PDF upload phase. It lays out a two-row grid: an information panel with the
 * file path and time on top, and below it a panel holding either the executor's PDF renderer or a
 * localized placeholder. In PREVIEW status no panels are built and renderData does nothing.
 * Otherwise renderData refreshes both rows from the executor, and on a COMPLETED phase it then
 * asks the executor to close the renderer's file while keeping the renderer itself.
 */
package com.talvaria.mes.phase.uploadpdf;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseViewUploadFile0100;
import com.talvaria.mes.shared.viewhelper.FileRendererException0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfImageHelper0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfRendererFactory0100;
import com.talvaria.mes.shared.viewhelper.swing.PdfPanel0100;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseViewUploadPdf0100 extends RtPhaseViewUploadFile0100<RtPhaseExecutorUploadPdf0100>
{
  /**
   * Left and right insets of 9 for the information panel; no top or bottom inset.
   */
  static final EmptyBorder EMPTY_BORDER = new EmptyBorder(0, 9, 0, 9);

  private JPanel pdfInformationPanel;

  private JPanel pdfPanel;

  public RtPhaseViewUploadPdf0100(RtPhaseExecutorUploadPdf0100 phaseExecutor)
  {
    super(phaseExecutor);
  }

  @Override
  protected JPanel createDataPanel()
  {
    JPanel contentPanel = new JPanel(new GridBagLayout());
    contentPanel.setOpaque(false);

    IPhaseExecutor.Status status = getPhaseExecutor().getStatus();

    // In PREVIEW both panel fields stay unset, and renderData returns early for the same status.
    if (status != IPhaseExecutor.Status.PREVIEW)
    {
      addPdfPanels(contentPanel, status);
    }

    return contentPanel;
  }

  private void addPdfPanels(JPanel contentPanel, IPhaseExecutor.Status status)
  {
    GridBagConstraints gbc = new GridBagConstraints();

    // Both rows get equal weight. The information row is anchored left and the PDF row is
    // centered.
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    pdfInformationPanel = createPdfInformationPanel();
    contentPanel.add(pdfInformationPanel, gbc);

    gbc.gridy++;
    gbc.anchor = GridBagConstraints.CENTER;
    pdfPanel = createPdfPanel(status);
    contentPanel.add(pdfPanel, gbc);
  }

  private static JPanel createPdfInformationPanel()
  {
    JPanel informationPanel = new JPanel(new GridBagLayout());
    informationPanel.setOpaque(false);
    informationPanel.setBorder(RtPhaseViewUploadPdf0100.EMPTY_BORDER);
    return informationPanel;
  }

  private JPanel createPdfPanel(IPhaseExecutor.Status status)
  {
    JPanel pdfPanel = new JPanel();
    pdfPanel.setOpaque(false);
    setPDFRendererToPdfPanel(pdfPanel, status);
    return pdfPanel;
  }

  private void setPDFRendererToPdfPanel(JPanel pdfPanel, IPhaseExecutor.Status status)
  {
    // Old content is removed first, so each render replaces the renderer panel instead of adding
    // another one.
    pdfPanel.removeAll();
    pdfPanel
        .add(createPdfRendererPanel(getPhaseExecutor().getPdfRenderer(), status));
  }

  static String getPlaceHolderText()
  {
    return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadPdf0100.MSGPACK, "NoPdf");
  }

  private JPanel createPdfRendererPanel(IFileRenderer0100 pdfRenderer, IPhaseExecutor.Status status)
  {
    // With no renderer, a placeholder panel with the localized NoPdf text is shown.
    if (pdfRenderer == null)
    {
      return createPlaceholderPanel(getPlaceHolderText());
    }
    else
    {
      PdfPanel0100 pdfPanel = new PdfPanel0100(pdfRenderer, status);
      pdfPanel.renderPdf(pdfRenderer);
      return pdfPanel;
    }
  }

  @Override
  public PhaseButton createSelectLoadButton()
  {
    return createSelectLoadButton(getPhaseExecutor().getFileSelectionMode(),
        getPhaseExecutor().getStatus());
  }

  @Override
  public void renderData()
  {
    IPhaseExecutor.Status status = getPhaseExecutor().getStatus();
    if (status == IPhaseExecutor.Status.PREVIEW)
    {
      return;
    }

    setPDFRendererToPdfPanel(pdfPanel, status);

    String infoText = getPhaseExecutor().getPdfInformationText();
    rebuildPdfInformationPanel(pdfInformationPanel, infoText);

    // Runs after the panel is rebuilt, so the completed render is drawn before the renderer's file
    // is closed.
    if (status == IPhaseExecutor.Status.COMPLETED)
    {
      getPhaseExecutor().cleanupPdfRenderer(false);
    }
  }

  private static void rebuildPdfInformationPanel(JPanel pdfInformationPanel, String infoText)
  {
    pdfInformationPanel.removeAll();
    // For empty text the panel keeps no children, and its preferred size falls back to what the
    // layout computes.
    if (StringUtils.isNotEmpty(infoText))
    {
      pdfInformationPanel
          .add(PhaseSwingHelper.createMultiLineLabel(wrapLabelText(infoText), 976));
    }
    else
    {
      pdfInformationPanel.setPreferredSize(null);
    }
    pdfInformationPanel.revalidate();
  }

  private static String wrapLabelText(String infoText)
  {
    StringBuilder sb = new StringBuilder(infoText);
    // Breaks are inserted every 100 positions of the growing builder. Example: a 150-character
    // text gets one separator after character 100. Later breaks count the separators already
    // inserted, so each segment after the first holds fewer than 100 original characters.
    int pos = 100;
    while (pos < sb.length())
    {
      sb.insert(pos, RtPhaseExecutorUploadFile0100.CRLF);
      pos += 100;
    }
    infoText = sb.toString();
    return infoText;
  }

  protected static JPanel createThumbnailPanel(IFileRenderer0100 fileRenderer, int width)
  {
    ImageIcon imageIcon = null;
    try
    {
      // If thumbnail creation fails, the default icon is used instead, so a panel is still
      // returned.
      Image thumbnail = PdfRendererFactory0100.generateThumbnail(fileRenderer, width);
      imageIcon = new ImageIcon(thumbnail);
    }
    catch (FileRendererException0100 e)
    {
      imageIcon = PdfImageHelper0100.createDefaultIcon();
    }
    return createImagePanel(imageIcon);
  }
}
