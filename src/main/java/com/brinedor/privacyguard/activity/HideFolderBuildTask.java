package com.brinedor.privacyguard.activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups the hidden-picture records by the folder each picture came from, then tells the handler.
 */
class HideFolderBuildTask implements Runnable {

    final HidePictureActivity activity;
    private final List<HashMap<String, String>> pictures;

    HideFolderBuildTask( HidePictureActivity activity1, List<HashMap<String, String>> pictures1 ) {
        activity = activity1;
        pictures = pictures1;
    }

    @Override
    public void run() {
        HashMap<String, List<String>> folders = new HashMap<String, List<String>>();
        for ( HashMap<String, String> picture : pictures ) {
            // Grouped by folder name only, so folders with the same name under different paths
            // fall into one group. An origpath with no parent throws.
            String folder = new File( picture.get( "origpath" ) ).getParentFile().getName();
            List<String> paths = folders.get( folder );
            if ( paths == null ) {
                paths = new ArrayList<String>();
                folders.put( folder, paths );
            }
            // Stores the path of the hidden copy, in record order.
            paths.add( picture.get( "newpath" ) );
        }
        activity.hiddenFolderToPaths = folders;
        activity.folderBeans = activity.buildFolderBeans( folders );
        // Both fields are written before message 1 is sent, and the handler reads them when the
        // message arrives.
        activity.handler.sendEmptyMessage( 1 );
    }
}
