/*
 * Tests CorrespondingSimultaneousBranchingPointFinder and SFCExecutionPathsFinder on sequential
 * function chart graphs built from arc strings. The nested stubs supply the vertex model: Step for
 * ordinary steps, and Simultaneous or Selection for branching points, chosen by name. Sfc is the
 * explorable graph; it creates each named vertex once and lists edges as source and target pairs.
 * The tests compare finder results by object identity or by the set of visited vertex names.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Algorithms on small hand-built SFC graphs: the join that closes a simultaneous fork (and back),
 * and the execution paths of graphs that need no branching-point lookup.
 */
public class SFCGraphAlgorithmsTest {

    private static class Step implements ISFCVertex {
        final String name;
        Step(String name) { this.name = name; }
        /**
         * Ids come from the name's hash code, so equal names give equal ids; within one graph each
         * name is built only once anyway.
         */
        public int getId() { return name.hashCode(); }
        public Object getInPort() { return null; } public Object getOutPort() { return null; }
        public String toString() { return name; }
        /**
         * Every vertex whose name does not start with fork reports JOIN, plain steps included.
         */
        public BranchingPointKind getKind() { return name.startsWith("fork") ? BranchingPointKind.FORK : BranchingPointKind.JOIN; }
        public double getHorizontalExtraSpace() { return 0; }
    }

    private static class Simultaneous extends Step implements ISFCSimultaneousBranchingPoint {
        Simultaneous(String name) { super(name); }
        public BranchingPointType getType() { return BranchingPointType.SIMULTANEOUS; }
    }

    private static class Selection extends Step implements ISFCSelectionBranchingPoint {
        Selection(String name) { super(name); }
        public BranchingPointType getType() { return BranchingPointType.SELECTION; }
    }

    /** Graph from arcs "a>b"; names forkSim*, joinSim* are simultaneous, forkSel*, joinSel* selection branching points. */
    private static class Sfc implements ISFCExplorableGraphModel {
        final Map<String, ISFCVertex> vertices = new LinkedHashMap<>();
        final List<ISFCVertex[]> edges = new ArrayList<>();
        Sfc(String... arcs) {
            // Each arc "a>b" becomes one directed edge. v reuses the vertex already created for a
            // name, so a name mentioned in many arcs is a single object.
            for (String arc : arcs) edges.add(new ISFCVertex[] { v(arc.split(">")[0]), v(arc.split(">")[1]) });
        }
        ISFCVertex v(String n) {
            // matches tests the whole name: forkSim1 and joinSim2 become Simultaneous, forkSel1
            // becomes Selection, and start, a or fork1 become plain Step.
            return vertices.computeIfAbsent(n, k -> n.matches("(fork|join)Sim.*") ? new Simultaneous(n)
                    : n.matches("(fork|join)Sel.*") ? new Selection(n) : new Step(n));
        }
        /**
         * Throws ClassCastException for a name that is not a simultaneous branching point.
         */
        Simultaneous sim(String n) { return (Simultaneous) v(n); }
        public Iterator vertices() { return vertices.values().iterator(); }
        /**
         * Returns incoming and outgoing edges alike, matched by reference; direction must be read
         * from getSourceVertex and getTargetVertex.
         */
        public Iterator incidentEdges(Object v) { return edges.stream().filter(e -> e[0] == v || e[1] == v).iterator(); }
        public Object getSourceVertex(Object e) { return ((ISFCVertex[]) e)[0]; }
        public Object getTargetVertex(Object e) { return ((ISFCVertex[]) e)[1]; }
    }

    @Test
    public void nestedSimultaneousBranchesAreMatchedForkToJoinAndBack() {
        Sfc sfc = new Sfc("start>forkSim1", "forkSim1>forkSim2", "forkSim2>a", "forkSim2>b", "a>joinSim2", "b>joinSim2",
                "joinSim2>joinSim1", "forkSim1>c", "c>joinSim1", "joinSim1>end");
        CorrespondingSimultaneousBranchingPointFinder finder = new CorrespondingSimultaneousBranchingPointFinder();
        // forkSim1 opens two branches, the nested forkSim2 block and step c. Both reach joinSim1,
        // with the inner pair meeting at joinSim2 first.
        assertSame(sfc.sim("joinSim1"), finder.findCorrespondingBranchingPoint(sfc, sfc.sim("forkSim1")));
        assertSame(sfc.sim("joinSim2"), finder.findCorrespondingBranchingPoint(sfc, sfc.sim("forkSim2")));
        // The search also runs from a join back to the fork that opened it.
        assertSame(sfc.sim("forkSim1"), finder.findCorrespondingBranchingPoint(sfc, sfc.sim("joinSim1")));
    }

    @Test
    public void branchesAreMatchedPathByPath() {
        // branches ending in different joins: no match
        Sfc sfc = new Sfc("forkSim1>a", "forkSim1>b", "a>joinSim1", "b>joinSim2");
        // Branch a ends at joinSim1 and branch b at joinSim2, so no single join closes forkSim1
        // and the expected result is null.
        assertNull(new CorrespondingSimultaneousBranchingPointFinder().findCorrespondingBranchingPoint(sfc, sfc.sim("forkSim1")));
        // an inner fork left open on one branch does not count on the next branch
        Sfc open = new Sfc("forkSim1>forkSim2", "forkSim2>x", "forkSim1>c", "c>joinSim1");
        // Branch forkSim2 dead-ends at x without any join, while branch c reaches joinSim1, which
        // is expected as the answer.
        assertSame(open.sim("joinSim1"), new CorrespondingSimultaneousBranchingPointFinder().findCorrespondingBranchingPoint(open, open.sim("forkSim1")));
    }

    @Test
    public void graphWithoutSelectionIsOnePathAndACyclicGraphHasNone() {
        Sfc noSelection = new Sfc("start>forkSim1", "forkSim1>a", "forkSim1>b", "a>joinSim1", "b>joinSim1");
        List<SFCExecutionPathsFinder.ISFCExecutionPath> paths = new SFCExecutionPathsFinder().findAll(noSelection);
        // The graph has no selection branching point, and the test expects exactly one path
        // covering every vertex.
        assertEquals(1, paths.size());
        // The comparison uses sets of names, so the visiting order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("start", "forkSim1", "a", "b", "joinSim1")),
                paths.get(0).getVisitedVertices().map(Object::toString).collect(Collectors.toSet()));

        Sfc loop = new Sfc("start>forkSel1", "forkSel1>a", "a>start", "forkSel1>end");
        // The arc a>start closes a loop through forkSel1. Even though end is also reachable from
        // forkSel1, the expected result is no paths at all.
        assertTrue(new SFCExecutionPathsFinder().findAll(loop).isEmpty());
    }
}
