/*
 * Drives search by city from the index to the 广东-广州 generate page. It checks generation against a
 * segment file in external storage and against the day's count in limitForCity.wd. A successful
 * run adds numbers to the phoneData list, raises the count and re-enables Button_gen with its
 * label restored. Refusals and the daily limit leave both the list and the count untouched.
 */
package com.synetro.wdsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.GridView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.fileutil.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CitySearchTest extends AppTest {

	/** Index, province 广东, city 广州: the generate page as a user reaches it. */
	private static AreaGenerateActivity3 generatePage() {
		IndexActivity index = index();
		click(index, R.id.LinearLayout_byCity);
		AreaGenerateActivity provinces = next(index);
		tapItem(provinces, R.id.GridView_province, 1);
		AreaGenerateActivity2 cities = next(provinces);
		tapItem(cities, R.id.GridView_city, 0);
		GridView grid = cities.findViewById(R.id.GridView_city);
		ColorDrawable background = (ColorDrawable) grid.getAdapter().getView(0, null, grid).getBackground();
		// The tapped city is highlighted orange in a freshly built item view before the next page
		// opens.
		assertEquals(cities.getResources().getColor(R.color.orange), background.getColor());
		AreaGenerateActivity3 page = next(cities);
		assertEquals("按城市搜索-广东-广州",
				((android.widget.TextView) page.findViewById(R.id.TextView_top_title)).getText().toString());
		return page;
	}

	private static void writeSegments(String segments) throws IOException {
		// The page takes its segments from num/广东/广州.txt under external storage; writeLine
		// replaces any earlier content.
		File file = storage("num/广东/广州.txt");
		file.getParentFile().mkdirs();
		FileUtil.writeLine(file, segments);
	}

	private static String count() {
		return FileUtil.readFile(storage("limitForCity.wd").getPath());
	}

	@Test
	public void generatesNumbersFromTheCitySegmentsIntoTheLibrary() throws IOException {
		writeSegments("1380000 1391234");
		AreaGenerateActivity3 page = generatePage();
		generate(page, "6");
		Button button = page.findViewById(R.id.Button_gen);
		// Generation finishes after the click returns, so the test waits for both the count of 6
		// and the button being enabled again.
		waitUntil(() -> "6".equals(count()) && button.isEnabled());
		assertEquals("号码已生成！", ShadowToast.getTextOfLatestToast());
		assertEquals("云数据搜索", button.getText().toString());
		List<?> numbers = page.loadList(page, "phoneData");
		assertEquals(6, numbers.size());
		for (Object number : numbers) {
			String text = (String) number;
			// Each number is one of the two 7-digit segments followed by 4 more digits, 11 digits
			// in all.
			assertTrue(text, text.matches("(1380000|1391234)\\d{4}"));
		}
		click(page, R.id.Button_numberbase);
		assertOpened(page, NumberBaseActivity.class);
	}

	@Test
	public void refusesAnEmptyCountAndASecondDigitOf0To2() throws IOException {
		writeSegments("1380000");
		AreaGenerateActivity3 page = generatePage();
		click(page, R.id.Button_gen);
		assertEquals("请输入生成的数量！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.EditText_genCount, "5");
		// A second digit of 2 is refused before any generation starts.
		type(page, R.id.EditText_2, "2");
		click(page, R.id.Button_gen);
		assertEquals("手机号码第2位不能为0、1、2，请修改！", ShadowToast.getTextOfLatestToast());
		assertTrue(page.findViewById(R.id.Button_gen).isEnabled());
		assertTrue(page.loadList(page, "phoneData").isEmpty());
		assertEquals("0", count());
	}

	@Test
	public void aCityWithoutSegmentsFailsAndGivesTheButtonBack() {
		AreaGenerateActivity3 page = generatePage();
		generate(page, "5");
		Button button = page.findViewById(R.id.Button_gen);
		// The button is disabled while the run is in progress; with no segment file it still comes
		// back enabled after the failure toast.
		assertFalse(button.isEnabled());
		waitUntil(() -> "搜索号码失败，请重启app后重试！".equals(ShadowToast.getTextOfLatestToast()) && button.isEnabled());
		assertTrue(page.loadList(page, "phoneData").isEmpty());
	}

	@Test
	public void reachingTheDailyLimitOpensActivation() throws IOException {
		writeSegments("1380000");
		AreaGenerateActivity3 page = generatePage();
		// 10000 equals AppConfig.searchLimit, so with a count of 0 the page opens activation and
		// finishes itself without generating.
		generate(page, "10000");
		assertOpened(page, ActiveActivity.class);
		assertTrue(page.isFinishing());
		assertTrue(page.loadList(page, "phoneData").isEmpty());
		assertEquals("0", count());
	}
}
