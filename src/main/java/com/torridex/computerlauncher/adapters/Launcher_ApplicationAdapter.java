/*
 * Adapts a list of installed application entries to list rows that show each entry's label,
 * package name and icon, and filters the rows by label text. The constructor sorts the caller's
 * list in place by label and copies it into allApps. filter then empties that same list and
 * refills it from the copy, so the snapshot is the source of every refill. getView reuses a
 * recycled row when one is passed in, otherwise inflates a new one, then binds the entry at the
 * position.
 */
package com.torridex.computerlauncher.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.computerlauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Launcher_ApplicationAdapter extends ArrayAdapter<ApplicationInfo> {

    private Context context;
    private List<ApplicationInfo> appsList = null;
    private PackageManager packageManager;
    /**
     * Full sorted snapshot taken once at construction, so entries dropped by one filter call can
     * return on the next.
     */
    List<ApplicationInfo> allApps;


    public Launcher_ApplicationAdapter(Context context, int textViewResourceId, List<ApplicationInfo> appsList) {
        super(context, textViewResourceId, appsList);
        this.context = context;
        this.appsList = appsList;
        allApps=new ArrayList<>();
        packageManager = context.getPackageManager();
        // Sorts the caller's list, which is also the list passed to super, case-insensitively by
        // label; for example "camera" sorts before "Clock".
        Collections.sort(appsList, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo o1, ApplicationInfo o2) {
                return o1.loadLabel(packageManager).toString().compareToIgnoreCase
                        (o2.loadLabel(packageManager).toString());
            }
        });
        allApps.addAll(appsList);

    }

    /**
     * charText must be non-null, since it is lowercased straight away.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());

        // Clears the shared list, so the caller's list changes too.
        appsList.clear();
        Log.e("chartext..","..."+charText.length());
        if (charText.length() == 0) {
            appsList.addAll(allApps);
        } else {
            for (ApplicationInfo app : allApps) {
                // Substring match anywhere in the label, so "ERA" finds "Camera"; walking allApps
                // in order keeps results alphabetical.
                if (app.loadLabel(packageManager).toString().toLowerCase(Locale.getDefault()).contains(charText)) {
                    appsList.add(app);
                }
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ((null != appsList) ? appsList.size() : 0);
    }

    @Override
    public ApplicationInfo getItem(int position) {
        return ((null != appsList) ? appsList.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        TextView appPackage, appName;
        ImageView iconview;
        if (null == view) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // Inflated without a parent, so the row root's layout params are not resolved against
            // the list.
            view = layoutInflater.inflate(R.layout.app_list_row, null);


        }

        // Unlike getCount, this assumes appsList is non-null and the position is in range.
        ApplicationInfo data = appsList.get(position);
        if (null != data) {

            appPackage = view.findViewById(R.id.app_paackage);
            iconview = view.findViewById(R.id.app_icon);
            appName = view.findViewById(R.id.app_name);
            appName.setText(data.loadLabel(packageManager));
            appPackage.setText(data.packageName);
            iconview.setImageDrawable(data.loadIcon(packageManager));

        }


        return view;
    }
}
