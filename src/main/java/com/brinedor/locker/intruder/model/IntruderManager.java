package com.brinedor.locker.intruder.model;

import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps the intruder records, newest first, in the file "intruders" of the theme cache directory
 * (beside their photos), so they survive a restart. A new record marks the intruder screen as due
 * (SHOW_INTRUDER) for the next unlock.
 */
public class IntruderManager {
    private static IntruderManager instance = null;
    private ArrayList<IntruderModel> intruderModels;

    private IntruderManager() {
        intruderModels = load();
    }

    /**
     * This is created lazily under the class lock. The first call reads the file on the calling
     * thread.
     */
    public static synchronized IntruderManager instance() {
        if (instance == null) {
            instance = new IntruderManager();
        }
        return instance;
    }

    /**
     * This returns the live list. Changes made through it are not written to the file until the
     * next add or set.
     */
    public ArrayList<IntruderModel> getAllIntruderModel() {
        return intruderModels;
    }

    public synchronized void addIntruderModel(IntruderModel model) {
        if (model != null) {
            // Inserting at index 0 keeps the newest record first.
            intruderModels.add(0, model);
            // Every add rewrites the whole file.
            save();
            PrefsHelper.putBoolean(PrefKeys.SHOW_INTRUDER, true);
        }
    }

    public synchronized void setIntruderModels(ArrayList<IntruderModel> models) {
        // The list is copied, so later changes to the caller's list leave the stored list alone.
        // Null stores an empty list.
        intruderModels = models != null ? new ArrayList<IntruderModel>(models) : new ArrayList<IntruderModel>();
        save();
    }

    private static File getFile() {
        return new File(ThemeFiles.getThemeDir(), "intruders");
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<IntruderModel> load() {
        File file = getFile();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                // A file that can't be read or cast gives an empty list. The next save overwrites
                // that file.
                return (ArrayList<IntruderModel>) in.readObject();
            } catch (Exception e) {
                Log.v("IntruderManager", "IntruderManager load error:" + e.toString());
            }
        }
        return new ArrayList<IntruderModel>();
    }

    private void save() {
        File file = getFile();
        // The theme directory may not exist yet. A failed save is only logged, and the record
        // stays in memory.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(intruderModels);
        } catch (Exception e) {
            Log.v("IntruderManager", "IntruderManager save error:" + e.toString());
        }
    }
}
