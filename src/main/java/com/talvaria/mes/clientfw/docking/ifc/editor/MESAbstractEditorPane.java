package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main pane of the editor.
 */
public abstract class MESAbstractEditorPane
    extends JPanel
    implements
    IDestructible
{
    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(MESAbstractEditorPane.class);

    /**
     * Name of the XML node for the desktop popup menu.
     */
    public static final String NODENAME_DESKTOPPOPUPMENU = "desktoppopupmenu";

    /**
     * Key to store JDesktopPane in settings.
     */
    public static final String KEY_DESKTOPPANE = "desktopPane";

    private JDesktopPane desktopPane;

    private MESAbstractEditorInstance editor;


    /**
     * Create the view panel with the given editor instance and register it there as editor pane.
     * 
     * @param theEditor
     *     editor instance
     */
    public MESAbstractEditorPane(final MESAbstractEditorInstance theEditor)
    {
        // associate myself with my editor
        editor = theEditor;
        // theEditor must not be null. The pane registers itself while still being constructed,
        // before any subclass constructor has run.
        editor.setEditorPane(this);
    }

    /**
     * Builder creating standard UI.
     * 
     * @return JInternalFrame
     */
    protected JInternalFrame buildStandardUI()
    {
        // The frame is added to the desktop pane before maximizing, so it is maximized to that
        // parent. A vetoed maximize leaves it at its initial 800x600 bounds.
        setLayout(new BorderLayout());

        // Construct Desktop Pane
        desktopPane = createDesktopPane();

        // Construct Desktop Frame
        final JInternalFrame desktopFrame = createDesktopFrame();

        desktopPane.add(desktopFrame);
        try
        {
            desktopFrame.setMaximum(true);
        }
        catch (final PropertyVetoException e)
        {
            //we expect the exception can happen, so we can only print this exception
            LOGGER.trace("Ignoring exception", e);
        }

        add(desktopPane);

        return desktopFrame;
    }

    /**
     * Get the related editor instance.
     * 
     * @return editor instance
     */
    protected MESAbstractEditorInstance getEditor()
    {
        return editor;
    }

    /**
     * Create the desktop pane.
     * 
     * @return desktop pane
     */
    protected abstract JDesktopPane createDesktopPane();

    /**
     * Create standard {@link JDesktopPane}.
     * 
     * @return standard {@link JDesktopPane}
     */
    protected JDesktopPane createStandardDesktopPane()
    {
        // The pane is stored in the editor settings, where
        // MESAbstractEditorInstance.getDesktopPane reads it back. The editor's settings must be
        // set.
        final JDesktopPane fDesktopPane = new JDesktopPane();
        // drop the default key bindings of the desktop pane
        SwingUtilities.replaceUIInputMap(
            fDesktopPane,
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
            new InputMapUIResource());
        // put in editor
        editor.getSettings().putObject(KEY_DESKTOPPANE, fDesktopPane);
        // Not opaque, so whatever is painted behind the desktop pane stays visible.
        fDesktopPane.setOpaque(false);
        return fDesktopPane;
    }

    /**
     * Get the desktop pane.
     * 
     * @return desktop pane
     */
    protected JDesktopPane getDesktopPane()
    {
        return desktopPane;
    }

    /**
     * Hook to initialize data; does nothing by default.
     */
    public void initializeData()
    {
        // do nothing
    }

    /**
     * Get this String from resources.
     * 
     * @param msgID
     *     id
     * 
     * @return String
     */
    protected final String getMessage(String msgID)
    {
        // Returns the provider's result for the key, which may be the key itself when no message
        // exists.
        return editor.getMessageProvider().getLocalizedMessage(msgID);
    }

    /**
     * Create the desktop frame with its title.
     * 
     * @return JInternalFrame
     */
    private JInternalFrame createDesktopFrame()
    {
        final String title = getMessage("MainWindow_Title");
        return new MESDesktopFrame(title);
    }

    @Override
    public void destruct()
    {
        // Only drops references. The pane stays in the component tree and still registered with
        // its editor.
        editor = null;
        desktopPane = null;
    }

    public boolean wasDestructed()
    {
        return editor == null;
    }

    /**
     * Standard desktop frame.
     */
    public static class MESDesktopFrame
        extends JInternalFrame
    {
        private static final long serialVersionUID = 1L;

        public MESDesktopFrame(final String title)
        {
            // Not resizable, closable, maximizable or iconifiable by the user.
            super(title, false, false, false, false);

            // Not focusable, so focus goes to the components inside rather than the frame.
            setFocusable(false);
            // Initial bounds until setMaximum fits it to the desktop pane.
            setBounds(0, 0, 800, 600);
            getContentPane().setLayout(new BorderLayout());

            // remove title pane of internal frame
            final JPanel titlePane = new JPanel();
            // A zero-size title pane hides the title bar. The cast requires a look and feel whose
            // internal frame UI derives from BasicInternalFrameUI.
            final Dimension dim = new Dimension();
            titlePane.setPreferredSize(dim);
            titlePane.setMaximumSize(dim);
            ((BasicInternalFrameUI)getUI()).setNorthPane(titlePane);

            setVisible(true);
        }

        @Override
        public void setMaximum(final boolean b)
            throws PropertyVetoException
        {
            // Ignores b and always maximizes, so the frame can never be restored to its normal
            // size.
            super.setMaximum(true);
        }
    }
}
