/*
 * Builds two radio groups from string arrays and checks the current settings. The save button
 * writes the chosen play mode index and font size to UserPreference. The listener is a static
 * field set through setmIonSettingSaveListener, and it must be set before save is pressed.
 */
package com.quavivik.contentframe.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivik.contentframe.R;
import com.quavivik.contentframe.util.UserPreference;

/**
 * 设置: the lesson pages' font size and the play mode. Saving keeps both, tells the listener and
 * closes the screen.
 */
public class SettingActivity extends BaseActivity implements OnClickListener {
	/**
	 * Font size choices in sp. The font_sizes array must list its names in this same order,
	 * because the checked index picks the size from here.
	 */
	private static final int[] FONT_SIZES = { 14, 18, 22 };
	private static IonSettingSaveListener mIonSettingSaveListener;
	private RadioGroup mFontSizeGroup;
	private RadioGroup mPlayModeGroup;

	public interface IonSettingSaveListener {
		void onSettingSave();
	}

	public static void setmIonSettingSaveListener(IonSettingSaveListener listener) {
		mIonSettingSaveListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// A stored size not in FONT_SIZES falls back to the first choice; for example, 18 gives
		// index 1.
		int fontSizeIndex = 0;
		for (int i = 0; i < FONT_SIZES.length; i++) {
			if (FONT_SIZES[i] == UserPreference.VALUE_SETTING_FONT_SIZE) {
				fontSizeIndex = i;
			}
		}
		mFontSizeGroup = addChoices(R.id.rgFontSize, R.array.font_sizes, fontSizeIndex);
		// The play mode is stored as the button index itself, so play_modes must list modes 0, 1
		// and 2 in that order.
		mPlayModeGroup = addChoices(R.id.rgPlayMode, R.array.play_modes, UserPreference.VALUE_SETTING_PLAY_MODE);
		findViewById(R.id.btnSettingSave).setOnClickListener(this);
	}

	/**
	 * One radio button per name, the one at the given index checked.
	 */
	private RadioGroup addChoices(int groupId, int namesId, int checkedIndex) {
		RadioGroup group = (RadioGroup) findViewById(groupId);
		for (String name : getResources().getStringArray(namesId)) {
			RadioButton button = new RadioButton(this);
			button.setText(name);
			group.addView(button);
		}
		// A RadioGroup gives an id to each added child that has none, so checking by id works
		// here. An index past the last button throws.
		group.check(group.getChildAt(checkedIndex).getId());
		return group;
	}

	private static int getCheckedIndex(RadioGroup group) {
		// Maps the checked button back to its position among the group's children.
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
	}

	@Override
	public void onClick(View v) {
		UserPreference.save(getCheckedIndex(mPlayModeGroup), FONT_SIZES[getCheckedIndex(mFontSizeGroup)]);
		mIonSettingSaveListener.onSettingSave();
		finish();
	}
}
