package com.brinedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Starts the app in the host the way a phone's launcher does, and is kept out of the normal test
 * run (its name matches none of surefire's patterns). It launches the manifest's launcher activity
 * of the chosen part (-Dstart=locker or -Dstart=guard), lets the app run for a few seconds while
 * following the screens it opens, prints each screen, and saves a screenshot of the last one to
 * target/screenshot-PART.png. The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StandInServer.start();
        // Without -Dstart, the locker part is launched.
        String part = System.getProperty("start", "locker");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String wanted = part.equals("guard") ? ".privacyguard." : ".locker.";
        String name = null;
        for (ResolveInfo info : launchers) {
            // The class name is matched by its package segment; if several launchers match, the
            // last one listed is used.
            if (info.activityInfo.name.contains(wanted)) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) {
            throw new IllegalStateException("no launcher activity for " + part + " in the manifest");
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                new Intent(main).setClassName(pkg, name)).setup().get();
        System.out.println("showing: " + activity.getClass().getName());
        for (int second = 0; second < 5; second++) {
            // Advances the virtual clock by a second and runs every main-looper task that falls
            // due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the screens started in this second, in the order they were started: the last is on top
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Inserting each intent at the front reverses the order the shadow hands them out
                // in.
                started.add(0, next);
            }
            for (Intent next : started) {
                // Only intents that name a component can be built. Implicit ones are skipped.
                if (next.getComponent() != null) {
                    // Each new screen replaces activity, so the next second polls the screens
                    // started by the newest one.
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    System.out.println("showing: " + activity.getClass().getName());
                }
            }
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap refuses a zero width or height, which a decor view that was never laid out
        // would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot-" + part + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
