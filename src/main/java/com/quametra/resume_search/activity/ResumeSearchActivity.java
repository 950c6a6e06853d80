/*
 * Lets a user pick resume search criteria (area, job function, work experience and degree), each
 * in a separate picker activity, then opens the keyword result screen with the chosen ids and the
 * typed keyword. Picker results come back through onActivityResult, which fills the label fields
 * and the id fields that the keyword click later copies into the intent. A semicolon-separated
 * history of label combinations lives in the "resume_search_history" preferences, is shown in the
 * list, is trimmed when the screen opens and is cleared by the remove control. The "flags" extra
 * decides whether back returns to the main screen or the company center.
 */
package com.quametra.resume_search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.quametra.MainActivity;
import com.quametra.R;
import com.quametra.business_circle.activity.DistrictOneLevelActivity;
import com.quametra.company_center.activity.CompanyCenterActivity;
import com.quametra.job_search.adapter.HistoryStyleAdapter;
import com.quametra.member_center.activity.EducationalJobAgeActivity;
import com.quametra.member_center.activity.EducationalTopAgeActivity;
import com.quametra.member_center.activity.FunctionActivity;
import com.quametra.net.SysApplication;
import com.quametra.utils.SetTitleBackground;

import java.util.ArrayList;
import java.util.List;

public class ResumeSearchActivity extends Activity implements View.OnClickListener {
	// ------------响应控件--------
	private TextView title_txt;
	private ImageView title_img;
	private LinearLayout titlebar;

	// ----------布局控件-------
	private TextView txt_area, txt_job, txt_job_age, txt_degree;
	private LinearLayout area, job, job_age, degree;

	// ----------搜索-----
	private EditText import_keyword;

	private TextView keyword;
	// ---------删除-------

	private RelativeLayout remove;

	// ---------历史搜索---------
	private SharedPreferences mysp;
	// -----------用了记录信息------
	private String com_area_id, com_job_id, com_job_age_id, com_degree_id,
			old_text, siteid;
	private ListView resume_search;
	/**
	 * Parsed from the stored history string; an empty store gives one empty element, because
	 * splitting "" yields [""].
	 */
	private String[] history_arr;

	// --------适配器-------
	private HistoryStyleAdapter arr_adapter;

	// ------------用于判断是第一个activity加载过来的--------
	private String flags;
	List<String> list = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_resume_search);
		mysp = this.getSharedPreferences("resume_search_history",
				Context.MODE_PRIVATE);
		// History is read before initview runs, because initview builds the adapter and trims the
		// list from history_arr.
		old_text = mysp.getString("history", "");
		history_arr = old_text.split(";");
		// --------------响应控件------------------------
		initview();
		// Uses history_arr as initview left it, so the list shows any trimming done there.
		arr_adapter = new HistoryStyleAdapter(ResumeSearchActivity.this,
				history_arr);

		// 配置适配器
		resume_search.setAdapter(arr_adapter);
		SysApplication.getInstance().addActivity(this);
	}

	private void initview() {
		// ------------响应控件--------
		resume_search = (ListView) this.findViewById(R.id.resume_search);
		title_txt = (TextView) findViewById(R.id.titlebar_txt);
		txt_area = (TextView) this.findViewById(R.id.txt_area);
		txt_job = (TextView) this.findViewById(R.id.txt_job);
		txt_job_age = (TextView) this.findViewById(R.id.txt_job_age);
		txt_degree = (TextView) this.findViewById(R.id.txt_degree);
		remove = (RelativeLayout) this.findViewById(R.id.remove);
		area = (LinearLayout) this.findViewById(R.id.area);
		job = (LinearLayout) this.findViewById(R.id.job);
		job_age = (LinearLayout) this.findViewById(R.id.job_age);
		degree = (LinearLayout) this.findViewById(R.id.degree);
		keyword = (TextView) this.findViewById(R.id.keyword);
		title_img = (ImageView) this.findViewById(R.id.back);
		import_keyword = (EditText) this.findViewById(R.id.import_keyword);

		title_img.setVisibility(View.VISIBLE);
		title_img.setOnClickListener(this);
		remove.setOnClickListener(this);
		area.setOnClickListener(this);
		job.setOnClickListener(this);
		job_age.setOnClickListener(this);
		degree.setOnClickListener(this);
		keyword.setOnClickListener(this);
		title_txt.setText("简历搜索");

		// ---------------中间的头部------------
		titlebar = (LinearLayout) this.findViewById(R.id.titlebar);
		titlebar.setBackgroundColor(this.getResources().getColor(
				SetTitleBackground.SetTitleBackground(this)));
		arr_adapter = new HistoryStyleAdapter(ResumeSearchActivity.this,
				history_arr);

		// 配置适配器
		resume_search.setAdapter(arr_adapter);
		// Each pass overwrites the visibility, so the result follows only the last element:
		// visible when it is non-empty, otherwise invisible.
		for (int i = 0; i < history_arr.length; i++) {
			if (!"".equals(history_arr[i])) {
				remove.setVisibility(View.VISIBLE);
			} else {
				remove.setVisibility(View.INVISIBLE);
			}
		}
		// 历史记录超过3条时，删除最早的一条
		if (history_arr.length > 3) {
			SharedPreferences.Editor editor = mysp.edit();
			old_text = mysp.getString("history", "");
			old_text = old_text.substring(old_text.indexOf(";"),
					old_text.length());

			Log.d("test", old_text.substring(1) + "======history_arr==ssss==");
			editor.putString("history", old_text.substring(1));
			editor.commit();
			old_text = mysp.getString("history", "");
			history_arr = old_text.split(";");
			Log.d("test", "========" + old_text);
			arr_adapter = new HistoryStyleAdapter(ResumeSearchActivity.this,
					history_arr);

			// 配置适配器
			resume_search.setAdapter(arr_adapter);
		}
		Intent intent = getIntent(); // 获取已有的intent对象
		//获取是哪个对象启动了这个intent，用这个判断是返回 首页 还是 返回 企业中心
		 flags = intent.getStringExtra("flags");
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			// Starts a new instance of the screen this search came from and finishes this one,
			// instead of simply returning to the previous screen.
			if(flags.equals("main") ){
				  intent = new Intent(this,
							MainActivity.class); 
				
				startActivity(intent); finish();
			}else if(flags.equals("company")){
				intent = new Intent(this,
						CompanyCenterActivity.class); 
				
			startActivity(intent); finish();
			}
			break;
		case R.id.remove:
			// This is the same preferences file as mysp, and clear() removes every key in it, not
			// just "history".
			SharedPreferences sp = this.getSharedPreferences(
					"resume_search_history", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
			Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
			// After the clear, the read returns "", so the list is rebuilt with a single empty
			// element and the remove control is hidden.
			old_text = mysp.getString("history", "");
			history_arr = old_text.split(";");
			arr_adapter = new HistoryStyleAdapter(ResumeSearchActivity.this,
					history_arr);

			// 配置适配器
			resume_search.setAdapter(arr_adapter);
			remove.setVisibility(View.INVISIBLE);
			break;
		case R.id.area:
			// All four pickers use request code 100; onActivityResult tells them apart by the
			// result code each one returns.
			intent = new Intent(this, DistrictOneLevelActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.job:
			intent = new Intent(this, FunctionActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.job_age:
			intent = new Intent(this, EducationalJobAgeActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.degree:
			intent = new Intent(this, EducationalTopAgeActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.keyword:
			intent = new Intent(this, KeyWordResultActivity.class);
			// Id fields stay null for any criterion the user never picked.
			intent.putExtra("jobcategory", com_job_id);
			intent.putExtra("citycategory", com_area_id);
			intent.putExtra("city_id", siteid);
			intent.putExtra("experience", com_job_age_id);
			intent.putExtra("education", com_degree_id);
			intent.putExtra("key", import_keyword.getText().toString());
			// ------------判断是第哪个Activity启动的这个Activity-------------
			intent.putExtra("flags", flags);
			intent.putExtra("keys", "2");
			
			// The activity is finished before the history is saved, but the rest of this handler
			// still runs to the end.
			startActivity(intent);
			finish();
			// Only the label fields are saved, not the typed keyword, and nothing is saved when
			// all four labels are empty.
			if (!"".equals(txt_area.getText().toString())
					|| !"".equals(txt_job.getText().toString())
					|| !"".equals(txt_job_age.getText().toString())
					|| !"".equals(txt_degree.getText().toString())) {
				StringBuilder builder = new StringBuilder(old_text);
				String entry = "";
				if (!"".equals(txt_area.getText().toString())) {
					entry = txt_area.getText().toString() + "+";
				}
				if (!"".equals(txt_job.getText().toString())) {
					entry = entry + txt_job.getText().toString() + "+";
				}
				if (!"".equals(txt_job_age.getText().toString())) {
					entry = entry + txt_job_age.getText().toString() + "+";
				}
				if (!"".equals(txt_degree.getText().toString())) {
					entry = entry + txt_degree.getText().toString() + "+";
				}
				// Drops the trailing "+": with area "A" and degree "D" set, entry goes from "A+D+"
				// to "A+D", and "A+D;" is appended to the history string read earlier.
				entry = entry.substring(0, entry.lastIndexOf("+"));
				builder.append(entry + ";");
				SharedPreferences.Editor myeditor = mysp.edit();
				myeditor.putString("history", builder.toString());
				myeditor.commit();
			}
			break;
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same routing as the back arrow; the event then still goes to the default handling.
			if(flags.equals("main") ){
				Intent intent = new Intent(this,
						MainActivity.class);

				startActivity(intent);
				finish();
			}else if(flags.equals("company")){
				Intent intent = new Intent(this,
						CompanyCenterActivity.class);

				startActivity(intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		// Reapplied on resume so a title colour changed on another screen shows here too.
		titlebar.setBackgroundColor(this.getResources().getColor(
				SetTitleBackground.SetTitleBackground(this)));
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result field is read before the switch, and which ones matter depends on the
		// result code.
		Bundle extras = data.getExtras();
		
		String string_oneid = extras.getString("string_oneid");
		String string_onevaule = extras.getString("string_onevaule");
		String string_twoid = extras.getString("string_twoid");
		String string_twovaule = extras.getString("string_twovaule");
		String string_subid = extras.getString("string_subid");
		// ------多选时用的------
		List<String> ids = extras.getStringArrayList("string_ids");
		List<String> value = extras.getStringArrayList("string_va");

		switch (resultCode) {
		case 400:

			// A one-level choice has an empty second-level id and label. Otherwise ids join with
			// "." and labels with "/", so first id "5" and second id "12" give com_area_id "5.12".
			if (string_twoid.equals("") && string_twovaule.equals("")) {
				txt_area.setText(string_onevaule);
				com_area_id = string_oneid;
				siteid = string_subid;
			} else {
				txt_area.setText(string_onevaule + "/" + string_twovaule);
				com_area_id = string_oneid + "." + string_twoid;
				siteid = string_subid;

			}
			break;
		case 1003:
			// Result 1003 clears only the area label, leaving com_area_id and siteid as they were.
			txt_area.setText("");
			break;
		case 100:
			txt_degree.setText(string_onevaule);
			com_degree_id = string_oneid;
			break;
		// ---------经验处理---------------

		case 300:

			txt_job_age.setText(string_onevaule);
			com_job_age_id = string_oneid;
			break;
		case 50:
			if (value != null && !value.equals("") && !value.equals("null")) {
				// Labels and ids are joined with commas in list order, so labels ["A","B"] show as
				// "A,B" and ids ["3","7"] give com_job_id "3,7".
				StringBuilder values_str = new StringBuilder();
				for (int i = 0; i < value.size(); i++) {
					if (i == 0) {
						values_str.append(value.get(i));
					} else {
						values_str.append(",").append(value.get(i));
					}
				}
				txt_job.setText(values_str.toString());

				StringBuilder ids_str = new StringBuilder();
				for (int i = 0; i < ids.size(); i++) {
					if (i == 0) {
						ids_str.append(ids.get(i));
					} else {
						ids_str.append(",").append(ids.get(i));
					}
				}
				com_job_id = ids_str.toString();
			} else {

				// When no list comes back, only the label is cleared; com_job_id keeps its earlier
				// value.
				txt_job.setText("");
			}

			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
