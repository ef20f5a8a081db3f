/*
 * Receives taps on theme colour swatches, with the tapped view second.
 */
package com.torridex.computerlauncher.adapters;

import android.view.View;

public interface RecyclerThemeViewItemClickListener {
    void onItemClick(int pos, View fullViewLayout, String filePath, boolean isChecked, int type);

}
