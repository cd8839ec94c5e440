/*
 * Drives an account-settings screen: onCreate binds the profile form views, starts a LoginTask
 * whose callback is a UserInfoLoader, and wires click listeners, the province spinner and a
 * birthday label seeded with today's date. onCreateDialog builds dialogs by id: ids 0 and 1 build
 * avatar dialogs and store their buttons in fields, and id 10 builds a date picker from the year,
 * month and day fields. Changing the avatar runs through onActivityResult: a picked image Uri
 * (request 1) goes to the crop action, whose bitmap (request 2) is kept in avatarBitmap and shown
 * in a confirm dialog. startAvatarUpload passes a bitmap and a file path to a background thread.
 */
package com.lordavex.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lordavex.common.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//账户设置
public class Test2Activity extends BaseActivity {
	/**
	 * Opened in onCreate on the private "loginuserinfo" preferences file, so it is null before
	 * onCreate runs.
	 */
	SharedPreferences loginPrefs;
	private Context appContext;
	
	TextView moneyText;//云游币
	YunyouApplication app10;// 全局变量

	TextView accountManageText; // 密码管理
	ImageView avatarImage;// 头像
	RelativeLayout nicknameLayout;// 昵称
	EditText nicknameEdit; // 昵称
	TextView nicknameLabel; // 昵称

	LinearLayout ziliaoLayout1; // 资料第一个布局

	Button rechargeButton; // 充值
	Button moreInfoButton; // 高级资料

	EditText qqEdit; // qq
	RadioGroup genderGroup; // 性别
	RadioButton maleButton; // 性别-男
	RadioButton femaleButton; // 性别-女

	EditText emailEdit;// 邮箱
	EditText phoneEdit; // 电话号码
	EditText weiboEdit;// 微博
	EditText addressEdit; // 详细地址
	TextView dateText;// 生日

	Spinner provinceSpinner;// 省spinner
	Spinner citySpinner; // 市spinner
	Button saveButton; // 保存

	ArrayAdapter provinceAdapter; // 省的适配器
	ArrayAdapter cityAdapter; // 市的适配器

	String pendingValue; // 待上传数值
	com.lordavex.common.LoginController loginController; // 登录控制

	// 头像需要的
	Dialog dialog; // 对话框
	GridView gridView; // 系统头像对话框的GridView
	Button systemAvatarButton; // 对话框选择系统头像的？
	Button localAlbumButton; // 对话框选择本地相册的？

	Button confirmAvatarButton;// 确认头像按钮
	Button cancelAvatarButton; // 取消头像按钮
	com.lordavex.image.ImageLoader imageLoader; // 图片加载

	/**
	 * Written by the crop result in onActivityResult before onCreateDialog(1) runs, because that
	 * dialog copies this bitmap into its preview ImageView when it is built.
	 */
	Bitmap avatarBitmap; // 当前选中的那个图片
	boolean flag = true;
	Map zodiacMap = new HashMap(); // 星座
	String nickname; // 昵称
	String userName; // 用户名
	int selectedIndex = 0; // 当前选中的省的id
	int currentPosition;

	/**
	 * Twenty drawable resource ids, c1 through c20 in order.
	 */
	Integer[] avatarIcons = { R.drawable.c1, R.drawable.c2, R.drawable.c3,
			R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7,
			R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11,
			R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15,
			R.drawable.c16, R.drawable.c17, R.drawable.c18, R.drawable.c19,
			R.drawable.c20 };

	final int msgLoginStart = 11;
	final int msgNetworkError = 12;
	final int msgLoginOk = 13;
	final int msgLoginWrong = 14;

	// 校验规则
	String emailRegex = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
	String usernameRegex = "^[a-zA-Z][a-zA-Z0-9_]*$";
	String phoneRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,2,5-9]))\\d{8}$";

	// 需要的变量
	ProgressBar progressBar;
	ProgressDialog progressDialog;
	boolean enabled = true;
	LinearLayout ziliaoLine1; // 个人资料上边的第一根线

	/**
	 * Index 0 is the "not filled in" placeholder, so a real province is any index from 1 to 35 (36
	 * entries in all).
	 */
	String[] provinceNames = { "未完善(省、直辖市)", "安徽", "北京", "上海", "天津", "重庆",
			"福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "黑龙江", "河南", "湖北", "湖南",
			"江苏", "江西", "吉林", "辽宁", "宁夏", "青海", "山东", "山西", "陕西", "四川", "云南",
			"浙江", "新疆", "内蒙古", "西藏", "香港", "澳门", "台湾", "国外" };

	private String[] defaultCities = { "" };

	/**
	 * Rows line up by index with provinceNames: both have 36 entries, and row 0 holds only the
	 * city placeholder. Trailing commas inside a row add no empty element, so each row's length is
	 * exactly the number of names it lists.
	 */
	String[][] cityNames = { { "未完善(市、区)" }, // 安徽
			{ "合肥", "安庆", "蚌埠", "亳州", "巢湖", "滁州", "阜阳", "贵池", "淮化", "淮南", "黄山",
					"九华山", "六安", "马鞍山", "宿州", "铜陵", "屯溪", "芜湖", "宣城", }, // 北京
			{ "东城", "西城", "崇文", "宣武", "朝阳", "丰台", "石景山", "海淀", "门头沟", "房山", "通州",
					"顺义", "昌平", "大兴", "平谷", "怀柔", "密云", "延庆", }, // 上海
			{ "崇明", "黄浦", "卢湾", "徐汇", "长宁", "静安", "普陀", "闸北",
					"虹口", "杨浦", "闵行", "宝山", "嘉定", "浦东", "金山", "松江",
					"青浦", "南汇", "奉贤", }, // 天津
			{ "天津", "和平", "东丽", "河东", "西青", "河西", "津南", "南开", "北辰", "河北", "武清",
					"红挢", "塘沽", "汉沽", "大港", "宁河", "静海", "宝坻", "蓟县", }, // 重庆
			{ "万州", "涪陵", "渝中", "大渡口", "江北", "沙坪坝", "九龙坡", "南岸", "北碚", "万盛", "双挢",
					"渝北", "巴南", "黔江", "长寿", "綦江", "潼南", "铜梁", "大足", "荣昌", "璧山",
					"梁平", "城口", "丰都", "垫江", "武隆", "忠县", "开县", "云阳", "奉节", "巫山",
					"巫溪", "石柱", "秀山", "酉阳", "彭水", "江津", "合川", "永川", "南川", }, // 福建
			{ "福州", "福安", "龙岩", "南平", "宁德", "莆田", "泉州", "三明", "邵武", "石狮", "永安",
					"武夷山", "厦门", "漳州", }, // 甘肃
			{ "兰州", "白银", "定西", "敦煌", "甘南", "金昌", "酒泉", "临夏", "平凉", "天水", "武都", "武威",
					"西峰", "张掖", }, // 广东
			{ "广州", "潮阳", "潮州", "澄海", "东莞", "佛山", "河源", "惠州", "江门", "揭阳", "开平",
					"茂名", "梅州", "清远", "汕头", "汕尾", "韶关", "深圳", "顺德", "阳江", "英德",
					"云浮", "增城", "湛江", "肇庆", "中山", "珠海", }, // 广西
			{ "南宁", "百色", "北海", "桂林", "防城港", "河池", "贺州", "柳州", "钦州", "梧州", "玉林", }, // 贵州
			{ "贵阳", "安顺", "毕节", "都匀", "凯里", "六盘水", "铜仁", "兴义", "玉屏", "遵义", }, // 海南
			{ "海口", "儋县", "陵水", "琼海", "三亚", "通什", "万宁", }, // 河北
			{ "石家庄", "保定", "北戴河", "沧州", "承德", "丰润", "邯郸", "衡水", "廊坊", "南戴河",
					"秦皇岛", "唐山", "新城", "邢台", "张家口", }, // 黑龙江
			{ "哈尔滨", "北安", "大庆", "大兴安岭", "鹤岗", "黑河", "佳木斯", "鸡西", "牡丹江", "齐齐哈尔",
					"七台河", "双鸭山", "绥化", "伊春", }, // 河南
			{ "郑州", "安阳", "鹤壁", "潢川", "焦作", "济源", "开封", "漯河", "洛阳", "南阳", "平顶山",
					"濮阳", "三门峡", "商丘", "新乡", "信阳", "许昌", "周口", "驻马店", }, // 湖北
			{ "武汉", "恩施", "鄂州", "黄冈", "黄石", "荆门", "荆州", "潜江", "十堰", "随州", "武穴",
					"仙桃", "咸宁", "襄阳", "襄樊", "孝感", "宜昌", }, // 湖南
			{ "长沙", "常德", "郴州", "衡阳", "怀化", "吉首", "娄底", "邵阳", "湘潭", "益阳", "岳阳",
					"永州", "张家界", "株洲", }, // 江苏
			{ "南京", "常熟", "常州", "海门", "淮安", "江都", "江阴", "昆山", "连云港", "南通", "启东",
					"沭阳", "宿迁", "苏州", "太仓", "泰州", "同里", "无锡", "徐州", "盐城", "扬州",
					"宜兴", "仪征", "张家港", "镇江", "周庄", }, // 江西
			{ "南昌", "抚州", "赣州", "吉安", "景德镇", "井冈山", "九江", "庐山", "萍乡", "上饶", "新余",
					"宜春", "鹰潭", }, // 吉林
			{ "长春", "白城", "白山", "珲春", "辽源", "梅河", "吉林", "四平", "松原", "通化", "延吉", }, // 辽宁
			{ "沈阳", "鞍山", "本溪", "朝阳", "大连", "丹东", "抚顺", "阜新", "葫芦岛", "锦州", "辽阳",
					"盘锦", "铁岭", "营口", }, // 宁夏
			{ "银川", "固源", "石嘴山", "吴忠", }, // 青海
			{ "西宁", "德令哈", "格尔木", "共和", "海东", "海晏", "玛沁", "同仁", "玉树", }, // 山东
			{ "济南", "滨州", "兖州", "德州", "东营", "菏泽", "济宁", "莱芜", "聊城", "临沂", "蓬莱",
					"青岛", "曲阜", "日照", "泰安", "潍坊", "威海", "烟台", "枣庄", "淄博", }, // 山西
			{ "太原", "长治", "大同", "候马", "晋城", "离石", "临汾", "宁武", "朔州", "忻州", "阳泉",
					"榆次", "运城", }, // 陕西
			{ "西安", "安康", "宝鸡", "汉中", "渭南", "商州", "绥德", "铜川", "咸阳", "延安", "榆林", }, // 四川
			{ "成都", "巴中", "达川", "德阳", "都江堰", "峨眉山", "涪陵", "广安", "广元", "九寨沟", "康定",
					"乐山", "泸州", "马尔康", "绵阳", "眉山", "南充", "内江", "攀枝花", "遂宁", "汶川",
					"西昌", "雅安", "宜宾", "自贡", "资阳", }, // 云南
			{ "昆明", "大理", "保山", "楚雄", "东川", "个旧", "景洪", "开远", "临沧", "丽江", "六库",
					"潞西", "曲靖", "思茅", "文山", "西双版纳", "玉溪", "中甸", "昭通", }, // 浙江
			{ "杭州", "安吉", "慈溪", "定海", "奉化", "海盐", "黄岩", "湖州", "嘉兴", "金华", "临安",
					"临海", "丽水", "宁波", "瓯海", "平湖", "千岛湖", "衢州", "江山", "瑞安", "绍兴",
					"嵊州", "台州", "温岭", "温州", "余姚", "舟山", }, // 新疆
			{ "乌鲁木齐", "阿克苏", "阿勒泰", "阿图什", "博乐", "昌吉", "东山", "哈密", "和田", "喀什",
					"克拉玛依", "库车", "库尔勒", "奎屯", "石河子", "塔城", "吐鲁番", "伊宁", }, // 内蒙古
			{ "呼和浩特", "阿拉善盟", "包头", "赤峰", "东胜", "海拉尔", "集宁", "临河", "通辽", "乌海",
					"乌兰浩特", "锡林浩特", }, // 西藏
			{ "拉萨", "阿里", "昌都", "林芝", "那曲", "日喀则", "山南", }, // 香港
			{ "香港", "九龙", "新界" }, // 澳门
			{ "澳门" }, // 台湾
			{ "台北", "基隆", "台南", "台中", "高雄", "屏东", "南投", "云林", "新竹", "彰化", "苗栗", "嘉义",
					"花莲", "桃园", "宜兰", "台东", "金门", "马祖", "澎湖" }, // 国外
			{ "欧洲", "北美", "南美", "亚洲", "非洲", "大洋洲" } };

	/**
	 * The twelve names here are the same twelve keys that onCreate puts into zodiacMap.
	 */
	String[] zodiacNames = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
			"射手座", "摩羯座", "水瓶座", "双鱼座" };

	LinearLayout avatarLayout;

	// 头像文件放在 /YunYou/pic/ 下，交给线程处理
	static void startAvatarUpload(Test2Activity activity, String url,
			String userId, Bitmap bitmap, String fileName) {
		// The file name is resolved against the external storage root plus /YunYou/pic/. Only the
		// path is built here: nothing checks that the folder or file exists before the thread gets
		// it.
		String absolutePath = new File(String.valueOf(Environment
				.getExternalStorageDirectory().getAbsolutePath())
				+ "/YunYou/pic/" + fileName).getAbsolutePath();
		// The upload runs on its own thread with the activity passed in, so this method returns at
		// once and does not block the UI thread.
		new AvatarUploadThread(activity, url, userId, absolutePath, bitmap)
				.start();
	}

	/** 登录成功后重新加载个人信息 */
	final void onLoginSucceeded() {
		// Repeats the same task-and-callback pair that onCreate starts. A new LoginTask is built
		// on each call because an AsyncTask instance can be executed only once.
		com.lordavex.common.LoginTask loginTask = new com.lordavex.common.LoginTask();
		loginTask.setCallback(new UserInfoLoader(this));
		loginTask.execute(null);
	}

	final void initSpinners() {
		// appContext is assigned here, not in onCreate, so it stays null until this method has
		// run.
		appContext = this;
		provinceAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, provinceNames);

		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Looks up the same view onCreate already assigned to provinceSpinner. It must run after
		// addBodyView has inflated the layout, or findViewById returns null.
		provinceSpinner = (Spinner) findViewById(R.id.sp_province);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(provinceSelectedListener);
	}

	/**
	 * This and the other listener and handler fields are instance initializers. They run when the
	 * activity object is constructed, before onCreate, wherever they sit in the class.
	 */
	Handler mainHandler = new UserInfoMessageHandler(this);
	List zodiacList = new ArrayList();

	private AdapterView.OnItemSelectedListener provinceSelectedListener = new ProvinceSelectedListener(
			this);

	@Override
	public final void onLeftButtonClick() {
		// Each click builds a fresh LoginController and hands it mainHandler, so results from that
		// controller reach UserInfoMessageHandler on the main thread.
		loginController = new com.lordavex.common.LoginController(this, app10,
				mainHandler, this); // mainHandler传入信息控制类中
		loginController.showDialog(); // 显示登录对话框
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked. A cancelled pick or crop reaches these cases too, and any
		// exception it causes is caught and ignored, so the screen stays as it was.
		switch (requestCode) {
		case 1:
			try {
				// This Uri is passed to the crop action, which is asked for a 1:1 frame, a 100x100
				// output and an inline "data" bitmap. It is started with request code 2 so its
				// result lands in the next case.
				Uri photoUri = data.getData();
				// 启动图片剪切
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(photoUri, "image/*");
				intent.putExtra("crop", true);
				intent.putExtra("aspectX", 1);// 裁剪框比例
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 100);// 输出图片大小
				intent.putExtra("outputY", 100);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 2);
			} catch (Exception e) {

			}
			break;
		case 2:
			try {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// 获取裁剪后的图片
					Bitmap photo = extras.getParcelable("data");
					avatarBitmap = photo;
					// onCreateDialog is called directly rather than through showDialog, so each
					// crop builds a new dialog with the current bitmap. The call also reassigns
					// confirmAvatarButton and cancelAvatarButton, which is why their listeners are
					// set only after it.
					dialog = onCreateDialog(1);
					dialog.show();
					confirmAvatarButton
							.setOnClickListener(new HeadUploadClickListener(
									this));
					cancelAvatarButton
							.setOnClickListener(new DialogDismissClickListener(
									this));

				}
			} catch (Exception e) {

			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be added before any findViewById call below, or every lookup returns
		// null.
		addBodyView(R.layout.my_information);
		showTitleBar(20);
		this.imageLoader = new com.lordavex.image.ImageLoader(this);
		// 1.控件初始化
		loginPrefs = getSharedPreferences("loginuserinfo", MODE_PRIVATE);
		nicknameEdit = (EditText) findViewById(R.id.et_ziliao_nicheng);
		accountManageText = (TextView) findViewById(R.id.tv_editor);
		nicknameLayout = (RelativeLayout) findViewById(R.id.layout_nicheng);
		ziliaoLine1 = (LinearLayout) findViewById(R.id.ziliao_line1);
		rechargeButton = (Button) findViewById(R.id.btn_chongzhi);
		avatarLayout = (LinearLayout) this.findViewById(R.id.tupian_touxiang);

		ziliaoLayout1 = (LinearLayout) findViewById(R.id.ziliao_layout_1); // 账户设置vip选择布局
		// nickname and userName are read from the application object once, when the activity is
		// created.
		app10 = (YunyouApplication) getApplication();
		nickname = app10.getNickname();
		moneyText = (TextView) findViewById(R.id.tv_yunyoumoney);
		nicknameLabel = (TextView) findViewById(R.id.tv_ziliao_nicheng);
		avatarImage = (ImageView) findViewById(R.id.image_ziliao_touxiang);
		userName = app10.getUserName();
		genderGroup = (RadioGroup) findViewById(R.id.wodeziliao_radiogroup);
		maleButton = (RadioButton) findViewById(R.id.wodeziliao_rb_nan);
		femaleButton = (RadioButton) findViewById(R.id.wodeziliao_rb_nv);
		dateText = (TextView) findViewById(R.id.ed_ziliao_date);
		addressEdit = (EditText) findViewById(R.id.ed_ziliao_address);

		ArrayAdapter zodiacAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, zodiacNames);
		zodiacAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 2.星座与代码的对应
		zodiacMap.put("白羊座", "by");
		zodiacMap.put("金牛座", "jn");
		zodiacMap.put("双子座", "suz");
		zodiacMap.put("巨蟹座", "jx");
		zodiacMap.put("狮子座", "sz");
		zodiacMap.put("处女座", "cn");
		zodiacMap.put("天秤座", "tc");
		zodiacMap.put("天蝎座", "tx");
		zodiacMap.put("射手座", "ss");
		zodiacMap.put("摩羯座", "mj");
		zodiacMap.put("水瓶座", "sp");
		zodiacMap.put("双鱼座", "sy");

		provinceSpinner = (Spinner) findViewById(R.id.sp_province);
		citySpinner = (Spinner) findViewById(R.id.sp_city);
		moreInfoButton = (Button) findViewById(R.id.btn_ziliao);
		qqEdit = (EditText) findViewById(R.id.ed_zliao_qq);
		phoneEdit = (EditText) findViewById(R.id.ed_ziliao_phone);
		weiboEdit = (EditText) findViewById(R.id.ed_ziliao_weibo);
		emailEdit = (EditText) findViewById(R.id.ed_ziliao_email);
		saveButton = (Button) findViewById(R.id.btn_ziliao_lianxi);

		// 加载个人信息
		dataManager = new com.lordavex.data.OrderInfo();
		com.lordavex.common.LoginTask loginTask = new com.lordavex.common.LoginTask();
		loginTask.setCallback(new UserInfoLoader(this));
		loginTask.execute(null);

		accountManageText.setOnClickListener(new AccountManageClickListener(this));
		avatarImage.setOnClickListener(new AvatarClickListener(this));

		// rechargeListener is also a field initializer and is therefore already non-null here.
		rechargeButton.setOnClickListener(rechargeListener);
		moreInfoButton.setOnClickListener(rechargeListener);
		saveButton.setOnClickListener(new SaveInfoClickListener(this));
		this.nicknameLayout.setOnClickListener(new NicknameEditClickListener(
				this));
		Log.i("15", "*************15");
		initSpinners(); // 实例化省份spinner
		dateText.setOnClickListener(new BirthdayClickListener(this));

		// 将计算机默认时区的当前日期设置到日历中。
		Calendar c = Calendar.getInstance();
		this.year = c.get(Calendar.YEAR);
		this.month = c.get(Calendar.MONTH);
		this.day = c.get(Calendar.DAY_OF_MONTH);

		/** 获取当前的年月日 */
		Calendar ca = Calendar.getInstance();
		this.year = ca.get(Calendar.YEAR);
		this.month = ca.get(Calendar.MONTH);
		this.day = ca.get(Calendar.DAY_OF_MONTH);
		/** 显示日期 */
		this.updateDateLabel();

	}

	// dataManager 处理数据的类
	com.lordavex.data.OrderInfo dataManager;
	/**
	 * year, month and day are shared state: onCreate seeds them, onCreateDialog and
	 * onPrepareDialog feed them to the date picker, and updateDateLabel formats them.
	 */
	int year;
	int month;
	int day;
	/**
	 * Kept distinct from avatar ids 0 and 1 so the switch in onCreateDialog sends this id to the
	 * DatePickerDialog branch.
	 */
	final int DATE_DIALOG_ID = 10;

	/** 更新日期显示 */
	final void updateDateLabel() {
		Log.i("14", "*************14");
		// Produces year/MM/DD. The month is shifted by one and both month and day are padded to
		// two digits: for example month 0 and day 5 give "01" and "05", while month 10 gives "11"
		// with no padding.
		dateText.setText(new StringBuilder().append(this.year).append("/")
				// Month is 0 based so add 1
				.append(
						(this.month + 1) < 10 ? "0" + (this.month + 1)
								: (this.month + 1)).append("/").append(
						this.day < 10 ? "0" + this.day : this.day));
	}

	private DatePickerDialog.OnDateSetListener dateListener = new BirthdayDateSetListener(
			this);

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// showDialog reuses a dialog it has already created, so the picker is reset to the current
		// fields here each time before it is shown.
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(this.year, this.month,
					this.day);
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// This local shadows the dialog field, so building a dialog here never changes the field.
		// Only onActivityResult assigns the field.
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 创建头像选择对话框
		if (id == 0) {
			// 创建头像对话框
			LayoutInflater inflater = getLayoutInflater();
			View toufaView = inflater.inflate(R.layout.touxiangxuanze, null);
			systemAvatarButton = (Button) toufaView
					.findViewById(R.id.xitongtouxiang);
			localAlbumButton = (Button) toufaView
					.findViewById(R.id.bendixiangce);
			builder.setTitle("选择头像").setView(toufaView);
			// 头像加载
		} else if (id == 1) {
			LayoutInflater mInflater = getLayoutInflater();
			View toufaView = mInflater
					.inflate(R.layout.querentouxiang, null);
			ImageView imageView = (ImageView) toufaView
					.findViewById(R.id.queren_image_touxiang);
			imageView.setImageBitmap(avatarBitmap);
			confirmAvatarButton = (Button) toufaView
					.findViewById(R.id.btn_queren_touxiang);
			cancelAvatarButton = (Button) toufaView
					.findViewById(R.id.btn_quxiao_touxiang);
			progressBar = (ProgressBar) toufaView
					.findViewById(R.id.progressBar_tupian);
			// The progress bar starts hidden. Only code holding the progressBar field can show it
			// again.
			progressBar.setVisibility(View.GONE);
			builder.setView(toufaView);
			builder.setInverseBackgroundForced(true);
		}

		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, this.dateListener, this.year,
					this.month, this.day);
			break;
		// Any id other than 10 gets builder.create(). An id that is not 0 or 1 therefore yields an
		// AlertDialog with nothing set on it.
		default:
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes a visible progress dialog but does not consume the key. The default handling
		// still runs afterwards, so the activity can still be closed.
		if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog != null) {
			progressDialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 充值和高级资料按钮的监听器
	 */
	View.OnClickListener rechargeListener = new RechargeClickListener(this);

	/**
	 * Like mainHandler, this is created during construction, so it exists before onCreate runs.
	 */
	Handler dialogHandler = new DialogMessageHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
