package com.brinedor.privacyguard.activity;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.model.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the phone's pictures and groups their paths by folder into folderToPaths and imageBeans.
 */
class ImageQueryTask implements Runnable {

    final HidePictureActivity activity;

    ImageQueryTask( HidePictureActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void run() {
        // This runs off the UI thread. Both fields are replaced at the end rather than filled in
        // place.
        List<HashMap<String, String>> images = ( (PrivacyguardApplication) activity.getApplication() ).loadImages();
        HashMap<String, List<String>> folders = new HashMap<String, List<String>>();
        for ( HashMap<String, String> image : images ) {
            String path = image.get( "data" );
            // Pictures are grouped by the folder's name alone. For example, /a/DCIM/x.jpg and
            // /b/DCIM/y.jpg share the one list under DCIM.
            String folder = new File( path ).getParentFile().getName();
            List<String> paths = folders.get( folder );
            if ( paths == null ) {
                paths = new ArrayList<String>();
                folders.put( folder, paths );
            }
            paths.add( path );
        }
        activity.folderToPaths = folders;
        List<ImageBean> beans = activity.buildFolderBeans( folders );
        // imageBeans is never left null, even when buildFolderBeans returns null.
        activity.imageBeans = beans != null ? beans : new ArrayList<ImageBean>();
    }
}
