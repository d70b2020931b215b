/*
 * Splash screen that configures Pandora features, opens Home after three seconds and finishes
 * itself so Back cannot return to it.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pandora.Pandora;

public class First extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first);
        Pandora.create(this, "identity")
                .active_end_splash()
                .active_middle_splash()
                .active_app_list()
                .active_banner();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(First.this, Home.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    /**
     * Left empty so Back does nothing until the timer opens Home.
     */
    @Override
    public void onBackPressed() {
    }
}
