package com.brinedor.locker.obrora.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.custom.MaskView;
import com.brinedor.locker.obrora.ImageCropTask;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;
import com.obrora.model.TPhotoComposeInfo;
import com.obrora.model.TPhotoMaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The compose screen's work: crops the picked photos, places them in the masks of the theme's
 * compose layout (each can be moved and zoomed in its mask), and on save draws the whole compose
 * at screen size and writes it as the theme's wallpaper.
 */
public class AlbumsComposeFragement extends Fragment implements ImageCropTask.CropListener {

    private String logTag = "AlbumsComposeFragement";

    AlbumsComposeActivity composeActivity;

    ThemeInfo currentTheme;

    String wallpaperPath;

    ComposeLayoutView composeLayoutView;

    EditText textEditor;

    View textEditLayout;

    /**
     * Filled in mask order as the photos are placed. Stays empty until then.
     */
    private final List<MaskView> maskViews = new ArrayList<MaskView>();

    /**
     * The compose canvas: the masks, and the text decorations whose text the editor changes.
     */
    static class ComposeLayoutView extends FrameLayout {

        private TextView selectedDecorate;

        ComposeLayoutView(Context context) {
            super(context);
        }

        void setSelectedDecorate(TextView decorate) {
            selectedDecorate = decorate;
        }

        /**
         * With no decoration selected, the text is dropped.
         */
        void setCurSelectedDecorateText(String text) {
            if (selectedDecorate != null) {
                selectedDecorate.setText(text);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AlbumsComposeActivity; any other activity throws ClassCastException
        // here.
        composeActivity = (AlbumsComposeActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_albums_compose, container, false);
        FrameLayout composeContainer = (FrameLayout) v.findViewById(R.id.compose_container);
        textEditLayout = v.findViewById(R.id.text_edit_layout);
        textEditor = (EditText) v.findViewById(R.id.text_editor);
        v.findViewById(R.id.text_confirm).setOnClickListener(new TextConfirmClickListener(this));

        composeLayoutView = new ComposeLayoutView(composeActivity);
        currentTheme = composeActivity.getThemeInfo();
        TPhotoComposeInfo composeInfo = currentTheme != null ? currentTheme.getComposeInfo() : null;
        // With no theme or no compose layout, only the failure dialog shows and the bare layout is
        // returned.
        if (composeInfo == null) {
            showFailure();
            return v;
        }
        composeContainer.addView(composeLayoutView, layoutComposeView(composeInfo));
        composeLayoutView.setBackgroundColor(composeInfo.backgroundColor);

        // Bitmaps already kept on the activity are reused, so a recreated view doesn't crop the
        // photos again.
        if (composeActivity.getComposeBitmaps() == null) {
            processImages();
        } else {
            generateComposeView(composeInfo, composeActivity.getComposeBitmaps());
        }
        return v;
    }

    /**
     * Fits the compose canvas in the screen less the bars, and sets the scale from compose units
     * to pixels that the masks are placed with.
     */
    private FrameLayout.LayoutParams layoutComposeView(TPhotoComposeInfo composeInfo) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 40 dp across and 140 dp down are left for the bars. E.g. with 120 px and 420 px taken, a
        // 1080x1920 screen leaves 960 by 1500. A 600x900 compose then scales by min(1.6, 1.667) =
        // 1.6.
        float maxW = dm.widthPixels - TCommUtil.dip2px(composeActivity, 40);
        float maxH = dm.heightPixels - TCommUtil.dip2px(composeActivity, 140);
        float scale = Math.min(maxW / composeInfo.width, maxH / composeInfo.height);
        // Static, so it is shared by every compose in the process. It must be set before
        // generateComposeView places the masks.
        TPhotoComposeInfo.scale = scale;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.round(composeInfo.width * scale), Math.round(composeInfo.height * scale));
        params.gravity = Gravity.CENTER;
        return params;
    }

    private void processImages() {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        List<String> uriStrings = composeActivity.getSelectedImageUris();
        if (uriStrings != null) {
            for (String s : uriStrings) {
                uris.add(Uri.parse(s));
            }
        }
        ImageCropTask task = new ImageCropTask();
        task.setImageUris(uris);
        // The same limit as the task's default. 1000 comes back in both callbacks and is not
        // checked there.
        task.setMaxPixel(612);
        task.setListener(this);
        task.setRequestCode(1000);
        task.execute(new ArrayList[0]);
    }

    @Override
    public void onProcessingStarted(int requestCode) {
        composeActivity.showProgressDialog(composeActivity.getResources().getString(R.string.processing_tip));
    }

    @Override
    public void onImagesProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        composeActivity.dismissProgressDialog();
        // The progress dialog goes first, even when the fragment has left its activity. After
        // that, a detached fragment's views are not touched.
        if (!isAdded()) {
            return;
        }
        // Every photo failing to load counts as a failure.
        if (bitmaps.size() == 0) {
            showFailure();
            return;
        }
        composeActivity.setComposeBitmaps(bitmaps);
        generateComposeView(currentTheme.getComposeInfo(), bitmaps);
    }

    /**
     * One mask per photo, in order; photos beyond the masks are left out.
     */
    private void generateComposeView(TPhotoComposeInfo composeInfo, ArrayList<Bitmap> bitmaps) {
        // Stops at the shorter of the photos and the masks. A null mask list places nothing.
        for (int i = 0; i < bitmaps.size() && composeInfo.photoMaskInfoArray != null
                && i < composeInfo.photoMaskInfoArray.size(); i++) {
            TPhotoMaskInfo maskInfo = composeInfo.photoMaskInfoArray.get(i);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.width())),
                    Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.height())));
            // Places each mask at its frame's scaled top-left corner inside the compose canvas.
            params.setMargins(Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.left)),
                    Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.top)), 0, 0);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            MaskView maskView = new MaskView(composeActivity, maskInfo, bitmaps.get(i));
            // The tag is the photo's index in bitmaps and the mask list.
            maskView.setTag(i);
            composeLayoutView.addView(maskView, params);
            maskViews.add(maskView);
        }
        // Shown even when no mask was placed; startCompose then returns early on the empty
        // maskViews.
        composeActivity.findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
        composeActivity.setEditButtonVisible(true);
    }

    private void showFailure() {
        AlertDialog.Builder builder = new AlertDialog.Builder(composeActivity);
        builder.setTitle(getResources().getString(R.string.tip));
        builder.setMessage(getResources().getString(R.string.fail_application_theme));
        builder.setPositiveButton(getResources().getString(R.string.OK), new FragmentDialogClickListener(this));
        builder.show();
    }

    /**
     * Draws the compose as it shows, scaled to the screen's width, and saves it off the UI
     * thread; SaveBitmapTask then applies it.
     */
    public void startCompose() {
        // Nothing is drawn before the first layout (width 0), with no masks, or with no theme.
        if (maskViews.isEmpty() || composeLayoutView.getWidth() <= 0 || currentTheme == null) {
            Log.v(logTag, logTag + " nothing to compose");
            return;
        }
        composeActivity.showProgressDialog(getResources().getString(R.string.processing_tip));
        // The output is as wide as the screen, and the height keeps the canvas's ratio. E.g. a
        // 960x1440 canvas on a 1080-wide screen scales by 1.125 to give a 1080x1620 bitmap.
        float outScale = (float) getResources().getDisplayMetrics().widthPixels / composeLayoutView.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(Math.round(composeLayoutView.getWidth() * outScale),
                Math.round(composeLayoutView.getHeight() * outScale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The black fill makes any area the views leave clear come out black.
        canvas.drawColor(Color.BLACK);
        canvas.scale(outScale, outScale);
        // Drawing happens here on the UI thread; only the save moves to another thread.
        composeLayoutView.draw(canvas);
        new Thread(new SaveBitmapTask(this, bitmap)).start();
    }

    /**
     * Every text decoration tagged tag shows text.
     */
    void updateTaggedText(String text, Integer tag) {
        for (int i = 0; i < composeLayoutView.getChildCount(); i++) {
            View child = composeLayoutView.getChildAt(i);
            // tag must not be null. equals matches an Integer tag by value.
            if (child instanceof TextView && tag.equals(child.getTag())) {
                ((TextView) child).setText(text);
            }
        }
    }

    void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) composeActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
