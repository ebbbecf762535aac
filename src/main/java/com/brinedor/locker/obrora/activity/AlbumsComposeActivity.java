/*
 * Hosts the photo-compose screen. It reads the chosen image URI strings and a theme id from saved
 * state or the launching intent, puts an AlbumsComposeFragement into the materials container, and
 * wires the cancel, save and mask listeners. Public methods give collaborators the lazily parsed
 * theme, the selected URIs, the progress dialog, the edit button and saveBitmapToFile, which
 * SaveBitmapTask calls before it posts ComposeFinishedTask to the UI thread. While started, and
 * until the shared session flag is set, it asks the location manager for a fix and copies it into
 * the application's shared client. Bitmaps handed over through setComposeBitmaps are recycled in
 * onDestroy.
 */
package com.brinedor.locker.obrora.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.obrora.PreviewDrawable;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.theme.ThemeParser;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.obrora.model.TPhotoComposeInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AlbumsComposeActivity extends FullscreenActivity 
{
    /**
     * Package-visible so ComposeLocationListener can reuse it in its own log lines.
     */
    String             logTag             = "AlbumComposeActivity";
    

    private ThemeInfo   themeInfo;
    /**
     * Theme id from the bundle or intent, defaulting to 1; getThemeInfo uses it to find the theme
     * folder's conf.json.
     */
    private int                                     themeInfoId;
    private ComposeCallback                         callback           = null;
    /**
     * URI strings chosen in AlbumsPhotoSelectorActivity; stays null if neither the bundle nor the
     * intent carries the key.
     */
    private ArrayList<String>                       selectedImageUris  = null;

    /**
     * Owned by this activity once set through setComposeBitmaps; onDestroy recycles every entry
     * and empties the list.
     */
    private ArrayList<Bitmap>                       composeBitmaps     = null;

    protected Handler                               handler            = new Handler();
    
    private FrameLayout saveBtn;
    /**
     * Package-visible overlay that MaskTouchListener hides on any touch.
     */
    FrameLayout                                     maskLayout;

    private FrameLayout                     cancelBtn;
    private Button                          editTypeBtn;
    
    private ProgressDialog progressDialog;

    
    /**
     * Static so ComposeLocationListener can unregister through the class; requestLocation creates
     * it on first use, and later instances reuse it.
     */
    public static LocationManager locationManager;

    public interface ComposeCallback
    {

        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.albums_compose_activity);
        
        Log.v(logTag, logTag + "onCreate");
        
        
        
        // A restored bundle takes precedence over the intent, so the selection survives
        // recreation; both paths default the theme id to 1.
        if(savedInstanceState != null)
        {
            selectedImageUris = savedInstanceState.getStringArrayList("SelectedImageUriStrings");
            
            themeInfoId = savedInstanceState.getInt("SelectedThemeInfoId",1);
        }
        else
        {
            Intent intent = getIntent();
            if(intent != null)
            {
                this.selectedImageUris = intent.getStringArrayListExtra("SelectedImageUriStrings");
                
                this.themeInfoId = intent.getIntExtra("SelectedThemeInfoId", 1);
            }
        }
             

        
        maskLayout = (FrameLayout) findViewById(R.id.ly_mask);
        maskLayout.setOnTouchListener(new MaskTouchListener(this));
        
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved.
        AlbumsComposeFragement fragment2 = new AlbumsComposeFragement();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.materials_contrainer, fragment2)
                .commitAllowingStateLoss();
        
        editTypeBtn = (Button)findViewById(R.id.edit_type_btn);
        cancelBtn = (FrameLayout)findViewById(R.id.btn_cancel);
        
        saveBtn = (FrameLayout)findViewById(R.id.btn_save);
        // The save button starts hidden, and its background is wrapped in a PreviewDrawable below.
        saveBtn.setVisibility(View.INVISIBLE);
        
        PreviewDrawable previewDrawable = new PreviewDrawable(getResources().getDrawable(R.drawable.btn_album_preview));
        saveBtn.setBackgroundDrawable(previewDrawable);

        cancelBtn.setOnClickListener(new CancelClickListener(this));
        
        saveBtn.setOnClickListener(new SaveClickListener(this));
    
    }
    
    /**
     * Parses conf.json on the first call and caches the result; a null parse result is not cached,
     * so the next call parses again.
     */
    public ThemeInfo getThemeInfo()
    {
        if(themeInfo == null)
        {
            String abPath = ThemeFiles.getThemeFilePath(ThemeInfo.getFolderName(themeInfoId) + "/" + "conf.json");
            
            themeInfo = ThemeParser.parseFromFile(abPath);
        }
        return themeInfo;
    }
    
    @Override
    protected void onResume()
    {
        Log.v(logTag, logTag+" onResume");
        super.onResume();
        
        // Re-enables the save button each time the screen comes back to the foreground.
        if(saveBtn != null)
        {
            saveBtn.setEnabled(true);
        }
    }
    
    @Override
    protected void onDestroy()
    {

        dismissProgressDialog();
        
        if(composeBitmaps != null)
        {
            // Recycling through the iterator and removing each entry leaves the list empty, so it
            // holds no reference to a recycled bitmap.
            for(Iterator<Bitmap> bitmapIterator = composeBitmaps.iterator();bitmapIterator.hasNext(); )
            {
                Bitmap bitmap = bitmapIterator.next();
                
                if (bitmap != null && !bitmap.isRecycled())
                {
                    Log.v(logTag, logTag+" onDestroy recycle bitmap");
                    bitmap.recycle();
                }
                bitmapIterator.remove();
            }
        }
        // removeLocationUpdates checks both references, so it can run again here after onStop has
        // already run it.
        removeLocationUpdates();
        super.onDestroy();
        Log.v(logTag, logTag + "onDestroy");
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        Log.v(logTag, logTag+" onStart");
        
        // Location is requested only until the shared session flag is set; ComposeLocationListener
        // sets it after the first non-null fix.
        if(!PrivacyguardApplication.sessionFlag)
        {
            requestLocation();    
        }
         
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.v(logTag, logTag + " onStop");
        // Stops updates whenever the screen is no longer visible; onStart requests again if no fix
        // has arrived yet.
        removeLocationUpdates();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores under the same keys that onCreate reads back.
        outState.putStringArrayList("SelectedImageUriStrings", selectedImageUris);
        outState.putInt("SelectedThemeInfoId", themeInfoId);
    }
    
    protected void showProgressDialog(String string)
    {
        // Shows at most one dialog at a time and none while the activity is finishing; any
        // exception while showing is reported, not thrown. The back key can cancel the dialog but
        // a touch outside cannot, and the cancel goes to CancelDialogListener, which does nothing.
        if ((progressDialog==null||!progressDialog.isShowing()) && !this.isFinishing())
        {
            try 
            {
                progressDialog = ProgressDialog.show(AlbumsComposeActivity.this, "", string);
                
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new CancelDialogListener(this));
                
                progressDialog.setCancelable(true);
            } 
            catch (Exception e) 
            {
                Crashlytics.logException(e);
            } 
        }
    }
    
    
    protected void dismissProgressDialog()
    {
        // Skipped while the activity is finishing, and then progressDialog keeps its reference;
        // the field is cleared only after a successful dismiss.
        if ((progressDialog!=null && progressDialog.isShowing()) && !this.isFinishing())
        {
            try 
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
            } 
        }
    }
    
    public TPhotoComposeInfo getComposeInfo()
    {
        // Uses the theme's compose info only if getThemeInfo has already parsed it; otherwise it
        // returns a new default TPhotoComposeInfo without parsing.
        return themeInfo != null ? getThemeInfo().getComposeInfo() : new TPhotoComposeInfo();
    }

    public List<String> getSelectedImageUris()
    {
        return selectedImageUris;
    }
    
    /**
     * Clears the previous list without recycling its bitmaps, then adopts the new list, which
     * onDestroy will recycle; passing the list already held clears it first.
     */
    public void setComposeBitmaps(ArrayList<Bitmap> set)
    {
        if(composeBitmaps != null)
        {
            composeBitmaps.clear();
        }
        composeBitmaps = set;
    }
    
    public ArrayList<Bitmap> getComposeBitmaps()
    {
        return composeBitmaps;
    }
    
    
    public void showMask()
    {
        
        maskLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Hides the mask, then starts composing in the attached fragment, as onSaveClick does, without
     * disabling any view.
     */
    public void OnTypeEditClicked(View view)
    {
        maskLayout.setVisibility(View.INVISIBLE);
        Fragment fragment =  getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
        if(fragment instanceof AlbumsComposeFragement)
        {
            ((AlbumsComposeFragement) fragment).startCompose();
        }
    }
    
    /**
     * INVISIBLE rather than GONE, so the button keeps its place in the layout.
     */
    public void setEditButtonVisible(boolean bool)
    {
        if(editTypeBtn != null)
        {
            if(bool)
            {
                editTypeBtn.setVisibility(View.VISIBLE);
            }
            else
            {
                editTypeBtn.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    /**
     * 返回
     * 
     * @param view
     */
    void onCancelClick(View view)
    {
        close();

    }

    /**
     * 合成
     * 
     * @param view
     */
    void onSaveClick(View view)
    {
        // Only a Button view is disabled here; views of other types stay clickable.
        if(view instanceof Button)
        {
            ((Button)view).setEnabled(false);
        }
        
        // The fragment is looked up by container id rather than kept in a field, so the instance
        // attached after recreation is the one used.
        Fragment fragment =  getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
        if(fragment instanceof AlbumsComposeFragement)
        {
            ((AlbumsComposeFragement) fragment).startCompose();
        }

    }


    public void close()
    {
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Only the first back-key event is handled; repeat events from a held key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            close();
            
            handled = true;
        } else
        {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
    
    
    private void requestLocation()
    {

        Log.v("ObroRaApplication",
                "ObroRaApplication" + " : " + "requestLocation");
        
        if (locationManager == null)
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Drops any earlier registration of the listener before getLocationFrom may register it
        // again below.
        if (locationListener != null)
            locationManager.removeUpdates(locationListener);

        // For each enabled provider, getLocationFrom returns its cached fix and may register the
        // listener as a side effect.
        Location penderLocation = getLocationFrom(LocationManager.GPS_PROVIDER);
        Location networkLocation = getLocationFrom(LocationManager.NETWORK_PROVIDER);

        // With both fixes pickBetterLocation decides, with one fix it is used directly, and with
        // none the client's coordinates stay unchanged until a registered update arrives.
        if (penderLocation != null && networkLocation != null)
        {
            Location betterLocation = pickBetterLocation(penderLocation, networkLocation);
            PrivacyguardApplication.obroRaClient.setLatitude(betterLocation.getLatitude());
            PrivacyguardApplication.obroRaClient.setLongitude(betterLocation.getLongitude());
        } else if (penderLocation != null)
        {
            PrivacyguardApplication.obroRaClient.setLatitude(penderLocation.getLatitude());
            PrivacyguardApplication.obroRaClient.setLongitude(penderLocation.getLongitude());
        } else if (networkLocation != null)
        {
            PrivacyguardApplication.obroRaClient.setLatitude(networkLocation.getLatitude());
            PrivacyguardApplication.obroRaClient.setLongitude(networkLocation.getLongitude());
        }
    }
    
    public void removeLocationUpdates()
    {
        // remove location updates
        if (locationManager != null && locationListener != null)
        {
            Log.v("ObroRaApplication",
                    "ObroRaApplication" + " : " + "removeGPSLisenter");

            locationManager.removeUpdates(locationListener);
        }
    }
    
    /**
     * Returns null for a disabled provider and registers nothing. Otherwise it returns the last
     * known fix and requests updates every 10 s or 10 m. A GPS fix no older than three days is
     * used as it is, with no request. For example, a one-minute-old network fix still registers
     * for updates.
     */
    private Location getLocationFrom(String locationProvider)
    {
        Location location = null;

        if (locationManager.isProviderEnabled(locationProvider))
        {

            Log.v("ObroRaApplication",
                    "ObroRaApplication" + " : " + "requestLocationUpdates");

            // 如果当前locationProvider可用，从缓存中获取位置信息
            {
                location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null)
                {
                    if (locationProvider.equalsIgnoreCase(LocationManager.GPS_PROVIDER))
                    {
                        // gps缓存的位置超过三天时才重新请求位置更新
                        Date currentDate = new Date(System.currentTimeMillis());
                        // 1000 * 3600 * 24 * 3 = 259,200,000 ms still fits in an int, and the
                        // comparison with the time difference is done in long.
                        boolean isIntermittent = currentDate.getTime() - location.getTime() > (1000 * 3600 * 24 * 3);
                        if (isIntermittent)
                        {
                            locationManager.requestLocationUpdates(locationProvider, 10 * 1000, 10, locationListener);
                        }
                    } else
                    {
                        locationManager.requestLocationUpdates(locationProvider, 10 * 1000, 10, locationListener);
                    }
                } else
                {
                    locationManager.requestLocationUpdates(locationProvider, 10 * 1000, 10, locationListener);
                }
            }
        }

        return location;
    }
    

    
    /**
     * Picks the GPS fix when it is more than two minutes (120,000 ms) newer, and the network fix
     * when GPS is more than two minutes older. Inside that window GPS wins when its accuracy
     * radius is smaller, when it is newer and not less accurate, or when it is newer, at most 200
     * m worse and from the same provider; otherwise network wins. Example: GPS 30 s newer at 50 m
     * against network at 20 m gives a delta of 30 and different providers, so network is chosen.
     */
    protected Location pickBetterLocation(Location penderLocation, Location networkLocation)
    {
        Location location = null;
        if (networkLocation == null)
        {
            location = penderLocation;
        } else
        {
            // Check whether the new location fix is newer or older
            long timeDelta = penderLocation.getTime() - networkLocation.getTime();
            boolean isSignificantlyNewer = timeDelta > 120000;
            boolean isSignificantlyOlder = timeDelta < -120000;

            boolean isNewer = timeDelta > 0;
            if (isSignificantlyNewer)
            {
                location = penderLocation;
            } else if (isSignificantlyOlder)
            {
                location = networkLocation;
            } else
            {
                // Check whether the new location fix is more or less accurate
                int accuracyDelta = (int) (penderLocation.getAccuracy() - networkLocation.getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                boolean isFromSameProvider = isSameProvider(penderLocation.getProvider(), networkLocation.getProvider());

                // Determine location quality using a combination of timeliness
                // and accuracy
                if (isMoreAccurate)
                {
                    location = penderLocation;
                } else if (isNewer && !isLessAccurate)
                {
                    location = penderLocation;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
                {
                    location = penderLocation;
                } else
                {
                    location = networkLocation;
                }
            }
        }
        return location;
    }
    
    /**
     * Null-safe equality: two nulls match, one null does not.
     */
    private boolean isSameProvider(String provider1, String provider2)
    {
        if (provider1 == null)
        {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
    
    /**
     * One listener instance serves requests on both providers and is removed by
     * ComposeLocationListener itself.
     */
    public final LocationListener locationListener = new ComposeLocationListener(this);

    
    /**
     * Writes the bitmap to wallpaper.jpg in the theme cache directory, replacing any earlier file,
     * then recycles the bitmap, so callers must not use it afterwards. Write errors are only
     * logged, and the path is returned even if nothing was written.
     */
    public String saveBitmapToFile(Bitmap bitmap)
    {
        String composeDirectory = ThemeFiles.getThemeCache().getDirectory();
        String composeFile = composeDirectory + "/" + "wallpaper.jpg";
        File compositeDir = new File(composeDirectory);
        if(!compositeDir.exists())
        {
            // mkdir creates only the last path level, so the parent directory must already exist.
            compositeDir.mkdir();
        }
        File composeFileObject = new File(composeFile);
        FileOutputStream outStream = null;
        try
        {
                outStream = new FileOutputStream(composeFileObject);
                // PNG is lossless, so the encoder ignores the quality value of 80.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, outStream);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(outStream != null)
            {
                try
                {
                    outStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        if(bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }
        return composeFileObject.getAbsolutePath();
    }

}
