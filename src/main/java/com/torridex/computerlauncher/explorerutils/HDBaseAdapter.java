/*
 * Binds a list of files to either grid or list item views for a file browser, switching layout by
 * the current view mode. Recycled views keep their looked-up child views in a holder stored as the
 * view's tag. For each file, getView asks getFileIcon for a drawable resource: with no mapped name
 * it tries the file's own app icon as a package archive, image MIME types get an asynchronous
 * thumbnail with the mapped icon as a placeholder, and other types show the mapped icon. List mode
 * also shows size and modification time.
 */
package com.torridex.computerlauncher.explorerutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torridex.computerlauncher.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 浏览器的ListView和GirdView的适配器
 */
public class HDBaseAdapter extends BaseAdapter {
	/**
	 * Used to inflate item layouts, look up drawable identifiers and reach the package manager.
	 */
	private Context mcontext = null;
	/**
	 * Read by position; a null list is treated as empty by getCount.
	 */
	private List<File> mfiles = null;
	private ImageLoader imageLoader = null;

	public final static int VIEWMODE_ICON = 1;
	public final static int VIEWMODE_LIST = 0;
	/**
	 * Chooses the layout and holder type in getView; starts in icon grid mode.
	 */
	private int mViewMode = VIEWMODE_ICON;

	/**
	 * Child views of one grid item, cached so a recycled item skips findViewById.
	 */
	static class GridHolder {
		ImageView fileIcon;
		TextView fileName;
	}

	static class ListHolder {
		ImageView fileIcon;
		TextView fileName;
		TextView fileSize;
		TextView fileTime;
	}

	public HDBaseAdapter(Context mcontext, List<File> mfiles,
			ImageLoader imageLoader) {
		this.mcontext = mcontext;
		this.mfiles = mfiles;
		this.imageLoader = imageLoader;
	}

	/**
	 * Parses the file as a package archive and returns null if it cannot be parsed. Pointing
	 * sourceDir and publicSourceDir at the archive lets loadIcon read the icon from that file
	 * rather than from an installed package.
	 */
	public Drawable getApkIcon(String apkPath) {
		PackageManager pm = mcontext.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		if (info == null) {
			return null;
		}
		ApplicationInfo appInfo = info.applicationInfo;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			appInfo.sourceDir = apkPath;
			appInfo.publicSourceDir = apkPath;
		}
		return appInfo.loadIcon(pm);
	}

	@Override
	public int getCount() {
		int count = 0;
		if (mfiles != null) {
			count = mfiles.size();

		}
		return count;
	}

	/**
	 * Returns -1 when ExplororConstant maps no icon name, which getView takes as a cue to try the
	 * file as a package archive; a name with no matching drawable gives 0 from getIdentifier and
	 * falls back to icon_file.
	 */
	public int getFileIcon(File file) {

		String iconName = ExplororConstant.getFileIcon(file);
		if (iconName == null) {
			return -1;
		} else {
			int resourceID = mcontext.getResources().getIdentifier(iconName,
					"drawable", mcontext.getPackageName());
			return resourceID > 0 ? resourceID : R.drawable.icon_file;
		}
	}

	/**
	 * Out-of-range positions give null, which getView checks before binding.
	 */
	@Override
	public File getItem(int position) {
		if (position >= 0 && position < getCount()) {
			return mfiles.get(position);
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Picks the largest unit the size reaches, e.g. 1536 bytes gives 1536 / 1024 = 1.5, formatted
	 * as "1.50 K"; 3145728 bytes gives "3.00 M".
	 */
	public String getFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		StringBuffer sb = new StringBuffer();
		if (size < 1024) {
			sb.append(size);
			sb.append(" B");
		} else if (size < 1024 * 1024) {
			sb.append(df.format((double) size / 1024));
			sb.append(" K");
		} else if (size < 1024 * 1024 * 1024) {
			sb.append(df.format((double) size / 1048576));
			sb.append(" M");
		} else {
			sb.append(df.format((double) size / 1073741824));
			sb.append(" G");
		}
		return sb.toString();
	}

	/**
	 * A new formatter is built on each call and formats in the default time zone.
	 */
	public String getFileTime(long modifytime) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return sdf.format(new Date(modifytime));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A mode other than the two constants binds nothing and returns convertView as given.
		switch (mViewMode) {
		case VIEWMODE_ICON:
			GridHolder girdholder;
			// The item is inflated once and its holder is attached as the tag; later reuse reads
			// the holder back.
			if (convertView == null) {
				convertView = LayoutInflater.from(mcontext).inflate(
						R.layout.exploror_item_gridview, null);
				girdholder = new GridHolder();
				girdholder.fileIcon = convertView
						.findViewById(R.id.gridview_fileicon);
				girdholder.fileName = convertView
						.findViewById(R.id.gridview_filename);
				convertView.setTag(girdholder);
			} else {
				girdholder = (GridHolder) convertView.getTag();
			}

			File girdfile = getItem(position);
			if (girdfile != null) {
				int iconid = getFileIcon(girdfile);

					
				 // -1 means no mapped icon, so the file's own app icon is tried, falling back to
				 // the generic file icon.
				 if (iconid == -1) {

					Drawable icon = getApkIcon(girdfile.getAbsolutePath());

					if (icon != null) {
						girdholder.fileIcon.setImageDrawable(icon);
					} else {
						girdholder.fileIcon.setImageResource(R.drawable.icon_file);
					}

				} else {

					String type = ExplororConstant.getMIMEType(girdfile);
														
					// Image files get a thumbnail loaded off the UI thread, cached in memory and
					// downsampled by a power of two, with the mapped icon shown while loading.
					if (!TextUtils.isEmpty(type) && type.contains("image")) {
						
						DisplayImageOptions options = new DisplayImageOptions.Builder()
								.showImageOnLoading(iconid) // resource or
															// drawable
								.cacheInMemory(true)
								.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
								.bitmapConfig(Bitmap.Config.ARGB_8888)
								.displayer(new FadeInBitmapDisplayer(300))
								.build();
						
						
						
						String uri = "file://"
								+ girdfile.getAbsoluteFile();
						// 异步加载图片
						imageLoader.displayImage(uri, girdholder.fileIcon,options, null);

					} else {

						girdholder.fileIcon.setImageResource(iconid);

					}

				}

				girdholder.fileName.setText(girdfile.getName());

			}
			break;
		case VIEWMODE_LIST:
			ListHolder listholder;

			if (convertView == null) {
				convertView = LayoutInflater.from(mcontext).inflate(
						R.layout.exploror_item_listview, null);
				listholder = new ListHolder();
				listholder.fileIcon = convertView
						.findViewById(R.id.listview_fileicon);
				listholder.fileName = convertView
						.findViewById(R.id.listview_filename);
				listholder.fileSize = convertView
						.findViewById(R.id.listview_filesize);
				listholder.fileTime = convertView
						.findViewById(R.id.listview_filetime);
				convertView.setTag(listholder);
			} else {
				listholder = (ListHolder) convertView.getTag();
			}

			File listfile = getItem(position);
			if (listfile != null) {
				int iconid = getFileIcon(listfile);
				if (iconid == -1) {
					Drawable icon = getApkIcon(listfile.getAbsolutePath());

					if (icon != null) {
						listholder.fileIcon.setImageDrawable(icon);
					} else {
						listholder.fileIcon
								.setImageResource(R.drawable.icon_file);
					}

				} else {

					String type = ExplororConstant.getMIMEType(listfile);
					if (!TextUtils.isEmpty(type) && type.contains("image")) {
						
						
						
						// Same loading setup as grid mode, but with a shorter 100 ms fade.
						DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(iconid) // resource or drawable
						.cacheInMemory(true)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.bitmapConfig(Bitmap.Config.ARGB_8888)
						.displayer(new FadeInBitmapDisplayer(100))
						.build();

												
						String uri = "file://"
								+ listfile.getAbsoluteFile();
						// 异步加载图片
						imageLoader.displayImage(uri, listholder.fileIcon,options, null);
						

					} else {

						listholder.fileIcon.setImageResource(iconid);

					}

				}

				listholder.fileName.setText(listfile.getName());
				// Directories show an empty size; an empty string is set so a recycled view does
				// not keep an old value.
				if (listfile.isFile()) {
					listholder.fileSize.setText(getFileSize(listfile.length()));
				} else {

					listholder.fileSize.setText("");
				}
				// The modification time is shown for files and directories alike.
				listholder.fileTime.setText(getFileTime(listfile
						.lastModified()));

			}
			break;
		default:
			break;
		}

		return convertView;
	}

	public int getViewMode() {
		return mViewMode;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		
		
	}

	/**
	 * Only stores the mode; existing item views change on later getView calls.
	 */
	public void setViewMode(int viewMode) {
		mViewMode = viewMode;
	}

	
	
}
