/*
 * Wraps ShSwitchView's knob move rate as a Float android.util.Property; get and set forward to the
 * view's getter and setter for that rate.
 */
package com.brinedor.locker.views;

import android.util.Property;

class KnobMoveRateProperty extends Property<ShSwitchView, Float> {
	final ShSwitchView view;

	KnobMoveRateProperty(ShSwitchView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}

	/**
	 * Works on whichever ShSwitchView is passed, not the stored one.
	 */
	@Override
	public Float get(ShSwitchView object) {
		return getKnobMoveRate(object);
	}

	@Override
	public void set(ShSwitchView object, Float value) {
		setKnobMoveRate(object, value);
	}

	public void setKnobMoveRate(ShSwitchView view, Float moveRate) {
		view.setKnobMoveRate(moveRate);
	}

	public Float getKnobMoveRate(ShSwitchView view) {
		return view.getKnobMoveRate();
	}
}
