package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the device's audio files; a tap returns its path under "path" with RESULT_OK.
 */
public class AudioSelectActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Filled in the same pass as the titles, so a list position indexes both alike.
     */
    ArrayList<String> audioPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_11);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.selectAudio);
        setSupportActionBar(toolbar);
        ArrayList<String> titles = new ArrayList<>();
        // Sorted by title. Column 0 is DATA (the path) and column 1 is TITLE, as the projection
        // orders them.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE}, null, null,
                MediaStore.Audio.Media.TITLE);
        // With no cursor both lists stay empty and the screen shows no rows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                audioPaths.add(cursor.getString(0));
                titles.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView listView = (ListView) findViewById(R.id.listViewAlbum);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent result = new Intent();
        // The adapter shows titles in audioPaths' order, so the tapped position names the matching
        // path.
        result.putExtra("path", audioPaths.get(position));
        setResult(RESULT_OK, result);
        finish();
    }
}
