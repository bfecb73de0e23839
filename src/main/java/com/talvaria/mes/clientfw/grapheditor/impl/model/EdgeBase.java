/*
 * Each edge takes an int id from one static counter shared by all edges, and clone draws a new one
 * so a copy never keeps its source's id.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;

import java.util.concurrent.atomic.AtomicInteger;

import org.jgraph.graph.DefaultEdge;

public class EdgeBase extends DefaultEdge implements IEdge, Cloneable {

    private static final long serialVersionUID = -3482646631449714567L;

    private static final AtomicInteger ID_COUNTER = new AtomicInteger();

    private transient int id = getNextId();

    public static int getNextId() {
        return ID_COUNTER.getAndIncrement();
    }

    public final int getId() {
        return id;
    }

    @Override
    public Object clone() {
        final EdgeBase clone = (EdgeBase) super.clone();
        // super.clone copies the source's id, so it is replaced here; cloning edge 3 while the
        // counter stands at 7 gives the clone id 7.
        clone.id = getNextId();
        return clone;
    }

}
