/*
 * Shows colour swatches for picking a taskbar colour. Each bind decodes a PNG asset, copies it as
 * mutable ARGB_8888, tints it with colors at that position and displays it. A parallel checked
 * list controls the check mark. A tap on the swatch image reports its position to a
 * RecyclerTaskbarViewItemClickListener with TASKBAR_ITEM_CLICK and the view last. checked must be
 * at least as long as colors, since both are indexed by the same position.
 */
package com.torridex.computerlauncher.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torridex.computerlauncher.R;
import com.torridex.computerlauncher.utils.Util;

import java.io.IOException;
import java.util.List;

public class Launcher_TaskbarColor_Adapter extends RecyclerView.Adapter<Launcher_TaskbarColor_Adapter.ViewHolderList1> {

    Context context;
    RecyclerTaskbarViewItemClickListener itemClickListener = null;
    List<Integer> colors;
    List<Boolean> checked=null;

    public Launcher_TaskbarColor_Adapter(Context context, List<Integer> colors,List<Boolean> check) {
        this.context = context;
        this.colors = colors;
        checked=check;


    }

    /**
     * Redraws the mutable bitmap onto itself through a lighting filter. The top-left pixel's
     * colour is the multiplier and color is the addend, each channel capped at 255. For example, a
     * multiplier of 255, a pixel channel of 100 and an addend of 0x20 give 100 + 32 = 132.
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        paint.setColorFilter(new LightingColorFilter(bitmap.getPixel(0, 0), color));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View w = layoutInflater.inflate(R.layout.row_color, parent, false);

        return new ViewHolderList1(w);
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {

        // A true entry hides the check mark and a false entry shows it.
        if(checked.get(position)){
            holder.checkMark.setVisibility(View.GONE);

            Log.e("IS","TRUE");
        }
        else {
            Log.e("IS","FALSE");
            holder.checkMark.setVisibility(View.VISIBLE);
        }
        // The listener is looked up when the tap happens, so one registered after binding is still
        // called.
        holder.colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, "", true, Util.TASKBAR_ITEM_CLICK,v);

                }
            }
        });

        try {
            ImageView btnIv = holder.colorImage;
            // The asset is reopened and decoded on every bind. An IOException is only printed,
            // leaving the swatch showing its earlier image.
            Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("1_color-for-change.png"));
            // Needed because a decoded bitmap may be immutable, and drawing into it through a
            // Canvas requires a mutable one.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int col = colors.get(position);
            bitmap = tintImage(bitmap, col);
            btnIv.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return (colors.size());
    }

    /**
     * Passing null stops taps from being reported.
     */
    public void setonRecycleViewItemClickListnerFiles(RecyclerTaskbarViewItemClickListener clickListner) {
        itemClickListener = clickListner;
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView colorImage;
        ImageView checkMark;

        public ViewHolderList1(View v) {
            super(v);

            colorImage = v.findViewById(R.id.color_Iv);
            checkMark=v.findViewById(R.id.colorCheck);
            // Row taps outside the swatch image reach this handler and do nothing.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }

    }
}
