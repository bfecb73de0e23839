/*
 * Sets up how an MFC graph builder draws its content: one vertex configuration per MFC node type
 * and subtype pair, one for unit procedure vertices, and a standard and an alternative edge style.
 * Each configure step reads a configuration from the builder, changes it, and writes it back. Tool
 * tip providers attached to node vertices and edges build their text from material parameters and
 * links through the shared static text helpers. A private rounded border frames the unit procedure
 * vertices and clears its corners to the graph background.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCGraphBuilder;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc.MFCTableDataCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.clientfw.commons.ifc.swing.LineBorderEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdgeConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;

public class MFCGraphBuilderConfigurator
{
   /**
    * Used as the gradient color of every MFC node vertex.
    */
   private static final Color DEFAULT_MFC_NODE_COLOR = Color.BLUE;

   static final double NODE_SPACING_X = 15;
   static final double UNIT_PROCEDURE_SPACING_Y = 200;

   private static final Color TEXT_COLOR_FOR_MFC_ID_NUMBER = Color.BLACK;
   static final Font FONT_FOR_UNIT_PROCEDURE_NAMES = RecipeElementGraphViewConfigurator.STEP_FONT;
   /**
    * Same typeface as the unit procedure names, derived at 18 points for the number shown on MFC
    * nodes.
    */
   private static final Font FONT_FOR_MFC_ID_NUMBER = FONT_FOR_UNIT_PROCEDURE_NAMES.deriveFont(18f);

   private static final String TOOLTIP_SECTION_SEPARATOR = " | ";
   /**
    * Localized separator placed between element names in the recipe path section of a tool tip.
    */
   private static final String TOOLTIP_PATH_SEPARATOR = SFCEditorMessages.getMessage("PathSeparator_Label");

   /**
    * One stateless instance serves both edge styles, since it reads everything it needs from the
    * edge's model.
    */
   private static final IToolTipTextForCellViewProvider MFC_EDGE_TOOL_TIP_PROVIDER = new MFCEdgeToolTipProvider();

   /**
    * The three steps touch separate configurations in the builder, and each step stores its result
    * back before returning.
    */
   public static void configureMFCGraphBuilder(IMFCGraphBuilder mfcGraphBuilder)
   {
      configureMFCVertices(mfcGraphBuilder);
      configureUnitProcedureVertices(mfcGraphBuilder);
      configureEdges(mfcGraphBuilder);
   }

   private static void configureMFCVertices(IMFCGraphBuilder graphBuilder)
   {
      for (IMFCNode.NodeType nodeType : IMFCNode.NodeType.values())
      {
         // The double cast through the raw Set treats the returned subtypes as NodeSubType; it is
         // unchecked, so the set must hold only NodeSubType values.
         for (IMFCNode.NodeSubType nodeSubType : (Set<IMFCNode.NodeSubType>) (Set) nodeType.subTypes())
         {
            configureMFCVerticesForNodeType(graphBuilder, nodeType, nodeSubType);
         }
      }
   }

   private static void configureMFCVerticesForNodeType(IMFCGraphBuilder graphBuilder, IMFCNode.NodeType nodeType, IMFCNode.NodeSubType nodeSubType)
   {
      IVertexConfiguration vertexConfiguration = graphBuilder.getVertexConfigurationForMFCNodes(nodeType, nodeSubType);

      vertexConfiguration.setGradientColor(DEFAULT_MFC_NODE_COLOR);

      // A new provider per pair, each holding the builder so it can map a hovered vertex back to
      // its node.
      vertexConfiguration.addAdditionalAttribute("toolTipProvider", new MFCVertexToolTipProvider(graphBuilder));

      // The vertex is drawn non-opaque with no border color, so its look comes from the icon and
      // the number text.
      vertexConfiguration.addAdditionalAttribute("opaque", false);
      vertexConfiguration.addAdditionalAttribute("bordercolor", null);
      vertexConfiguration.addAdditionalAttribute("selectionBorderWidth", 5f);

      vertexConfiguration.setFont(FONT_FOR_MFC_ID_NUMBER);
      vertexConfiguration.setTextColor(getTextColorForMFCNode(HighlightMode.NORMAL));
      vertexConfiguration.addAdditionalAttribute("verticalAlignment", SwingConstants.TOP);

      // Vertices start with their NORMAL mode icon.
      vertexConfiguration.addAdditionalAttribute("icon", getIconForMFCNode(nodeType, nodeSubType, HighlightMode.NORMAL));

      graphBuilder.setVertexConfigurationForMFCNodes(nodeType, nodeSubType, vertexConfiguration);
   }

   private static void configureUnitProcedureVertices(IMFCGraphBuilder graphBuilder)
   {
      IVertexConfiguration vertexConfiguration = graphBuilder.getVertexConfigurationForUnitProcedures();

      // Light blue bottom color of the white-to-blue top-down gradient.
      Color gradientColor = new Color(198, 211, 239);
      vertexConfiguration.setGradient(Color.WHITE, gradientColor, IReadableGraphModel.GradientDirection.TOP_DOWN);

      vertexConfiguration.setFont(FONT_FOR_UNIT_PROCEDURE_NAMES);
      vertexConfiguration.setTextColor(Color.BLACK);
      vertexConfiguration.addAdditionalAttribute("horizontalAlignment", SwingConstants.RIGHT);

      // The 10 pixel right inset keeps the right-aligned name clear of the rounded frame.
      Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 10);
      Color roundedBorderColor = new Color(82, 81, 82);
      vertexConfiguration.addAdditionalAttribute("border",
         BorderFactory.createCompoundBorder(new RoundedBorder(roundedBorderColor), emptyBorder));
      vertexConfiguration.addAdditionalAttribute("selectionBorderWidth", 5f);
      // Unit procedure vertices cannot be selected, so the selection border width set above never
      // shows.
      vertexConfiguration.addAdditionalAttribute("selectable", false);

      // Drops any opaque attribute already present in the configuration read from the builder.
      vertexConfiguration.removeAdditionalAttribute("opaque");

      graphBuilder.setVertexConfigurationForUnitProcedures(vertexConfiguration);
   }

   private static void configureEdges(IMFCGraphBuilder graphBuilder)
   {
      IEdgeConfiguration edgeConfiguration = graphBuilder.getEdgeConfiguration(IMFCGraphBuilder.EdgeStyleType.STANDARD);

      edgeConfiguration.setLineWidth(1f);
      edgeConfiguration.addAdditionalAttribute("selectionBorderWidth", 4f);
      edgeConfiguration.addAdditionalAttribute("toolTipProvider", MFC_EDGE_TOOL_TIP_PROVIDER);
      // An explicit null dash pattern keeps the standard style solid, because this same
      // configuration object is given a dash below.
      edgeConfiguration.addAdditionalAttribute("dashPattern", null);

      graphBuilder.setEdgeConfiguration(IMFCGraphBuilder.EdgeStyleType.STANDARD, edgeConfiguration);

      // the alternative style reuses the standard configuration, but dashed
      edgeConfiguration.addAdditionalAttribute("dashPattern", new float[] {5});
      graphBuilder.setEdgeConfiguration(IMFCGraphBuilder.EdgeStyleType.ALTERNATIVE, edgeConfiguration);
   }

   /**
    * Builds a resource name from its parts, e.g. a SWITCH node in HIGHLIGHTED mode gives "MFC_" +
    * the type's camel-case name + the subtype identifier + "_" + the mode's camel-case name +
    * "_16". Other node types end in "_30".
    */
   public static ImageIcon getIconForMFCNode(IMFCNode.NodeType type, IMFCNode.NodeSubType subType, HighlightMode highlightMode)
   {
      StringBuilder iconName = new StringBuilder();
      iconName.append("MFC_");
      iconName.append(type.nameCamelCase());
      iconName.append(subType.identifier());
      iconName.append("_");
      iconName.append(highlightMode.nameCamelCase());

      if (type == IMFCNode.NodeType.SWITCH)
      {
         iconName.append("_16");
      }
      else
      {
         iconName.append("_30");
      }

      return SFCEditorResources.getImage(iconName.toString());
   }

   /**
    * Returns the same black color whatever the highlight mode.
    */
   public static Color getTextColorForMFCNode(HighlightMode highlightMode)
   {
      return TEXT_COLOR_FOR_MFC_ID_NUMBER;
   }

   /**
    * Returns the builder's parameter list for the node, with one entry removed for confluences.
    * For example, a confluence with three parameters whose last is OUT yields the first two. A
    * list of one is kept as is, even if that one is OUT.
    */
   public static List<IMaterialParameter> getParametersRelevantForToolTip(IMFCNode node, IMFCGraphBuilder mfcGraphBuilder)
   {
      List<IMaterialParameter> parameters = mfcGraphBuilder.getAllParameters(node);

      // a confluence lists its outgoing parameter last; it is not shown in the tool tip
      if (parameters.size() > 1 && node.getType() == IMFCNode.NodeType.CONFLUENCE)
      {
         int indexLast = parameters.size() - 1;

         if (parameters.get(indexLast).getSubType() == ParameterType.ParameterSubType.OUT)
         {
            parameters.remove(indexLast);
         }
      }

      return parameters;
   }

   /**
    * Joins up to four sections with " | ": material, MFC position, planned quantity or mode, and
    * recipe path. A blank section is left out together with its separator, so a parameter with
    * only a material gives just the material text.
    */
   public static String getToolTipTextForParameter(IMaterialParameter parameter)
   {
      StringBuilder text = new StringBuilder();

      text.append(getToolTipTextForMaterial(parameter.getMaterial()));

      String mfcPosition = parameter.getMFCPosition();
      if (StringUtilsEx.isNotBlank(mfcPosition))
      {
         text.append(TOOLTIP_SECTION_SEPARATOR);
         text.append(mfcPosition);
      }

      String plannedQuantityOrMode = MFCTableDataCollector.buildPlannedQuantityOrModeForMaterialParameter(parameter);

      if (StringUtilsEx.isNotBlank(plannedQuantityOrMode))
      {
         text.append(TOOLTIP_SECTION_SEPARATOR);
         text.append(plannedQuantityOrMode);
      }

      String pathInRecipeStructure = getPathInRecipeStructure(parameter);

      if (StringUtilsEx.isNotBlank(pathInRecipeStructure))
      {
         text.append(TOOLTIP_SECTION_SEPARATOR);
         text.append(pathInRecipeStructure);
      }

      return text.toString();
   }

   /**
    * Lists the names of the elements on the path from the parameter's unit procedure ancestor to
    * its parent, joined by the localized separator. An empty path gives an empty string, which the
    * caller then skips.
    */
   private static String getPathInRecipeStructure(IMaterialParameter parameter)
   {
      IRecipeElement unitProcedure =
         parameter.getParent().getAncestorOnLevel(HierarchyLevel.UNIT_PROCEDURE);

      List<IRecipeElement> pathElements = parameter.getParent().getPathFromAncestor(unitProcedure, false);

      StringBuilder pathInRecipeStructure = new StringBuilder();
      for (IRecipeElement pathElement : pathElements)
      {
         if (pathInRecipeStructure.length() > 0)
         {
            pathInRecipeStructure.append(TOOLTIP_PATH_SEPARATOR);
         }

         pathInRecipeStructure.append(pathElement.getName());
      }

      return pathInRecipeStructure.toString();
   }

   /**
    * The part number is always first. The short description follows only when it is not blank.
    */
   private static String getToolTipTextForMaterial(Part material)
   {
      StringBuilder text = new StringBuilder();
      text.append(material.getPartNumber());

      String shortDescription = MESNamedUDAPart.getShortDescription(material);

      if (StringUtilsEx.isNotBlank(shortDescription))
      {
         text.append(TOOLTIP_SECTION_SEPARATOR);
         text.append(shortDescription);
      }

      return text.toString();
   }

   /**
    * Holds only static members, so it is never instantiated.
    */
   private MFCGraphBuilderConfigurator()
   {
   }

   /**
    * The camel-case name forms part of the node icon resource names.
    */
   public enum HighlightMode
   {
      NORMAL, HIGHLIGHTED, HIGHLIGHTED_SELECTED;

      public String nameCamelCase()
      {
         return StringUtilsEx.toCamelCase(name());
      }
   }

   private static class MFCVertexToolTipProvider implements IToolTipTextForCellViewProvider
   {
      private final IMFCGraphBuilder graphBuilder;

      public MFCVertexToolTipProvider(IMFCGraphBuilder mfcGraphBuilder)
      {
         this.graphBuilder = mfcGraphBuilder;
      }

      @Override
      public String getToolTipTextForCellView(JGraph graph, CellView cellView, MouseEvent e)
      {
         // The cast holds because this provider is attached only to MFC node vertex
         // configurations.
         IVertex vertex = (IVertex) cellView.getCell();
         IMFCNode node = graphBuilder.getNode(vertex);

         StringBuilder toolTip = new StringBuilder();
         for (IMaterialParameter parameter : MFCGraphBuilderConfigurator.getParametersRelevantForToolTip(node, graphBuilder))
         {
            // Line separators go only between parameters, never before the first.
            if (toolTip.length() > 0)
            {
               toolTip.append(MESHtmlUtils.LINE_SEPERATOR_MULTILINE_TOOLTIP);
            }

            toolTip.append(MFCGraphBuilderConfigurator.getToolTipTextForParameter(parameter));
         }

         // The joined parameter texts are wrapped into a multiline tool tip.
         return MESHtmlUtils.buildMultilineToolTip(toolTip.toString());
      }
   }

   private static class MFCEdgeToolTipProvider implements IToolTipTextForCellViewProvider
   {
      @Override
      public String getToolTipTextForCellView(JGraph graph, CellView cellView, MouseEvent e)
      {
         // The MFC link is read from the edge's "mfc" model attribute.
         IEdge edge = (IEdge) cellView.getCell();
         IMFCLink mfcLink =
            (IMFCLink) ((IGraphModel) graph.getModel()).getAttribute(edge, "mfc");

         // Input links describe their target parameter and output links their source parameter.
         // Every other link type gets the transfer text.
         switch (mfcLink.getType())
         {
            case INPUT:
               return getToolTipTextForParameter(mfcLink.getTargetParameter());

            case OUTPUT:
               return getToolTipTextForParameter(mfcLink.getSourceParameter());

            default:
               return getToolTipTextForTransferLink(mfcLink);
         }
      }

      /**
       * Material text plus the consolidated MFC position, which is left out when blank.
       */
      private String getToolTipTextForTransferLink(IMFCLink mfcLink)
      {
         StringBuilder text = new StringBuilder();

         text.append(getToolTipTextForMaterial(mfcLink.getMaterial()));

         String consolidatedMFCPosition = MFCTableDataCollector.buildConsolidatedMFCPosition(mfcLink);
         if (StringUtilsEx.isNotBlank(consolidatedMFCPosition))
         {
            text.append(TOOLTIP_SECTION_SEPARATOR);
            text.append(consolidatedMFCPosition);
         }

         return text.toString();
      }
   }

   /**
    * A line border with rounded corners that first paints the graph background just outside its
    * bounds, then draws the line itself.
    */
   private static class RoundedBorder extends LineBorderEx
   {
      private static final long serialVersionUID = 1L;

      private static final int DEFAULT_ARC = 10;

      /**
       * Stroke used only for the clearing rings, wider than one pixel so each ring covers the
       * corner pixels.
       */
      private static final Stroke CLEAR_STROKE = createStroke(1.5f);

      public RoundedBorder(Color color)
      {
         // Defaults to thickness 1 and an arc of 10.
         this(color, 1);
      }

      public RoundedBorder(Color color, int thickness)
      {
         this(color, thickness, DEFAULT_ARC);
      }

      public RoundedBorder(Color color, int thickness, int theArc)
      {
         super(color, thickness, theArc);
      }

      @Override
      public void paintBorder(Component c, Graphics originalGraphics, int x, int y, int width, int height)
      {
         // roundedCorners and arc are inherited from LineBorderEx.
         if (roundedCorners)
         {
            // paint over the area outside the rounded corners with the graph's background
            Component parent = SwingUtilities.getAncestorOfClass(JGraph.class, c);
            // The clearing color comes from the enclosing JGraph; outside a graph only the line is
            // painted.
            if (parent != null)
            {
               Color oldColor = originalGraphics.getColor();
               Graphics2D g = (Graphics2D) originalGraphics;

               // The stroke and color are saved and restored so that the line painted afterwards
               // is unaffected.
               Stroke oldStroke = g.getStroke();
               g.setStroke(CLEAR_STROKE);

               originalGraphics.setColor(parent.getBackground());

               // Rings grow outward one pixel at a time while i < arc / 5. With the default arc of
               // 10, only i = 1 runs, drawing drawRoundRect(x - 1, y - 1, width + 1, height + 1,
               // 10, 10). An arc below 10 draws no ring.
               for (int i = 1; i < (arc / 5); i++)
               {
                  originalGraphics.drawRoundRect(x - i, y - i, width + i + i - 1, height + i + i - 1, arc, arc);
               }

               g.setStroke(oldStroke);

               originalGraphics.setColor(oldColor);
            }
         }
         // The real border line is drawn last, on top of the cleared corners.
         super.paintBorder(c, originalGraphics, x, y, width, height);
      }

      /**
       * Reports the border as opaque, telling Swing that it paints its whole area itself.
       */
      @Override
      public boolean isBorderOpaque()
      {
         return true;
      }
   }
}
