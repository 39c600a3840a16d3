/*
 * Walks the app from its manifest launcher activity for up to four screens. Each pass idles the
 * main looper, prints and renders the screen, taps through the guide when it is shown, and
 * launches whatever the screen started next. show measures and lays out the decor view at
 * 1080x1920 and draws it into a bitmap saved as a PNG named after the activity. collect walks the
 * view tree to gather the texts that show prints.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.ui.LeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as Android starts it, on Robolectric: the backend stand-in, the launcher activity from the
 * manifest, the splash delay; prints each screen reached with its visible texts and saves it under target/screens/.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Called only for its effect, so the backend is up before the first screen sends requests;
        // the returned handle is not used.
        TestApp.backend();
        // Limiting the launcher intent to this app's package makes resolveActivity return this
        // app's entry screen and no other installed launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The first screen is built from the resolved class name with the same launcher intent
        // Android would pass.
        Activity screen = launch(launcher.activityInfo.name, intent);
        // The step cap stops the walk even if screens keep starting one another. A null screen
        // ends it as soon as nothing new was started.
        for (int step = 0; step < 4 && screen != null; step++) {
            // Two seconds of looper time let delayed starts, such as a splash timer, fire before
            // the next intent is read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            show(screen);
            if (screen instanceof LeadActivity) {
                // the first-run guide: the user taps through it to the end
                TestApp.finishGuide((LeadActivity) screen);
            }
            Intent next = TestApp.nextStarted();
            // The next screen is built from the started intent, so its extras reach the new
            // activity.
            screen = next == null ? null : launch(next.getComponent().getClassName(), next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(String name, Intent intent) throws ClassNotFoundException {
        // Loads the named class and drives it through setup, which creates, starts, resumes and
        // shows the activity. The cast is unchecked, so a class that is not an Activity fails only
        // when it is used.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts);
        // Both specs are EXACTLY 1080x1920 and layout uses the same bounds, so the view tree fills
        // the bitmap of that size exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs is a no-op when the directory
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by simple class name, so a screen reached twice overwrites its earlier
        // image.
        File file = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A view's text is preferred. Its hint is recorded in parentheses only when the text
            // is null or empty, so an empty field still shows what it asks for.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, so texts appear in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
