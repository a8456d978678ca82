/*
 * Boots the application under Robolectric with native graphics and starts the launcher activity
 * from its launch intent. If the splash's accept button is visible, it clicks that button. After
 * each stage, show() runs the looper, prints the visible view tree and saves a PNG. A missing
 * launcher entry or class only prints a note and returns, so the test still passes.
 */
package com.lordetix.zenvato;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's host (README): the application from the manifest, its launcher activity
 * started and resumed, the main looper run until the first screen shows; the view tree is printed
 * and the screen saved as target/start-screen.png. Run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The hosts the app talks to, on this machine (README, stubs/), before the application starts. */
    @BeforeClass
    public static void startHosts() {
        // Started once for the class, before any activity, so the app's first requests find the
        // hosts running.
        hosts.HostsStandIn.Companion.start();
    }

    @Test
    public void start() throws Exception {
        // Android creates the manifest's content providers before the app starts; Robolectric does not, so the
        // one that initializes an SDK the launcher activity uses (Facebook's) is created here.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.lordetix.zenvato.FacebookInitProvider");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch == null) {
            System.out.println("StartApp: the manifest names no launcher activity yet");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("StartApp: the launcher activity " + e.getMessage()
                    + " is not in the build yet (build/not-built.txt)");
            return;
        }
        // setup() takes the activity through create, start and resume until it is visible, with
        // the launch intent as its intent.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        show(activity, "start-screen");
        // The user accepts the privacy policy and terms on the splash, as on a first start.
        View accept = activity.findViewById(activity.getResources().getIdentifier("splashAcceptBtn", "id",
                activity.getPackageName()));
        // Looked up by name with getIdentifier; a null or hidden button means there is no policy
        // step, so only the first screen is saved.
        if (accept != null && accept.getVisibility() == View.VISIBLE) {
            System.out.println("StartApp: accepting the policy on the splash");
            accept.performClick();
            show(activity, "start-screen-2");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Fifty idles of 100 ms each move the main looper 5 s ahead, so posted and delayed work
        // runs before the tree is read.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Measured and laid out at exactly 1080 by 2340 pixels, the bitmap's own size, so the
        // drawing fills the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream throws if target/ is not there. PNG
        // is lossless, so the quality value has no effect.
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: saved " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each line gives the class name, then #id and quoted text when present, indented two
        // spaces per level, for example TextView #title "Hi".
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof android.widget.TextView
                ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // getResourceEntryName throws Resources.NotFoundException for an id with no resource
            // entry, so the raw id is printed in hex instead.
            return Integer.toHexString(view.getId());
        }
    }
}
