package com.brinedor.privacyguard.activity;

import android.os.Bundle;
import android.view.View;

import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.intruder.view.CustomIntruderView;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

/**
 * Shown after the lock was passed when wrong passwords were tried meanwhile: the intruder photo
 * just taken, with a way to the detail and to the whole list.
 */
public class IntruderShowActivity extends FullscreenActivity {

	/**
	 * The live instance, so the detail and list screens can close it.
	 */
	public static IntruderShowActivity instance = null;

	View headerView;
	View contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intruder_show);
		// Set here and cleared in onDestroy only while it still points at this instance.
		instance = this;
		headerView = findViewById(R.id.rl_intruder_show_header);
		contentView = findViewById(R.id.ll_intruder_show_content);
		findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.btn_more).setOnClickListener(new OpenIntruderListListener(this));

		CustomIntruderView intruderView = (CustomIntruderView) findViewById(R.id.one_intruder_view);
		ArrayList<IntruderModel> intruders = IntruderManager.instance().getAllIntruderModel();
		if (intruders.size() > 0) {
			// The newest photo comes first.
			intruderView.setIntruder(intruders.get(0), true);
			// Index 0 matches the photo shown above.
			intruderView.setCustomIntruderViewListener(new IntruderShowItemListener(this, 0));
		} else {
			intruderView.setVisibility(View.GONE);
		}
		// Posted, so the layout task runs once the header has been laid out.
		headerView.post(new IntruderShowLayoutTask(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have taken the field. Clearing it then would lose that
		// reference.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}
}
