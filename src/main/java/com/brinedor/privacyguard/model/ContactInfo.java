package com.brinedor.privacyguard.model;

/**
 * A phone contact in the pick list; checked when chosen for the block list.
 */
public class ContactInfo {
	private String name;
	private String phone;
	/**
	 * False until the user picks the contact; it only records that choice.
	 */
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
