package com.brinedor.privacyguard.model;

/**
 * A blocked number, or a contact with its counts of blocked calls (time) and messages (smsTime).
 */
public class BlackNumberInfo {
	private String id;
	private String name;
	private String phone;
	/**
	 * Integer, not int: left unset, time and smsTime stay null, and unboxing them would throw.
	 */
	private Integer time;
	private Integer smsTime;

	public void setId(String id) {
		this.id = id;
	}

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

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public void setSmsTime(Integer smsTime) {
		this.smsTime = smsTime;
	}
}
