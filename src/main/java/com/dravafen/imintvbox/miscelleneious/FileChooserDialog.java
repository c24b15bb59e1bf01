package com.dravafen.imintvbox.miscelleneious;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.dravafen.imintvbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of the folders and files of one folder: a folder (or "..") opens it, a file is handed
 * to the listener as the chosen path.
 */
public class FileChooserDialog {

    public interface ChosenDirectoryListener {
        void onChosenDir(String chosenDir);
    }

    private final Context mContext;
    private final ChosenDirectoryListener mChosenDirectoryListener;

    public FileChooserDialog(Context context, ChosenDirectoryListener chosenDirectoryListener) {
        mContext = context;
        mChosenDirectoryListener = chosenDirectoryListener;
    }

    /**
     * Starts in dir, or in the root of shared storage when dir is empty.
     */
    public void chooseDirectory(String dir) {
        showFolder(dir.isEmpty() ? Environment.getExternalStorageDirectory() : new File(dir));
    }

    /**
     * From Android 11 an app may read only its own folder of shared storage without further
     * permission, so with an empty dir it starts there.
     */
    public void chooseDirectoryNew(String dir) {
        File ownFolder = mContext.getExternalFilesDir(null);
        showFolder(dir.isEmpty() && ownFolder != null ? ownFolder : new File(dir));
    }

    private void showFolder(final File folder) {
        final List<String> names = new ArrayList<>();
        if (folder.getParentFile() != null) {
            names.add("..");
        }
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        new AlertDialog.Builder(mContext)
                .setTitle(folder.getAbsolutePath())
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    String name = names.get(which);
                    File chosen = name.equals("..") ? folder.getParentFile() : new File(folder, name);
                    if (chosen.isDirectory()) {
                        showFolder(chosen);
                    } else {
                        mChosenDirectoryListener.onChosenDir(chosen.getAbsolutePath());
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), null)
                .show();
    }
}
