/*
 * Drives custom search from the index, choosing province 广东 and city 深圳. It checks generation
 * against the fixed digit fields and against the day's count in limitForMy.wd. Generated numbers
 * are appended to phoneData after anything already there, must be distinct and keep every typed
 * digit. A pattern too narrow for the count fails, and refusals leave the count at 0.
 */
package com.synetro.wdsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.GridView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.fileutil.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomSearchTest extends AppTest {

	private static int highlighted(GridView grid, int position) {
		// Builds a fresh item view and reads its background colour, which shows whether the
		// position is selected.
		return ((ColorDrawable) grid.getAdapter().getView(position, null, grid).getBackground()).getColor();
	}

	/** Index, custom search, province 广东 and its city 深圳, as a user taps them. */
	private static CustomGenerateActivity customPage() {
		IndexActivity index = index();
		click(index, R.id.LinearLayout_byMy);
		CustomGenerateActivity page = next(index);
		int orange = page.getResources().getColor(R.color.orange);
		tapItem(page, R.id.GridView_province, 1);
		GridView cities = page.findViewById(R.id.GridView_city);
		// Picking the province at position 1 fills the city grid with its 5 cities.
		assertEquals(5, cities.getAdapter().getCount());
		assertEquals(orange, highlighted(page.findViewById(R.id.GridView_province), 1));
		tapItem(page, R.id.GridView_city, 1);
		assertEquals(orange, highlighted(cities, 1));
		assertEquals("深圳", page.selectedCity);
		return page;
	}

	private static String count() {
		return FileUtil.readFile(storage("limitForMy.wd").getPath());
	}

	@Test
	public void generatesDistinctNumbersThatKeepTheFixedDigits() {
		CustomGenerateActivity page = customPage();
		// One stored number shows that generation appends rather than replaces.
		page.saveList(page, new ArrayList<>(Arrays.asList("13800000000")), "phoneData");
		type(page, R.id.EditText_2, "5");
		type(page, R.id.EditText_3, "9");
		type(page, R.id.EditText_11, "7");
		generate(page, "20");
		Button button = page.findViewById(R.id.Button_gen);
		waitUntil(() -> "20".equals(count()) && button.isEnabled());
		assertEquals("号码已生成！", ShadowToast.getTextOfLatestToast());
		List<?> numbers = page.loadList(page, "phoneData");
		// 21 is the one stored number plus the 20 generated, with the stored one kept first.
		assertEquals(21, numbers.size());
		assertEquals("13800000000", numbers.get(0));
		List<?> added = numbers.subList(1, 21);
		assertEquals(20, new HashSet<>(added).size());
		for (Object number : added) {
			// Digits 2, 3 and 11 were fixed as 5, 9 and 7, so with a leading 1 every number must
			// match 159, seven free digits, then 7.
			assertTrue((String) number, ((String) number).matches("159\\d{7}7"));
		}
	}

	@Test
	public void aCountThePatternCannotGiveFailsAnd0AddsNothing() {
		CustomGenerateActivity page = customPage();
		for (int id : new int[] {R.id.EditText_2, R.id.EditText_3, R.id.EditText_4, R.id.EditText_5,
				R.id.EditText_6, R.id.EditText_7, R.id.EditText_8, R.id.EditText_9, R.id.EditText_10,
				R.id.EditText_11}) {
			// Fixing digits 2 through 11 leaves a single possible number, so a count of 2 cannot
			// be met and nothing is stored.
			type(page, id, "8");
		}
		generate(page, "2");
		Button button = page.findViewById(R.id.Button_gen);
		waitUntil(() -> "号码生成失败！".equals(ShadowToast.getTextOfLatestToast()) && button.isEnabled());
		assertTrue(page.loadList(page, "phoneData").isEmpty());
		// A count of 0 still reports success while adding nothing.
		generate(page, "0");
		waitUntil(() -> "号码已生成！".equals(ShadowToast.getTextOfLatestToast()) && button.isEnabled());
		assertTrue(page.loadList(page, "phoneData").isEmpty());
	}

	@Test
	public void refusesAnEmptyCountAndASecondDigitOf0To2() {
		CustomGenerateActivity page = customPage();
		click(page, R.id.Button_gen);
		assertEquals("请输入生成的数量！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.EditText_2, "0");
		generate(page, "5");
		assertEquals("手机号码第2位不能为0、1、2，请修改！", ShadowToast.getTextOfLatestToast());
		assertTrue(page.findViewById(R.id.Button_gen).isEnabled());
		assertEquals("0", count());
	}

	@Test
	public void reachingTheDailyLimitOpensActivation() {
		CustomGenerateActivity page = customPage();
		// 50 equals AppConfig.trialDailyLimit, so the page opens activation and finishes without
		// generating or counting.
		generate(page, "50");
		assertOpened(page, ActiveActivity.class);
		assertTrue(page.isFinishing());
		assertTrue(page.loadList(page, "phoneData").isEmpty());
		assertEquals("0", count());
	}
}
