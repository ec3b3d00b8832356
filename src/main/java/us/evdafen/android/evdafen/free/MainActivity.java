package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Only forwards to StartActivity.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
