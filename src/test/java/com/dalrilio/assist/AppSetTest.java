/*
 * Tests AppSet's notice dialog, book link and cross-promotion, which are read from text files
 * served by serve(). load points AppSet at those files, launches the app and waits for both
 * parses. Each test then calls G methods, idles and checks dialogs, started intents and AppSet
 * fields.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

public class AppSetTest extends GameTestBase {
	/**
	 * Three apps, the first with this app's own package, and three units whose values map unit
	 * cursor 0, 1, 2 to apps 0, 2, 1.
	 */
	private static final String CROSS = "{AppTotal}3{/AppTotal}"
			+ "{AppBanner_0}b0.png{/AppBanner_0}{AppPackage_0}kr.caramel.quiz_stickman{/AppPackage_0}{AppLink_0}https://store.example/0{/AppLink_0}{AppEventName_0}Cross_0{/AppEventName_0}"
			+ "{AppBanner_1}b1.png{/AppBanner_1}{AppPackage_1}com.example.one{/AppPackage_1}{AppLink_1}https://store.example/1{/AppLink_1}{AppEventName_1}Cross_1{/AppEventName_1}"
			+ "{AppBanner_2}b2.png{/AppBanner_2}{AppPackage_2}com.example.two{/AppPackage_2}{AppLink_2}https://store.example/2{/AppLink_2}{AppEventName_2}Cross_2{/AppEventName_2}"
			+ "{UnitTotal}3{/UnitTotal}{Unit_0}0{/Unit_0}{Unit_1}2{/Unit_1}{Unit_2}1{/Unit_2}";

	/** Serves the two web files, launches the app and waits until both are read. */
	private AppSet load(String notice, String cross) throws Exception {
		// Only b2.png is served; it is the banner of app 2, the app the popup test shows.
		String base = serve(Map.of("notice.txt", text(notice), "cross.txt", text(cross),
				"b2.png", Files.readAllBytes(Paths.get("src/main/res/drawable/loading.png"))));
		AppSet set = AppSet.GetInstance();
		set.공지사항주소 = base + "notice.txt";
		set.sCrossImgUrl = base;
		set.크로스설정주소 = base + "cross.txt";
		launch();
		// Waits on 노출 and m_iTotalUnit, one set by each parse, so both reads have finished.
		idleUntil(() -> set.노출 != null && set.m_iTotalUnit > 0);
		return set;
	}

	private void assertOpens(String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(url), intent.getData());
	}

	@Test
	public void oneButtonNoticeShowsOnceAndBookAdOpensItsLink() throws Exception {
		load("{노출}1{/노출}{버전}{/버전}{제목}Notice{/제목}{내용}New stages!{/내용}{버튼개수}1{/버튼개수}{버튼1}OK{/버튼1}"
				+ "{Cross}0{/Cross}{북노출}1{/북노출}{북링크}https://book.example{/북링크}", CROSS);
		// Called twice, yet exactly one dialog must appear.
		G.CallNotice();
		G.CallNotice();
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle());
		assertEquals("New stages!", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// With one button, the negative button exists but has empty text.
		assertEquals("", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		assertTrue(G.isBookAD());
		G.CallBookAD();
		idle();
		assertOpens("https://book.example");
	}

	@Test
	public void twoButtonNoticeOpensTheLinkOfButton2Only() throws Exception {
		load("{노출}1{/노출}{버전}441{/버전}{제목}Update{/제목}{내용}Version 4.4.1{/내용}{버튼개수}2{/버튼개수}{버튼1}Later{/버튼1}"
				+ "{버튼2}Update{/버튼2}{버튼2링크}https://store.example/app{/버튼2링크}{Cross}0{/Cross}{북노출}0{/북노출}", CROSS);
		// 북노출 0 here turns the book ad off, where the previous test's 1 turned it on.
		assertFalse(G.isBookAD());
		G.CallNotice();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Button 1 is the negative button and only dismisses; the link belongs to button 2.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Shown again because the first click dismissed it.
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertOpens("https://store.example/app");
	}

	@Test
	public void noticeIsNotShownWhenOldHiddenIncompleteOrWithThreeButtons() {
		launch();
		AppSet set = AppSet.GetInstance();
		// Each pass breaks one field: version 440 instead of 441, 노출 0, no title, or three
		// buttons. Any one of these must suppress the dialog.
		for (String broken : Arrays.asList("버전", "노출", "제목", "버튼개수")) {
			set.노출 = broken.equals("노출") ? "0" : "1";
			set.버전 = broken.equals("버전") ? "440" : "441";
			set.제목 = broken.equals("제목") ? null : "Notice";
			set.버튼개수 = broken.equals("버튼개수") ? "3" : "1";
			set.내용 = "Text";
			set.버튼1 = "OK";
			G.CallNotice();
			idle();
			assertEquals(broken, 0, ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void crossPopupPromotesTheNextAppThatIsNotInstalled() throws Exception {
		AppSet set = load("{Cross}0{/Cross}{북노출}0{/북노출}{노출}0{/노출}", CROSS);
		// Expected: cursor 2 picks app 1 (Unit_2 is 1) and returns 0. Cursor 0 passes over app 0,
		// which has this app's package, and picks app 2 and returns 2.
		assertEquals(0, G.GetCrossCursor(2));
		assertEquals(1, set.m_iCrossID);
		assertEquals(2, G.GetCrossCursor(0));
		assertEquals(2, set.m_iCrossID);

		G.CallCrossPop();
		idle();
		assertTrue(set.m_popupWindow.isShowing());
		idleUntil(() -> set.m_bLoadCross);
		// Once the popup image has loaded, the logged events must be Cross followed by app 2's
		// event name.
		assertEquals(Arrays.asList("Cross", "Cross_2"), FirebaseAnalytics.getInstance(activity).getLoggedEvents());
		// Tapping image must close the popup and open app 2's link; tapping image_top below must
		// close it without opening anything.
		set.m_popupWindow.getContentView().findViewById(kr.caramel.quiz_stickman.R.id.image).performClick();
		assertFalse(set.m_popupWindow.isShowing());
		assertOpens("https://store.example/2");

		G.CallCrossPop();
		idle();
		set.m_popupWindow.getContentView().findViewById(kr.caramel.quiz_stickman.R.id.image_top).performClick();
		assertFalse(set.m_popupWindow.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noCrossWhenTurnedOffAllInstalledOrWithoutUnits() throws Exception {
		AppSet set = load("{Cross}1{/Cross}{북노출}0{/북노출}{노출}0{/노출}", CROSS);
		// Cross 1 in the file must leave GetCrossCursor at -1.
		assertEquals(-1, G.GetCrossCursor(0));
		set.m_iCrossDsp = 0;
		// Every app has this app's package, so all count as installed and no cursor is found.
		set.m_sAppPackage = new String[] { "kr.caramel.quiz_stickman", "kr.caramel.quiz_stickman", "kr.caramel.quiz_stickman" };
		assertEquals(-1, G.GetCrossCursor(0));
		set.m_sAppPackage[1] = "com.example.one";
		// With no units, nothing can be picked even though app 1 is not installed, and
		// CallCrossPop creates no popup.
		set.m_iTotalUnit = 0;
		assertEquals(-1, G.GetCrossCursor(0));
		G.CallCrossPop();
		idle();
		assertNull(set.m_popupWindow);
	}

	@Test
	public void failedReadsChangeNothingAndShowNothing() throws Exception {
		// An address that cannot be read makes the notice fetch fail. The sleep gives the worker
		// threads time to finish before idling delivers their results.
		AppSet.GetInstance().공지사항주소 = "not an address";
		launch();
		Thread.sleep(300);
		idle();
		AppSet set = AppSet.GetInstance();
		// A failed read leaves the fields at their defaults: no dialog, cursor -1 and no book ad.
		assertNull(set.노출);
		assertEquals(0, set.m_iTotalApp);
		G.CallNotice();
		idle();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		assertEquals(-1, G.GetCrossCursor(0));
		assertFalse(G.isBookAD());
	}
}
