/*
 * Drives the NightmareCrush activity under Robolectric and checks its effects through the log,
 * toasts and dialogs. Pay SDK calls are logged under SDKCore.TAG, analytics under TalkingData, and
 * the game's native calls under cocos2dcpp. Each test calls start(), which clears the log after
 * startup. It then triggers one path: a buy message, a UC pay status, a Unicom result, the exit
 * dialog, a redeem code or the lifecycle. It runs the main looper with idle() before asserting,
 * because those results only appear once queued work has run. SDKCore's paid flag is static, so
 * tearDown resets it between tests.
 */
package com.galdanex.NightmareCrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.SDKCore;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Every test runs in one Robolectric sandbox: the native stand-in loads into one class loader only.
@RunWith(RobolectricTestRunner.class)
public class NightmareCrushTest {
	/**
	 * Indexed by buy index minus 100: index 105 gives ACCOUNTING[5], "nativeShouChongAccounting",
	 * the native call a paid purchase of that item is expected to make.
	 */
	private static final String[] ACCOUNTING = {
		"nativeSpoon3Accounting", "nativeHand3Accounting", "nativeEnergy3Accounting",
		"nativeStar3Accounting", "nativeHeartForeverAccounting", "nativeShouChongAccounting",
		"nativeChaoZhiAccounting", "nativeTuHaoAccounting", "nativeXinShouAccounting",
		"nativeRelifeAccounting"};

	/**
	 * Kept from start() so the lifecycle test can drive pause, resume, stop and destroy on the
	 * same activity.
	 */
	private ActivityController<NightmareCrush> controller;

	/**
	 * The app's own launch intent; it is null if the manifest declares no launcher activity, which
	 * the first test asserts against.
	 */
	private static Intent launchIntent() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	private NightmareCrush start() {
		// setup() takes the activity through create, start and resume, so startup logging such as
		// the TalkingData init line happens here.
		controller = Robolectric.buildActivity(NightmareCrush.class, launchIntent()).setup();
		// Clears startup logs so later assertions see only what the test itself causes.
		ShadowLog.clear();
		return controller.get();
	}

	@After
	public void tearDown() {
		// answerPaid sets a static flag that would otherwise leak from the paid-purchase test into
		// later tests run in the same sandbox.
		SDKCore.answerPaid(false);
	}

	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		// Keeps only the message text, in logged order, so tests can compare whole lists or search
		// with indexOf.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static String lastLog(String tag) {
		List<String> lines = logs(tag);
		// Null when nothing was logged under the tag.
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}

	private static void idle() {
		// Runs everything queued on the main looper; without it, posted handler work and toasts
		// would not have happened yet when the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String orderEvent(int index) {
		// For index 107 this reads FEE_NAME[7] and builds the exact ORDER_SUCCESS line the
		// TalkingData class logs for a Map event.
		return "onEvent ORDER_SUCCESS {prop=成功购买[" + NightmareCrush.FEE_NAME[index - 100] + "]道具}";
	}

	@Test
	public void startsFromTheLauncherIntent() {
		Intent launch = launchIntent();
		assertNotNull(launch);
		// Wraps System.out so the init message printed during setup can be checked, while still
		// echoing each line to the console.
		final PrintStream console = System.out;
		final StringBuilder printed = new StringBuilder();
		System.setOut(new PrintStream(console, true) {
			@Override
			public void println(String line) {
				printed.append(line).append('\n');
				console.println(line);
			}
		});
		NightmareCrush game;
		try {
			game = Robolectric.buildActivity(NightmareCrush.class, launch).setup().get();
		} finally {
			// Restored in finally so a failing setup does not leave later tests writing into the
			// capture stream.
			System.setOut(console);
		}
		assertTrue(printed.toString().contains("初始化成功！"));
		List<String> talkingData = logs("TalkingData");
		int init = talkingData.indexOf("init appKey=" + NightmareCrush.TalkAppKey + " channel=uc");
		assertTrue(talkingData.toString(), init >= 0);
		// The account-type line is expected exactly two entries after init, so just one
		// TalkingData line may come between them.
		String account = talkingData.get(init + 2);
		assertTrue(account, account.startsWith("setAccountType ") && account.endsWith(" ANONYMOUS"));
		ViewGroup content = game.findViewById(android.R.id.content);
		// The first content child is the view the activity's onCreate set from onCreateView().
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(game, NightmareCrush.getContext());
	}

	@Test
	public void unpaidPurchaseToastsFailureWithoutAccounting() {
		start();
		// answerPaid is still false here, so SDKCore.pay answers with an error; the pay line is
		// still logged with its extras before that.
		NightmareCrush.sendGoogleBuyMessage(105);
		idle();
		String pay = lastLog(SDKCore.TAG);
		assertTrue(pay, pay.startsWith("pay "));
		// The extras expected for index 105, the first-charge pack: its name, amount 6 and pay
		// code 008.
		for (String extra : new String[] {"app_name=粉粹坨坨传奇", "order_amount=6",
				"product_name=首充大礼包", "attach_info=info", "pay_code=008"}) {
			assertTrue(pay, pay.contains(extra));
		}
		assertEquals("购买首充大礼包支付失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("cocos2dcpp").isEmpty());
		assertTrue(logs("TalkingData").isEmpty());
	}

	@Test
	public void paidPurchaseRunsEachItemsAccounting() {
		start();
		// From here SDKCore.pay answers with a successful order built from the pay intent's
		// extras.
		SDKCore.answerPaid(true);
		for (int i = 100; i <= 109; i++) {
			// Cleared each round, so the cocos2dcpp list holds only this index's accounting call.
			ShadowLog.clear();
			NightmareCrush.sendGoogleBuyMessage(i);
			idle();
			assertEquals(List.of(ACCOUNTING[i - 100]), logs("cocos2dcpp"));
			assertEquals("购买" + NightmareCrush.FEE_NAME[i - 100] + "支付成功！", ShadowToast.getTextOfLatestToast());
			assertEquals(orderEvent(i), lastLog("TalkingData"));
		}
	}

	@Test
	public void payCodeFollowsTheSimOperator() {
		start();
		Context app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Operator codes map to their pay-code tables, all at entry 3 for index 103; an unlisted
		// operator such as 31026 falls back to the FEE_YD_CODE table.
		String[][] cases = {
			{"46000", NightmareCrush.FEE_YD_CODE[3]},
			{"46001", NightmareCrush.FEE_LT_CODE[3]},
			{"46003", NightmareCrush.FEE_DX_CODE[3]},
			{"31026", NightmareCrush.FEE_YD_CODE[3]}};
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		for (String[] c : cases) {
			shadowOf(phone).setSimOperator(c[0]);
			NightmareCrush.sendGoogleBuyMessage(103);
			idle();
			assertTrue(c[0], lastLog(SDKCore.TAG).contains("pay_code=" + c[1]));
		}
		shadowOf(phone).setSimOperator("46001");
		// With the SIM absent, the Unicom operator 46001 is ignored and the FEE_YD_CODE code is
		// used.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		NightmareCrush.sendGoogleBuyMessage(103);
		idle();
		assertTrue(lastLog(SDKCore.TAG).contains("pay_code=" + NightmareCrush.FEE_YD_CODE[3]));
	}

	@Test
	public void ucPayStatusAccountsOnSuccessAndToastsFailure() {
		start();
		// Set directly because reportPayStatus reaches the callback-0 listener without any buy
		// message that would have set it.
		NightmareCrush.curBuyIndex = 107;
		// Status 0 counts as success: index 107 runs nativeTuHaoAccounting. The toast here is
		// worded differently from the SDKCore pay path.
		UCGameSdk.defaultSdk().reportPayStatus(0, "");
		idle();
		assertEquals(List.of("nativeTuHaoAccounting"), logs("cocos2dcpp"));
		assertEquals("购买土豪大礼包成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(orderEvent(107), lastLog("TalkingData"));

		ShadowLog.clear();
		// A nonzero status toasts a generic failure and skips accounting.
		UCGameSdk.defaultSdk().reportPayStatus(-1, "");
		idle();
		assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("cocos2dcpp").isEmpty());
	}

	@Test
	public void unicomResultAccountsEachItemOnPaycodeOne() {
		start();
		for (int i = 100; i <= 109; i++) {
			ShadowLog.clear();
			NightmareCrush.curBuyIndex = i;
			// Result code "0" with paycode 1 runs the accounting for curBuyIndex, as in the paid
			// SDK path.
			new PayListener().PayResult("0", 1, 0, "ok");
			idle();
			assertEquals(List.of(ACCOUNTING[i - 100]), logs("cocos2dcpp"));
			assertEquals(orderEvent(i), lastLog("TalkingData"));
		}
		ShadowLog.clear();
		// Code "1" with paycode 2 must leave both native calls and analytics untouched.
		new PayListener().PayResult("1", 2, 0, "fail");
		idle();
		assertTrue(logs("cocos2dcpp").isEmpty());
		assertTrue(logs("TalkingData").isEmpty());
	}

	@Test
	public void exitDialogConfirmsOrCancels() {
		start();
		// Entry b of natives pairs with entry b of buttons: positive closes, negative cancels.
		String[] natives = {"nativecloseApp", "nativecancleCloseApp"};
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
		for (int b = 0; b < 2; b++) {
			ShadowLog.clear();
			NightmareCrush.sendCloseAppMessage();
			idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("退出", shadowOf(dialog).getTitle().toString());
			assertEquals("您确定退出吗?", shadowOf(dialog).getMessage().toString());
			assertEquals(b == 0 ? "确定" : "取消", dialog.getButton(buttons[b]).getText().toString());
			// Clicking must both call the matching native method and dismiss the dialog.
			dialog.getButton(buttons[b]).performClick();
			idle();
			assertEquals(List.of(natives[b]), logs("cocos2dcpp"));
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void redeemCodeResultToastsEachResult() {
		start();
		int[] results = {NightmareCrush.CODE_OK, NightmareCrush.CODE_NO, NightmareCrush.CODE_ERROR};
		// Only CODE_OK names a reward, read from FEE_CODENUM at the index passed to codeTitle, 6
		// here.
		String[] toasts = {"恭喜你兑换码获得[" + NightmareCrush.FEE_CODENUM[6] + "]成功！",
				"您已经兑换过一次了！", "您输入的兑换码错误！"};
		for (int r = 0; r < results.length; r++) {
			NightmareCrush.codeTitle(results[r], 6);
			idle();
			assertEquals(toasts[r], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void statisticsReportEachCountedEvent() {
		start();
		// Traced from the expected lines: the first argument picks the event (0 prop use, 1 win, 2
		// replay) and the second is the level. For a win, the third is what is left and the fourth
		// picks steps (0) or seconds (1). The call with a last argument of 1 logs the swap-prop
		// event.
		NightmareCrush.statistics_nightmarecrush(0, 12, 0, 0, 1);
		NightmareCrush.statistics_nightmarecrush(1, 12, 5, 0, 0);
		NightmareCrush.statistics_nightmarecrush(1, 12, 30, 1, 0);
		NightmareCrush.statistics_nightmarecrush(2, 12, 0, 0, 0);
		assertEquals(List.of(
				"onEvent playGameLevelUseProp {level=第12关，点击换位道具}",
				"onEvent playGameWin {level_step_ok=第12关胜利,剩余5步}",
				"onEvent playGameWin {level_time_ok=第12关胜利,剩余30秒}",
				"onEvent rePlayGame {level=第12关，重新玩了}"), logs("TalkingData"));
	}

	@Test
	public void buyMessagesRunTheirNativeBuy() {
		NightmareCrush game = start();
		Object[][] table = {
			{NightmareCrush.MSG_BUY_HEART_MAX, "nativeBuyHeartMax"},
			{NightmareCrush.MSG_BUY_PACKAGE_FIRST, "nativeBuyPackageFirst"},
			{NightmareCrush.MSG_BUY_PACKAGE_NO_FIRST, "nativeBuyPackageNoFirst"},
			{NightmareCrush.MSG_BUY_SPOON_3, "nativeBuySpoon3"},
			{NightmareCrush.MSG_BUY_HAND_3, "nativeBuyHand3"},
			{NightmareCrush.MSG_BUY_ENERGY_3, "nativeBuyEnergy3"},
			{NightmareCrush.MSG_BUY_RELIFE, "nativeBuyRelife"},
			{NightmareCrush.MSG_BUY_HEART_ONE, "nativeBuyHeartOne"},
			{NightmareCrush.MSG_BUY_RELIFE_DISCOUNT, "nativeBuyRelifeDiscount"},
			{NightmareCrush.MSG_BUY_PACKAGE_DISCOUNT, "nativeBuyPackageDiscount"},
			{NightmareCrush.MSG_BUY_SPOON_30, "nativeBuySpoon30"},
			{NightmareCrush.MSG_BUY_HAND_30, "nativeBuyHand30"},
			{NightmareCrush.MSG_BUY_ENERGY_30, "nativeBuyEnergy30"},
			{NightmareCrush.MSG_BUY_FOREVER_HEART_1, "nativeBuyForeverHeart1"},
			{NightmareCrush.MSG_BUY_FOREVER_HEART_3, "nativeBuyForeverHeart3"},
			{NightmareCrush.MSG_BUY_FOREVER_HEART_7, "nativeBuyForeverHeart7"},
			{NightmareCrush.MSG_BUY_SPOON_FOREVER, "nativeBuySpoonForever"},
			{NightmareCrush.MSG_BUY_RELIFE_5, "nativeBuyRelife5"},
			{NightmareCrush.MSG_BUY_RELIFE_FOREVER, "nativeBuyRelifeForever"}};
		List<String> expected = new ArrayList<String>();
		for (Object[] row : table) {
			// Every message is queued before a single idle(), so the native calls must come out in
			// send order, matching expected.
			game.m_handler.sendMessage(Message.obtain(game.m_handler, (Integer) row[0]));
			expected.add((String) row[1]);
		}
		idle();
		assertEquals(expected, logs("cocos2dcpp"));
	}

	@Test
	public void lifecycleReachesAnalyticsAndReleasesTheSdk() {
		start();
		// The log was cleared by start(), so exactly these two TalkingData lines must appear,
		// pause first.
		controller.pause().resume();
		assertEquals(List.of("onPause", "onResume"), logs("TalkingData"));
		controller.pause().stop().destroy();
		List<String> uc = logs(SDKCore.TAG);
		// indexOf matches whole lines, so "exit" finds the UCGameSdk exit line only. It must come
		// after SDKCore's exitSDK.
		assertTrue(uc.indexOf("exitSDK") >= 0 && uc.indexOf("exit") > uc.indexOf("exitSDK"));
	}
}
