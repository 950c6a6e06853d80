/*
 * Robolectric tests of the resume search screen, driven through its views. Each test seeds the
 * saved history string and starts the screen with a flags extra, then checks how history is
 * listed, trimmed and cleared, the search intent's extras, back navigation, and the pickers' round
 * trips. Picker round trips are done by hand: a criterion click records an intent started for a
 * result, the picker is built from that intent and tapped or backed out of, and its result code
 * and intent are fed back with receiveResult.
 */
package com.quametra.resume_search.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quametra.MainActivity;
import com.quametra.R;
import com.quametra.business_circle.activity.DistrictOneLevelActivity;
import com.quametra.company_center.activity.CompanyCenterActivity;
import com.quametra.member_center.activity.EducationalJobAgeActivity;
import com.quametra.member_center.activity.EducationalTopAgeActivity;
import com.quametra.member_center.activity.FunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResumeSearchActivityTest {
	/**
	 * This is the same preferences file the screen reads, so writes here seed it and reads check
	 * what the screen saved.
	 */
	private SharedPreferences history = RuntimeEnvironment.getApplication()
			.getSharedPreferences("resume_search_history", Context.MODE_PRIVATE);

	private ActivityController<ResumeSearchActivity> start(String saved,
			String flags) {
		// commit writes synchronously, so the value is in place before setup runs onCreate through
		// onResume.
		history.edit().putString("history", saved).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				ResumeSearchActivity.class).putExtra("flags", flags);
		return Robolectric.buildActivity(ResumeSearchActivity.class, intent)
				.setup();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Checks that the click started exactly the expected picker for a result, then builds that
	 * picker from the same intent.
	 */
	private <T extends ListActivity> T pick(ResumeSearchActivity activity,
			int criterion, Class<T> picker) {
		activity.findViewById(criterion).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(picker, intent).setup().get();
	}

	private void tap(ListActivity picker, int position) {
		// PickerActivity reads the item by position, so no row view is passed; in multi-choice
		// mode this click also toggles the row's check.
		picker.getListView().performItemClick(null, position, position);
	}

	/**
	 * Full single-choice round trip: open the picker, tap one row, and deliver its result.
	 */
	private void choose(ResumeSearchActivity activity, int criterion,
			Class<? extends ListActivity> picker, int position) {
		ListActivity chosen = pick(activity, criterion, picker);
		tap(chosen, position);
		handBack(activity, chosen);
	}

	private void back(Activity activity) {
		// Calls onKeyDown directly, since both PickerActivity and the screen handle back there.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void handBack(ResumeSearchActivity activity, Activity picker) {
		// Every PickerActivity exit finishes, so a picker that is not finishing gave no result.
		assertTrue(picker.isFinishing());
		// Passing the picker's own intent lets Robolectric find the request code the screen used
		// when it started the picker.
		shadowOf(activity).receiveResult(picker.getIntent(),
				shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	private void assertNoHistory(ResumeSearchActivity activity) {
		assertEquals(0, ((ListView) activity.findViewById(R.id.resume_search))
				.getCount());
		// The remove control is hidden as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE,
				activity.findViewById(R.id.remove).getVisibility());
	}

	private Intent search(ResumeSearchActivity activity) {
		activity.findViewById(R.id.keyword).performClick();
		// Searching finishes the screen as well as starting the result screen, whose intent is
		// returned so its extras can be checked.
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void mainOpensResumeSearch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		main.findViewById(R.id.resume_search_entry).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ResumeSearchActivity.class.getName(),
				intent.getComponent().getClassName());
		// This flag is what later picks MainActivity as the back target.
		assertEquals("main", intent.getStringExtra("flags"));
	}

	@Test
	public void listsHistoryKeepingLastThree() {
		SharedPreferences title = RuntimeEnvironment.getApplication()
				.getSharedPreferences("title_background", Context.MODE_PRIVATE);
		title.edit().putInt("color", android.R.color.holo_green_dark).commit();
		// Four saved entries; the screen keeps the last three, so the list shows "b" first and
		// storage is rewritten to "b;c;d;".
		ActivityController<ResumeSearchActivity> controller = start(
				"a;b;c;d;", "main");
		ResumeSearchActivity activity = controller.get();
		assertEquals("简历搜索", text(activity, R.id.titlebar_txt));
		ListView list = (ListView) activity.findViewById(R.id.resume_search);
		assertEquals(3, list.getCount());
		assertEquals("b", list.getItemAtPosition(0));
		assertEquals("b;c;d;", history.getString("history", null));
		assertEquals(View.VISIBLE,
				activity.findViewById(R.id.remove).getVisibility());

		title.edit().putInt("color", android.R.color.holo_red_dark).commit();
		// A color saved after start shows after pause and resume, so the title color is read again
		// on resume and not only in onCreate.
		controller.pause().resume();
		assertEquals(activity.getColor(android.R.color.holo_red_dark),
				((ColorDrawable) activity.findViewById(R.id.titlebar)
						.getBackground()).getColor());

		// An empty saved string gives no rows.
		assertNoHistory(start("", "main").get());
	}

	@Test
	public void removeClearsHistory() {
		ResumeSearchActivity activity = start("a;b;", "main").get();
		activity.findViewById(R.id.remove).performClick();
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		// The key itself is removed, not set to an empty string.
		assertFalse(history.contains("history"));
		assertNoHistory(activity);
	}

	@Test
	public void searchPassesCriteriaAndSavesHistory() {
		ResumeSearchActivity activity = start("a;", "company").get();
		// Area row 0 and degree row 1 travel as citycategory "0" and education "1"; their names 北京
		// and 本科, joined with +, become the history entry appended after "a;", and the typed
		// keyword is not part of that entry.
		choose(activity, R.id.area, DistrictOneLevelActivity.class, 0);
		choose(activity, R.id.degree, EducationalTopAgeActivity.class, 1);
		((EditText) activity.findViewById(R.id.import_keyword)).setText("java");

		Intent intent = search(activity);
		assertEquals(KeyWordResultActivity.class.getName(),
				intent.getComponent().getClassName());
		assertEquals("0", intent.getStringExtra("citycategory"));
		assertEquals("1", intent.getStringExtra("education"));
		assertEquals("java", intent.getStringExtra("key"));
		assertEquals("company", intent.getStringExtra("flags"));
		assertEquals("2", intent.getStringExtra("keys"));
		assertEquals("a;北京+本科;", history.getString("history", null));

		// A search from a fresh "main" screen with nothing chosen leaves history unchanged.
		search(start("a;", "main").get());
		assertEquals("a;", history.getString("history", null));
	}

	@Test
	public void backReturnsToOpener() {
		ResumeSearchActivity activity = start("", "main").get();
		// The on-screen back control and the back key both route by flags: "main" leads to
		// MainActivity and "company" to CompanyCenterActivity.
		activity.findViewById(R.id.back).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());

		activity = start("", "company").get();
		back(activity);
		assertEquals(CompanyCenterActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
		// Back also finishes the screen, not only starting the opener.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void areaPickerSetsAndClearsArea() {
		ResumeSearchActivity activity = start("", "main").get();
		// Row 1 of the areas array shows as 上海.
		choose(activity, R.id.area, DistrictOneLevelActivity.class, 1);
		assertEquals("上海", text(activity, R.id.txt_area));

		ListActivity picker = pick(activity, R.id.area,
				DistrictOneLevelActivity.class);
		// Backing out answers 1003 with an empty id and value, which clears the area text instead
		// of keeping 上海.
		back(picker);
		handBack(activity, picker);
		assertEquals("", text(activity, R.id.txt_area));
	}

	@Test
	public void functionPickerSetsCheckedFunctions() {
		ResumeSearchActivity activity = start("", "main").get();
		ListActivity picker = pick(activity, R.id.job, FunctionActivity.class);
		// Taps here only toggle checks; back then returns rows 0 and 2, shown as names joined with
		// commas and sent on search as jobcategory "0,2".
		tap(picker, 0);
		tap(picker, 2);
		back(picker);
		handBack(activity, picker);
		assertEquals("销售,财务", text(activity, R.id.txt_job));
		assertEquals("0,2", search(activity).getStringExtra("jobcategory"));
	}

	@Test
	public void experiencePickerSetsExperience() {
		ResumeSearchActivity activity = start("", "main").get();
		// This picker answers 300 for both tap and back; the tap's result carries id "2" and value
		// 3-5年.
		choose(activity, R.id.job_age, EducationalJobAgeActivity.class, 2);
		assertEquals("3-5年", text(activity, R.id.txt_job_age));
	}

	@Test
	public void educationPickerSetsEducation() {
		ResumeSearchActivity activity = start("", "main").get();
		// Row 3 of degrees comes back with result 100 and value 博士.
		choose(activity, R.id.degree, EducationalTopAgeActivity.class, 3);
		assertEquals("博士", text(activity, R.id.txt_degree));
	}
}
