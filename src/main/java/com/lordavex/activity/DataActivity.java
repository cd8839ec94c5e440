/*
 * Profile-editing screen: onCreate adds the moredata layout to the base body, looks up the form
 * views, seeds the birth date with today and shows it, then wires the date text, save button and
 * province spinner to listener classes that each receive this activity. Fields are package-private
 * so those same-package helpers and handlers can reach the form state. provinceNames and cityNames
 * are parallel, with 36 entries each starting from 未完善, so cityNames[i] lists the cities of
 * provinceNames[i]. The birth date lives in year, month and day, which feed both the text view and
 * date-picker dialog id 1.
 */
package com.lordavex.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lordavex.common.ActivityStack;
import com.lordavex.common.BaseActivity;

import java.util.Calendar;

/**
 * 更多资料修改功能页面
 */
public class DataActivity extends BaseActivity {
	
	// 保存资料按钮
	private Button submitButton;
			
	// 用户昵称
	EditText nicknameEdit;
	// 电话号码
	EditText phoneEdit;
	// 电子邮箱
	EditText mailEdit;
	// 微博
	EditText weiboEdit;
	// 性别
	Spinner sexSpinner;
	// 出生日期
	TextView dateText = null;
	// 年月日整数型
	int year;
	/**
	 * Zero-based like Calendar.MONTH and DatePickerDialog (0 is January); only updateDateText adds
	 * 1, so this field must stay zero-based wherever it is set.
	 */
	int month;
	/**
	 * Day of month, one-based, used unchanged in both the shown text and the picker.
	 */
	int day;
	// 地域
	Spinner provinceSpinner;
	Spinner citySpinner;
		
	// 偏好设置
	SharedPreferences preferences;
	
	/**
	 * Null until onCreate assigns this activity to it.
	 */
	Context context;
	
	// 定义一个ProgressDialog,各种信息提示
	ProgressDialog progressDialog;
	
	/**
	 * Raw ArrayAdapter over provinceNames; its positions line up with the first index of
	 * cityNames.
	 */
	ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	
	// 提交的用户ID和服务器的回复
	String userId;
	String responseInfo;
	String responseCode;
			
	// 省名
	private String[] provinceNames = new String[] {
			"未完善",
			"安徽",
			"北京",
			"上海",
			"天津",
			"重庆",
			"福建",
			"甘肃",
			"广东",
			"广西",
			"贵州",
			"海南",
			"河北",
			"黑龙江",
			"河南",
			"湖北",
			"湖南",
			"江苏",
			"江西",
			"吉林",
			"辽宁",
			"宁夏",
			"青海",
			"山东",
			"山西",
			"陕西",
			"四川",
			"云南",
			"浙江",
			"新疆",
			"内蒙古",
			"西藏",
			"香港",
			"澳门",
			"台湾",
			"国外"
	};
	// 市名
	private String[] placeholderNames = new String[] {
		""
	};
	// 市名数组
	String[][] cityNames = new String[][]{
			// 选择省名，市名填写未完善
			new String[] {
					"未完善"
			},
			// 安徽的市名数组
			new String[] {
					"合肥",
					"安庆",
					"蚌埠",
					"亳州",
					"巢湖",
					"滁州",
					"阜阳",
					"贵池",
					"淮化",
					"淮南",
					"黄山",
					"九华山",
					"六安",
					"马鞍山",
					"宿州",
					"铜陵",
					"屯溪",
					"芜湖",
					"宣城",
			},
			// 北京的市名数组
			new String[] {
					"东城",
					"西城",
					"崇文",
					"宣武",
					"朝阳",
					"丰台",
					"石景山",
					"海淀",
					"门头沟",
					"房山",
					"通州",
					"顺义",
					"昌平",
					"大兴",
					"平谷",
					"怀柔",
					"密云",
					"延庆",
			},
			// 上海的市名数组
			new String[] {
					"崇明",
					"黄浦",
					"卢湾",
					"徐汇",
					"长宁",
					"静安",
					"普陀",
					"闸北",
					"虹口",
					"杨浦",
					"闵行",
					"宝山",
					"嘉定",
					"浦东",
					"金山",
					"松江",
					"青浦",
					"南汇",
					"奉贤",
			},
			// 天津的市名数组
			new String[] {
					"天津",
					"和平",
					"东丽",
					"河东",
					"西青",
					"河西",
					"津南",
					"南开",
					"北辰",
					"河北",
					"武清",
					"红挢",
					"塘沽",
					"汉沽",
					"大港",
					"宁河",
					"静海",
					"宝坻",
					"蓟县",
			},
			// 重庆的市名数组
			new String[] {
					"万州",
					"涪陵",
					"渝中",
					"大渡口",
					"江北",
					"沙坪坝",
					"九龙坡",
					"南岸",
					"北碚",
					"万盛",
					"双挢",
					"渝北",
					"巴南",
					"黔江",
					"长寿",
					"綦江",
					"潼南",
					"铜梁",
					"大足",
					"荣昌",
					"壁山",
					"梁平",
					"城口",
					"丰都",
					"垫江",
					"武隆",
					"忠县",
					"开县",
					"云阳",
					"奉节",
					"巫山",
					"巫溪",
					"石柱",
					"秀山",
					"酉阳",
					"彭水",
					"江津",
					"合川",
					"永川",
					"南川",
			},
			// 福建的市名数组
			new String[] {
					"福州",
					"福安",
					"龙岩",
					"南平",
					"宁德",
					"莆田",
					"泉州",
					"三明",
					"邵武",
					"石狮",
					"永安",
					"武夷山",
					"厦门",
					"漳州",	
			},
			// 甘肃的市名数组
			new String[] {
					"兰州",
					"白银",
					"定西",
					"敦煌",
					"甘南",
					"金昌",
					"酒泉",
					"临夏",
					"平凉",
					"天水",
					"武都",
					"武威",
					"西峰",
					"张掖",
			},
			// 广东的市名数组
			new String[] {
					"广州",
					"潮阳",
					"潮州",
					"澄海",
					"东莞",
					"佛山",
					"河源",
					"惠州",
					"江门",
					"揭阳",
					"开平",
					"茂名",
					"梅州",
					"清远",
					"汕头",
					"汕尾",
					"韶关",
					"深圳",
					"顺德",
					"阳江",
					"英德",
					"云浮",
					"增城",
					"湛江",
					"肇庆",
					"中山",
					"珠海",
			},
			// 广西的市名数组
			new String[] {
					"南宁",
					"百色",
					"北海",
					"桂林",
					"防城港",
					"河池",
					"贺州",
					"柳州",
					"钦州",
					"梧州",
					"玉林",
			},
			// 贵州的市名数组
			new String[] {
					"贵阳",
					"安顺",
					"毕节",
					"都匀",
					"凯里",
					"六盘水",
					"铜仁",
					"兴义",
					"玉屏",
					"遵义",
			},
			// 海南的市名数组
			new String[] {
					"海口",
					"儋县",
					"陵水",
					"琼海",
					"三亚",
					"通什",
					"万宁",
			},
			// 河北的市名数组
			new String[] {
					"石家庄",
					"保定",
					"北戴河",
					"沧州",
					"承德",
					"丰润",
					"邯郸",
					"衡水",
					"廊坊",
					"南戴河",
					"秦皇岛",
					"唐山",
					"新城",
					"邢台",
					"张家口",
			},
			// 黑龙江的市名数组
			new String[] {
					"哈尔滨",
					"北安",
					"大庆",
					"大兴安岭",
					"鹤岗",
					"黑河",
					"佳木斯",
					"鸡西",
					"牡丹江",
					"齐齐哈尔",
					"七台河",
					"双鸭山",
					"绥化",
					"伊春",
			},
			// 河南的市名数组
			new String[] {
					"郑州",
					"安阳",
					"鹤壁",
					"潢川",
					"焦作",
					"济源",
					"开封",
					"漯河",
					"洛阳",
					"南阳",
					"平顶山",
					"濮阳",
					"三门峡",
					"商丘",
					"新乡",
					"信阳",
					"许昌",
					"周口",
					"驻马店",
			},
			// 湖北的市名数组
			new String[] {
					"武汉",
					"恩施",
					"鄂州",
					"黄冈",
					"黄石",
					"荆门",
					"荆州",
					"潜江",
					"十堰",
					"随州",
					"武穴",
					"仙桃",
					"咸宁",
					"襄阳",
					"襄樊",
					"孝感",
					"宜昌",
			},
			// 湖南的市名数组
			new String[] {
					"长沙",
					"常德",
					"郴州",
					"衡阳",
					"怀化",
					"吉首",
					"娄底",
					"邵阳",
					"湘潭",
					"益阳",
					"岳阳",
					"永州",
					"张家界",
					"株洲",
			},
			// 江苏的市名数组
			new String[] {
					"南京",
					"常熟",
					"常州",
					"海门",
					"淮安",
					"江都",
					"江阴",
					"昆山",
					"连云港",
					"南通",
					"启东",
					"沭阳",
					"宿迁",
					"苏州",
					"太仓",
					"泰州",
					"同里",
					"无锡",
					"徐州",
					"盐城",
					"扬州",
					"宜兴",
					"仪征",
					"张家港",
					"镇江",
					"周庄",
			},
			// 江西的市名数组
			new String[] {
					"南昌",
					"抚州",
					"赣州",
					"吉安",
					"景德镇",
					"井冈山",
					"九江",
					"庐山",
					"萍乡",
					"上饶",
					"新余",
					"宜春",
					"鹰潭",
			},
			// 吉林的市名数组
			new String[] {
					"长春",
					"白城",
					"白山",
					"珲春",
					"辽源",
					"梅河",
					"吉林",
					"四平",
					"松原",
					"通化",
					"延吉",
			},
			// 辽宁的市名数组
			new String[] { 
					"沈阳",
					"鞍山",
					"本溪",
					"朝阳",
					"大连",
					"丹东",
					"抚顺",
					"阜新",
					"葫芦岛",
					"锦州",
					"辽阳",
					"盘锦",
					"铁岭",
					"营口",
			},
			// 宁夏的市名数组
			new String[] {
					"银川",
					"固源",
					"石嘴山",
					"吴忠",
			},
			// 青海的市名数组
			new String[] {
					"西宁",
					"德令哈",
					"格尔木",
					"共和",
					"海东",
					"海晏",
					"玛沁",
					"同仁",
					"玉树",
			},
			// 山东的市名数组
			new String[] {
					"济南",
					"滨州",
					"兖州",
					"德州",
					"东营",
					"菏泽",
					"济宁",
					"莱芜",
					"聊城",
					"临沂",
					"蓬莱",
					"青岛",
					"曲阜",
					"日照",
					"泰安",
					"潍坊",
					"威海",
					"烟台",
					"枣庄",
					"淄博",
			},
			// 山西的市名数组
			new String[] {
					"太原",
					"长治",
					"大同",
					"候马",
					"晋城",
					"离石",
					"临汾",
					"宁武",
					"朔州",
					"忻州",
					"阳泉",
					"榆次",
					"运城",
			},
			// 陕西的市名数组
			new String[] {
					"西安",
					"安康",
					"宝鸡",
					"汉中",
					"渭南",
					"商州",
					"绥德",
					"铜川",
					"咸阳",
					"延安",
					"榆林",
			},
			// 四川的市名数组
			new String[] {
					"成都",
					"巴中",
					"达川",
					"德阳",
					"都江堰",
					"峨眉山",
					"涪陵",
					"广安",
					"广元",
					"九寨沟",
					"康定",
					"乐山",
					"泸州",
					"马尔康",
					"绵阳",
					"眉山",
					"南充",
					"内江",
					"攀枝花",
					"遂宁",
					"汶川",
					"西昌",
					"雅安",
					"宜宾",
					"自贡",
					"资阳",
			},
			// 云南的市名数组
			new String[] {
					"昆明",
					"大理",
					"保山",
					"楚雄",
					"大理",
					"东川",
					"个旧",
					"景洪",
					"开远",
					"临沧",
					"丽江",
					"六库",
					"潞西",
					"曲靖",
					"思茅",
					"文山",
					"西双版纳",
					"玉溪",
					"中甸",
					"昭通",
			},
			// 浙江的市名数组
			new String[] {
					"杭州",
					"安吉",
					"慈溪",
					"定海",
					"奉化",
					"海盐",
					"黄岩",
					"湖州",
					"嘉兴",
					"金华",
					"临安",
					"临海",
					"丽水",
					"宁波",
					"瓯海",
					"平湖",
					"千岛湖",
					"衢州",
					"江山",
					"瑞安",
					"绍兴",
					"嵊州",
					"台州",
					"温岭",
					"温州",
					"余姚",
					"舟山",
			},
			// 新疆的市名数组
			new String[] {
					"乌鲁木齐",
					"阿克苏",
					"阿勒泰",
					"阿图什",
					"博乐",
					"昌吉",
					"东山",
					"哈密",
					"和田",
					"喀什",
					"克拉玛依",
					"库车",
					"库尔勒",
					"奎屯",
					"石河子",
					"塔城",
					"吐鲁番",
					"伊宁",
			},
			// 内蒙古的市名数组
			new String[] {
					"呼和浩特",
					"阿拉善盟",
					"包头",
					"赤峰",
					"东胜",
					"海拉尔",
					"集宁",
					"临河",
					"通辽",
					"乌海",
					"乌兰浩特",
					"锡林浩特",
			},
			// 西藏的市名数组
			new String[] {
					"拉萨",
					"阿里",
					"昌都",
					"林芝",
					"那曲",
					"日喀则",
					"山南",
			},
			// 香港的市名数组
			new String[] {
					"香港",
					"九龙",
					"新界",
			},
			// 澳门的市名数组
			new String[] {
					"澳门",
			},	
			// 台湾的市名数组
			new String[] {
					"台北",
					"基隆",
					"台南",
					"台中",
					"高雄",
					"屏东",
					"南投",
					"云林",
					"新竹",
					"彰化",
					"苗栗",
					"嘉义",
					"花莲",
					"桃园",
					"宜兰",
					"台东",
					"金门",
					"马祖",
					"澎湖",
			},
			// 国外的市名数组
			new String[] {
					"欧洲",
					"北美",
					"南美",
					"亚洲",
					"非洲",
					"大洋洲",		
			},
	};
	
	// 省监听器
	private AdapterView.OnItemSelectedListener provinceSelectListener = new DataSpinnerSelectListener(this);	
	
	// 消息处理器
	Handler handler = new SaveProfileHandler(this);
	// 出生日期设置事件监听器
	private DatePickerDialog.OnDateSetListener dateSetListener = new DataDateSetListener(this);
	// 更多资料修改页面的消息处理器
	Handler dataHandler = new DataActivityMessageHandler(this);
	
	/**
	 * 资料保存成功后关闭本页，回到上一页
	 */
	final void onSaveSuccess() {
		// Package-private and not called within this class; closing goes through ActivityStack.pop
		// with this instance rather than a direct finish().
		ActivityStack.pop(this);
	}

	/**
	 * 显示出生日期
	 */
	final void updateDateText() {
		// Builds Y-MM-DD with month and day padded to two digits: month 2 and day 5 give Y-03-05,
		// while month 10 and day 12 give Y-11-12. Each ternary yields either a String or an
		// Integer, and both are appended through toString.
		dateText.setText(new StringBuilder()
				// Month is 0 based so add 1
				.append(year).append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
				.append((day < 10) ? "0" + day : day));
	}	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The findViewById lookups below depend on this layout being added first; an id missing
		// from the current view tree returns null and would fail at the first setOnClickListener.
		addBodyView(R.layout.moredata);	
		
		// 显示广告
		showTitleBar(38);			
		
		submitButton = (Button) findViewById(R.id.button_submit);
		nicknameEdit = (EditText) findViewById(R.id.edit_nichen);
		phoneEdit = (EditText) findViewById(R.id.edit_cellphone);
		mailEdit = (EditText) findViewById(R.id.edit_mail);
		weiboEdit = (EditText) findViewById(R.id.edit_weibo);
		sexSpinner = (Spinner) findViewById(R.id.spinner_sex);
		
		dateText = (TextView) findViewById(R.id.tv_date_ziliao);
		// Taps on the date text go to DataDateClickListener; the picker itself is dialog id 1,
		// built in onCreateDialog.
		dateText.setOnClickListener(new DataDateClickListener(this));
		
		// The birth date starts at today's date in the default time zone; the values read from the
		// second Calendar below are the ones kept.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		final Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// 更新出生日期
		updateDateText();
		
		// 保存资料点击事件
		submitButton = (Button) findViewById(R.id.button_submit);
		phoneEdit = (EditText) findViewById(R.id.edit_cellphone);
		// Save clicks are handled by SaveProfileClickListener, which receives this activity and so
		// can read the form fields found above.
		submitButton.setOnClickListener(new SaveProfileClickListener(this));
		
		// User events arrive only after onCreate returns, so listeners created above that read
		// context find it already set.
		context = this;
		
		// 创建省Spinner的适配器
		provinceAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,provinceNames);
		// 设置该Spinner下拉列表的样式
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 获取省Spinner并设置适配器
		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		// The listener is attached after setAdapter; Spinner reports its initial selection
		// (position 0, 未完善) through onItemSelected once laid out, not synchronously here.
		provinceSpinner.setAdapter(provinceAdapter);
		// 设置省Spinner的事件监听器
		provinceSpinner.setOnItemSelectedListener(provinceSelectListener);
		
		// Assigned before onCreate returns, so it is already set when that deferred first
		// selection callback runs.
		citySpinner = (Spinner) findViewById(R.id.spinner_city);
	}
	
	/**
	 * Only id 1 builds a dialog, a date picker seeded from the current year, month and day; any
	 * other id reaches the null return, and showDialog then displays nothing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		
		// 显示日期对话框
		case 1:
			// month is passed zero-based, as DatePickerDialog expects, and picked dates come back
			// through dateSetListener.
			return new DatePickerDialog(this,
					dateSetListener,
					year, month, day);
		}
		
		return null;
	}

	/**
	 * Managed dialogs are created once per id and then reused, so each reshow pushes the current
	 * year, month and day into the picker; without this it would keep the date from its first
	 * creation.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		
		// 显示日期对话框
		case 1:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		}
	}
}
