/*
 * Tap-to-clean widget that kills background app processes and reports memory use scaled to 10000,
 * with all memory figures in MB. Construction inflates memory_clear_widget, makes the widget its
 * own click handler and records initialPercent from /proc/meminfo and ActivityManager. A click
 * plays the rotate and scale animations and, while enabled is set, starts a MemoryClearThread.
 * clearMemory measures available memory before and after the kills, stores freedMemory and
 * percent, and schedules a MemoryClearTimerTask when the initial reading was below 10000.
 */
package com.brinedor.locker.views;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.locker.Utils.AnimationUtils2;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MemoryClearWidget extends LinearLayout implements View.OnClickListener{
	
	private static boolean clearing = false;

	ImageView backImage;
	ImageView waterLevelImage;
	ImageView blueImage;

	Handler handler;
	Timer timer;
	TimerTask timerTask;
	Context context;
	
	public static interface MemoryClearListener {
		
		public void onMemoryChanged(long freedMemory,long totalMemory);
		
	}
	
	public void setClearListener(MemoryClearListener listener)
	{
		this.clearListener = listener;
	}
	
	public MemoryClearListener clearListener;
	
	public MemoryClearWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MemoryClearWidget(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public MemoryClearWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// context must be stored before init because refreshMemory reads this field; the
		// two-argument constructor delegates here.
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.memory_clear_widget, this, true);
		setOnClickListener(this);
		handler = new MemoryClearHandler(this);
		refreshMemory();
		bindViews();
		
	}

	boolean initialized;
	int initialPercent;
	/**
	 * initialPercent is the used share in hundredths of a percent: 4000 MB total with 1000 MB
	 * available gives 10000 - 2500 = 7500.
	 */
	void refreshMemory()
	{
		totalMemory = getTotalMemory(context);//get total memory of the system
		initialPercent = (int) (10000 - (10000*getAvailableMemory(context))/totalMemory);
		initialized = true;
	}

	
	void bindViews() { 
		backImage = (ImageView)findViewById(R.id.image_back);
		waterLevelImage = (ImageView)findViewById(R.id.image_waterlevel);
		blueImage = (ImageView)findViewById(R.id.image_blue);
		
	}

	/**
	 * The exclude preference is a semicolon-separated package list with empty entries dropped, so
	 * "a;;b" yields a and b and an empty preference excludes nothing. With a null process list
	 * nothing is killed and no timer is scheduled.
	 */
	final void clearMemory(Context context) {
		ArrayList<String> excludeList = new ArrayList<String>();
		String excludeApp = PrefsHelper.getString(PrefKeys.MEMORY_CLEAR_EXCLUDED_APPS, "");
		String[] splitApp = excludeApp.split(";");
		for(int i=0 ;i < splitApp.length;i ++)
		{
			if(!splitApp[i].equals(""))//skip empty entries
			{
			excludeList.add(splitApp[i]);
			}
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		String[] pkgNames;
		if (procList != null) {
			freedMemory = getAvailableMemory(this.context);//get the current available memory
			// Higher importance values mean less important processes, so foreground and visible
			// ones are skipped; every package of each other process is killed unless excluded.
			for (int i = 0; i < procList.size(); i++) {
				ActivityManager.RunningAppProcessInfo info = procList.get(i);
				pkgNames = info.pkgList;
				if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {//only processes less important than visible ones
					for (int j = 0; j < pkgNames.length; j++) {
						// com.brinedor.applock is always spared, whatever the exclude list holds.
						if(excludeList.contains(pkgNames[j])||pkgNames[j].equals("com.brinedor.applock"))
						{
							continue;
						}
						am.killBackgroundProcesses(pkgNames[j]);
					}
				}
			}
			try {
				// An interruption during the pause is ignored, and the second reading is still
				// taken.
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			long availableMem = getAvailableMemory(this.context);
			// freedMemory becomes the MB gained; it is zero or negative when available memory did
			// not rise.
			freedMemory = availableMem-freedMemory;
			percent = (int) (10000 - (10000*availableMem)/totalMemory);
			//Set the water level gradient animation display
			if(initialPercent != 10000)
			{
			timer = new Timer();
	    	timerTask = new MemoryClearTimerTask(this);
	    	// Runs the task on the Timer's own thread every 1 ms, starting immediately, until it
	    	// is cancelled.
	    	timer.schedule(timerTask, 0 , 1);
			}
		}
	}

	/**
	 * availMem is in bytes; dividing by 1048576 gives whole MB, so 2147483648 bytes becomes 2048.
	 */
	final long getAvailableMemory(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		manager.getMemoryInfo(memoryInfo);
		long availableMem = memoryInfo.availMem / 1048576L;
		return availableMem;
	}

	/**
	 * Reads the first line of /proc/meminfo, normally MemTotal followed by a size in kB, and takes
	 * its second whitespace-separated field divided by 1024: 3906250 kB gives 3814 MB. On an
	 * IOException it returns 0.
	 */
	private long getTotalMemory(Context context) {

		String memInfoPath = "/proc/meminfo";
		String firstLine;
		String[] fields;
		long initial_memory = 0;

		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			firstLine = reader.readLine();

			fields = firstLine.split("\\s+");
			for (String num : fields) {
				Log.i(firstLine, num + "\t");
			}

			initial_memory = Integer.valueOf(fields[1]).intValue();
			reader.close();

		} catch (IOException e) {
		}
		return initial_memory / 1024;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	long beforeMemory;

	int percent;

	int tick;

	long freedMemory;
	long totalMemory;

	long startTime;
	
	@Override
	public void onClick(View v) {
		// beforeMemory is recorded and the animations start on every click; only the clearing
		// thread depends on enabled.
		beforeMemory = getAvailableMemory(context);
		//start clear memory Animation
		backImage.setVisibility(View.INVISIBLE);
		waterLevelImage.setVisibility(View.VISIBLE);
		blueImage.setVisibility(View.VISIBLE);
		RotateAnimation rotateAnimation = AnimationUtils2.createRotateAnimation(0f, 359f,0.5f, 0.5f, 100, true, Animation.INFINITE);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.05f, 0.8f, 1.05f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(500);
		// setFillAfter keeps blueImage at the final 1.05 scale after its 500 ms growth from 0.8
		// around the view's centre.
		scaleAnimation.setFillAfter(true);
		waterLevelImage.startAnimation(rotateAnimation);
		blueImage.startAnimation(scaleAnimation);
		if (enabled) {
			MemoryClearThread mcThread = new MemoryClearThread(this);
			mcThread.start();
		} 
	}

	final int stepSize = 1;
	final int fastStepSize = 2;
	final int slowStepSize = 10;
	/**
	 * maxLevel equals the 10000 that percent and initialPercent are scaled to.
	 */
	final int maxLevel = 10000;
	final int highLevel = 9000;
	final int midLevel = 7000;
	final int lowLevel = 4000;
	boolean ready = true;
	boolean enabled = true; //a click starts the clearing thread only when set
	
	
}
