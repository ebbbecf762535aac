/*
 * Exposes ShSwitchView's inner content rate as a Float android.util.Property so animation code can
 * read and write it through a property object; get and set forward to the view's own getter and
 * setter.
 */
package com.brinedor.locker.views;

import android.util.Property;

class InnerContentRateProperty extends Property<ShSwitchView, Float> {
	final ShSwitchView view;

	InnerContentRateProperty(ShSwitchView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}

	/**
	 * Acts on the object argument, so one instance can serve any ShSwitchView.
	 */
	@Override
	public Float get(ShSwitchView object) {
		return getInnerContentRate(object);
	}

	@Override
	public void set(ShSwitchView object, Float value) {
		setInnerContentRate(object, value);
	}

	public void setInnerContentRate(ShSwitchView view, Float innerRate) {
		view.setInnerContentRate(innerRate);
	}

	public Float getInnerContentRate(ShSwitchView view) {
		return view.getInnerContentRate();
	}
}
