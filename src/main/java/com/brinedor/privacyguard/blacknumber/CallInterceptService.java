/*
 * Runs in the background and watches the phone state. When a ringing number is on the blacklist,
 * it silences the ringer, hangs up, restores the ringer and records the block. The count of
 * blocked calls for each number is kept in contactsitem through ContactsCallDao, and each
 * successful count write is announced with a BLACKCONTACTCALL broadcast that the intercept list
 * listens for. A preference counter of unseen blocks goes up by one, and a call-log observer is
 * registered for the number. The listener is attached in onCreate and detached in onDestroy.
 */
package com.brinedor.privacyguard.blacknumber;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;
import com.brinedor.locker.prefs.PrefsHelper;

import java.lang.reflect.Method;

public class CallInterceptService extends Service {
	
	private TelephonyManager telephonyManager;
	private CallStateListener callStateListener;
	private BlackNumberDao blackNumberDao;
	private ContactsCallDao contactsCallDao;
	ContactLogDao contactLogDao;
	/**
	 * Holds the name found for the last ringing number; it is null when that number was not on the
	 * blacklist.
	 */
	String blackName;

	private class CallStateListener extends PhoneStateListener{
		
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			
			Integer times;
			
			switch (state) {
			// Only the ringing state is handled; changes to idle or off-hook are ignored.
			case TelephonyManager.CALL_STATE_RINGING:
				
				blackName = blackNumberDao.getBlackNumberName(incomingNumber);
				
				// Null means the number is not listed. A listed number with no stored name arrives
				// as "blank", so it is still blocked.
				if(blackName != null) {
					//拦截电话
					int previousRingerMode = audioManager.getRingerMode();
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);// 把手机调成静音
					endCall();
					// Putting back the mode saved before the hang-up leaves the user's ringer
					// setting as it was; for example, vibrate stays vibrate.
					audioManager.setRingerMode(previousRingerMode);
					
					times = contactsCallDao.getCallTime(incomingNumber);
					
					// A count of 0 and no blocked message mean no contactsitem row yet. addContact
					// creates one with the count at 1; otherwise the stored count goes up by one,
					// e.g. 3 becomes 4.
					if(times == 0 && contactsCallDao.getSmsTime(incomingNumber) == 0) {
						if(contactsCallDao.addContact(blackName, incomingNumber)) {
							Intent intent = new Intent();
							intent.setAction("com.brinedor.privacyguard.BLACKCONTACTCALL");
							intent.putExtra("blackcall", "黑名单来电了，哟哟");
							sendBroadcast(intent);
						}
					} else {
						times++;
						
						if(contactsCallDao.updateCallTime(incomingNumber, times)) {
							Intent intent = new Intent();
							intent.setAction("com.brinedor.privacyguard.BLACKCONTACTCALL");
							intent.putExtra("blackcall", "黑名单来电了，哟哟");
							sendBroadcast(intent);
						}
					}
					
					// This counter rises by one on every blocked call, whether or not the count
					// write succeeded. PhoneInterceptFragment resets it to 0 when it opens.
					PrefsHelper.putInt("Not_Viewed_Harass", PrefsHelper.getInt("Not_Viewed_Harass", 0) + 1);
					
					// Each blocked call registers another observer for the number it came from.
					registerCallLogObserver(incomingNumber);
				}
				
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Attaches the call-state listener and builds the three DAOs and the audio manager that the
	 * listener uses.
	 */
	@Override
	public void onCreate() {
		Log.i("CallInterceptService", "服务开启了");
		telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		callStateListener = new CallStateListener();
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		blackNumberDao = new BlackNumberDao(getApplicationContext());
		
		contactsCallDao = new ContactsCallDao(getApplicationContext());
		
		contactLogDao = new ContactLogDao(getApplicationContext());
		
		audioManager = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
		
		super.onCreate();
	}
	
	/**
	 * Set in onCreate; the listener reads it to save and restore the ringer mode.
	 */
	private AudioManager audioManager;
	
	@Override
	public void onDestroy() {
		Log.i("CallInterceptService", "服务停止了");
		super.onDestroy();
		// Passing LISTEN_NONE detaches the listener that onCreate attached.
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		callStateListener = null;
	}
	
	/**
	 * Hangs up through the hidden telephony binder found by reflection (through TelecomManager on
	 * API 28+, whose ITelephony lacks endCall). Any failure is only logged, and the call is left
	 * ringing.
	 */
	public void endCall(){
		try{
			if (Build.VERSION.SDK_INT >= 28) {
				((TelecomManager) getSystemService(TELECOM_SERVICE)).endCall();
				return;
			}
			// ServiceManager.getService is static, so invoke gets a null receiver; it returns the
			// raw telephony binder, which Stub.asInterface wraps.
			Class<?> serviceManagerClass = getClassLoader().loadClass("android.os.ServiceManager");
			Method getServiceMethod = serviceManagerClass.getDeclaredMethod("getService", String.class);
			Object iBinder = getServiceMethod.invoke(null, Context.TELEPHONY_SERVICE);
			ITelephony telephony = ITelephony.Stub.asInterface((IBinder)iBinder);
			telephony.endCall();
			Log.i("CallInterceptService","拦截成功");
		}catch(Exception e){
			Log.i("CallInterceptService","拦截出错");
			e.printStackTrace();
		}
	}
	
	/**
	 * Observes the whole call-log URI with descendants included. The observer receives this
	 * service, a handler on the calling thread's looper, the resolver and the number.
	 */
	public void registerCallLogObserver(String incomingNumber) {
		ContentResolver resolver = getContentResolver();
		
		resolver.registerContentObserver(Uri.parse("content://call_log/calls"), true, new CallLogObserver(this,new Handler(),resolver,incomingNumber));
	}
}
