/*
 * Wraps ShSwitchView's knob expand rate as a Float android.util.Property, so animation code can
 * drive it by property object; get and set forward to the view's matching accessors.
 */
package com.brinedor.locker.views;

import android.util.Property;

class KnobExpandRateProperty extends Property<ShSwitchView, Float> {
	final ShSwitchView view;

	// 按钮扩展长度属性动画
	KnobExpandRateProperty(ShSwitchView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}

	/**
	 * Reads from the object passed in, not from the stored view field.
	 */
	@Override
	public Float get(ShSwitchView object) {
		return getKnobExpandRate(object);
	}

	@Override
	public void set(ShSwitchView object, Float value) {
		setKnobExpandRate(object, value);
	}

	public void setKnobExpandRate(ShSwitchView view, Float expandRate) {
		view.setKnobExpandRate(expandRate);
	}

	public Float getKnobExpandRate(ShSwitchView view) {
		return view.getKnobExpandRate();
	}
}
