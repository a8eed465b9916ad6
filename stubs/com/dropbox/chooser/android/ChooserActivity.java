// Stand-in for the Dropbox Chooser's picking screen (the Dropbox app, not on this machine): it lists the
// files of a folder of this machine (system property dropbox.chooser.folder; by default the device's
// Dropbox folder) and returns the one tapped. For FILE_CONTENT the file is first copied into the Dropbox
// app's storage, where the Dropbox app puts the copies it hands out, and that copy's file uri is returned.
package com.dropbox.chooser.android;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ChooserActivity extends ListActivity {

    static final String EXTRA_APP_KEY = "dropbox.chooser.app_key";
    static final String EXTRA_RESULT_TYPE = "dropbox.chooser.result_type";

    private final ArrayList<File> files = new ArrayList<>();

    private static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.dropbox.android/files");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(System.getProperty("dropbox.chooser.folder", new File(appFolder(), "Dropbox").getPath()));
        File[] list = folder.listFiles();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        if (list != null) {
            Arrays.sort(list);
            for (File file : list) {
                if (file.isFile()) {
                    files.add(file);
                    adapter.add(file.getName());
                }
            }
        }
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = files.get(position);
        if (DbxChooser.ResultType.FILE_CONTENT.name().equals(getIntent().getStringExtra(EXTRA_RESULT_TYPE))) {
            File copy = new File(appFolder(), "scratch/" + file.getName());
            try {
                FileUtils.copyFile(file, copy);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            file = copy;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
