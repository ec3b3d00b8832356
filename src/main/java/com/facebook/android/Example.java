/*
 * Sets up a screen: it binds the layout's views, creates the session and then its tracker, passes
 * the session and this activity to ak.a, and passes two objects built from this activity to ah.a.
 * It then gives the permission list to the login button and attaches click handlers to the post,
 * invite and logout buttons. The session is created first because the tracker and the button setup
 * both take it as an argument.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import us.evdafen.android.evdafen.free.R;

public class Example extends Activity {

    private static final String[] permissions = { "publish_stream", "read_stream", "offline_access" };
    
    w session;
    a sessionTracker;
    
    private LoginButton loginButton;
    Button postButton;
    Button inviteButton;
    Button feedButton;
    Button logoutButton;
    TextView statusText;
    
    /** Called when the activity is created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        
        loginButton = (LoginButton) findViewById(R.id.login);
        postButton = (Button) findViewById(R.id.postButton);
        inviteButton = (Button) findViewById(R.id.inviteButton);
        logoutButton = (Button) findViewById(R.id.logoutButton);
        statusText = (TextView) findViewById(R.id.statusText);
        
        session = new w();
        sessionTracker = new a(session);
        
        ak.a(session, this);
        ah.a(new k(this));
        ah.a(new n(this));
        
        loginButton.a(session, permissions);
        
        postButton.setOnClickListener(new h(this));
        // Each of the three buttons is shown only when session.a() returns true at creation time;
        // INVISIBLE still keeps the button's space in the layout.
        postButton.setVisibility(session.a() ? View.VISIBLE : View.INVISIBLE);
        
        inviteButton.setOnClickListener(new i(this));
        inviteButton.setVisibility(session.a() ? View.VISIBLE : View.INVISIBLE);
        
        logoutButton.setOnClickListener(new j(this));
        logoutButton.setVisibility(session.a() ? View.VISIBLE : View.INVISIBLE);
    }
}
