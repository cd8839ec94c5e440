/*
 * Applies home page load results and login results on the handler's thread. Messages 0 and 11 open
 * a progress dialog. Message 1 fills the title nickname, the four recommended game images, the two
 * activity banners and the game list, then falls through to default to close the dialog. Messages
 * 2 and 12 to 14 report failures or finish login. myGames and hotGames carry one fetched page in;
 * they are copied into myGameList or games according to tab1Selected and cleared afterwards.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lordavex.data.KeyValuePair;
import com.lordavex.data.UserAccount;
import com.lordavex.common.AppConfig;

import java.util.List;

/**
 * 首页消息处理器
 */
final class ShouYeMessageHandler extends Handler {
    ShouYeMessageHandler(ShouYe2 shouYe2) {
        this.shouYe = shouYe2;
    }

    private final ShouYe2 shouYe;

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Kept in progressDialog so that the default branch, reached by case 1, and cases
                // 12 to 14 can dismiss it.
                shouYe.progressDialog = ProgressDialog.show(shouYe, "", "正在加载，请等待...", true);
                return;
            case 1:
            	// 设置标题左侧按钮并显示昵称
                final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The top margin of 18 is in pixels, because LayoutParams margins take raw pixel
                // values.
                layoutParams2.setMargins(0, 18, 0, 0);
                // The nickname button lives in the title bar, so it is looked up through
                // getTitleBar.
                Button button = (Button)shouYe.getTitleBar().findViewById(R.id.home_titleleftb);
                button.setLayoutParams(layoutParams2);
                
                String name =  shouYe.loginPrefs.getString("userNickName", "未命名1");
                // Names longer than six characters are cut to their first five, so a
                // seven-character name shows five. A name of exactly six shows whole, and the text
                // "null" gives an empty button.
                if (name.length() > 6) {
                	String nickname = name.substring(0, 5);
                	System.out.println("啊啊啊啊啊啊啊啊啊啊1111111"+nickname);
                	button.setText(nickname);
                }else if(name.equals("null")){
                	button.setText("");
                }else {
                	System.out.println("啊啊啊啊啊啊啊啊啊啊"+name);
                	button.setText(name);
                }

                /**
                 * 加载推荐游戏图片
                 */
                if (shouYe.commendGames.size() == 4) {
                    shouYe.imageLoader.displayImage(((UserAccount) shouYe.commendGames.get(0))
                            .getImagePath(), shouYe.itemImage1);
                    shouYe.imageLoader.displayImage(((UserAccount) shouYe.commendGames.get(1))
                            .getImagePath(), shouYe.itemImage2);
                    shouYe.imageLoader.displayImage(((UserAccount) shouYe.commendGames.get(2))
                            .getImagePath(), shouYe.itemImage3);
                    shouYe.imageLoader.displayImage(((UserAccount) shouYe.commendGames.get(3))
                            .getImagePath(), shouYe.itemImage4);
                }

                if (shouYe.activityList.size() >= 0) {
                    // One activity fills image five and hides layout six, and two activities fill
                    // both. None, or more than two, hides both layouts.
                    if (shouYe.activityList.size() == 1) {
                        shouYe.imageLoader.displayImage(((KeyValuePair) shouYe.activityList.get(0)).value,
                                shouYe.itemImage5);
                        System.out.println("" + shouYe.imageLayout6); 
                        shouYe.imageLayout6.setVisibility(View.GONE);
                    } else if (shouYe.activityList.size() == 2) {
                        shouYe.imageLoader.displayImage(((KeyValuePair) shouYe.activityList.get(0)).value,
                                shouYe.itemImage5);
                        shouYe.imageLoader.displayImage(((KeyValuePair) shouYe.activityList.get(1)).value,
                                shouYe.itemImage6);
                    } else {
                        shouYe.imageLayout5.setVisibility(View.GONE);
                        shouYe.imageLayout6.setVisibility(View.GONE);
                    }
                }

                // On the first load both fetched lists are moved into their tab lists and cleared.
                // The tab1Selected block below therefore finds them empty and records 5 for its
                // table.
                if (shouYe.firstLoad) {
                    if (shouYe.myGames.size() > 0) {
                        for (UserAccount account : (List<UserAccount>) shouYe.myGames) {
                            shouYe.myGameList.add(account);
                        }
                    } else {
                        shouYe.gameList.setState(5);
                    }
                    shouYe.myGames.clear();

                    if (shouYe.hotGames.size() > 0) {
                        try {
                            for (UserAccount account : (List<UserAccount>) shouYe.hotGames) {
                                shouYe.games.add(account);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(shouYe, "网速过慢或者连接中断，请稍候重试！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        shouYe.gameList.setState(5);
                    }
                    shouYe.hotGames.clear();

                    // The page opens on tab one only when it has games. Otherwise firstLoad
                    // stays set, so the next load repeats this pass.
                    if (shouYe.myGameList.size() > 0) {
                        shouYe.shouyeLayout2.setVisibility(View.VISIBLE);
                        shouYe.shouyeLayout1.setVisibility(View.GONE);
                        shouYe.tabTitle1.setBackgroundResource(R.drawable.game_bg_1);
                        shouYe.tabTitle2.setBackgroundResource(R.drawable.game_bg_2);
                        shouYe.tabTitle2.setTextColor(AppConfig.colorSteelBlue);
                        shouYe.tabTitle1.setTextColor(Color.WHITE);
                        shouYe.firstLoad = false;
                        shouYe.tab1Selected = true;

                    } else {
                        shouYe.tab1Selected = false;
                    }
                }
                // tab1Selected picks the tab: true shows myGameList and false shows games.
                // extraData records 3 when a page brought games and 5 when it brought none.
                if (shouYe.tab1Selected) {
                    if (shouYe.myGames.size() > 0) {
                        for (UserAccount account : (List<UserAccount>) shouYe.myGames) {
                            shouYe.myGameList.add(account);
                        }
                        shouYe.extraData.put("table1", 3);
                    } else {
                        shouYe.extraData.put("table1", 5);
                        shouYe.gameList.setState(5);
                    }
                    // The shared gameAdapter now shows this tab's list, and
                    // ShouYeListItemClickListener reads taps back through getItems.
                    shouYe.gameAdapter.setItems(shouYe.myGameList);
                } else {
                    if (shouYe.hotGames.size() > 0) {
                        for (UserAccount account : (List<UserAccount>) shouYe.hotGames) {
                            shouYe.games.add(account);
                        }
                        shouYe.extraData.put("table2", 3);
                    } else {
                        shouYe.extraData.put("table2", 5);
                        shouYe.gameList.setState(5);
                    }
                    shouYe.gameAdapter.setItems(shouYe.games);
                }
                /**
                 * 适配器为空则添加适配器
                 */
                if (shouYe.gameList.getAdapter() == null) {
                    shouYe.gameList.setAdapter(shouYe.gameAdapter);
                }
                /**
                 * 根据是否还有下一页设置ListView当前状态
                 */
                if ("0".equals(shouYe.nextPageSize)) {
                    // This final check overrides every earlier setState(5) in this case.
                    // nextPageSize "0" gives 5, and any other value, null included, gives 3.
                    shouYe.gameList.setState(5);
                } else {
                    shouYe.gameList.setState(3);
                }
                Looper.getMainLooper();
                // Refreshes only after the list contents and the list state are final.
                shouYe.gameAdapter.notifyDataSetChanged();
                // Clearing again leaves both input lists empty for the next page.
                shouYe.hotGames.clear();
                shouYe.myGames.clear();
            // Case 1 has no break and falls through here, so a successful load also dismisses the
            // dialog. progressDialog must already have been set, which this handler does in case 0
            // or 11.
            default:
                shouYe.progressDialog.dismiss();
                break;
            // A failed load only shows a network toast.
            case 2:
                Toast.makeText(shouYe, "网速过慢或者连接中断，请稍候重试！", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                // Shows the login progress dialog; cases 12 to 14 dismiss it.
                shouYe.progressDialog = ProgressDialog.show(shouYe, "登录中",
                        "正在验证身份，请稍候...", true);
                break;
            case 12:
                Toast.makeText(shouYe, "请正确输入用户名和密码", Toast.LENGTH_SHORT).show();
                shouYe.progressDialog.dismiss();
                break;
            case 13:
                shouYe.progressDialog.dismiss();
                // Login succeeded, so the dialog closes.
                shouYe.loginController.closeDialog();
                break;
            case 14:
                shouYe.progressDialog.dismiss();
                Toast.makeText(shouYe, "用户名，密码不正确！", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
