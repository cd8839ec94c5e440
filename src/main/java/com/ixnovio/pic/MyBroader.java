/*
 * Deletes the files directly inside a fixed picture folder on external storage whenever one of
 * four package broadcasts arrives; any other action is ignored.
 */
package com.ixnovio.pic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class MyBroader extends BroadcastReceiver
{
    /**
     * Only top-level entries are removed; delete on a non-empty subfolder returns false, and every
     * delete result is ignored.
     */
    private static void clearPicFiles()
    {
        try
        {
            File dataDir = new File("/sdcard/YunYou/pic/");
            File[] mFiles = dataDir.listFiles();
            // listFiles returns null when the folder is missing or not a directory, leaving
            // nothing to delete.
            if (mFiles != null)
            {
                for (File temp : mFiles)
                {
                    File mFile = new File(temp.getAbsolutePath());
                    if (mFile.exists())
                    {
                        mFile.delete();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Added, removed, replaced and install all trigger the same cleanup.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
        {
            clearPicFiles();
        }
        else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))
        {
            clearPicFiles();
        }
        else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()))
        {
            clearPicFiles();
        }
        else if (Intent.ACTION_PACKAGE_INSTALL.equals(intent.getAction()))
        {
            clearPicFiles();
        }
    }

}
