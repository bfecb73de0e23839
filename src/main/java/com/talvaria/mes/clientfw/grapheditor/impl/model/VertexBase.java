/*
 * Graph vertex cell that on construction optionally creates an in port and an out port as its
 * children and gets an id from a process-wide counter. Cloning gives the copy a fresh id, but its
 * port fields still point to the original's ports until correctReferencesToClonedCellsAfterCloning
 * maps them to the cloned ports.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.Port;

public class VertexBase extends DefaultGraphCell implements IVertex, Cloneable {
    private static final long serialVersionUID = -6305802357981891702L;

    /**
     * The atomic counter keeps ids distinct across threads; they start at 0.
     */
    private static final AtomicInteger ID_COUNTER = new AtomicInteger();
    /**
     * The field initializer runs on construction only, so clone assigns its own id.
     */
    private int id = getNextId();

    private Port inPort;
    private Port outPort;

    /**
     * @return a new node id
     */
    public static int getNextId() {
        return ID_COUNTER.getAndIncrement();
    }

    public VertexBase() {
        this(""); //$NON-NLS-1$
    }

    public VertexBase(Object value) {
        this(value, true, true);
    }

    public VertexBase(Object value, boolean createInPort, boolean createOutPort) {
        super(value);

        // The port's user object embeds the id, for example "inPort/7" for vertex 7.
        this.inPort = createInPort ? (Port) addPort(null, "inPort/" + getId()) : null;//$NON-NLS-1$
        this.outPort = createOutPort ? (Port) addPort(null, "outPort/" + getId()) : null; //$NON-NLS-1$
    }

    public final int getId() {
        return id;
    }

    public Object getInPort() {
        return this.inPort;
    }

    private void setInPort(Port inPort) {
        this.inPort = inPort;
    }

    public Object getOutPort() {
        return this.outPort;
    }

    private void setOutPort(Port outPort) {
        this.outPort = outPort;
    }

    @Override
    public Object clone() {
        // The shallow copy still points inPort and outPort at the original's ports.
        VertexBase clonedVertex = (VertexBase) super.clone();
        clonedVertex.id = getNextId();
        return clonedVertex;
    }

    /**
     * clonedCells maps originals to clones, and a port missing from it throws, so a vertex must be
     * cloned together with its ports.
     */
    protected void correctReferencesToClonedCellsAfterCloning(Map<Object, Object> clonedCells) {
        if (getInPort() != null) {
            Port clonedInPort = (Port) clonedCells.get(getInPort());
            if (clonedInPort == null) {
                throw new MESRuntimeException("no cloned in port for " + this); //$NON-NLS-1$
            }
            setInPort(clonedInPort);
        }
        if (getOutPort() != null) {
            Port clonedOutPort = (Port) clonedCells.get(getOutPort());
            if (clonedOutPort == null) {
                throw new MESRuntimeException("no cloned out port for " + this); //$NON-NLS-1$
            }
            setOutPort(clonedOutPort);
        }
    }
}
