/*
 * Bundles several cell handles into one, so every mouse, paint and overlay call reaches each
 * wrapped handle in list order. The static factory returns the first handle unwrapped when no
 * second handle is given.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jgraph.graph.CellHandle;

public class CompoundCellHandle implements CellHandle {

	/**
	 * Entries must be non-null, since each dispatch calls them directly.
	 */
	private List<CellHandle> cellHandles;

	public CompoundCellHandle(final CellHandle cellhandle1, final CellHandle cellhandle2) {

		cellHandles = Arrays.asList(cellhandle1, cellhandle2);
	}

	public CompoundCellHandle(Collection<CellHandle> cellhandles) {

		// The copy keeps later changes to the caller's collection from affecting dispatch.
		cellHandles = new ArrayList<CellHandle>(cellhandles);
	}

	@Override
	public void mousePressed(MouseEvent e) {

		for (CellHandle cellHandle : cellHandles) {
			cellHandle.mousePressed(e);
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {

		for (CellHandle cellHandle : cellHandles) {
			cellHandle.mouseMoved(e);
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {

		for (CellHandle cellHandle : cellHandles) {
			cellHandle.mouseDragged(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {

		for (CellHandle cellHandle : cellHandles) {
			cellHandle.mouseReleased(e);
		}
	}

	@Override
	public void paint(Graphics g) {

		for (CellHandle cellHandle : cellHandles) {
			cellHandle.paint(g);
		}

	}

	@Override
	public void overlay(Graphics g) {

		for (CellHandle cellHandle : cellHandles) {
			cellHandle.overlay(g);
		}
	}

	public static CellHandle createCompoundCellHandle(CellHandle handle1, CellHandle handle2) {

		// Example: (h, null) returns h itself, while (h, k) returns a compound that calls h and
		// then k; a null h with a non-null k is still wrapped.
		return (handle2 != null) ? new CompoundCellHandle(handle1, handle2) : handle1;
	}

}
