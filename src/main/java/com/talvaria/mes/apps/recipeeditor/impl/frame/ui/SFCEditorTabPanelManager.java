package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc.MFCPanel;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton. It keeps one container-to-panel map per TabPanelSubType, so each
 * container has at most one panel of each subtype.
 */
public class SFCEditorTabPanelManager
   implements IDestructible
{
  private static final long serialVersionUID = 3238751019790080055L;

  public enum TabPanelSubType
  {
    BB,
    MFC
  }

  /**
   * The constructor fills one map per subtype, so get(subType) is never null until destruct.
   */
  private Map<TabPanelSubType, Map<IRecipeElementContainer, SFCEditorTabPanel>> allTabPanels =
    new EnumMap<TabPanelSubType, Map<IRecipeElementContainer, SFCEditorTabPanel>>(TabPanelSubType.class);

  // Singleton Pattern:
  private static SFCEditorTabPanelManager theInstance = null;

  private SFCEditorTabPanelManager()
  {
    for (TabPanelSubType subType : TabPanelSubType.values())
    {
      Map<IRecipeElementContainer, SFCEditorTabPanel> subTypeMap = new HashMap<IRecipeElementContainer, SFCEditorTabPanel>();
      allTabPanels.put(subType, subTypeMap);
    }
  }

  /**
   * After destructTabPanelManager, the next call creates a new, empty instance.
   */
  public static SFCEditorTabPanelManager getTabPanelManager()
  {
    if (theInstance == null)
    {
      theInstance = new SFCEditorTabPanelManager();
    }
    return theInstance;
  }

  public static void destructTabPanelManager()
  {
    if (theInstance != null)
    {
      theInstance.destruct();
      theInstance = null;
    }
  }

  /**
   * Assigns the new diagram pane with its recipe element.
   *
   * @param diagramPane
   *          the new diagram pane.
   */
  void assignDiagramPane(SFCEditorDiagramPane diagramPane)
  {
    assignTabPanel(diagramPane, diagramPane.getRecipeElementContainer());
  }

  public void assignMFCPanel(MFCPanel mfcPanel)
  {
    // MFC panels are keyed by their recipe structure model rather than a recipe element.
    assignTabPanel(mfcPanel, mfcPanel.getRecipeStructureModel());
  }

  private void assignTabPanel(SFCEditorTabPanel tabPanel,
                              IRecipeElementContainer subTypeKey)
  {
    TabPanelSubType subType = tabPanel.getPaneType();
    Map<IRecipeElementContainer, SFCEditorTabPanel> subTypeMap = allTabPanels.get(subType);
    // The first panel assigned to a key wins. Later assignments for the same key are ignored
    // silently.
    if (!subTypeMap.containsKey(subTypeKey))
    {
      subTypeMap.put(subTypeKey, tabPanel);
    }
  }

  /**
   * Deassigns a diagram pane.
   *
   * @param diagramPane
   *          The diagram pane to be deassigned.
   */
  void deassignDiagramPane(SFCEditorDiagramPane diagramPane)
  {
    deassignTabPanel(diagramPane, diagramPane.getRecipeElementContainer());
  }

  public void deassignMFCPanel(MFCPanel mfcPanel)
  {
    deassignTabPanel(mfcPanel, mfcPanel.getRecipeStructureModel());
  }

  private void deassignTabPanel(SFCEditorTabPanel tabPanel, IRecipeElementContainer subTypeKey)
  {
    TabPanelSubType subType = tabPanel.getPaneType();
    Map<IRecipeElementContainer, SFCEditorTabPanel> diagramMap = allTabPanels.get(subType);
    // Removes whatever is mapped under the key, even if it is a different panel than the one
    // passed.
    diagramMap.remove(subTypeKey);
  }

  /**
   * Get a tab panel of the respective pane type for a given recipe element container.
   *
   * @param recipeElementContainer
   *          a recipe element
   * @param subType
   *          tab panel subtype we need
   * @return tab panel showing the contents of the recipe element
   *         container in the respective hierarchy level or <null>
   *         if no such tab panel exists
   */
  public SFCEditorTabPanel getTabPanel(IRecipeElementContainer recipeElementContainer,
                                    TabPanelSubType subType)
  {
    // A null container returns null without consulting the maps.
    if (recipeElementContainer == null)
    {
      return null;
    }
    Map<IRecipeElementContainer, SFCEditorTabPanel> diagramMap = allTabPanels.get(subType);
    return diagramMap.get(recipeElementContainer);
  }

  /**
   *
   * @param recipeElementContainer
   *          recipe element
   * @return diagram assigned to the recipe element or <null> if no diagram is assigned
   */
  public ISFCEditorDiagram getDiagram(IRecipeElementContainer recipeElementContainer)
  {
    SFCEditorDiagramPane diagramPane =
      (SFCEditorDiagramPane) getTabPanel(recipeElementContainer, TabPanelSubType.BB);
    return diagramPane != null ? diagramPane.getDiagram() : null;
  }

  /**
   * Get the diagram pane assigned to a diagram.
   *
   * @param forDiagram
   *          the diagram
   * @return the diagram pane assigned to the diagram or <code>null</code> if no diagram pane is
   *         assigned to the diagram
   */
  public SFCEditorDiagramPane getDiagramPane(ISFCEditorDiagram forDiagram)
  {
    return (SFCEditorDiagramPane) getTabPanel(forDiagram.getRecipeElementContainer(),
                                           TabPanelSubType.BB);
  }

  private void clearTabPanelCache()
  {
    for (Map<IRecipeElementContainer, SFCEditorTabPanel> diagramMap : allTabPanels.values())
    {
      diagramMap.clear();
    }
    // Nulling the map marks the instance as destructed, so destruct runs only once.
    allTabPanels.clear();
    allTabPanels = null;
  }

  public void destruct()
  {
    if (!wasDestructed())
    {
      clearTabPanelCache();
    }
  }

  public boolean wasDestructed()
  {
    return allTabPanels == null;
  }
}
