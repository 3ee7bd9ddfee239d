/*
 * Backs an Android list or spinner with a list of JSON objects, turning each into a row that shows
 * a message, an HTML-formatted friendly name and an icon. getView and getDropDownView run the same
 * steps against two different row layouts: inflate a row, read the "message" and "friendly_name"
 * keys, then pick a drawable by testing the lowercased name for keywords in a fixed order, with a
 * generic tower icon as the fallback. The adapter and its superclass hold one list, which getCount
 * and getItem read directly. A failed JSON read shows a long toast, and the partly filled row is
 * still returned.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.json.JSONObject;

/**
 * Extends the raw ArrayAdapter type, so getItem is declared to return Object rather than
 * JSONObject.
 */
public class NetworkAdapter extends ArrayAdapter {

    /**
     * The same list instance is handed to the superclass constructor, so entries the caller adds
     * or removes show up in getCount and getItem without any copy.
     */
    public List<JSONObject> items;
    public SharedPreferences prefs;

    /**
     * networks must not be null, because getCount calls size() on it; each entry is read for
     * string keys "message" and "friendly_name".
     */
    public NetworkAdapter(Context context, List<JSONObject> networks) {
        super(context, R.layout.network_list_item, networks);
        this.items = networks;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit();

    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so valid positions in getView run from 0 to size
        // minus one.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the JSONObject typed as Object to match the raw superclass signature, so callers
        // cast it back.
        return this.items.get(position);
    }

    @Override
    @SuppressLint("ResourceType")
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not read, so state set on one
        // row, such as the hidden message below, never carries over to another position.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // without adding it; the list attaches the returned view itself.
        View customView = inflater.inflate(R.layout.network_list_item, parent, false);

        TextView mFriendlyName = customView.findViewById(R.id.friendlyname);
        TextView mMessage = customView.findViewById(R.id.message);
        ImageView mNetworkIcon = customView.findViewById(R.id.networkthumb);

        prefs.getString("LastCheckedNetwork","");


        // Fetched outside the try, so an out-of-range position throws to the caller instead of
        // producing a toast.
        JSONObject item = items.get(position);

        // org.json getString throws when a key is absent or null. Because the name is read after
        // the message, a missing "message" leaves both the name and the icon at their layout
        // defaults.
        try {

            String message = item.getString("message");
            // An empty message hides the view so it takes no space; setting the empty text
            // afterwards changes nothing visible.
            if (message.isEmpty()) {
                mMessage.setVisibility(View.GONE);
            }
            mMessage.setText(message);


            String friendlyname = item.getString("friendly_name");
            // Html.fromHtml renders markup in the name, so "<b>Promo</b>" shows as a bold "Promo".
            mFriendlyName.setText(Html.fromHtml(friendlyname));


            // Matching runs on the raw lowercased string with its markup, so tag text takes part
            // in the contains tests; for the example above, fn is "<b>promo</b>".
            String fn = friendlyname.toLowerCase();


            // The tests run top to bottom and the first matching keyword wins, so their order
            // settles overlaps: a name holding the keywords of this branch and of a later one gets
            // this branch's icon.
            if (fn.contains("gtm") || fn.contains("globe gwitch") || fn.contains("globe") ) {
                mNetworkIcon.setImageResource(R.drawable.ic_globe);
            }

            else if (fn.contains("smart")) {
                mNetworkIcon.setImageResource(R.drawable.ic_smart);
            }

            else if (fn.contains("tnt")) {
                mNetworkIcon.setImageResource(R.drawable.ic_tnt);

            }

            else if (fn.contains("sun")) {
                mNetworkIcon.setImageResource(R.drawable.ic_sun_cellular);

            }

            else if (fn.contains("facebook")) {
                mNetworkIcon.setImageResource(R.drawable.ic_facebook);
            }

            else if (fn.contains("google")) {
                mNetworkIcon.setImageResource(R.drawable.ic_google_play);
            }

            else if (fn.contains("youtube")) {
                mNetworkIcon.setImageResource(R.drawable.ic_youtube_and_youtube_tv);
            }

            else if (fn.contains("instagram")) {
                mNetworkIcon.setImageResource(R.drawable.ic_instagram);
            }

            else if (fn.contains("iflix")) {
                mNetworkIcon.setImageResource(R.drawable.ic_iflix_beyond_the_box);
            }

            else if (fn.contains("snapchat")) {
                mNetworkIcon.setImageResource(R.drawable.ic_snapchat);
            }

            else if (fn.contains("twitter")) {
                mNetworkIcon.setImageResource(R.drawable.ic_twitter);
            }

            else if (fn.contains("netflix")) {
                mNetworkIcon.setImageResource(R.drawable.ic_netflix);
            }

            else if (fn.contains("mobile legends")) {
                mNetworkIcon.setImageResource(R.drawable.ic_mobile_legends);
            }

            else if (fn.contains("du")) {
                // The two-letter keyword matches any name with those letters in a row once no
                // earlier keyword matched; for example "dual sim" contains none of the earlier
                // keywords and lands here.
                mNetworkIcon.setImageResource(R.drawable.ic_du);
            }

            else if (fn.contains("etisalat")) {
                mNetworkIcon.setImageResource(R.drawable.ic_etisalat);
            }

            else if (fn.contains("wifi")) {
                mNetworkIcon.setImageResource(R.drawable.ic_wifi);
            }

            else if (fn.contains("whatsapp")) {
                mNetworkIcon.setImageResource(R.drawable.ic_whatsapp);
            }

            else if (fn.contains("tiktok")) {
                mNetworkIcon.setImageResource(R.drawable.ic_tiktok);
            }

            else if (fn.contains("viber")) {
                mNetworkIcon.setImageResource(R.drawable.ic_viber);
            }

            else if (fn.contains("airtel")) {
                mNetworkIcon.setImageResource(R.drawable.ic_airtel);
            }

            else if (fn.contains("jawwy")) {
                mNetworkIcon.setImageResource(R.drawable.ic_jawwy_morocco);
            }

            else if (fn.contains("digi")) {
                mNetworkIcon.setImageResource(R.drawable.ic_digi);
            }

            else if (fn.contains("mobily")) {
                mNetworkIcon.setImageResource(R.drawable.ic_mobily);
            }

            else if (fn.contains("airtel")) {
                mNetworkIcon.setImageResource(R.drawable.ic_airtel);
            }

            else if (fn.contains("pubg")) {
                mNetworkIcon.setImageResource(R.drawable.ic_pubg_mobile);
            }

            else if (fn.contains("playstore")) {
                mNetworkIcon.setImageResource(R.drawable.ic_play_store);
            }

            else if (fn.contains("skype")) {
                mNetworkIcon.setImageResource(R.drawable.ic_skype);
            }

            else if (fn.contains("telegram")) {
                mNetworkIcon.setImageResource(R.drawable.ic_telegram);
            }

            else if (fn.contains("vivobee")) {
                mNetworkIcon.setImageResource(R.drawable.ic_vivobee);
            }

            else if (fn.contains("zain")) {
                mNetworkIcon.setImageResource(R.drawable.ic_zain);
            }

            else if (fn.contains("ooredoo")) {
                mNetworkIcon.setImageResource(R.drawable.ic_ooredoo);
            }

            else if (fn.contains("viva")) {
                mNetworkIcon.setImageResource(R.drawable.ic_viva);
            }

            else if (fn.contains("progresif")) {
                mNetworkIcon.setImageResource(R.drawable.ic_progresif);
            }

            else if (fn.contains("jio")) {
                mNetworkIcon.setImageResource(R.drawable.ic_jio);
            }

            else if (fn.contains("flexi")) {
                mNetworkIcon.setImageResource(R.drawable.ic_flexi);
            }

            else if (fn.contains("vodaphone")) {
                mNetworkIcon.setImageResource(R.drawable.ic_vodaphone);
            }

            else if (fn.contains("mobily")) {
                mNetworkIcon.setImageResource(R.drawable.ic_mobily);

            } else {
                // Reached when no keyword matches, which includes an empty friendly name.
                mNetworkIcon.setImageResource(R.drawable.ic_cellular_tower);
            }
        } catch (Exception e ) {
            // The text is "Network Error: " followed by the exception message. No icon is chosen
            // on this path, so the icon keeps its layout default.
            Toast.makeText(getContext(), "Network Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Returned even after a caught failure, so the list still gets one view for every
        // position.
        return  customView;

    }

    /**
     * Builds the rows of the opened drop-down, as a Spinner shows them, from network_layout
     * instead of network_list_item. Every other step is the same as in getView, so a change to the
     * key names or keyword order has to be made in both methods to keep the closed and opened
     * views in step.
     */
    @Override
    @SuppressLint("ResourceType")
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A fresh inflate on each call, as in getView, so hiding the message on one row never
        // affects another.
        View customView = inflater.inflate(R.layout.network_layout, parent, false);

        TextView mFriendlyName = customView.findViewById(R.id.friendlyname);
        TextView mMessage = customView.findViewById(R.id.message);
        ImageView mNetworkIcon = customView.findViewById(R.id.networkthumb);

        prefs.getString("LastCheckedNetwork","");


        // Read before the try, so a bad position throws here rather than showing a toast.
        JSONObject item = items.get(position);

        try {

            // If this key is missing, the name and icon below are skipped and the row keeps its
            // layout defaults.
            String message = item.getString("message");
            // Hides the message view when the text is empty so the drop-down row collapses around
            // the name.
            if (message.isEmpty()) {
                mMessage.setVisibility(View.GONE);
            }
            mMessage.setText(message);


            String friendlyname = item.getString("friendly_name");
            mFriendlyName.setText(Html.fromHtml(friendlyname));


            // Lowercasing makes the keyword tests case-insensitive, so "WiFi Promo" and "wifi
            // promo" pick the same icon.
            String fn = friendlyname.toLowerCase();


            // Same order as in getView, where the first keyword found wins; a name matching
            // several branches gets the earliest one's icon.
            if (fn.contains("gtm") || fn.contains("globe gwitch") || fn.contains("globe") ) {
                mNetworkIcon.setImageResource(R.drawable.ic_globe);
            }

            else if (fn.contains("smart")) {
                mNetworkIcon.setImageResource(R.drawable.ic_smart);
            }

            else if (fn.contains("tnt")) {
                mNetworkIcon.setImageResource(R.drawable.ic_tnt);

            }

            else if (fn.contains("sun")) {
                mNetworkIcon.setImageResource(R.drawable.ic_sun_cellular);

            }

            else if (fn.contains("facebook")) {
                mNetworkIcon.setImageResource(R.drawable.ic_facebook);
            }

            else if (fn.contains("google")) {
                mNetworkIcon.setImageResource(R.drawable.ic_google_play);
            }

            else if (fn.contains("youtube")) {
                mNetworkIcon.setImageResource(R.drawable.ic_youtube_and_youtube_tv);
            }

            else if (fn.contains("instagram")) {
                mNetworkIcon.setImageResource(R.drawable.ic_instagram);
            }

            else if (fn.contains("iflix")) {
                mNetworkIcon.setImageResource(R.drawable.ic_iflix_beyond_the_box);
            }

            else if (fn.contains("snapchat")) {
                mNetworkIcon.setImageResource(R.drawable.ic_snapchat);
            }

            else if (fn.contains("twitter")) {
                mNetworkIcon.setImageResource(R.drawable.ic_twitter);
            }

            else if (fn.contains("netflix")) {
                mNetworkIcon.setImageResource(R.drawable.ic_netflix);
            }

            else if (fn.contains("mobile legends")) {
                mNetworkIcon.setImageResource(R.drawable.ic_mobile_legends);
            }

            else if (fn.contains("du")) {
                // Matches any name with these two letters together once no earlier keyword is
                // present, such as "dual sim".
                mNetworkIcon.setImageResource(R.drawable.ic_du);
            }

            else if (fn.contains("etisalat")) {
                mNetworkIcon.setImageResource(R.drawable.ic_etisalat);
            }

            else if (fn.contains("wifi")) {
                mNetworkIcon.setImageResource(R.drawable.ic_wifi);
            }

            else if (fn.contains("whatsapp")) {
                mNetworkIcon.setImageResource(R.drawable.ic_whatsapp);
            }

            else if (fn.contains("tiktok")) {
                mNetworkIcon.setImageResource(R.drawable.ic_tiktok);
            }

            else if (fn.contains("viber")) {
                mNetworkIcon.setImageResource(R.drawable.ic_viber);
            }

            else if (fn.contains("airtel")) {
                mNetworkIcon.setImageResource(R.drawable.ic_airtel);
            }

            else if (fn.contains("jawwy")) {
                mNetworkIcon.setImageResource(R.drawable.ic_jawwy_morocco);
            }

            else if (fn.contains("digi")) {
                mNetworkIcon.setImageResource(R.drawable.ic_digi);
            }

            else if (fn.contains("mobily")) {
                mNetworkIcon.setImageResource(R.drawable.ic_mobily);
            }

            else if (fn.contains("airtel")) {
                mNetworkIcon.setImageResource(R.drawable.ic_airtel);
            }

            else if (fn.contains("pubg")) {
                mNetworkIcon.setImageResource(R.drawable.ic_pubg_mobile);
            }

            else if (fn.contains("playstore")) {
                mNetworkIcon.setImageResource(R.drawable.ic_play_store);
            }

            else if (fn.contains("skype")) {
                mNetworkIcon.setImageResource(R.drawable.ic_skype);
            }

            else if (fn.contains("telegram")) {
                mNetworkIcon.setImageResource(R.drawable.ic_telegram);
            }

            else if (fn.contains("vivobee")) {
                mNetworkIcon.setImageResource(R.drawable.ic_vivobee);
            }

            else if (fn.contains("zain")) {
                mNetworkIcon.setImageResource(R.drawable.ic_zain);
            }

            else if (fn.contains("ooredoo")) {
                mNetworkIcon.setImageResource(R.drawable.ic_ooredoo);
            }

            else if (fn.contains("viva")) {
                mNetworkIcon.setImageResource(R.drawable.ic_viva);
            }

            else if (fn.contains("progresif")) {
                mNetworkIcon.setImageResource(R.drawable.ic_progresif);
            }

            else if (fn.contains("jio")) {
                mNetworkIcon.setImageResource(R.drawable.ic_jio);
            }

            else if (fn.contains("flexi")) {
                mNetworkIcon.setImageResource(R.drawable.ic_flexi);
            }

            else if (fn.contains("vodaphone")) {
                mNetworkIcon.setImageResource(R.drawable.ic_vodaphone);
            }

            else if (fn.contains("mobily")) {
                mNetworkIcon.setImageResource(R.drawable.ic_mobily);

            } else {
                // Fallback when none of the keywords occur in the lowercased name.
                mNetworkIcon.setImageResource(R.drawable.ic_cellular_tower);
            }
        } catch (Exception e ) {
            // Shows the JSON failure as a long toast; the drop-down row is still returned with
            // whatever was set before the throw.
            Toast.makeText(getContext(), "Network Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return  customView;

    }

}
