/*
 * Applies the theme shown on the details screen, depending on the activity's type. For types 0 and
 * 1 (number and pattern passwords) it downloads the theme if it is not stored yet. If the user's
 * current lock type differs, it starts password setup with that theme; otherwise it makes the
 * theme the selected one. Type 2 opens the photo selector for a stored custom theme.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.locker.custom.PasswordPhotoSelectorActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.obrora.model.TPhotoComposeInfo;
import com.mobilesafe8.xiaoyaorou.R;

class ThemeUseClickListener implements View.OnClickListener {

    final AppLockThemeDetailsActivity activity;

    ThemeUseClickListener(AppLockThemeDetailsActivity app) {
        activity = app;

    }

    @Override
    public void onClick(View v) {
        if (activity.type == 0) {// 数字密码
            // Whether the theme is stored is checked by activity.themeId, while the values applied
            // below come from activity.numTheme.
            if (!AppLockThemeManager.getInstance().hasNumTheme(activity.themeId)) {
                activity.downloadNumTheme();
            } else {
                // Both reads default to -1. With nothing saved, any theme id other than -1 counts
                // as a change, and the current type counts as not a number password.
                int selectedPasswordType = PrefsHelper.getInt(PrefKeys.SELECTED_PASSWORD_THEME_TYPE,
                        -1);
                int currentPasswordType = PrefsHelper.getInt(PrefKeys.SELECTED_LOCK_PASSWORD_TYPE, -1);
                // If the current password is not a number password, the user is sent to set one up
                // with this theme, when numTheme is set.
                if (currentPasswordType != 0) {
                    if (activity.numTheme != null) AppLockPasswordDetailsActivity.start(activity, 0, false, 1, activity.numTheme.themeId, activity.numTheme.fromType==1,false);
                } else {

                    if (activity.numTheme!=null){
                        // Only a different id is saved, broadcast and followed by a wallpaper
                        // copy. For example, saved 3 and theme 5 stores 5, while saved 5 goes
                        // straight to the confirmation toast.
                        if (selectedPasswordType!=activity.numTheme.themeId){
                            PrefsHelper.putInt(PrefKeys.SELECTED_PASSWORD_THEME_TYPE, activity.numTheme.themeId);
                            Intent intent = new Intent();
                            intent.setAction(PrefKeys.CHANGE_COMMON_THEME_ACTION);
                            activity.sendBroadcast(intent);
                            ThemeFileUtils.copyWallpaper();

                        }

                        // The toast appears whenever numTheme is set, even if nothing changed.
                        Toast.makeText(activity,R.string.succ_use_pass_theme, Toast.LENGTH_SHORT).show();
                    }



                }

            }
        } else if (activity.type == 1) { // 九宫格密码
            if (!AppLockThemeManager.getInstance().hasPatternTheme(activity.themeId)) {
                activity.downloadPatternTheme();
            } else {
                int selectedPasswordType = PrefsHelper.getInt(PrefKeys.SELECTED_PASSWORD_THEME_TYPE,
                        -1);
                int currentPasswordType = PrefsHelper.getInt(PrefKeys.SELECTED_LOCK_PASSWORD_TYPE, -1);

                // If the current password is not a pattern, the user is sent to draw one with this
                // theme, when patternTheme is set.
                if (currentPasswordType != 1) {
                    // Passes 1 where the number branch passes 0, together with the pattern theme
                    // id and whether its fromType is 1.
                    if (activity.patternTheme != null) PatternThemeDrawActivity.launch(activity, 1, false, 1, activity.patternTheme.themeId, activity.patternTheme.fromType==1);

                }else{

                        if (activity.patternTheme!=null){
                            // Mirrors the number branch: only a changed id is stored, broadcast
                            // and followed by a wallpaper copy, and the toast shows either way.
                            if (selectedPasswordType!=activity.patternTheme.themeId){
                                PrefsHelper.putInt(PrefKeys.SELECTED_PASSWORD_THEME_TYPE, activity.patternTheme.themeId);
                                Intent intent = new Intent();
                                intent.setAction(PrefKeys.CHANGE_COMMON_THEME_ACTION);
                                activity.sendBroadcast(intent);
                                ThemeFileUtils.copyWallpaper();
                            }

                            Toast.makeText(activity,R.string.succ_use_pass_theme, Toast.LENGTH_SHORT).show();
                        }


                }

            }

        } else if (activity.type == 2
                && AppLockThemeManager.getInstance().hasCustomTheme(activity.themeId)) {// 撕图密码
            // A type-2 theme that is not stored does nothing, and neither does one without compose
            // info; otherwise the selector gets the image count and the theme id.
            TPhotoComposeInfo mComposeInfo= AppLockThemeManager.getInstance().getComposeInfo(activity.customTheme.themeId);
            if(mComposeInfo!=null){
                Intent intent = new Intent(activity,PasswordPhotoSelectorActivity.class);
                intent.putExtra("SelectedComposeInfoImageCount",mComposeInfo.imageCount);
                intent.putExtra("SelectedStyleId",activity.customTheme.themeId);
                activity.startActivity(intent);
            }
        }

    }

}
