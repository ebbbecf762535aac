/*
 * Shows a dialog for picking the temperature unit: initView inflates the layout, and bindViews
 * looks up the Fahrenheit and Celsius rows and marks, shows the current choice and attaches a
 * click listener to each. updateImages reads the stored unit each time it runs, so calling it
 * again after the preference changes refreshes the marks. A TemperatureListener given to
 * setTemperatureListener is kept in the package-visible listener field, where other classes in
 * this package can reach it.
 */
package com.brinedor.locker.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * 温度单位选择。
 */
public class WeatherTemperatureDialog extends Dialog {

	/*************************************************************
	 ** 成员属性                                                **
	 *************************************************************/

	TemperatureListener listener;

	/**
	 * Marks showing which unit is selected, switched between the on and off drawables.
	 */
	private ImageView fahrenheitImage, celsiusImage;

	/**
	 * Whole rows for each unit; rows and marks each get their own click listener.
	 */
	private RelativeLayout fahrenheitLayout, celsiusLayout;

	/*************************************************************
	 ** 构造方法                                                **
	 *************************************************************/

	public WeatherTemperatureDialog(Context context) {
		super(context);
		// Both constructors run initView, so the views exist as soon as the dialog is built.
		initView();
	}

	public WeatherTemperatureDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	/*************************************************************
	 ** 初始化                                                 **
	 *************************************************************/

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root's layout params, so they are given here:
		// full width, height wrapping the content.
		View view = inflater.inflate(
				R.layout.view_select_weather_temperature, null);
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		bindViews(view);// 绑定View
	}

	private void bindViews(View view) {
		fahrenheitImage = (ImageView) view.findViewById(R.id.f_img);
		celsiusImage = (ImageView) view.findViewById(R.id.c_img);
		fahrenheitLayout = (RelativeLayout) view.findViewById(R.id.f_layout);
		celsiusLayout = (RelativeLayout) view.findViewById(R.id.c_layout);
		// Runs after the four lookups it needs and before any listener is attached.
		updateImages();
		fahrenheitLayout.setOnClickListener(new FahrenheitClickListener(WeatherTemperatureDialog.this));
		celsiusLayout.setOnClickListener(new CelsiusClickListener(WeatherTemperatureDialog.this));
		// Tapping a mark uses a different listener from tapping its row.
		fahrenheitImage.setOnClickListener(new FahrenheitConfirmListener(WeatherTemperatureDialog.this));
		celsiusImage.setOnClickListener(new CelsiusConfirmListener(WeatherTemperatureDialog.this));
	}

	final void updateImages() {
		int unit = PrefsHelper.getInt(PrefKeys.TEMP_UNIT, 0);
		// Unit 0 depends on WTIsSimpleChinese: Celsius when it returns true, Fahrenheit otherwise,
		// the same choice formatTemperature in WeatherTempLineView makes.
		if (unit == 0) {
			if(TCommUtil.WTIsSimpleChinese()){
				celsiusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.l_setting_password_on));
				fahrenheitImage.setImageDrawable(getContext().getResources()
						.getDrawable(R.drawable.l_setting_password_off));
			}else{
				fahrenheitImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.l_setting_password_on));
				celsiusImage.setImageDrawable(getContext().getResources()
						.getDrawable(R.drawable.l_setting_password_off));
			}
		} else if (unit == 1) {
			// Unit 1 marks Celsius.
			celsiusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.l_setting_password_on));
			fahrenheitImage.setImageDrawable(getContext().getResources()
					.getDrawable(R.drawable.l_setting_password_off));
		} else {
			// Any other value, including 2, marks Fahrenheit.
			fahrenheitImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.l_setting_password_on));
			celsiusImage.setImageDrawable(getContext().getResources()
					.getDrawable(R.drawable.l_setting_password_off));
		}
	}

	public void setTemperatureListener(TemperatureListener temperatureListener) {
		// A null argument is ignored, so a listener once set cannot be cleared through this
		// method.
		if(temperatureListener != null){
			this.listener = temperatureListener;
		}
	}
	
	/**
	 * One callback per unit choice.
	 */
	public interface TemperatureListener{
		public void onFahrenheitSelected();
		public void onCelsiusSelected();
	}
}
