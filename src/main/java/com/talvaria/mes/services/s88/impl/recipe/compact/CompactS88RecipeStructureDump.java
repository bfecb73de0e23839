package com.talvaria.mes.services.s88.impl.recipe.compact;

import static com.talvaria.mes.commons.base.ifc.utility.StringConstants.LINE_BREAK;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactDefaultParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactHierarchicalParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Generates a debug ASCII dump (using ATRow dumps) for the {@link ICompactS88Structure} representing S88 recipe parts.
 */
public class CompactS88RecipeStructureDump
{
  /** No instances. */
  private CompactS88RecipeStructureDump()
  {
  }

  /**
   * Dumps a compact structure recursively to String.
   * 
   * @param compactStructure to dump
   * @return a String representation of given {@code compactStructure}
   */
  public static String dumpCompactStructure(ICompactS88Structure compactStructure)
  {
    if (compactStructure != null)
    {
      // The root is dumped at level 0, and a null structure gives an empty string.
      return dumpCompactTree(compactStructure.getRootEntity(), 0);
    }
    else
    {
      return "";
    }
  }

  /**
   * Dumps a compact tree recursively to a String.
   * 
   * @param atRowTreeNode to dump
   * @param level of {@code atRowTreeNode} in the tree
   * @return a String representation of given {@code atRowTreeNode} and all of its children.
   */
  public static String dumpCompactTree(ICompactRecipeEntityTreeNode atRowTreeNode, int level)
  {
    // Level only labels the output and grows by one per recursion: the root is 0, its children 1,
    // its grandchildren 2.
    StringBuilder sb = new StringBuilder();
    // A null node gives "", so a null child adds only a line break to its parent's dump.
    if (atRowTreeNode == null)
    {
      return "";
    }

    // getHierarchyLevel throws for unknown AT definitions, so the whole dump fails on such a node.
    sb.append("Level ").append(atRowTreeNode.getHierarchyLevel().nameCamelCase()).append(" (").append(level).append(")").append(LINE_BREAK);

    ATRow atRow = atRowTreeNode.getATRow();
    sb.append("ATRow ");
    sb.append(atRowToString(atRow));

    List<ICompactParameter> parameters = atRowTreeNode.getParameters();
    sb.append("Parameters ");
    sb.append(parametersToString(parameters));

    List children = atRowTreeNode.getChildren();
    // The child count is written before the graph and the nested child dumps.
    sb.append(children.size()).append(" children").append(LINE_BREAK);

    dumpGraphModel(sb, atRowTreeNode.getGraphModel());

    // getChildren returns a raw List. Any element that is not an ICompactRecipeEntityTreeNode
    // throws ClassCastException here.
    for (ICompactRecipeEntityTreeNode child : (List<ICompactRecipeEntityTreeNode>) children)
    {
      sb.append(dumpCompactTree(child, level+1) + LINE_BREAK);
    }
    return sb.toString();
  }

  /**
   * Dumps the graph model part of a compact tree node.
   *
   * @param out the builder to append to
   * @param graph the graph model, may be {@code null}
   */
  private static void dumpGraphModel(StringBuilder out, ICompactSFCReadableGraphModel<SerializableGraphModel.Vertex, SerializableGraphModel.Edge, SerializableGraphModel.Group> graph)
  {
    // A null graph writes nothing, not even the section headers.
    if (graph != null)
    {
      out.append("graph vertices").append(LINE_BREAK);
      int i = 0;
      // The list is cast through a raw List to reach the vertex type. An element of another type
      // throws inside the loop.
      for (SerializableGraphModel.Vertex v : (List<SerializableGraphModel.Vertex>) (List) graph.getVertices())
      {
        // Numbering restarts at 0 in each section, so vertices, edges and groups are each counted
        // 0, 1, 2 and so on.
        out.append("" + i++ + ":" + vertexToString(graph, v) + LINE_BREAK);
      }
      out.append("graph edges").append(LINE_BREAK);
      i = 0;
      for (SerializableGraphModel.Edge e : (List<SerializableGraphModel.Edge>) (List) graph.getEdges())
      {
        out.append("").append(i++).append(":").append(e.toString()).append(LINE_BREAK);
      }
      out.append("graph groups").append(LINE_BREAK);
      i = 0;
      for (SerializableGraphModel.Group g : (List<SerializableGraphModel.Group>) (List) graph.getGroups())
      {
        out.append("").append(i++).append(":").append(g.toString()).append(LINE_BREAK);
      }
    }
  }

  /**
   * Dumps a single {@link ATRow} passed as parameter, to a String.
   * 
   * @param atRow the row to dump.
   * @return the String representation of the row.
   */
  private static String atRowToString(ATRow atRow)
  {
    StringBuilder sb = new StringBuilder();
    // Neither atRow nor its definition is checked for null here.
    ATDefinition atDefinition = atRow.getATDefinition();
    sb.append("ATRow ").append(atDefinition.getName()).append(LINE_BREAK);
    sb.append("values ").append(atValuesToString(atRow)).append(LINE_BREAK);
    return sb.toString();
  }

  /**
   * Dumps all the column names/values of a single {@link ATRow} passed as parameter, to a String.
   * 
   * @param atRow the row for which values shall be dumped.
   * @return a String representation of the ATRow column names/values.
   */
  private static String atValuesToString(ATRow atRow)
  {
    List<ATColumnDefinition> definitions = atRow.getATDefinition().getATColumnDefinitions();
    // The output has the shape [name/description(dataType-objectType:table)=value, ...].
    StringBuilder sb = new StringBuilder("[");
    int i = 0;
    for (ATColumnDefinition atColumnDefinition : definitions)
    {
      // A separator goes before every column except the first.
      if (i++ > 0)
      {
        sb.append(", ");
      }
      
      String columnName = atColumnDefinition.getName();
      sb.append(columnName);
      sb.append("/");
      sb.append(atColumnDefinition.getDescription());
      sb.append("(");
      sb.append(atColumnDefinition.getDataTypeAsString());
      // The object type is written only when present, and the table name only when an object type
      // exists as well.
      if (atColumnDefinition.getObjectTypeAsString() != null)
      {
        sb.append("-").append(atColumnDefinition.getObjectTypeAsString());
        if (atColumnDefinition.getApplicationTable() != null)
        {
          sb.append(":").append(atColumnDefinition.getApplicationTable().getName());
        }
      }
      sb.append(")=");
      // Appended as an Object, so a null value prints as "null".
      sb.append(atRow.getValue(columnName));
    }
    sb.append("]");
    return sb.toString();
  }

  private static String parametersToString(List<ICompactParameter> parameters)
  {
    StringBuilder sb = new StringBuilder();
    // A null list gives "None" while an empty list gives "", so the two cases show differently.
    if (parameters == null)
    {
      return "None";
    }
    for (ICompactParameter compactParameter : parameters)
    {
      // The type is written directly before the details, with no separator.
      sb.append(compactParameter.getType());
      // The branch order matters: a parameter that implements several of these interfaces is
      // dumped by the first match only. The last branch covers every other type through getATRows.
      if (compactParameter instanceof ICompactProcessParameter)
      {
        ICompactProcessParameter processParameter = (ICompactProcessParameter) compactParameter;
        sb.append("ATRowInstance").append(atRowToString(processParameter.getATRowInstance()));
        sb.append("ATRowData").append(atRowToString(processParameter.getATRowData()));
        sb.append("inputExpressions").append(mapToString(processParameter.getInputExpressions()));
      }
      else if (compactParameter instanceof ICompactHierarchicalParameter)
      {
        ICompactHierarchicalParameter hierarchicalParameter = (ICompactHierarchicalParameter) compactParameter;
        sb.append("parent ATRow ").append(atRowToString(hierarchicalParameter.getParentATRow()));
        sb.append("child ATRows ").append(atRowCollectionToString(hierarchicalParameter.getChildATRows()));
      }
      else if (compactParameter instanceof ICompactDefaultParameter)
      {
        ICompactDefaultParameter defaultParameter = (ICompactDefaultParameter) compactParameter;
        sb.append("ATRow ").append(atRowToString(defaultParameter.getATRow()));
      }
      else
      {
        sb.append("ATRows ").append(atRowCollectionToString(compactParameter.getATRows()));
      }
    }
    return sb.toString();
  }

  private static String mapToString(Map<String, InputExpressionContainer> inputExpressions)
  {
    StringBuilder sb = new StringBuilder("{");
    // Every entry ends with a line break, the last one included, before the closing brace.
    for (Map.Entry<String, InputExpressionContainer> e : inputExpressions.entrySet())
    {
      sb.append(e.getKey());
      sb.append(":");
      sb.append(inputExpressionsToString(e.getValue()));
      sb.append(LINE_BREAK);
    }
    sb.append("}");
    return sb.toString();
  }

  private static String atRowCollectionToString(Collection<ATRow> atRows)
  {
    StringBuilder sb = new StringBuilder("[");
    // The collection must not be null; an empty one gives "[]".
    for (ATRow atRow : atRows)
    {
      sb.append(atRowToString(atRow));
      sb.append(LINE_BREAK);
    }
    sb.append("]");
    return sb.toString();
  }

  private static Object inputExpressionsToString(InputExpressionContainer inputExpressionContainer)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Descr ");
    // Nothing separates a value from the next label, so each value runs straight into it.
    sb.append(inputExpressionContainer.getDescription());
    sb.append("pnutsX ");
    sb.append(inputExpressionContainer.getPnutsExpression());
    sb.append("UIExpr ");
    sb.append(inputExpressionContainer.getRawUiExpression());
    sb.append("ReferencedOutputs ");
    sb.append(inputExpressionContainer.getReferencedOutputs());
    return sb.toString();
  }

    /**
     * Generates text for a single graph vertex, depending on whether it is a step, a branching point or a transition.
     *
     * @param graph input graph
     * @param v desired vertex
     * @return a String representation of the vertex
     */
    private static String vertexToString(ICompactSFCReadableGraphModel<SerializableGraphModel.Vertex, SerializableGraphModel.Edge, SerializableGraphModel.Group> graph, SerializableGraphModel.Vertex v) {
        // Checked in the order step, branching point, transition. A vertex that matches none gives
        // "unknown vertex" instead of throwing.
        if (graph.isStep(v)) {
            // Nothing separates the name from the step type.
            return "Step " + graph.getLocation(v) + ", "
                    + "Name:" + graph.getName(v)
                    + graph.getStepType(v);
        } else if (graph.isBranchingPoint(v)) {
            return "BranchingPoint " + graph.getLocation(v) + ", "
                    + "Kind:" + graph.getBranchingPointKind(v) + ", "
                    + "Type:" + graph.getBranchingPointType(v);
        } else if (graph.isTransition(v)) {
            return "Transition " + graph.getLocation(v) + ", "
                    + "Name:" + graph.getName(v) + ", "
                    + "Descr:" + graph.getDescription(v) + ", "
                    + "cond:" + graph.getTransitionCondition(v);
        } else {
            // should not occur, unknown vertex content
            return "unknown vertex";
        }
    }
}
