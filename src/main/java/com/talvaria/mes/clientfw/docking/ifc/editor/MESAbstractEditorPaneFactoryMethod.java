package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESPerspectiveData;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorStatusBar;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Image;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.RootPaneContainer;

import org.w3c.dom.Node;

/**
 * Abstract base implementation for factory methods.
 */
public abstract class MESAbstractEditorPaneFactoryMethod
    implements
    IDestructible
{
    /**
     * Names of the configuration child nodes read by createMenuBar and createToolbars.
     */
    public static final String NODENAME_MENUBAR = "menubar";
    public static final String NODENAME_TOOLBAR = "toolbar";

    /**
     * Editor instance this method belongs too.
     */
    protected MESAbstractEditorInstance editor;

    public MESAbstractEditorPaneFactoryMethod(MESAbstractEditorInstance theEditor)
    {
        editor = theEditor;
    }

    /**
     * Standard implementation.
     * 
     * @param uiTarget
     *     uiTarget
     */
    public void configureFrame(final RootPaneContainer uiTarget)
    {
        setApplicationIcon(uiTarget);
        setApplicationTitle(uiTarget);
    }

    private void setApplicationIcon(final RootPaneContainer uiTarget)
    {
        // The icon name is the editor prefix plus "MainIcon", for example prefix "Batch" gives
        // "BatchMainIcon".
        final String iconName = editor.getResources().getEditorPrefix() + "MainIcon";
        if (uiTarget instanceof JFrame)
        {
            GUIHelper.setApplicationIcons(iconName, (JFrame)uiTarget);
        }
        else if (uiTarget instanceof JInternalFrame)
        {
            // An internal frame only takes the first icon of the list and keeps its own icon when
            // the list is empty. Other RootPaneContainers, such as dialogs, get no icon.
            final List icons = GUIHelper.getApplicationIcons(iconName);
            if (!icons.isEmpty())
            {
                ((JInternalFrame)uiTarget).setFrameIcon(new ImageIcon((Image)icons.get(0)));
            }
        }
    }

    private void setApplicationTitle(
        final RootPaneContainer uiTarget)
    {
        final String applicationTitle = getFrameTitle();
        // Only internal frames get the title here. A JFrame keeps its own title.
        if (uiTarget instanceof JInternalFrame)
        {
            ((JInternalFrame)uiTarget).setTitle(applicationTitle);
        }
    }

    /**
     * Get the frame title recalculated (for live change of language).
     * 
     * @return frame title
     */
    protected final String getFrameTitle()
    {
        // Computed on every call, so the title follows a change of language.
        return MESPerspectiveData.getDefaultApplicationTitle(editor.getMessageProvider());
    }

    /**
     * Get the image for the given filename.
     * 
     * @param imageName
     *     imageName
     * 
     * @return ImageIcon
     */
    protected final ImageIcon getImage(String imageName)
    {
        return editor.getResources().getImageIcon(imageName);
    }

    /**
     * Create the toolbars defined in the configuration.
     * 
     * @param configuration
     *     configuration
     */
    public void createToolbars(Node configuration)
    {
        // Only direct children of configuration are searched. Each toolbar node becomes one
        // toolbar, in document order.
        final List<Node> toolbars =
            MESEditorSettings.getNodesByName(configuration.getChildNodes(), NODENAME_TOOLBAR);
        final MESAbstractEditorFactory factory = editor.getFactory();
        for (final Node toolbar : toolbars)
        {
            factory.createToolBar(toolbar);
        }
    }

    /**
     * Create the menu bar defined in the configuration.
     * 
     * @param configuration
     *     configuration
     */
    public void createMenuBar(Node configuration)
    {
        // Only the menubar node among the direct children of configuration is used.
        final Node menuBarDef =
            MESEditorSettings.getNodeByName(configuration.getChildNodes(), NODENAME_MENUBAR);
        editor.getFactory().createMenuBar(menuBarDef);
    }

    /**
     * Create the status bar.
     * 
     * @return status bar
     */
    public abstract MESAbstractEditorStatusBar createStatusBar();

    /**
     * Create editor pane and init this method.
     * 
     * @param configuration
     *     configuration
     * @param uiTarget
     *     uiTarget
     * 
     * @return MESAbstractEditorPane
     */
    public abstract MESAbstractEditorPane createEditorPane(Node configuration,
        RootPaneContainer uiTarget);

    @Override
    public void destruct()
    {
        // After this, every method that goes through the editor fails. Only wasDestructed stays
        // usable.
        editor = null;
    }

    public boolean wasDestructed()
    {
        return editor == null;
    }
}
