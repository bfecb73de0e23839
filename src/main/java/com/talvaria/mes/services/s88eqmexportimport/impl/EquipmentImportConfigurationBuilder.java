/*
 * Holds the settings for one equipment import: an action file, a log file and eight boolean
 * switches. Each setter stores its value and returns this same instance, so settings can be
 * chained, and the matching getter later reads the stored value back. Nothing here checks values
 * or how the settings relate to each other.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;

import java.io.File;

public class EquipmentImportConfigurationBuilder
		implements IEquipmentImportConfigurationBuilder
{

	/**
	 * Stays null until actionFile(...) is called, so getActionFile returns null for a builder that
	 * never set it; the same holds for logFile.
	 */
	private File actionFile;
	private File logFile;
	/**
	 * Like the other seven switches below, this is a plain boolean field, so it reads as false
	 * until its setter is called with true.
	 */
	private boolean importOverrideAIServerName;
	private boolean importOverrideLDAreaPath;
	private boolean importPropertyTagPath;
	private boolean importOverrideHistorianAccessServerName;
	private boolean importOverrideHistorianServerName;
	private boolean importOverrideHistorianAIServerName;
	private boolean importOverrideHistorianPropertyTagPath;
	private boolean importIgnoreChecksum;

	@Override
	public File getActionFile()
	{
		return actionFile;
	}

	@Override
	public IEquipmentImportConfigurationBuilder actionFile(final File value)
	{
		this.actionFile = value;
		// Returning this instance lets calls chain, for example
		// builder.actionFile(a).logFile(l).importIgnoreChecksum(true). Each call then changes the
		// same object.
		return this;
	}

	@Override
	public File getLogFile()
	{
		return logFile;
	}

	public IEquipmentImportConfigurationBuilder logFile(final File value)
	{
		this.logFile = value;
		// A second call to any setter replaces the earlier value; the builder keeps no history of
		// earlier values.
		return this;
	}

	@Override
	public boolean isImportOverrideAIServerName()
	{
		return importOverrideAIServerName;
	}

	public IEquipmentImportConfigurationBuilder importOverrideAIServerName(final boolean value)
	{
		this.importOverrideAIServerName = value;
		return this;
	}

	@Override
	public boolean isImportOverrideLDAreaPath()
	{
		return importOverrideLDAreaPath;
	}

	public IEquipmentImportConfigurationBuilder importOverrideLDAreaPath(final boolean value)
	{
		this.importOverrideLDAreaPath = value;
		return this;
	}

	@Override
	public boolean isImportPropertyTagPath()
	{
		return importPropertyTagPath;
	}

	@Override
	public boolean isImportIgnoreChecksum()
	{
		return importIgnoreChecksum;
	}

	public IEquipmentImportConfigurationBuilder importPropertyTagPath(final boolean value)
	{
		this.importPropertyTagPath = value;
		return this;
	}

	@Override
	public boolean isImportOverrideHistorianAccessServerName()
	{
		return importOverrideHistorianAccessServerName;
	}

	public IEquipmentImportConfigurationBuilder importOverrideHistorianAccessServerName(final boolean value)
	{
		this.importOverrideHistorianAccessServerName = value;
		return this;
	}

	@Override
	public boolean isImportOverrideHistorianServerName()
	{
		return importOverrideHistorianServerName;
	}

	public IEquipmentImportConfigurationBuilder importOverrideHistorianServerName(final boolean value)
	{
		this.importOverrideHistorianServerName = value;
		return this;
	}

	@Override
	public boolean isImportOverrideHistorianPropertyTagPath()
	{
		return importOverrideHistorianPropertyTagPath;
	}

	public IEquipmentImportConfigurationBuilder importOverrideHistorianPropertyTagPath(final boolean value)
	{
		this.importOverrideHistorianPropertyTagPath = value;
		return this;
	}

	@Override
	public boolean isImportOverrideHistorianAIServerName()
	{
		return importOverrideHistorianAIServerName;
	}

	public IEquipmentImportConfigurationBuilder importOverrideHistorianAIServerName(final boolean value)
	{
		this.importOverrideHistorianAIServerName = value;
		return this;
	}

	public IEquipmentImportConfigurationBuilder importIgnoreChecksum(final boolean value)
	{
		// This is the only setter for the checksum switch that isImportIgnoreChecksum reads.
		this.importIgnoreChecksum = value;
		return this;
	}
}
