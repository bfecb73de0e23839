/*
 * Holds a compact recipe tree that is fixed at construction and flattens it into AT rows by a
 * depth-first walk. Each node contributes its own row, then the rows of its parameters, then the
 * rows of its children in order. It also carries an MFC structure set from outside and a check
 * messages pool that is created on first request.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation of {@link ICompactS88Structure}.
 */
public class CompactS88Structure implements ICompactS88Structure {
	private static final long serialVersionUID = -3818997727624935784L;

	/**
	 * Fixed root of the walk in getATRows; a null root makes getATRows fail with a
	 * NullPointerException inside addATRows.
	 */
	private final ICompactRecipeEntityTreeNode rootEntity;
	private ICompactMFCStructure compactMFCStructure;
	private ICompactCheckMessagesPool compactCheckMessagesPool;

	public CompactS88Structure(ICompactRecipeEntityTreeNode root) {
		rootEntity = root;
	}
	
	@Override
	public ICompactRecipeEntityTreeNode getRootEntity() {
		return rootEntity;
	}
	
	@Override
	public Iterable<ATRow> getATRows() {
		ArrayList<ATRow> list = new ArrayList<>();
		// Pre-order example: a root with one parameter holding two rows and one child without
		// parameters yields [root row, parameter row 1, parameter row 2, child row].
		addATRows(getRootEntity(), list);
		// A new list is built on every call, and the caller gets a read-only view of it.
		return Collections.unmodifiableList(list);
	}

	private void addATRows(ICompactRecipeEntityTreeNode entity, Collection<ATRow> atRows) {
		atRows.add(entity.getATRow());
		for (ICompactParameter parameter : entity.getParameters()) {
			atRows.addAll(parameter.getATRows());
		}
		for (ICompactRecipeEntityTreeNode node : entity.getChildren()) {
			addATRows(node, atRows);
		}
	}

	public ICompactMFCStructure getMFCStructure() {
		return compactMFCStructure;
	}

	public void setMFCStructure(ICompactMFCStructure mfcStructure) {
		compactMFCStructure = mfcStructure;
	}

	public ICompactCheckMessagesPool getCheckMessagesPool() {
		// Created on the first call; later calls return that same instance.
		if (compactCheckMessagesPool == null) {
			compactCheckMessagesPool = new CompactCheckMessagesPool();
		}
		return compactCheckMessagesPool;
	}
}
