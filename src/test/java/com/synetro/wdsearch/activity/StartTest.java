/*
 * Checks the launch path and the trial bookkeeping files. Each launch of the welcome screen writes
 * today's date to date.wd and resets the two count files when the stored date differs. It also
 * checks that the welcome screen hands over to the index after a delay, or at once from
 * Button_goto. It further checks that each index section opens its page, and how FileUtil writes
 * and reads.
 */
package com.synetro.wdsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;
import com.synetro.wdsearch.fileutil.FileUtil;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTest {

	private static String read(String name) {
		return FileUtil.readFile(storage(name).getPath());
	}

	@Test
	public void launcherStartsWelcomeWithItsViews() {
		WelcomeActivity welcome = launch();
		assertTrue(welcome.findViewById(R.id.ImageView_welcome).isShown());
		assertTrue(welcome.findViewById(R.id.Button_goto).isShown());
	}

	@Test
	public void trialFilesKeepTodayAndResetOnANewDay() throws IOException {
		launch();
		assertEquals(AppConfig.currentDate(), read("date.wd"));
		assertEquals("0", read("limitForCity.wd"));
		assertEquals("0", read("limitForMy.wd"));

		FileUtil.writeLine(storage("limitForCity.wd"), "70");
		FileUtil.writeLine(storage("limitForMy.wd"), "8");
		// A second launch on the same day must keep the counts already written.
		launch();
		assertEquals("70", read("limitForCity.wd"));
		assertEquals("8", read("limitForMy.wd"));

		FileUtil.writeLine(storage("date.wd"), "2000-01-01");
		launch();
		assertEquals(AppConfig.currentDate(), read("date.wd"));
		assertEquals("0", read("limitForCity.wd"));
		assertEquals("0", read("limitForMy.wd"));
	}

	@Test
	public void welcomeHandsOverToIndexByItself() {
		WelcomeActivity welcome = launch();
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		// Three seconds of main looper time is enough for the welcome screen to open the index and
		// finish on its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertOpened(welcome, IndexActivity.class);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void gotoOpensIndexAtOnce() {
		WelcomeActivity welcome = launch();
		click(welcome, R.id.Button_goto);
		assertOpened(welcome, IndexActivity.class);
		assertTrue(welcome.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// assertOpened already took the earlier start, so null here means the timed handover did
		// not fire a second time.
		assertNull(shadowOf(welcome).peekNextStartedActivity());
	}

	@Test
	public void indexSectionsOpenTheirPagesAndBackClosesThem() {
		IndexActivity index = index();
		int[] sections = {R.id.LinearLayout_byCity, R.id.LinearLayout_byMy, R.id.LinearLayout_numberBase};
		Class<?>[] pages = {AreaGenerateActivity.class, CustomGenerateActivity.class, NumberBaseActivity.class};
		for (int i = 0; i < sections.length; i++) {
			click(index, sections[i]);
			BaseActivity page = next(index);
			assertEquals(pages[i], page.getClass());
			click(page, R.id.Button_back);
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void writeLineReplacesAndReadFileJoinsLines() throws IOException {
		File file = storage("rules.wd");
		FileUtil.writeLine(file, "first");
		FileUtil.writeLine(file, "second");
		// writeLine replaces the file rather than appending.
		assertEquals("second", FileUtil.readFile(file.getPath()));

		java.nio.file.Files.write(file.toPath(), "a\nb\n".getBytes());
		// readFile joins lines with no separator and returns an empty string for a missing file.
		assertEquals("ab", FileUtil.readFile(file.getPath()));
		assertEquals("", FileUtil.readFile(storage("missing.wd").getPath()));
	}
}
