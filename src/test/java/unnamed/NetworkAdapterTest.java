/*
 * Robolectric tests that check how NetworkAdapter turns a list of JSON network records into list
 * and spinner rows. Each row should show the friendly name with HTML tags removed, show or hide
 * the message, and pick an icon from the name. Each test builds JSONObject items with the helpers
 * and asks for a row through getView or getDropDownView with a null convertView. It then reads the
 * TextViews and the ImageView's source drawable id back from that row. Records missing a key are
 * expected to raise a toast that carries org.json's own exception message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner supplies the Android framework classes on the JVM, so views can be
 * inflated and toasts captured without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdapterTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, giving a live context for inflating
        // rows and showing toasts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A null argument leaves the key out entirely, which models a record missing that field; an
     * empty string keeps the key present.
     */
    private static JSONObject network(String name, String message) throws JSONException {
        JSONObject item = new JSONObject();
        if (name != null) item.put("friendly_name", name);
        if (message != null) item.put("message", message);
        return item;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        ImageView image = row.findViewById(R.id.networkthumb);
        // Reads the resource id the drawable was created from via its shadow, so icons are
        // compared as R.drawable ids rather than as images.
        return Shadows.shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private int iconFor(String name) throws JSONException {
        // The message is empty, so only the icon matters here.
        List<JSONObject> items = new ArrayList<>(Arrays.asList(network(name, "")));
        return icon(new NetworkAdapter(activity, items).getView(0, null, new ListView(activity)));
    }

    @Test
    public void listRowsShowNameMessageAndIcon() throws JSONException {
        List<JSONObject> items = new ArrayList<>(Arrays.asList(
                network("<b>Smart</b> LTE", "Unlimited data"), network("Globe", "")));
        NetworkAdapter adapter = new NetworkAdapter(activity, items);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);

        View row = adapter.getView(0, null, list);
        // "<b>Smart</b> LTE" must come back as "Smart LTE", so the name is rendered as HTML and
        // not as raw text.
        assertEquals("Smart LTE", text(row, R.id.friendlyname));
        assertEquals("Unlimited data", text(row, R.id.message));
        assertEquals(View.VISIBLE, row.findViewById(R.id.message).getVisibility());
        assertEquals(R.drawable.ic_smart, icon(row));

        View second = adapter.getView(1, null, list);
        // An empty message is expected to hide the message view with GONE rather than show a blank
        // line.
        assertEquals(View.GONE, second.findViewById(R.id.message).getVisibility());
        assertEquals(R.drawable.ic_globe, icon(second));

        // Appending to the caller's list and then seeing a count of 3 and the same object checks
        // that the adapter reads that list directly.
        items.add(network("TNT", "Promo"));
        adapter.notifyDataSetChanged();
        assertEquals(3, adapter.getCount());
        assertSame(items.get(2), adapter.getItem(2));
    }

    @Test
    public void dropdownRowsFollowTheSameRules() throws JSONException {
        List<JSONObject> items = new ArrayList<>(Arrays.asList(network("Sun <i>Cellular</i>", "")));
        NetworkAdapter adapter = new NetworkAdapter(activity, items);
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(adapter);

        View row = adapter.getDropDownView(0, null, spinner);
        assertEquals("Sun Cellular", text(row, R.id.friendlyname));
        assertEquals(View.GONE, row.findViewById(R.id.message).getVisibility());
        assertEquals(R.drawable.ic_sun_cellular, icon(row));
    }

    @Test
    public void badItemShowsToastAndLeavesRowPartlyFilled() throws JSONException {
        List<JSONObject> items = new ArrayList<>(Arrays.asList(
                network("Smart", null), network(null, "Promo")));
        NetworkAdapter adapter = new NetworkAdapter(activity, items);
        ViewGroup parent = new ListView(activity);

        View noMessage = adapter.getView(0, null, parent);
        // The name "Smart" is present, yet the row is expected to keep an empty name and the tower
        // icon. That only holds if a failed message lookup leaves the name and icon unset.
        assertEquals(errorFor(items.get(0), "message"), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(noMessage, R.id.friendlyname));
        assertEquals(R.drawable.ic_cellular_tower, icon(noMessage));

        View noName = adapter.getDropDownView(1, null, parent);
        assertEquals(errorFor(items.get(1), "friendly_name"), ShadowToast.getTextOfLatestToast());
        // Here the message is still filled in although the name lookup fails.
        assertEquals("Promo", text(noName, R.id.message));
        assertEquals("", text(noName, R.id.friendlyname));
    }

    /**
     * Builds the expected toast by triggering the same JSONException that org.json throws, so the
     * test doesn't hard-code the library's wording. AssertionError is not a JSONException, so it
     * escapes if the key exists.
     */
    private static String errorFor(JSONObject item, String key) {
        try {
            item.getString(key);
            throw new AssertionError(key + " is present");
        } catch (JSONException e) {
            return "Network Error: " + e.getMessage();
        }
    }

    @Test
    public void iconRules() throws JSONException {
        // First match wins, and matching ignores case.
        assertEquals(R.drawable.ic_globe, iconFor("Globe and Smart"));
        assertEquals(R.drawable.ic_facebook, iconFor("FACEBOOK Free"));
        assertEquals(R.drawable.ic_netflix, iconFor("Netflix"));
        // A name that matches no key gets the tower.
        assertEquals(R.drawable.ic_cellular_tower, iconFor("Unknown"));
    }
}
