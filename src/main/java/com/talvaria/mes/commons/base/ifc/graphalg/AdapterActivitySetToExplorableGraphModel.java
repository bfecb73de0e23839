package com.talvaria.mes.commons.base.ifc.graphalg;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetLink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class provides an adapter for interaction of a linked ActivitySet to the interface IExplorableGraphModel
 * which supports the application of graph algorithms of the package
 * com.talvaria.mes.commons.base.ifc.graphalg.
 */
public class AdapterActivitySetToExplorableGraphModel
    implements IExplorableGraphModel<ActivitySetElement, ActivitySetLink> {

    /**
     * The wrapped set is read on every call, so changes to its elements or links show up in the
     * next traversal.
     */
    private ActivitySet activitySet;

    /**
     * Constructor.
     *
     * @param theActivitySet The ActivitySet to be used as graph model.
     */
    public AdapterActivitySetToExplorableGraphModel(ActivitySet theActivitySet) {
        this.activitySet = theActivitySet;
    }

    @Override
    public Iterator<ActivitySetElement> vertices() {
        return activitySet.getElements().iterator();
    }

    @Override
    public Iterator<ActivitySetLink> incidentEdges(ActivitySetElement vertex) {

        // Every call scans all links of the set, so the cost of each vertex query grows with the
        // number of links.
        List<ActivitySetLink> outputList = new ArrayList<ActivitySetLink>();

        // The cast goes through the raw Vector type and is unchecked, so a link of another type
        // fails with ClassCastException inside this loop.
        for (ActivitySetLink asl : (Vector<ActivitySetLink>) (Vector) activitySet.getLinks()) {
            // Direction is ignored here; a link whose ends both equal the vertex is still added
            // only once.
            if (asl.getFrom().equals(vertex) || asl.getTo().equals(vertex)) {
                outputList.add(asl);
            }
        }

        return outputList.iterator();
    }

    @Override
    public ActivitySetElement getSourceVertex(ActivitySetLink edge) {
        return edge.getFrom();
    }

    @Override
    public ActivitySetElement getTargetVertex(ActivitySetLink edge) {
        return edge.getTo();
    }


}
