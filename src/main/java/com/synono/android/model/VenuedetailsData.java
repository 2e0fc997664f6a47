/*
 * Venue details with name, address and telephone strings, each readable and writable; setters
 * store values as given, with no format check on telephone.
 */
package com.synono.android.model;

public class VenuedetailsData {
	private String name;
	private String address;
	private String telephone;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
