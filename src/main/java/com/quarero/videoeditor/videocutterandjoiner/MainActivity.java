package com.quarero.videoeditor.videocutterandjoiner;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The main screen: one button for each feature. Back asks before leaving until the user chose not
 * to be asked again.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Read afresh from preferences on every back press.
     */
    boolean exitConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.add_audio_button).setOnClickListener(new OpenFirstFeatureListener(this));
        findViewById(R.id.cut_button).setOnClickListener(new OpenSecondFeatureListener(this));
        findViewById(R.id.join_button).setOnClickListener(new OpenThirdFeatureListener(this));
        findViewById(R.id.my_videos_button).setOnClickListener(new OpenVideoListListener(this));
    }

    @Override
    public void onBackPressed() {
        // Mode 0 is private. The "checks" flag is false until stored, so the first back press
        // always asks.
        exitConfirmed = getSharedPreferences("checkboxticks", 0).getBoolean("checks", false);
        if (exitConfirmed) {
            super.onBackPressed();
            return;
        }
        // The positive button is the don't-ask-again choice. Each button's effect lies in its
        // listener.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.exit_dont_ask, new ConfirmExitDialogListener(this))
                .setNegativeButton(R.string.exit, new CancelExitDialogListener(this))
                .show();
    }
}
