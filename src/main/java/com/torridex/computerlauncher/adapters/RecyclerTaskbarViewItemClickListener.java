/*
 * Receives taps on taskbar colour swatches: position, tapped view and click type.
 */
package com.torridex.computerlauncher.adapters;

import android.view.View;

public interface RecyclerTaskbarViewItemClickListener {
    void onItemClick(int pos, String filePath, boolean isChecked, int type,View view);

}
