/*
 * Sets up process-wide state when the application starts: crash reporting, memory-class flags, the
 * image loader, and the app-lock service when preferences say the lock is on. Other code reads the
 * public static fields and getAppContext. appContext first holds the application context and later
 * this object. The instance also keeps an image list built by ImageService and a single cached
 * bitmap, which is recycled whenever it is replaced.
 */
package com.brinedor.privacyguard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;
import com.brinedor.applock.AppLockService;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.picturehide.ImageService;
import com.obrora.geocode.ObroRaClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.List;

public class PrivacyguardApplication extends Application {

    public static Context appContext;

    /*
    * 低端的手机模式，防止OOM
    * */
    public static boolean lowMemory = false;
    public static boolean highMemory = false;

    public static boolean pendingFlag = false;
    public static int memoryClassMb = 0;

    public static boolean lockEnabled = false;

    public static boolean guideEnabled = true;

    public static boolean sessionFlag = false;

    /**
     * 程序的InstaMagClient
     * */
    public static ObroRaClient obroRaClient = new ObroRaClient();

    private List<HashMap<String,String>> imageList;

    private ImageService imageService;

    private Bitmap cachedBitmap;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            appContext = getApplicationContext();

            try {
                Fabric.with(this, new Crashlytics());
            } catch (Exception e) {
                // If Fabric setup throws, the error is reported and startup goes on to the memory
                // checks.
                Crashlytics.logException(e);
            }
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) ;
            // If any step in this try throws, the later steps are skipped and the memory flags
            // keep their false and 0 defaults.
            memoryClassMb = am.getMemoryClass();
            // Both flags come from the same memory class: 32 MB sets lowMemory, 64 MB or more sets
            // highMemory, and 48 MB sets neither.
            lowMemory = am.getMemoryClass() <= 32;
            highMemory = am.getMemoryClass() >= 64;

            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            initImageLoader(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }


        //app ui应用锁开启
        if (PrefsHelper.getBoolean(PrefKeys.APP_LOCK_ENABLED, false)) {
            // The service key defaults to true, so once the lock is enabled, an unset service key
            // still starts the service.
            if (PrefsHelper.getBoolean(PrefKeys.LOCK_SERVICE_ENABLED, true)) {
                AppLockService.start(appContext);
            }
        }


        appContext = this;
        //加载器配置
        setupImageLoader(this);
    }

    public List<HashMap<String,String>> loadImages()
    {
        //初始化图片浏览服务
        imageService = new ImageService(this);
        //初始化图片列表
        imageList = imageService.getImageList();

        return  imageList;
    }

    /**
     * @param context
     * @return 是否小屏
     */
    public static boolean isSmallScreen(Context context)
    {
        // Only the size bits of screenLayout are compared, so normal, large and xlarge layouts all
        // return false.
        return  ( context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 图片加载器初始化
     * */
    public static void initImageLoader(Context ctx) {
        // A config is built only on first initialisation: a 5 MB memory cache, a 10 MB disk cache
        // capped at 600 files, and LIFO order so the newest requests load first.
        if (!ImageLoader.getInstance().isInited()) {


            //建立一个新配置
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
                    .threadPriority(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCacheSize(5 * 1024 * 1024)
                    .diskCacheSize(10 * 1024 * 1024)
                    .diskCacheFileCount(600)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();

            //根据设定的配置建立图片加载器ImageLoader
            ImageLoader.getInstance().init(config);
        }

    }


    public static void destroyImageLoader() {
        ImageLoader.getInstance().clearMemoryCache();
    }


    public static void setupImageLoader(Context ctx) {
        // Unlike initImageLoader, this has no isInited check, and it asks for a 50 MB disk cache
        // with debug logs.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(ctx);
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(50 * 1024 * 1024);
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        ImageLoader.getInstance().init(builder.build());
    }


    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }


    public void setCachedBitmap(Bitmap bitmap) {
        // The previous bitmap is recycled before the new one is stored, so the pixel memory of the
        // replaced bitmap is released.
        this.recycleBitmap();
        this.cachedBitmap = bitmap;
    }

    public void recycleBitmap() {
        // The field is cleared only when this call recycles it; a bitmap already recycled
        // elsewhere stays referenced.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
