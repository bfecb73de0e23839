package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.swing.JRViewerPanel;

/**
 * Custom JRViewerPanel to display a phase report.
 * The report page is displayed in a scroll pane, the navigation links panel is hidden.
 */
class PhaseReportViewerPanel extends JRViewerPanel {
    private static final long serialVersionUID = 1L;

    /**
     * The private JRViewerPanel fields scrollPane, pnlLinks, lblPage, jPanel4, pnlPage,
     * pnlInScroll and viewerContext are read by name through reflection. They must exist under
     * these names in the JasperReports version in use.
     */
    PhaseReportViewerPanel(JRViewerController viewerContext) {
        super(viewerContext);

        //customize JScrollPane to get the way we want
        JScrollPane scrollPane = getScrollPane();
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // hide Navigation links panel
        JPanel navLinks = (JPanel)ReflectionUtility.getFieldValue(this, "pnlLinks");
        navLinks.setVisible(false);

        // set a white border on the page label
        JLabel pageLabel = getLblPage();
        pageLabel.setBorder(new LineBorder(Color.white));

        JPanel jPanel = (JPanel)ReflectionUtility.getFieldValue(this, "jPanel4");
        // Rebuilds the nesting as pnlInScroll, pnlPage, jPanel4, page label. Each level gets a
        // BorderLayout holding one child, so the inner component fills its parent.
        jPanel.removeAll();
        jPanel.setLayout(new BorderLayout());
        jPanel.add(pageLabel);

        JPanel pnlPage = getPnlPage();
        pnlPage.removeAll();
        pnlPage.setLayout(new BorderLayout());
        pnlPage.add(jPanel);

        JPanel pnlInScroll = (JPanel)ReflectionUtility.getFieldValue(this, "pnlInScroll");
        pnlInScroll.removeAll();
        pnlInScroll.setLayout(new BorderLayout());
        pnlInScroll.add(pnlPage);

        // refresh UI
        this.revalidate();
        this.repaint();
    }

    final JScrollPane getScrollPane() {
        return (JScrollPane)ReflectionUtility.getFieldValue(this, "scrollPane");
    }

    private JLabel getLblPage() {
        return (JLabel)ReflectionUtility.getFieldValue(this, "lblPage");
    }

    private JPanel getPnlPage() {
        return (JPanel)ReflectionUtility.getFieldValue(this, "pnlPage");
    }

    /**
     * Get scroll pane window width.
     */
    protected float getPageCanvasWidth() {
        // The canvas is the whole scroll pane, so any zoom derived from it is measured against the
        // visible scroll area.
        return getScrollPane().getWidth();
    }


    /**
     * Get scroll pane window height.
     */
    protected float getPageCanvasHeight() {
        return getScrollPane().getHeight();
    }

    /**
     * After the content has been rendered, we adjust the size of the page panel to the zoomed page size.
     */
    @Override
    protected void refreshPage() {
        super.refreshPage();

        // Page size times zoom, truncated. For example, 595x842 at realZoom 1.5 gives 892x1263.
        Dimension size = new Dimension((int) (getViewerContext().getJasperPrint().getPageWidth() * realZoom),
                (int) (getViewerContext().getJasperPrint().getPageHeight() * realZoom));

        // Adjust the page panel size to work properly with the scroll pane
        getPnlPage().setMaximumSize(size);
        // Pinning minimum, preferred and maximum size stops the layouts from stretching or
        // shrinking the page. The scroll pane then shows bars once the page exceeds the viewport.
        getPnlPage().setMinimumSize(size);
        getPnlPage().setPreferredSize(size);

        this.validate();
        this.repaint();
    }


    private JRViewerController getViewerContext() {
        return (JRViewerController)ReflectionUtility.getFieldValue(this, "viewerContext");
    }


}
