/*
 * Reaches the activation page the way a user does, by spending the custom search's daily quota. It
 * then checks the device number the page shows, and that each rejected code leaves the page open
 * with nothing stored.
 */
package com.synetro.wdsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.synetro.wdsearch.R;

import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ActivationTest extends AppTest {

	/** The activation page, reached by using up the custom search's daily quota. */
	private static ActiveActivity activation() {
		IndexActivity index = index();
		click(index, R.id.LinearLayout_byMy);
		CustomGenerateActivity custom = next(index);
		// 50 equals AppConfig.trialDailyLimit, so this request opens the activation page instead
		// of generating.
		generate(custom, "50");
		return next(custom);
	}

	private static String deviceNumber(ActiveActivity page) {
		return ((TextView) page.findViewById(R.id.TextView_equiNum)).getText().toString();
	}

	/** Wraps text as the screen expects a code: two characters either side of its Base64 form. */
	private static String code(String text) {
		return "ab" + Base64.getEncoder().encodeToString(text.getBytes()) + "cd";
	}

	@Test
	public void showsTheDeviceNumberAndKeepsIt() {
		ActiveActivity page = activation();
		String number = deviceNumber(page);
		assertTrue(number, number.matches("\\d+"));
		// The number must also be saved under equiNum, and a second visit must show the same
		// number rather than a new one.
		assertEquals(number, PreferenceManager.getDefaultSharedPreferences(page).getString("equiNum", ""));
		assertEquals(number, deviceNumber(activation()));
	}

	@Test
	public void refusesEachCodeThatDoesNotActivateWithItsOwnMessage() {
		ActiveActivity page = activation();
		String device = deviceNumber(page);
		// Cases in order: no code, text that is not Base64, a well-formed code whose device part
		// has one extra leading character, and the right device with a date long past.
		String[][] cases = {
				{"", "请输入激活码"},
				{"ab%%%%cd", "激活失败！"},
				{code("x" + device + "~~2099-01-01 10:00"), "激活失败！"},
				{code(device + "~~2000-01-01 10:00"), "激活码已过期！"},
		};
		for (String[] c : cases) {
			type(page, R.id.EditText_registerCode, c[0]);
			click(page, R.id.Button_active);
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
			// A refused code must never be saved under registerCode, finish the page or start
			// another.
			assertEquals("", PreferenceManager.getDefaultSharedPreferences(page).getString("registerCode", ""));
			assertFalse(page.isFinishing());
			assertNull(shadowOf(page).getNextStartedActivity());
		}
	}
}
