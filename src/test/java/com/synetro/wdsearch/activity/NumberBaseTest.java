/*
 * Opens the number library from the index with a given phoneData list. It checks importing into
 * the contacts, refusals, clearing, and the list round trip. A successful import sends one batch
 * to the contacts provider, removes the imported numbers from the front of the list, and records
 * the running total in preferences under historyCount and in limit.wd.
 */
package com.synetro.wdsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.widget.TextView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.fileutil.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class NumberBaseTest extends AppTest {

	/** The number library opened from the index, holding the given numbers. */
	private static NumberBaseActivity library(String... numbers) {
		IndexActivity index = index();
		// The list is saved before the library opens, so the page shows it in its counts.
		index.saveList(index, new ArrayList<>(Arrays.asList(numbers)), "phoneData");
		click(index, R.id.LinearLayout_numberBase);
		return next(index);
	}

	private static String text(NumberBaseActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static ShadowContentResolver contacts(NumberBaseActivity page) {
		return shadowOf(page.getContentResolver());
	}

	@Test
	public void importsTheFirstNumbersIntoTheContactsInOneBatch() {
		NumberBaseActivity page = library("13800000001", "13800000002", "13800000003", "13800000004");
		assertEquals("4", text(page, R.id.TextView_phoneCount));
		assertEquals("0", text(page, R.id.TextView_historyCount));
		type(page, R.id.EditText_count, "3");
		click(page, R.id.Button_import);
		// A dialog is shown while the import runs, and the toast marks its end.
		assertTrue(page.dialog.isShowing());
		waitUntil(() -> "已成功导入".equals(ShadowToast.getTextOfLatestToast()));

		List<ContentProviderOperation> batch = contacts(page).getContentProviderOperations(ContactsContract.AUTHORITY);
		// Each contact takes two operations, a raw contact insert and then a phone row, so 3
		// numbers give 6.
		assertEquals(6, batch.size());
		ContentProviderResult[] ids = new ContentProviderResult[batch.size()];
		// Fake results give the operation at index k the raw contact id k+1, so back references
		// can be resolved.
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new ContentProviderResult(Uri.withAppendedPath(RawContacts.CONTENT_URI, "" + (i + 1)));
		}
		for (int i = 0; i < 3; i++) {
			assertEquals(RawContacts.CONTENT_URI, batch.get(2 * i).getUri());
			ContentProviderOperation phone = batch.get(2 * i + 1);
			// The phone row at index 2i+1 refers back to the insert at 2i, whose fake id is 2i+1;
			// for i=1 that is id 3 holding 13800000002.
			assertEquals("1380000000" + (i + 1), phone.resolveValueBackReferences(ids, 2 * i + 1).getAsString(Phone.NUMBER));
			assertEquals(Long.valueOf(2 * i + 1), phone.resolveValueBackReferences(ids, 2 * i + 1)
					.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
		}
		// Import takes numbers from the front, leaving only the fourth.
		assertEquals(Arrays.asList("13800000004"), page.loadList(page, "phoneData"));
		assertEquals("1", text(page, R.id.TextView_phoneCount));
		assertEquals("3", text(page, R.id.TextView_historyCount));
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(page).getInt("historyCount", 0));
		assertEquals("3", FileUtil.readFile(storage("limit.wd").getPath()));
	}

	@Test
	public void refusesAnEmptyCountAnEmptyLibraryAndTooFewNumbers() {
		NumberBaseActivity page = library("13800000001", "13800000002");
		click(page, R.id.ImageButton_import);
		assertEquals("请输入导入数量！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.EditText_count, "3");
		click(page, R.id.ImageButton_import);
		assertEquals("号码库号码数量不足，请生成号码！", ShadowToast.getTextOfLatestToast());
		// A count beyond the int range draws the same message as an empty one, and no dialog is
		// ever created.
		type(page, R.id.EditText_count, "99999999999");
		click(page, R.id.ImageButton_import);
		assertEquals("请输入导入数量！", ShadowToast.getTextOfLatestToast());
		assertNull(page.dialog);

		NumberBaseActivity empty = library();
		type(empty, R.id.EditText_count, "1");
		// An empty library is refused with its own message, and no operation reaches the contacts
		// provider.
		click(empty, R.id.Button_import);
		assertEquals("号码库为空，请先生成号码！", ShadowToast.getTextOfLatestToast());
		assertTrue(contacts(empty).getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());
	}

	@Test
	public void clearsTheLibraryAndTheContacts() {
		NumberBaseActivity page = library("13800000001", "13800000002");
		click(page, R.id.ImageButton_clearPhone);
		assertEquals("已清号码库", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(page, R.id.TextView_phoneCount));
		assertTrue(page.loadList(page, "phoneData").isEmpty());

		click(page, R.id.ImageButton_clearContact);
		assertEquals("已清空通讯录", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(page, R.id.TextView_historyCount));
		// Clearing contacts deletes through RawContacts.CONTENT_URI exactly once.
		assertEquals(Arrays.asList(RawContacts.CONTENT_URI), contacts(page).getDeletedUris());
	}

	@Test
	public void loadListGivesBackWhatSaveListStored() {
		NumberBaseActivity page = library("13800000001", "13800000002");
		assertEquals(Arrays.asList("13800000001", "13800000002"), page.loadList(page, "phoneData"));
		// A key that was never saved loads as an empty list, not null.
		assertTrue(page.loadList(page, "neverSaved").isEmpty());
	}
}
