/*
 * Binds installed application entries to grid cells showing label, package name and icon, in the
 * order the caller's list already has. Cells are reused from convertView when possible and
 * inflated otherwise.
 */
package com.torridex.computerlauncher.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.computerlauncher.R;

import java.util.List;

public class Launcher_HomeApplicationAdapter extends ArrayAdapter<ApplicationInfo> {

    private Context context;
    private List<ApplicationInfo> appsList = null;
    private PackageManager packageManager;

    /**
     * The same list reference goes to super and appsList, so both see the caller's changes to it.
     */
    public Launcher_HomeApplicationAdapter(Context context, int textViewResourceId, List<ApplicationInfo> appsList) {
        super(context, textViewResourceId, appsList);
        this.context = context;
        this.appsList = appsList;
        packageManager = context.getPackageManager();

    }

    @Override
    public int getCount() {
        return ((null != appsList) ? appsList.size() : 0);
    }

    @Override
    public ApplicationInfo getItem(int position) {
        // Returns null only when no list was given; an out-of-range position still throws from the
        // list.
        return ((null != appsList) ? appsList.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        TextView appPackage,appName;
        ImageView iconview;
        if (null == view) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // Inflated without a parent, so the cell root's layout params are not resolved against
            // the grid.
            view = layoutInflater.inflate(R.layout.homapp_gride_row, null);
        }
        // Assumes a non-null list and a valid position, unlike getCount.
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
