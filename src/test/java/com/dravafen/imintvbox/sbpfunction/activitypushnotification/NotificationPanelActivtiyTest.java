/*
 * Exercises the notification panel screen by launching it with an Intent carrying image, title and
 * custombody extras, then checking which views it shows and what they hold. One test serves a
 * generated PNG from a local JDK HttpServer, so the image path runs against a real HTTP fetch. The
 * other tests cover empty or null extras, a second intent delivered to the running activity, and
 * the back button. Every test builds its own activity, so no state carries over between tests.
 */
package com.dravafen.imintvbox.sbpfunction.activitypushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.imintvbox.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class NotificationPanelActivtiyTest {

    /**
     * Mixes an HTML bold tag with one anchor, so the rendered text loses its tags ("Free week for
     * all. Details") and keeps exactly one URLSpan pointing at the href.
     */
    private static final String BODY = "<b>Free week</b> for all. <a href=\"http://localhost/offer\">Details</a>";

    /**
     * Extras are put even when null, so a test can pass null or "" to reach each missing-value
     * case.
     */
    private static Intent notification(String image, String title, String body) {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationPanelActivtiy.class)
                .putExtra("image", image).putExtra("title", title).putExtra("custombody", body);
    }

    /**
     * Returns the View visibility constant for the view with the given id; a missing id makes
     * getVisibility throw NullPointerException.
     */
    private static int shown(NotificationPanelActivtiy activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsImageTitleAndHtmlBodyWithClickableLinks() throws Exception {
        // An 8x8 opaque red bitmap compressed to PNG gives real image bytes for the server to
        // return.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the OS pick a free port, read back later from getAddress; backlog 0 leaves
        // the queue size to the JDK default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // Sending the exact length gives the client a fixed-length body instead of a chunked
            // one.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
            NotificationPanelActivtiy activity = Robolectric.buildActivity(NotificationPanelActivtiy.class,
                    notification(url, "Offer", BODY)).setup().get();
            ImageView image = activity.findViewById(R.id.iv_image);
            // Glide loads and decodes on its own threads, then hands the result to the main looper
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The loop gives up after 100 rounds of 50 ms, about five seconds, so a null drawable
            // here means the load did not finish in that time.
            assertNotNull("the image is loaded", image.getDrawable());
            assertEquals(View.VISIBLE, image.getVisibility());
            // Only the still-image view is expected to be visible; the gif view stays GONE for
            // this PNG.
            assertEquals(View.GONE, shown(activity, R.id.gif_file));
            assertEquals("Offer", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            TextView body = activity.findViewById(R.id.tv_description);
            // getText keeps the spans while toString drops them, so this compares only the visible
            // characters.
            assertEquals("Free week for all. Details", body.getText().toString());
            URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
            assertEquals(1, links.length);
            assertEquals("http://localhost/offer", links[0].getURL());
            // LinkMovementMethod is what lets the URLSpan react to taps; without it the link would
            // show but could not be clicked.
            assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
        } finally {
            // Runs in finally so the port is freed even when an assertion fails; stop(0) returns
            // without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void missingOrEmptyExtrasHideTheirViews() {
        // Empty image and body plus a null title; each of them must hide its view, and the image
        // container ll_image is hidden as well.
        NotificationPanelActivtiy activity = Robolectric.buildActivity(NotificationPanelActivtiy.class,
                notification("", null, "")).setup().get();

        assertEquals(View.GONE, shown(activity, R.id.ll_image));
        assertEquals(View.GONE, shown(activity, R.id.iv_image));
        assertEquals(View.GONE, shown(activity, R.id.gif_file));
        assertEquals(View.GONE, shown(activity, R.id.tv_title));
        assertEquals(View.GONE, shown(activity, R.id.tv_description));
    }

    @Test
    public void aNewIntentReplacesWhatTheLastOneShowed() {
        ActivityController<NotificationPanelActivtiy> controller = Robolectric.buildActivity(
                NotificationPanelActivtiy.class, notification(null, "First", BODY)).setup();

        // The second intent has no image and no body, so the check below shows the first intent's
        // body text is not left on screen.
        controller.newIntent(notification(null, "Second", null));

        NotificationPanelActivtiy activity = controller.get();
        assertEquals("Second", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, shown(activity, R.id.tv_description));
    }

    @Test
    public void backClosesIt() {
        NotificationPanelActivtiy activity = Robolectric.buildActivity(NotificationPanelActivtiy.class,
                notification(null, "Offer", BODY)).setup().get();

        activity.findViewById(R.id.iv_back_button).performClick();
        // Idling runs anything the click posted to the main looper before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
