package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

import java.util.Collections;
import java.util.List;

/**
 * Class which contains additional information to populate a sublot.
 */
public class CreateSublotInfo extends AbstractSublotInfo<CreateSublotInfo> {

	private Batch batch;
	private MeasuredValue quantity;
	private Location storageLocation;
	/**
	 * Defaults to 0 sublots and no identifiers. Neither field is validated.
	 */
	private int numberOfSublots = 0;
	private List<String> sublotIdentifiers = null;
	
	/**
	 * Constructor for creating a new instance of {@link CreateSublotInfo} with the mandatory fields that will be used when persisting a sublot.
	 *
	 * @param theBatch The batch which the sublot belongs to.
	 * @param theQuantity The quantity of the sublot in the given batch.
	 * @param theStorageLocation The storage location.
	 */
	public CreateSublotInfo(final Batch theBatch, final IMeasuredValue theQuantity, final Location theStorageLocation) {
		this.batch = theBatch;
		// A quantity that is not a MeasuredValue throws ClassCastException here. Null is stored as
		// null.
		this.quantity = (MeasuredValue) theQuantity;
		this.storageLocation = theStorageLocation;
	}
	
	/**
	 * Set the batch of the sublot.
	 *
	 * @param theBatch The batch which the sublot belongs to.
	 * @return The current object
	 */
	public CreateSublotInfo batch(Batch theBatch) {
		batch = theBatch;
		return this;
	}
	
	/**
	 * Return the batch.
	 *
	 * @return The batch.
	 */
	public Batch getBatch() {
		return batch;
	}

	/**
	 * Set the quantity of the sublot.
	 *
	 * @param sublotQuantity The quantity of the sublot in the given batch.
	 * @return The current object.
	 */
	public CreateSublotInfo quantity(IMeasuredValue sublotQuantity) {
		// Same cast as the constructor, with the same ClassCastException for other IMeasuredValue
		// types.
		this.quantity = (MeasuredValue) sublotQuantity;
		return this;
	}

	/**
	 * Return the quantity of the sublot.
	 *
	 * @return The quantity of the sublot.
	 */
	public MeasuredValue getQuantity() {
		return quantity;
	}

	/**
	 * Set the location of the sublot.
	 *
	 * @param aStorageLocation The location of the sublot.
	 * @return The current object.
	 */
	public CreateSublotInfo storageLocation(Location aStorageLocation) {
		this.storageLocation = aStorageLocation;
		return this;
	}

	/**
	 * Return the storage location of the sublot.
	 *
	 * @return The location of the sublot.
	 */
	public Location getStorageLocation() {
		return storageLocation;
	}

	/**
	 * Set the sublot identifiers.
	 *
	 * @param theSublotIdentifiers The new sublot identifiers if they must not be generated internally.
	 * @return The current object.
	 */
	public CreateSublotInfo sublotIdentifiers(List<String> theSublotIdentifiers) {
		// The list is kept by reference, so later changes by the caller are visible here.
		sublotIdentifiers = theSublotIdentifiers;
		return this;
	}

	/**
	 * Sets a single sublot identifier.
	 *
	 * @param sublotIdentifier The new sublot identifier.
	 * @return The current object.
	 */
	public CreateSublotInfo sublotIdentifier(String sublotIdentifier) {
		// Replaces any earlier list with an immutable one-element list.
		sublotIdentifiers = Collections.singletonList(sublotIdentifier);
		return this;
	}

	/**
	 * Return the sublot identifiers used for the creation of the sublots.
	 *
	 * @return The new sublot identifiers if they has not been generated internally.
	 */
	public List<String> getSublotIdentifiers() {
		return sublotIdentifiers;
	}
	
	/**
	 * Set the number of sublots that shall be created for this batch.
	 *
	 * @param numberOfSublotsToCreate Number of sublots to create.
	 * @return The current object.
	 */
	public CreateSublotInfo numberOfSublots(int numberOfSublotsToCreate) {
		// No range check. Zero or a negative count is stored as given.
		this.numberOfSublots = numberOfSublotsToCreate;
		return this;
	}

	/**
	 * Returns the number of sublots that shall be created.
	 *
	 * @return The number of sublots to create.
	 */
	public int getNumberOfSublots() {
		return numberOfSublots;
	}
	
	public void copyAttributes(CreateSublotInfo template) {
		// Copies this class's fields first, then the shared flags via super. The identifier list
		// ends up shared with the template.
		batch(template.getBatch()).quantity(template.getQuantity()).storageLocation(template.getStorageLocation()).numberOfSublots(template.getNumberOfSublots()).sublotIdentifiers(template.getSublotIdentifiers());
		super.copyAttributes(template);
	}

}
