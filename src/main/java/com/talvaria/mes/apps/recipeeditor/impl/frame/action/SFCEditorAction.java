package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * SFC-specific class for action-objects.<br>
 * <br>
 *
 * This class adds some (SFC)-functionality to the superclasses:<br>
 * - type specific {@link #getEditor()} and override from {@link #getDialogs()}<br>
 * - {@link #isEnabled()} by the button configuration of the editor settings<br>
 * - {@link #getMessage(String)} for localized messages within the SFC-namespace<br>
 * - {@link #stopAllActiveEditing()} to stop editing in editfields<br>
 * - {@link #cancelAllActiveEditing()} to cancel editing in editfields<br>
 */
public abstract class SFCEditorAction extends MESAbstractEditorAction
{
   /** Logger to use */
  private final static Log LOGGER = LogFactory.getLog(SFCEditorAction.class);
  
  private static final long serialVersionUID = 1L;
   
  private static final String ATTRIBUTE_KEY = "key"; //$NON-NLS-1$

  /**
   * Name of the config to which this Action belongs to.
   */
  private String configName;

  public SFCEditorAction(final String name, final RDEditorInstance theEditor)
   {
      this(name, false, theEditor);
   }

  public SFCEditorAction(final String name, final RDEditorInstance theEditor, String theConfigName)
  {
     this(name, false, theEditor);
     // This is set after delegation, so that isEnabled checks the button configuration for this
     // action.
     configName = theConfigName;
  }
  
  public SFCEditorAction(final String name, final boolean toggleAction)
  {
     this(name, toggleAction, null);
  }

   /**
    * Constructor. 
    *
    * @param name The action name (key)
    * @param toggleAction Whether this is a toggle action
    * @param theEditor The editor-instance this action belongs to
    */
   public SFCEditorAction(final String name, final boolean toggleAction, final RDEditorInstance theEditor)
   {
      super(name, toggleAction, theEditor);
   }
   
   /**
    * See {@link #getEditor()}. In addition the returned editor is ensured to be of the type
    * {@link RDEditorInstance}.
    */
   @Override
   public RDEditorInstance getEditor()
   {
     // This throws ClassCastException if the editor held by the superclass is of another type.
     return (RDEditorInstance)super.getEditor();
   }

   /**
    * Type-specific access to the dialog-interface for SFC-Editor specific dialogs. Returns
    * a {@link ISFCEditorDialogs}-instance by singleton-provider of the recipe-editor.
    */
   @Override
   protected ISFCEditorDialogs getDialogs()
   {
     return SingletonProviderRecipeDesigner.getDialogSupport();
   }

   /**
    * Overridden to support the XML-configuration defined in {@link #configName}.
    */
   @Override
   public boolean isEnabled()
   {
     // When configName is null or empty, only the superclass decides. Otherwise the superclass
     // state and the button configuration must both allow the action.
     if(!StringUtils.isEmpty(configName))
     {
       if(!super.isEnabled())
       {
         return false;
       }
       SFCEditorSettings settings = (SFCEditorSettings) getEditor().getSettings();
       Document buttonConfig = settings.getDocument("buttonConfiguration"); //$NON-NLS-1$
       // Only direct children of the root element are searched for the node named configName. A
       // missing node disables the action.
       Node button = SFCEditorSettings.getNodeByName(buttonConfig.getDocumentElement().getChildNodes(),
           configName);
       if(button == null)
       {
         return false;
       }
       Node actionButton = SFCEditorSettings.getNodeByAttribute(button.getChildNodes(), ATTRIBUTE_KEY,
           getName());

       // The action is enabled only if the config node has a direct child whose key attribute
       // equals this action's name.
       return actionButton != null;
     }
     return super.isEnabled();
   }

   /**
    * Returns a localized message for this action
    *
    * @param key The key of the returned message.
    * @return {@link SFCEditorMessages#getMessage(String)}.
    */
   public static String getMessage(final String key)
   {
      return SFCEditorMessages.getMessage(key);
   }
   
   /**
    * Stop cell editing in a syntactically focused table and ensure the focused graph no longer
    * has editing going on. If at least one of them still has, then cancel the edit instead.
    *
    */
   public static void stopAllActiveEditing()
   {
     boolean stopped = MESTableUtils.stopCellEditingInFocusedTable();

     JGraph graph = getPermanentFocusOwnerJGraph();
     if(graph != null && graph.isEditing())
     {
       // The &= keeps a failed table stop as false. The graph is only asked to stop when it is
       // actually editing.
       stopped &= graph.stopEditing();
     }

     if (!stopped)
     {
       LOGGER.warn("cell editing could not be stopped, cancelling ..."); //$NON-NLS-1$
       // This cancels editing in both the table and the graph, even if only one of them failed to
       // stop.
       cancelAllActiveEditing();
     }
   }
   
   private static JGraph getPermanentFocusOwnerJGraph()
   {
     KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
     // The permanent focus owner is used rather than the current one, so focus held temporarily by
     // a popup or menu still resolves to the graph below it.
     Component comp = kfm.getPermanentFocusOwner();
     JGraph graph = SwingUtilitiesEx.getAncestorOfBaseClass(JGraph.class, comp);
     return graph;
   }

   public static void cancelAllActiveEditing()
   {
     MESTableUtils.cancelCellEditingInFocusedTable();

     JGraph graph = getPermanentFocusOwnerJGraph();
     if(graph != null)
     {
       graph.cancelEditing();
     }
   }
   
}
