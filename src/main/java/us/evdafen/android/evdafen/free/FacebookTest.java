/*
 * Shows a shared text and link taken from the launching intent, lets the user add a comment, and
 * publishes both through the Facebook Android library's "stream.publish" call. onCreate reads the
 * extras, wires the views, registers this activity with ak.a and two listeners with ah.a, and
 * gives the login button the session object and permission list. The overloads named a are
 * callbacks from interface y. a(Bundle) reads the comment box, builds the attachment with
 * buildAttachment and posts it, while the other three pass an error message or a fixed cancel text
 * to ah.a.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.android.LoginButton;
import com.facebook.android.a;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookTest extends Activity implements com.facebook.android.y {

    /**
     * Permission list handed to loginButton.a together with the facebook session object in
     * onCreate.
     */
    private static final String[] permissions = new String[] { "publish_stream" };
    com.facebook.android.w facebook;
    a facebookAdapter;
    private LoginButton loginButton;
    Button postButton;
    private TextView fbTextView;
    private TextView fbLinkView;
    private String fbDescription;
    EditText userComment;
    /**
     * link and text are read later by a(Bundle) when it builds the attachment; both stay null when
     * the intent has no "fb_text" extra.
     */
    String link;
    String text;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fbtest);
        facebook = new com.facebook.android.w();
        
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        fbTextView = (TextView) findViewById(R.id.fb_text);
        fbLinkView = (TextView) findViewById(R.id.fb_link);
        userComment = (EditText) findViewById(R.id.fb_user_comment);

        // Extras are read only when "fb_text" is present; otherwise the text views keep their
        // layout defaults and text, link and fbDescription stay null.
        if (getIntent() != null && getIntent().hasExtra("fb_text")) {
            text = getIntent().getStringExtra("fb_text");
            fbTextView.setText(text);
            link = getIntent().getStringExtra("fb_link");
            fbDescription = getIntent().getStringExtra("fb_desc");
            // With no link extra the view shows a fixed site address, but the field link stays
            // null, so the attachment built later gets a null href.
            if (link == null)
                fbLinkView.setText("http://civicapp.example");
            else
                fbLinkView.setText(link);
            // Linkify scans the text already in the view, so it must run after setText to turn the
            // URL into a tappable link.
            Linkify.addLinks(fbLinkView, Linkify.WEB_URLS);
        }

        postButton = (Button) findViewById(R.id.postButton);

        facebookAdapter = new a(facebook);
        loginButton = (LoginButton) findViewById(R.id.login);

        // Registers this activity, which implements y, so its a overloads can be called back.
        com.facebook.android.ak.a(facebook, this);

        // init listeners
        com.facebook.android.ah.a(new FacebookDialogListener(this));
        com.facebook.android.ah.a(new FacebookSessionListener(this));

        loginButton.a(facebook, permissions);
        postButton.setOnClickListener(new FacebookShareListener(this));
        // The post button is visible only when facebook.a() returns true at creation time.
        postButton.setVisibility(facebook.a() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds a JSON string with name, href and description plus a one-element media array holding
     * an image entry. JSONObject.put with a null value removes the key, so a null title or link
     * leaves that field out. A JSONException is printed and whatever was put so far is still
     * returned.
     */
    static String buildAttachment(String title, String link, String desc) {
        JSONObject attachment = new JSONObject();
        try {
            attachment.put("name", title);
            attachment.put("href", link);
            attachment.put("description", desc);
            JSONArray media = new JSONArray();

            JSONObject image = new JSONObject();
            image.put("type", "image");
            image.put("src", "http://civicapp.example/images/app-logo.gif");
            image.put("type", "image");
            image.put("href", "http://civicapp.example");

            media.put(image);
            attachment.put("media", media);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachment.toString();
    }

    /**
     * Posts the comment and attachment: ah.a() is called first, then both values are form-encoded
     * with URLEncoder and sent with "stream.publish", and FacebookPostDialogListener receives the
     * outcome.
     */
    @Override
    public final void a(Bundle values) {
        com.facebook.android.ah.a();

        Bundle params = new Bundle();
        // URLEncoder uses form encoding, so a comment "Hi there!" is sent as "Hi+there%21".
        params.putString("message", URLEncoder.encode(userComment.getText().toString()));
        params.putString("attachment", URLEncoder.encode(buildAttachment(
                text,
                link,
                "CivicApp is a non-partisan and unbiased service that brings accountability, transparency and real time communication between citizens and Congress!")));
        facebook.a(this, "stream.publish", params, new FacebookPostDialogListener(FacebookTest.this));
    }

    @Override
    public final void a(com.facebook.android.z e) {
        // Error callbacks hand only the exception message to ah.a.
        com.facebook.android.ah.a(e.getMessage());
    }

    @Override
    public final void a(com.facebook.android.g e) {
        com.facebook.android.ah.a(e.getMessage());
    }

    @Override
    public final void a() {
        // A cancel is reported with the fixed text "Action Canceled".
        com.facebook.android.ah.a("Action Canceled");
    }
}
