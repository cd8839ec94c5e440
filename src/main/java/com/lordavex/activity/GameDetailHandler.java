/*
 * Runs on the UI thread and turns message codes from background work into screen updates for the
 * game detail activity. Code 5 shows the loading dialog, and 2 fills the page from gameInfo, so 2
 * and 6 expect 5 to have run first. Code 3 refreshes the gallery as images arrive and 1 advances
 * the download bar. Codes -1, 0 and 4 report a failure or close a popup. All shared state lives in
 * the activity's fields, which this handler reads and overwrites.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.math.BigDecimal;

final class GameDetailHandler extends Handler {
	final YouxijianjieActivity activity;

	GameDetailHandler(YouxijianjieActivity youxijianjieactivity) {
		super();
		activity = youxijianjieactivity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case -1: 
			// Toast duration 1 is LENGTH_LONG and 0 is LENGTH_SHORT.
			Toast.makeText(activity, R.string.error, 1).show();
			YouxijianjieActivity.markNotReady(activity);
			break;
		case 0:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38\uFF0C\u8BF7\u7A0D\u5019\uFF01" , 0).show();
			break;
		case 1:
			// "size" from the message bundle becomes the bar value, and reaching the bar's maximum
			// counts as a finished download.
			activity.loadProgressBar.setProgress(message.getData().getInt("size"));
			if (activity.loadProgressBar.getProgress() == activity.loadProgressBar
					.getMax()) {
				Toast.makeText(activity, R.string.success, 1).show();
				YouxijianjieActivity.markNotReady(activity);
			}
			break;
		case 2:
			// Dismissed without a null check, so this relies on code 5 having set progressDialog.
			activity.progressDialog.dismiss();
			int k;
			if (activity.gameInfo == null) {
				break;
			}
			activity.imageUrls = activity.gameInfo.getImageUrls();
			// Both arrays are sized to the URL list and cleared, so code 3 can tell unloaded slots
			// by their null entries.
			activity.galleryBitmaps = new Bitmap[activity.imageUrls.size()];
			activity.bitmapLoaded = new boolean[activity.imageUrls.size()];
			k = 0;
			do {
				if (k >= activity.imageUrls.size()) {
					break;
				}
				activity.galleryBitmaps[k] = null;
				activity.bitmapLoaded[k] = false;
				k++;
			} while (true);
			// -2 is WRAP_CONTENT; each view gets a 5-pixel left margin.
			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
					-2, -2);
			layoutparams.setMargins(5, 0, 0, 0);
			for (int l = 0; l < activity.imageUrls.size(); l++) {
				ImageView imageview = new ImageView(activity);
				imageview.setLayoutParams(layoutparams);
				imageview.setId(l);
			}

			YouxijianjieActivity.addGalleryIndicators(activity);
			
			activity.nameText.setText(activity.gameInfo.getName());
			activity.gameName = activity.gameInfo.getName();
			activity.apkPath = activity.gameInfo.getApkPath();
			activity.downloadUrl = activity.gameInfo.getApkPath();
			activity.typeText.setText(activity.gameInfo.getTypeName());
			if (activity.gameInfo.getRank() != null) {
				// The rank string must parse as an integer or NumberFormatException is thrown.
				// Values 1 to 5 light that many stars starting from star1 and 0 lights none; any
				// other value, such as 7 or -1, falls to default and lights all five.
				switch (Integer.parseInt(activity.gameInfo.getRank())) {
				default:
					activity.star1.setImageResource(R.drawable.game_star_light);
					activity.star2.setImageResource(R.drawable.game_star_light);
					activity.star3.setImageResource(R.drawable.game_star_light);
					activity.star4.setImageResource(R.drawable.game_star_light);
					activity.star5.setImageResource(R.drawable.game_star_light);
					break;
				case 0:
					System.out.println("111111111");
					break;


				case 1:
					activity.star1.setImageResource(R.drawable.game_star_light);
					break;

				case 2: 
					activity.star1.setImageResource(R.drawable.game_star_light);
					activity.star2.setImageResource(R.drawable.game_star_light);
					break;

				case 3: 
					activity.star1.setImageResource(R.drawable.game_star_light);
					activity.star2.setImageResource(R.drawable.game_star_light);
					activity.star3.setImageResource(R.drawable.game_star_light);
					break;

				case 4: 
					activity.star1.setImageResource(R.drawable.game_star_light);
					activity.star2.setImageResource(R.drawable.game_star_light);
					activity.star3.setImageResource(R.drawable.game_star_light);
					activity.star4.setImageResource(R.drawable.game_star_light);
					break;

				case 5: 
					activity.star1.setImageResource(R.drawable.game_star_light);
					activity.star2.setImageResource(R.drawable.game_star_light);
					activity.star3.setImageResource(R.drawable.game_star_light);
					activity.star4.setImageResource(R.drawable.game_star_light);
					activity.star5.setImageResource(R.drawable.game_star_light);
					break;
				}
			}
			
			// The byte count becomes megabytes, rounded half-up (mode 4) to two places. For
			// example "1572864" gives 1.5 and shows "1.5M", and "1000000" gives 0.9536… and shows
			// "0.95M".
			double p = Integer.parseInt(activity.gameInfo.getFileSize())/1048576D;
			p = new BigDecimal(p).setScale(2, 4).doubleValue();
			activity.sizeText.setText((new StringBuilder(String.valueOf(p))).append("M").toString());
			activity.contentText.setText(activity.gameInfo.getContent());
			activity.galleryAdapter = new GalleryAdapter(activity, activity, activity.imageUrls);
			activity.gallery.setAdapter(activity.galleryAdapter);
			activity.gallery.setSelection(1);
			break;

		case 3:
			int i = 0;
			int loadedCount = 0;
			// Counts only the leading run of loaded bitmaps and stops at the first null. With [a,
			// b, null, d] the count is 2, so the spinner stays until every slot is filled.
			for (; i < activity.galleryBitmaps.length; i++) {

				if (activity.galleryBitmaps[i] == null) {
					break;
				}
				loadedCount ++;
			}

			if (loadedCount == activity.galleryBitmaps.length) {
				activity.galleryProgressBar.setVisibility(View.GONE);
			}
			// The adapter is refreshed on every code 3, so each newly loaded image shows before
			// all of them are done.
			activity.galleryAdapter.notifyDataSetChanged();
			break;
		case 4: 
			activity.guidePopup.dismiss();
			break;
		
		case 5:
			activity.progressDialog = ProgressDialog.show(activity, "",
					"正在加载，请等待...", true);
			break;
		case 6:
			activity.progressDialog.dismiss();
			break;

		}

	}
}
