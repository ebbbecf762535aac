/*
 * Shows one part of a location as text: the country, city or district, chosen by locationType. At
 * construction a cached location is shown if there is one; otherwise a receiver waits for the
 * location-update broadcast. Detaching unregisters and clears that receiver, and the next attach
 * runs initLocation again.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brinedor.locker.location.LocationInfo;
import com.brinedor.locker.location.LocationManager;

public class TLocationView extends TextView {

	private LocationManager locationManager;
	
	private BroadcastReceiver receiver;
	// 1 = country, 2 = city, 3 = district
	private int locationType = 3;
	
	public TLocationView(Context context) {
		super(context);
		initLocation();
	}
	
	/**
	 * typeL uses the 1, 2 and 3 codes of locationType; any other value makes showLocation set no
	 * text.
	 */
	public TLocationView(Context context,int typeL ) {
		super(context);
		locationType = typeL;
		initLocation();
	}
    
    public TLocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLocation();
	}
    
    public TLocationView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLocation();
	}
    
    
    /**
     * A new LocationManager is made on each call. When a cached location exists, nothing is
     * registered and receiver stays null.
     */
    private void initLocation()
    {
    	locationManager = new LocationManager(getContext());
		if(LocationManager.loadCachedLocation() != null)
		{
			showLocation(LocationManager.loadCachedLocation());
		}
		else
		{
			registerLocationReceiver();
		}
    		
    }
    
    public void registerLocationReceiver()
	{
		// The receiver gets this view, and the action is matched by its exact string.
		receiver = new LocationUpdateReceiver(this);			
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("LOCATION_DID_UPDATE_LOCATION_NOTIFICATION");
	    getContext().registerReceiver(receiver, filter);
	}
	
	/**
	 * Package-visible so other code can push a location here; a null info or an empty field leaves
	 * the current text unchanged.
	 */
	final void showLocation(LocationInfo info)
	{
		if(info != null)
		{				
			if (locationType == 1) {
				if (!TextUtils.isEmpty(info.country)) {
					this.setText(info.country);
				}
			} else if (locationType == 2) {

				if (!TextUtils.isEmpty(info.city)) {
					this.setText(info.city);
				}

			} else if (locationType == 3) {
				if (!TextUtils.isEmpty(info.district)) {
					this.setText(info.district);
				}
			}
		}
		
	}
    

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After a detach the location is shown again, or awaited again.
		if(receiver == null)
			initLocation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Clearing receiver lets the next attach run initLocation; if unregistering throws,
		// receiver stays set and that rerun is skipped.
		try {
			if(receiver != null)
				getContext().unregisterReceiver(receiver);
			receiver = null;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
