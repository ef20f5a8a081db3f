/*
 * Lets the user browse external storage in a grid. showFolder refills the shared files list, shows
 * the folder's path and notifies the adapter. Tapping a folder enters it, and back climbs toward
 * rootFolder until leaving there closes the screen. The activity registers as an SD card listener
 * in onCreate and unregisters in onDestroy, and every card event re-lists the current folder
 * through refresh.
 */
package com.torridex.computerlauncher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torridex.computerlauncher.broadcastreceiver.Launcher_SystemBroadCastReceiver;
import com.torridex.computerlauncher.explorerutils.FileComparator;
import com.torridex.computerlauncher.explorerutils.HDBaseAdapter;
import com.torridex.computerlauncher.interfaces.ISDCardListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Launcher_ExplorerActivity extends Activity implements ISDCardListener {
    /**
     * Top of navigation: back stops here, and refresh falls back to it when the current folder is
     * gone.
     */
    File rootFolder = Environment.getExternalStorageDirectory();
    /**
     * Set only by showFolder, so it stays null until onCreate's first showFolder call.
     */
    File currentFolder;
    /**
     * This same instance is handed to the adapter, so showFolder clears and refills it in place
     * instead of assigning a new list.
     */
    List<File> files = new ArrayList<>();
    HDBaseAdapter adapter;
    GridView gridFiles;
    TextView txtPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explorer);

        // ImageLoader is a process-wide singleton, so init runs only if no other screen has
        // already initialised it.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        adapter = new HDBaseAdapter(this, files, imageLoader);
        txtPath = findViewById(R.id.txtPath);
        gridFiles = findViewById(R.id.gridFiles);
        gridFiles.setAdapter(adapter);
        gridFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = adapter.getItem(position);
                // Plain files are ignored on tap, and only folders are entered.
                if (file.isDirectory()) {
                    showFolder(file);
                }
            }
        });
        findViewById(R.id.btnViewMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mode: icon mode becomes list mode with one column, and list mode
                // becomes icon mode with AUTO_FIT columns.
                boolean toList = adapter.getViewMode() == HDBaseAdapter.VIEWMODE_ICON;
                adapter.setViewMode(toList ? HDBaseAdapter.VIEWMODE_LIST : HDBaseAdapter.VIEWMODE_ICON);
                gridFiles.setNumColumns(toList ? 1 : GridView.AUTO_FIT);
                // set again, so that no row of the other mode is reused
                gridFiles.setAdapter(adapter);
            }
        });

        Launcher_SystemBroadCastReceiver.addListener(this);
        // Must come after adapter and txtPath are assigned, since showFolder uses both.
        showFolder(rootFolder);
    }

    void showFolder(File folder) {
        currentFolder = folder;
        files.clear();
        // listFiles returns null for an unreadable folder or a non-folder, which leaves the grid
        // empty while the path is still shown.
        File[] list = folder.listFiles();
        if (list != null) {
            files.addAll(Arrays.asList(list));
        }
        Collections.sort(files, new FileComparator());
        txtPath.setText(folder.getAbsolutePath());
        adapter.notifyDataSetChanged();
    }

    // lists the folder shown again, or the storage folder where that one is gone
    void refresh() {
        // isDirectory is false once the folder is deleted or the storage is unmounted, and then
        // the listing restarts at rootFolder.
        showFolder(currentFolder.isDirectory() ? currentFolder : rootFolder);
    }

    @Override
    public void onBackPressed() {
        // At the storage root, back leaves the activity.
        if (currentFolder.equals(rootFolder)) {
            super.onBackPressed();
        } else {
            // Folders are only entered from rootFolder downward, so climbing parents reaches
            // rootFolder before going above it.
            showFolder(currentFolder.getParentFile());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops card events from reaching a destroyed activity.
        Launcher_SystemBroadCastReceiver.removeListener(this);
        super.onDestroy();
    }

    /**
     * Each card state change is handled the same way: re-list what is shown.
     */
    @Override
    public void onSDCardMounted() {
        refresh();
    }

    @Override
    public void onSDCardChecking() {
        refresh();
    }

    @Override
    public void onSDCardNoFS() {
        refresh();
    }

    @Override
    public void onSDCardEject() {
        refresh();
    }

    @Override
    public void onSDCardScannerStarted() {
        refresh();
    }

    @Override
    public void onSDCardScannerFinshed() {
        refresh();
    }

    @Override
    public void onSDCardBadRemoval() {
        refresh();
    }

    @Override
    public void onSDCardUnMountable() {
        refresh();
    }

    @Override
    public void onSDCardUnMounted() {
        refresh();
    }

    @Override
    public void onSDCardShared() {
        refresh();
    }

    @Override
    public void onSDCardRemoved() {
        refresh();
    }

    @Override
    public void onSDCardScannerScaning() {
        refresh();
    }

    @Override
    public void onSDCardButton() {
        refresh();
    }
}
