/*
 * Holds one row's three strings as Databasing writes and reads them; the fields are
 * package-visible and not final, so same-package code can change them.
 */
package com.lornenix.database;

/**
 * One stored row: a table (topic, "0", description) or a field (table, field name, description).
 */
public class SAPtcode {
	String topic, tcode, desc;

	public SAPtcode(String topic, String tcode, String desc) {
		this.topic = topic;
		this.tcode = tcode;
		this.desc = desc;
	}

	public String gettopic() {
		return topic;
	}

	public String gettcode() {
		return tcode;
	}

	public String getdesc() {
		return desc;
	}
}
