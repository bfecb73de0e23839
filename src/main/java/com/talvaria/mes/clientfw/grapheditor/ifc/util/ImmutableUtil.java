/*
 * Produces a copy of an attribute value that later changes to the original cannot reach. Values of
 * a listed immutable type pass through, rectangles and points go to their immutable counterparts,
 * lists are copied entry by entry through the same method, and insets and float arrays are copied.
 * Any other type is logged as an error and returned unchanged.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.border.AbstractBorder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.graph.Edge;

public class ImmutableUtil {
	
	private static final Log LOGGER = LogFactory.getLog(ImmutableUtil.class);
	
	/**
	 * Checked with isInstance, so subclasses and implementors count as well: any enum constant
	 * matches Enum, and any ICell, border or ImageIcon is returned as is.
	 */
	private static final List<Class<?>> IMMUTABLE_CLASSES = new ArrayList<>();
	private static final Class<?> UNMODIFIABLE_COLLECTION_CLASS;

	static {
	    IMMUTABLE_CLASSES.add(String.class);
	    IMMUTABLE_CLASSES.add(Boolean.class);
	    IMMUTABLE_CLASSES.add(Double.class);
	    IMMUTABLE_CLASSES.add(Integer.class);
	    IMMUTABLE_CLASSES.add(Long.class);
	    IMMUTABLE_CLASSES.add(Float.class);
	    IMMUTABLE_CLASSES.add(Short.class);
	    IMMUTABLE_CLASSES.add(Color.class);
	    IMMUTABLE_CLASSES.add(Font.class);
	    IMMUTABLE_CLASSES.add(IImmutable.class);
	    IMMUTABLE_CLASSES.add(Edge.Routing.class);
	    IMMUTABLE_CLASSES.add(Enum.class);
	    IMMUTABLE_CLASSES.add(AbstractBorder.class);
	    IMMUTABLE_CLASSES.add(ICell.class);
	    IMMUTABLE_CLASSES.add(ImageIcon.class);
	    // the unmodifiable collection class has no public access, so it is taken from an instance
	    UNMODIFIABLE_COLLECTION_CLASS = Collections.unmodifiableCollection(new ArrayList<>()).getClass();
	}
	
    @SuppressWarnings("unchecked")
	public static Object makeImmutable(Object object) {
    	if (object == null) {
    		return object;
    	}

    	// The first matching class returns the very same object without copying.
    	for (Class<?> immutableClass : IMMUTABLE_CLASSES) {
    		if (immutableClass.isInstance(object)) {
    			return object;
    		}
    	}
    	
    	if (object instanceof Rectangle2D) {
    		return Rectangle2DImmutable.makeImmutable((Rectangle2D) object);
    	} else if (object instanceof Point2D) {
    		return Point2DImmutable.makeImmutable((Point2D) object);
    	} else if (object instanceof ArrayList) {
    		return makeListEntriesImmutable((List<Object>) object);
    	} else if (UNMODIFIABLE_COLLECTION_CLASS.isInstance(object) && object instanceof List) {
    		// In both list cases the result is a new ArrayList holding converted entries, not the
    		// passed list.
    		return makeListEntriesImmutable((List<Object>) object);
    	} else if (object instanceof Insets) {
    		// Insets has public mutable fields, so a clone keeps later edits of the original out
    		// of the stored value.
    		return ((Insets) object).clone();
    	} else if (object instanceof float[]) {
    		float[] floatArray = (float[]) object;
    		return Arrays.copyOf(floatArray, floatArray.length);
    	} else {
    		String simpleName = object.getClass().getSimpleName();
    		// Anonymous classes have an empty simple name, so a placeholder keeps the log message
    		// readable.
    		if (StringUtils.isBlank(simpleName)) {
    			simpleName = "<UNKNOWN CLASS, probably anonymous>";
    		}
    		LOGGER.error("don't know how to make "+simpleName+" immutable");
    		// The original object is returned and stays shared with the caller.
    		return object;
    	}
	}
    
    private static List<Object> makeListEntriesImmutable(List<Object> list) {
    	if (list == null) {
    		return null;
    	}
    	LOGGER.debug("cloning list of size "+list.size());
    	List<Object> newList = new ArrayList<>(list.size());
    	for (Object entry : list) {
    		// Each entry passes back through makeImmutable, so nested lists and their entries are
    		// converted level by level.
    		newList.add(ImmutableUtil.makeImmutable(entry));
    	}
    	return newList;
	}
	
	private ImmutableUtil() {
		// empty constructor
	}

}
