package com.talvaria.mes.services.s88.ifc.recipe.preview;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents a step in parsing the {@link com.datasweep.compatibility.client.ActivitySet}.
 * 
 * A node is either a leaf holding a single step or a structure holding nested structures.
 */
public class ActivitySetStructure
{

    private ActivitySetStep step      = null; // initialized only if it's a leaf

    private List<ActivitySetStructure> list = null; // children, lazily created

    private final StructureType structureType;

    /**
     * Nodes are ordered only by their first leaf step, and the comparison rule is taken from the
     * StepInfo of node1's first step.
     */
    private final Comparator<ActivitySetStructure> phasePanelRenderComparator = new Comparator<ActivitySetStructure>()
    {
        @Override
        public int compare(final ActivitySetStructure node1, final ActivitySetStructure node2)
        {
            // we sort only by the first step of the structure
            ActivitySetStep step1 = node1.getFirstStep();
            ActivitySetStep step2 = node2.getFirstStep();
            return getStepInfo(step1).compare(step1, step2);
        }
    };


    /**
     * Set only by add and append, so a root node keeps null here.
     */
    private ActivitySetStructure parent = null;
    
    /**
     * Set only through setError and never passed on to the parent or the children.
     */
    private boolean hasError = false;


    ActivitySetStructure()
    {
        structureType = StructureType.sequence;
    }

    ActivitySetStructure(final StructureType aStructureType)
    {
        structureType = aStructureType;
    }

    ActivitySetStructure(final ActivitySetStep activitySetStep)
    {
        this.step = activitySetStep;
        structureType = StructureType.sequence;

    }

    ActivitySetStep getStep()
    {
        return step;
    }


    List<ActivitySetStructure> getList()
    {
        // Created on first access, so even a read through getList allocates an empty list.
        // toString and toFlatList read the field directly to tell a node that was never filled
        // from an empty one.
        if (list == null)
        {
            list = new ArrayList<ActivitySetStructure>();
        }
        return list;
    }


    /**
     * A leaf is never empty; a structure is empty when it has no children.
     */
    boolean isEmpty()
    {
        if (isStep())
        {
            return false;
        }
        else
        {
            return getList().size() == 0;
        }
    }

    public final boolean isParallelStructure()
    {
        return this.structureType == StructureType.parallel;
    }

    /**
     * Follows the first child down until a node has no children. For [a, p[b, c]] this gives a. It
     * returns null when that deepest node is a structure with no children.
     */
    public final ActivitySetStep getFirstStep()
    {
        ActivitySetStructure step = this;
        List<ActivitySetStructure> children = getList();
        while (!children.isEmpty())
        {
            step = children.get(0);
            children = step.getList();
        }
        if (step.isStep())
        {
            return step.getStep();
        }
        return null;
    }


    /**
     * Mirrors getFirstStep along the last child, so for [a, p[b, c]] this gives c.
     */
    public final ActivitySetStep getLastStep()
    {
        ActivitySetStructure step = this;
        List<ActivitySetStructure> children = getList();
        while (!children.isEmpty())
        {
            step = children.get(children.size() - 1);
            children = step.getList();
        }
        if (step.isStep())
        {
            return step.getStep();
        }
        return null;
    }


    /**
     * Sorts only the direct children; nested lists keep the order they had when they were added.
     */
    private void sort()
    {
        // leaves have no children to sort
        if (!isStep())
        {
            Collections.sort(getList(), phasePanelRenderComparator);
        }
    }

    private StepInfo getStepInfo(final ActivitySetStep activitySetStep)
    {
        return ActivitySetParser.getStepInfo(activitySetStep);
    }


    /**
     * Empty structures are dropped, so they never get a parent. The child is sorted before
     * insertion, but this node's own list is not re-sorted here.
     */
    void add(final ActivitySetStructure structure)
    {
        if (!structure.isEmpty())
        {
            structure.sort();
            getList().add(structure);
            structure.setParent(this);
        }
    }


    /**
     * The children of structureToAppend are moved under this node and re-parented, then the whole
     * child list is re-sorted. The structure type of the appended node is not carried over.
     */
    void append(final ActivitySetStructure structureToAppend)
    {
        if (structureToAppend.isStep())
        {
            add(structureToAppend);
        }
        for (ActivitySetStructure structure : structureToAppend.getList())
        {
            getList().add(structure);
            structure.setParent(this);
        }
        sort();
    }


    boolean isStep()
    {
        return getStep() != null;
    }

    @Override
    public String toString()
    {
        if (isStep())
        {
            String name = MESNamedUDAActivitySetStep.getRecipeEntityName(getStep());
            // Falls back to the step's own toString when the step has no recipe entity name.
            return StringUtils.isEmpty(name) ? getStep().toString() : name;
        }
        else if (this.list != null)
        {
            if (this.structureType == StructureType.parallel)
            {
                // The "p" prefix marks a parallel branch, as in p[a, b].
                return "p" + this.list.toString();
            }
            else
            {
                return this.list.toString();
            }
        }
        else
        {
            return "empty";
        }
    }


    /**
     * Collects all leaf steps of this structure in order.
     * 
     * @return the steps as a flat list
     */
    public List<ActivitySetStep> toFlatList()
    {
        List<ActivitySetStep> ret = new ArrayList<ActivitySetStep>();

        if (isStep())
        {
            ret.add(getStep());
            return ret;
        }
        else if (this.list != null)
        {
            for (ActivitySetStructure structure : this.list)
            {
                ret.addAll(structure.toFlatList());
            }
        }
        return ret;
    }


    public final ActivitySetStructure getParent()
    {
        return parent;
    }

    private void setParent(final ActivitySetStructure value)
    {
        parent = value;
    }
    
    /**
     * Find one specific activity set step in the structure. Parse the structure tree down to the leaves to find it.
     * 
     * @param findActivitySetStep - {@link ActivitySetStep} object you want to find in the structure
     * @return {@link ActivitySetStructure} object for the provided {@link ActivitySetStep} if found. null if not.
     */
    public final ActivitySetStructure find(final ActivitySetStep findActivitySetStep)
    {
        // Leaves are matched with equals, depth-first and in child order; the first match wins.
        if (isStep()) // step leaf
        {
            // check only leaves for the step that we search
            if (getStep().equals(findActivitySetStep))
            {
                return this;
            }
            return null; // search only in leaves
        }
        
        ActivitySetStructure objectFound = null;
        for (ActivitySetStructure structure : getList()) // look in all children
        {
            objectFound = structure.find(findActivitySetStep); // recursive tree parse to find which child holds the searched step.
            if (objectFound != null)
            {
                break;
            }
        }
        return objectFound;
    }
    /**
     * Finds if the last step of this structure can cause a branch (exclusive or)
     * @return boolean value
     */
    public final boolean causesXORBranch()
    {
        // Expects the structure to end in a leaf step whose parent is an ActivitySet. More than
        // one outgoing link from that step counts as an exclusive branch.
        ActivitySetStep step = getLastStep();
        ActivitySet as = step.getParent();
        List<?> list = as.getOutgoingLinks(step);
        return (list != null && list.size() > 1);

    }

    /**
    * check the current structure if contains all provided steps
    *
    * @param steps steps in the list, to verify if they belong in the structure
    */
    boolean contains(final List<ActivitySetStep> steps)
    {
        // for each step, check if there s a structure
        for (ActivitySetStep step : steps)
        {
            // Each step is a full tree search, and an empty steps list yields true.
            if (this.find(step) == null)
            {
                return false;
            }
        }
        return true;
    }

    StructureType getStructureType()
    {
        return structureType;
    }
    

    /**
     * Marks this part as faulty.
     * 
     * @param hasError whether this part is faulty
     */
    public void setError(boolean hasError)
    {
        this.hasError = hasError;
    }

    /**
     * Checks for any faulty part
     */
    public boolean hasError()
    {
        return this.hasError;
    }
    
    /**
     * 0 Simple sequence order of steps in the structure
     * 1 Parallel AND branch of steps
     */
    enum StructureType
    {
        sequence, parallel
    }

}
