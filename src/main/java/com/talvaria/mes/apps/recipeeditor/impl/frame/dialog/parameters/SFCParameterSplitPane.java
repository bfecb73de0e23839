/*
 * Shows recipe parameters in a horizontal split pane, with a parameter explorer on the left and,
 * only while the explorer's MATERIAL type is selected, a property panel on the right. Selecting
 * MATERIAL adds the property container and a row-selection listener that passes the one selected
 * parameter to the property panel. Selecting any other type removes both. selectParameters passes
 * outside selection requests to the explorer and may return a WindowListener that opens an
 * expression input dialog for one process-parameter attribute or one equipment-property child. The
 * pane puts itself into the editor settings under a key, restores the divider layout when the
 * property pane is shown and stores it on destruct. destruct releases the listeners and nulls
 * editorInstance, which marks the pane as destroyed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.parameters;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCParameterExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditorPopupPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.SFCBaseParameterExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.IRecipeStructureReferenceSourceWithExpression;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.event.WindowListener;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class SFCParameterSplitPane extends JideSplitPane implements IDestructible
{
   private static final long serialVersionUID = 1L;
   /**
    * Used both as the key for putObject of this pane and as the key for restoreSplitPane and
    * storeSplitPane, so all three calls must use the same string.
    */
   private static final String PARAMETER_SPLIT_PANE_KEY = "parameterSplitPane";

   /**
    * Set to null only by destruct, and wasDestructed treats null as "already destroyed".
    */
   private RDEditorInstance editorInstance;

   private MESEditorSettings settings;
   private SFCParameterExplorer parameterExplorer;
   /**
    * Wraps the property panel in a border. Whether this container is currently a child of the
    * split pane is what isPropertyPaneVisible tests.
    */
   private JPanel parameterPropertyPaneContainer;
   private SFCParameterPropertyPanel parameterPropertyPane;

   /**
    * Shows the property pane only for the MATERIAL explorer type; every other type hides it.
    */
   private ExplorerPanelBase.IExplorerTypeSelectionListener parameterTypeSelectionListener = new ExplorerPanelBase.IExplorerTypeSelectionListener<ParameterExplorerModel.ParameterExplorerType>()
   {
      @Override
      public void explorerTypeSelected(ParameterExplorerModel.ParameterExplorerType parameterType)
      {
         togglePropertyPane(parameterType == ParameterExplorerModel.ParameterExplorerType.MATERIAL);
      }
   };

   /**
    * Attached only while the property pane is shown. Exactly one selected row fills the panel;
    * zero or several rows pass null, so selecting three rows gives fillPropertyPane(null).
    */
   private SFCBaseParameterExplorer.IParameterSelectionChangedListener resultTableSelectionRowListener = new SFCBaseParameterExplorer.IParameterSelectionChangedListener()
   {
      @Override
      public void parametersSelected(List<IParameter> selectedParameter)
      {
         if (selectedParameter.size() == 1)
         {
            fillPropertyPane(selectedParameter.get(0));
         }
         else
         {
            fillPropertyPane(null);
         }

      }
   };

   /**
    * Only the explorer is added here. The property container is built but stays detached until the
    * MATERIAL type is selected.
    */
   public SFCParameterSplitPane(RDEditorInstance editorInstance, IRecipeElement focusRecipeElement)
   {
      super(JideSplitPane.HORIZONTAL_SPLIT);

      setOneTouchExpandable(true);
      setContinuousLayout(true);
      setShowGripper(true);
      setDragResizable(true);
      setProportionalLayout(true);

      this.editorInstance = editorInstance;

      parameterExplorer = new SFCParameterExplorer(editorInstance, focusRecipeElement);
      parameterExplorer.addExplorerTypeSelectionListener(parameterTypeSelectionListener);

      add(parameterExplorer, JideBoxLayout.FLEXIBLE);

      parameterPropertyPaneContainer = new JPanel();

      parameterPropertyPane = new SFCParameterPropertyPanel();
      parameterPropertyPaneContainer.setBorder(BorderUtility.createEmptyBorder(6, 0, 6, 6));

      parameterPropertyPaneContainer.setLayout(new BorderLayout());
      parameterPropertyPaneContainer.add(parameterPropertyPane);

      settings = editorInstance.getSettings();
      // Puts this pane into the settings under the key that the later restoreSplitPane and
      // storeSplitPane calls use.
      settings.putObject(PARAMETER_SPLIT_PANE_KEY, this);
   }

   /**
    * Returns a listener that opens an expression dialog, or null when none applies. No parameters
    * means only the parameter type is selected. One parameter with children means the children are
    * selected. Otherwise the parameters are selected, optionally on one attribute.
    */
   public WindowListener selectParameters(ParameterType parameterType, Collection<? extends IParameter> parameters,
         Collection<IParameterChild> parameterChildren, String parameterAttributeName)
   {
      WindowListener dialogListener;
      if (CollectionUtility.isEmpty(parameters))
      {
         parameterExplorer.selectParameterType(parameterType);
         dialogListener = null;
      }
      else
      {
         // Child selection only applies when exactly one parameter is given; with two parameters
         // the children are ignored.
         if (parameters.size() == 1 && !CollectionUtility.isEmpty(parameterChildren))
         {
            parameterExplorer.selectParameterChildren(parameterChildren);
            dialogListener = createOpenInputExpressionDialogListenerForParameterChildren(parameterChildren,
                  parameterAttributeName);
         }
         else
         {
            parameterExplorer.selectParameters(parameters, parameterAttributeName);
            dialogListener = createOpenInputExpressionDialogListenerForParameters(parameters, parameterType,
                  parameterAttributeName);

            // Only syncs the property panel when it is attached, i.e. when the MATERIAL type is
            // active.
            if (StringUtils.isNotEmpty(parameterAttributeName) && isPropertyPaneVisible())
            {
               parameterPropertyPane.selectProperty(parameterAttributeName);
            }
         }
      }
      return dialogListener;
   }

   /**
    * Builds a dialog listener only for a PROCESS type with exactly one parameter whose attribute
    * has an expression. For "Temp.EXPR_DESCR" the attribute becomes "Temp" and the dialog focuses
    * the description field. For "Temp.EXPR" it also becomes "Temp" but keeps the default focus.
    */
   private WindowListener createOpenInputExpressionDialogListenerForParameters(
         Collection<? extends IParameter> parameters, ParameterType parameterType, String parameterAttributeName)
   {
      if (parameterType != ParameterType.PROCESS)
      {
         return null;
      }
      if (parameters == null || parameters.size() != 1)
      {
         return null;
      }
      String explorerAttributeName = StringUtils.removeEnd(parameterAttributeName, ".EXPR_DESCR");
      explorerAttributeName = StringUtils.removeEnd(explorerAttributeName, ".EXPR");
      // The cast relies on the PROCESS type check above, so the single element is expected to be
      // an IProcessParameter.
      IProcessParameter processParameter = (IProcessParameter) CollectionUtility.getSingletonElement(parameters);
      if (!processParameter.hasExpressionForAttribute(explorerAttributeName))
      {
         return null;
      }
      ProcessParameterAttribute processParameterAttribute = new ProcessParameterAttribute(processParameter,
            explorerAttributeName);
      OpenInputExpressionDialogListener listener = new OpenInputExpressionDialogListener(processParameterAttribute,
            parameterExplorer, editorInstance);
      if (StringUtils.endsWith(parameterAttributeName, ".EXPR_DESCR"))
      {
         listener.setInitialFocusField(AbstractRDExpressionEditorPopupPanel.FocusField.DESCRIPTION);
      }
      return listener;
   }

   /**
    * Returns a listener only for exactly one child that is both an expression reference source and
    * an equipment-property requirement child, that can hold an expression, and only when the
    * attribute is "uiExpression" or "description".
    */
   private WindowListener createOpenInputExpressionDialogListenerForParameterChildren(
         Collection<IParameterChild> parameterChildren, String parameterAttributeName)
   {
      if (parameterChildren == null || parameterChildren.size() != 1)
      {
         return null;
      }
      IParameterChild parameterChild = CollectionUtility.getFirstElement(parameterChildren);
      if (!(parameterChild instanceof IRecipeStructureReferenceSourceWithExpression))
      {
         return null;
      }

      if (!(parameterChild instanceof IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter))
      {
         return null;
      }

      IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter equipmentPropertyRequirementChildParameter = (IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter) parameterChild;

      if (!equipmentPropertyRequirementChildParameter.canHaveExpression())
      {
         return null;
      }
      // Comparing on the literal makes a null attribute name yield false for both flags, so the
      // method returns null.
      boolean isUiExpressionAttribute = "uiExpression".equals(parameterAttributeName);
      boolean isDescriptionAttribute = "description".equals(parameterAttributeName);

      if (!isUiExpressionAttribute && !isDescriptionAttribute)
      {
         return null;
      }

      IRecipeStructureReferenceSourceWithExpression referenceSource = (IRecipeStructureReferenceSourceWithExpression) parameterChild;
      OpenInputExpressionDialogListener listener = new OpenInputExpressionDialogListener(referenceSource, parameterExplorer,
            editorInstance);
      if (isDescriptionAttribute)
      {
         listener.setInitialFocusField(AbstractRDExpressionEditorPopupPanel.FocusField.DESCRIPTION);
      }
      return listener;
   }

   /**
    * Showing attaches the container only if it is absent, adds the selection listener and reloads
    * the panel's properties from the explorer's current table columns. Hiding detaches the
    * container and removes the listener.
    */
   private void togglePropertyPane(boolean show)
   {
      if (show)
      {
         if (!isPropertyPaneVisible())
         {
            showPropertyPane();
         }
         parameterExplorer.addParameterSelectionListener(resultTableSelectionRowListener);
         parameterPropertyPane.setProperties(parameterExplorer.createTableColumnProperties());
      }
      else
      {
         if (isPropertyPaneVisible())
         {
            removePane(parameterPropertyPaneContainer);
         }
         parameterExplorer.removeParameterSelectionListener(resultTableSelectionRowListener);
      }
   }

   private void fillPropertyPane(IParameter parameter)
   {
      // Receives null when zero or several rows are selected.
      parameterExplorer.makePropertiesLookAt(parameterPropertyPane.getProperties(), parameter);
   }

   private void showPropertyPane()
   {
      add(parameterPropertyPaneContainer, JideBoxLayout.FLEXIBLE);
      // Gives the explorer 70% of the width and the property panel 30% as the default. The
      // restoreSplitPane call that follows can then apply a stored layout over it.
      setProportions(new double[] { 0.7 });

      settings.restoreSplitPane(PARAMETER_SPLIT_PANE_KEY);
   }

   private boolean isPropertyPaneVisible()
   {
      // indexOf returns -1 when the container is not a child, which means the property pane is
      // hidden.
      return indexOf(parameterPropertyPaneContainer) >= 0;

   }

   @Override
   public void destruct()
   {
      // The guard makes repeated calls harmless. editorInstance is nulled last, so wasDestructed
      // stays false until every other field has been released.
      if (!wasDestructed())
      {
         if (isPropertyPaneVisible())
         {
            // The layout is stored only while the property pane is shown, which matches
            // restoreSplitPane being called only when it is shown.
            settings.storeSplitPane(PARAMETER_SPLIT_PANE_KEY);
         }

         settings = null;

         parameterPropertyPaneContainer.removeAll();
         parameterPropertyPaneContainer = null;

         parameterPropertyPane.destruct();
         parameterPropertyPane = null;

         parameterExplorer.removeExplorerTypeSelectionListener(parameterTypeSelectionListener);
         parameterTypeSelectionListener = null;

         // Removed unconditionally, because the listener may still be attached if the MATERIAL
         // type was active at destruct time.
         parameterExplorer.removeParameterSelectionListener(resultTableSelectionRowListener);
         resultTableSelectionRowListener = null;

         parameterExplorer.destruct();
         parameterExplorer = null;

         editorInstance = null;
      }
   }


   public boolean wasDestructed()
   {
      return editorInstance == null;
   }
}
