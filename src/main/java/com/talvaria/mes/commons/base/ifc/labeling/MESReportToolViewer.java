package com.talvaria.mes.commons.base.ifc.labeling;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.swing.JBaseDialog;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.operationalreporting.I18NUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A dialog to show the report in print layout.
 * The report is shown in a MESJasperReportViewerPanel or in a configured sub class of it.
*/
public class MESReportToolViewer extends JBaseDialog {

    /**
     * This is the default logger for this class.
     */
    private static final Log LOGGER = LogFactory.getLog(MESReportToolViewer.class);

    /**
     * This is the default serial UID for this class.
     */
    private static final long serialVersionUID = 126850279695905039L;

    /**
     * This is the default content pane, which consists of the
     * jasper report viewer panel.
     */
    private JPanel jContentPane = null;

    /**
     * This is the reports viewer panel.
     */
    private MESJasperReportViewerPanel jasperReportsViewerPanel = null;

    /**
     * This is a class for jasper report viewer panel.
     */
    private static String jasperReportViewerPanelClass = null;

    /**
     * This method displays the report viewer in UI layout.
     * 
     * @param srv server connection for getting the localized title
     * @param parent the parent 'java.awt.Window'.
     * @param jasperPrint the jasper report.
     * @param isExitOnClose determines whether the default close operation should be exit the application.
     * @param locale the locale to set for the dialog, or null to keep the default.
     * @param inJasperReportViewerPanelClass the jasper report viewer panel class to use.
     */
    public static void viewReport(final ServerImpl srv, final Window parent, final JasperPrint jasperPrint, final boolean isExitOnClose, final Locale locale,
        final String inJasperReportViewerPanelClass) {
        // Checked before the dialog is built, because its constructor takes a JFrame owner; a null
        // parent also fails this test and gives IllegalArgumentException.
        if (!(parent instanceof JFrame)) {
            throw new IllegalArgumentException("Passed window argument 'parent' is no 'JFrame'.");
        }

        final MESReportToolViewer viewer = new MESReportToolViewer((JFrame) parent);
        // Static field, shared by all viewers and holding the last value passed. It must be set
        // before initializePreview, where building the panel reads it.
        MESReportToolViewer.jasperReportViewerPanelClass = inJasperReportViewerPanelClass;
        viewer.initializePreview(srv, isExitOnClose, locale, jasperPrint);
    }

    /**
     * Creates a new modal MESReportToolViewer with the given parent frame.
     * 
     * @param parent the parent 'java.awt.Frame'.
     */
    public MESReportToolViewer(final JFrame parent) {
        super(parent, true);
    }

    /**
     * Setup the preview screen for the reporting tool.
     * 
     * @param srv server connection for getting the localized title.
     * @param isExitOnClose determines whether the default close operation should be exit the application.
     * @param locale the locale to set for the dialog, or null to keep the default.
     * @param jasperPrint the jasper report to show in print layout.
     */
    public final void initializePreview(final ServerImpl srv, final boolean isExitOnClose, final Locale locale,
        final JasperPrint jasperPrint) {
        // Must run first: it builds the content pane and with it the viewer panel that loadReport
        // and refreshPage use.
        initialize(srv, isExitOnClose, locale);
        jasperReportsViewerPanel.loadReport(jasperPrint);
        jasperReportsViewerPanel.refreshPage();

        setVisible(true);
    }

    /**
     * This method initializes the reporting tool's dialog.
     * 
     * @param srv server connection for getting the localized title.
     * @param isExitOnClose determines whether the default close operation should be exit the application.
     * @param locale the locale to set for the dialog, or null to keep the default.
     */
    private void initialize(final ServerImpl srv, final boolean isExitOnClose, final Locale locale) {
        // A null locale keeps the dialog's default.
        if (null != locale) {
            setLocale(locale);
        }
        if (isExitOnClose) {
            setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        } else {
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        }

        // Overwritten below by the screen-scaled size.
        setSize(542, 312);
        setContentPane(getJContentPane());
        setTitle(I18NUtility.getUILabel(srv, "REPORT_PREVIEW", "Report preview"));

        // Scales the dimension to standard screen resolution, using a 550x750 default monitor dimension as a base.
        // Thus, this dimension represents a size in points, which is later converted into pixels according to the screen resolution.
        final Toolkit t = Toolkit.getDefaultToolkit();
        final Dimension dim = t.getScreenSize();

        // Screen dots per inch over 72 points per inch; at 96 dpi the factor is 1.333, so 550 x
        // 750 points become 733 x 1000 pixels.
        final float scaleFactor = t.getScreenResolution() / 72.0f;
        int heightPixels = (int) (550 * scaleFactor);
        // Clamped to the screen; at 144 dpi the height would be 1100 pixels, which a
        // 1080-pixel-high screen cuts to 1080.
        if (heightPixels > dim.getHeight()) {
            heightPixels = (int) dim.getHeight();
        }
        int widthPixels = (int) (750 * scaleFactor);
        if (widthPixels > dim.getWidth()) {
            widthPixels = (int) dim.getWidth();
        }

        // Height and width are both clamped, so neither exceeds the screen.
        setSize(new Dimension(widthPixels, heightPixels));

        // Centres the dialog; after clamping both offsets are zero or more.
        setLocation((dim.width - widthPixels) / 2, (dim.height - heightPixels) / 2);
    }

    /**
     * This method initializes jasperReportsViewerPanel.
     * 
     * @return jasperReportsViewerPanel
     */
    private JPanel getJasperReportsViewerPanel() {
        // Built once per dialog and reused on later calls.
        if (this.jasperReportsViewerPanel == null) {
            try {
                // Local class so the viewer panel's close action reaches this dialog's
                // closeDialog.
                final class CloseAction implements ActionListener {
                    public void actionPerformed(final ActionEvent event) {
                        closeDialog();
                    }
                }
                // An empty or null class name skips reflection and goes straight to the base
                // panel.
                if (!StringUtils.isEmpty(MESReportToolViewer.jasperReportViewerPanelClass)) {
                    try {
                        // A class that is not a MESJasperReportViewerPanel fails the cast inside
                        // this try, and is logged and replaced like a missing constructor.
                        this.jasperReportsViewerPanel = (MESJasperReportViewerPanel) ReflectionUtility.createObject(
                            MESReportToolViewer.jasperReportViewerPanelClass, new Class[] { JasperPrint.class, ActionListener.class },
                            new Object[] { null, new CloseAction() });
                    } catch (Exception e) {
                        LOGGER.error("Bad Configuration for jasper report viewer panel. Expected Constructor(JasperPrint, ActionListener) of "
                            + MESReportToolViewer.jasperReportViewerPanelClass + "does not exist.");
                    }
                    // A null result is also treated as a bad configuration.
                    if (null == this.jasperReportsViewerPanel) {
                        LOGGER.error("Bad Configuration for jasper report viewer panel. Expected Constructor(JasperPrint, ActionListener) of "
                            + MESReportToolViewer.jasperReportViewerPanelClass + "does not exist.");
                    }
                }
                // Falls back to the base panel, so a wrong configuration still shows a preview.
                if (null == this.jasperReportsViewerPanel) {
                    this.jasperReportsViewerPanel = new MESJasperReportViewerPanel(null, new CloseAction());
                }
            } catch (JRException e) {
                // If the base panel constructor throws JRException, the field stays null and null
                // is returned.
                LOGGER.error("Exception at print with preview.", e);
            }
        }

        return this.jasperReportsViewerPanel;
    }

    /**
     * Tries to instantiate the Jasper report viewer panel and checks for a valid Type [MESJasperReportViewerPanel].
     *
     * @param aJasperReportViewerPanelClass - the full qualified class name of the Jasper report viewer panel.
     *
     * @return True if the given class is a valid instance of MESJasperReportViewerPanel, otherwise false.
     */
    public static boolean checkReportsViewerPanelClass(final String aJasperReportViewerPanelClass) {
        try {
            // Both constructor arguments are null, so the class must accept a null print and a
            // null listener. A null result, a wrong type and any exception all give false.
            Object zeViewer = ReflectionUtility.createObject(aJasperReportViewerPanelClass,
                new Class[] { JasperPrint.class, ActionListener.class }, new Object[] { null, null });
            if (null == zeViewer) {
                LOGGER.error("Bad Configuration for jasper report viewer panel. Expected Constructor(JasperPrint, ActionListener) of "
                    + aJasperReportViewerPanelClass + " does not exist.");
                return false;
            } else if (zeViewer instanceof MESJasperReportViewerPanel) {
                return true;
            } else {
                LOGGER.error("Bad Configuration for jasper report viewer panel.  Class " + aJasperReportViewerPanelClass
                    + "is not a sub class of 'MESJasperReportViewerPanel'.");
                return false;
            }
        } catch (Exception e) {
            LOGGER.error("Bad Configuration for jasper report viewer panel. Expected Constructor(JasperPrint, ActionListener) of "
                + aJasperReportViewerPanelClass + " does not exist. " + StringConstants.LINE_BREAK + "Exception: " + e);
            return false;
        }
    }

    /**
     * This method initializes jContentPane.
     * 
     * @return jContentPane
     */
    private JPanel getJContentPane() {
        // Created once; the first call also builds the viewer panel.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJasperReportsViewerPanel(), BorderLayout.CENTER);
        }

        return jContentPane;
    }

    /**
     * This method closes the dialog.
     */
    protected void closeDialog() {
        // Hides the dialog and disposes it, like closing the window with DISPOSE_ON_CLOSE.
        setVisible(false);
        dispose();
    }

}
