/*
 * Shared setup and helpers for the profile screen tests. Before each test it takes the Robolectric
 * application, starts the server the first time only, writes the login preferences and inserts the
 * user, field and parameter rows. Tests add rows with insert and open a profile with open. They
 * call settle after any action that starts background work, so the assertions see its result.
 * texts and icon read what a screen shows.
 */
package com.raltalix.quavovel.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.R;
import com.raltalix.quavovel.Utility;
import com.raltalix.quavovel.application.ApplicationData_V2;
import com.raltalix.quavovel.domain.models.EvtUser;
import com.raltalix.quavovel.domain.models.EvtUserProfileField;
import com.raltalix.quavovel.domain.models.ParametriEvtUser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.StandInServer;

/**
 * The app as login and synchronisation leave it: user 1 logged in to event 7, the networking
 * profile's fields and parameters, and the stand-in server on the app's address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Static, so one server on the API address's port serves every test class in the JVM. It is
     * not stopped here.
     */
    private static StandInServer server;
    protected Quavovel app;

    @Before
    public void setUpApp() throws Exception {
        app = (Quavovel) RuntimeEnvironment.getApplication();
        if (server == null) {
            File pictures = new File("target/pictures");
            pictures.mkdirs();
            // Writes a plain 40×40 PNG that the server offers, so profiles with PictureUrl /u5.png
            // have an image to load.
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "u5.png"));
            server = new StandInServer(URI.create(ApplicationData_V2.QUAVOVEL_API_URL).getPort(), pictures.toPath());
        }
        preferences("ID_USER", "1", "ID_EVENTO", "7", "AUTH_COOKIE", "cookie");
        insert(EvtUser.class, "{Id: 1, Nome: 'Io', Chat: true}");
        String[] fields = {"FirstName", "LastName", "Username", "Company", "Role", "Email", "Phone", "Born", "Interests", "CV", "Secret"};
        String[] tipi = {"Text", "Text", "Text", "Text", "Text", "Text", "Text", "DateTime", "List", "Document", "Text"};
        // Field i gets Order 20 - i, so field 10 (Order 10) comes before field 4 (Order 16). The
        // profile grid tests expect exactly that order, Curriculum first and Company last.
        for (int i = 1; i <= fields.length; i++) {
            // Only field 11 is invisible. Field 10 also carries the label Curriculum.
            insert(EvtUserProfileField.class, "{Id: " + i + ", evtUserProfileName: 'DGV_PROFILE_NETWORKING', Order: " + (20 - i)
                    + ", IdParametro: " + i + ", Visible: " + (i != 11) + ", " + fields[i - 1] + ": true"
                    + (i == 10 ? ", Label: 'Curriculum'" : "") + "}");
            // Parameters 1 to 7 are standard. Each one's Labels hold an Italian entry, X plus the
            // field name, which the Italian grid test expects.
            insert(ParametriEvtUser.class, "{Id: " + i + ", Standard: " + (i <= 7) + ", Tipo: " + tipi[i - 1]
                    + ", Label: '" + fields[i - 1] + "', Labels: \"{it: 'X" + fields[i - 1] + "'}\"}");
        }
    }

    /**
     * Takes key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     * commit writes synchronously, so the app reads the new values at once.
     */
    protected void preferences(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(Utility.USER_PREFERENCES, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2)
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        editor.commit();
    }

    /**
     * Parses the JSON with Gson into the model and stores it with createOrUpdate. Inserting an
     * existing id again, as ChatTest does for user 1, replaces that row.
     */
    protected <T> void insert(Class<T> cls, String json) throws Exception {
        app.getDbHelper().getDao(cls).createOrUpdate(new Gson().fromJson(json, cls));
    }

    /** Opens the profile and waits until its background work is done. */
    protected ViewProfileActivity open(String extra, long id) {
        return open(new Intent(app, ViewProfileActivity.class).putExtra(extra, id));
    }

    protected ViewProfileActivity open(Intent intent) {
        // setup takes the activity through create, start, resume and visible. settle then waits
        // for the loading it started.
        ViewProfileActivity activity = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the background threads and the main looper stay without work. */
    protected void settle() {
        // Only AsyncTask's shared pool and the main looper are watched. Work on other threads is
        // not waited for.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        idleUntil(() -> {
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            // Needs three idle polls in a row, at least 40 ms apart in total. A task that posts to
            // the main looper and starts further work is then not mistaken for the end.
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    protected void idleUntil(BooleanSupplier condition) {
        // Each pass first runs everything queued on the main looper, so callbacks posted from
        // background threads run before the condition is checked. After 10 seconds the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception, so the wait stops instead of
                // spinning on.
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Collects the text of every TextView under view, depth first in child order. Other leaf views
     * add nothing.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /**
     * findViewsWithText matches a TextView whose text contains the icon string, ignoring case, and
     * the first match is returned. null means the links row shows no such icon.
     */
    protected static TextView icon(ViewProfileActivity activity, int icon) {
        View links = activity.findViewById(R.id.llLinks);
        ArrayList<View> found = new ArrayList<>();
        links.findViewsWithText(found, activity.getString(icon), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }
}
