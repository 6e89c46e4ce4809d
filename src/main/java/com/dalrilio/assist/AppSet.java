/*
 * Holds app-wide remote settings in one lazily created instance. onCreate stores the activity and,
 * when connected, sends two web requests whose text responses are cut apart by tag pairs into
 * notice fields, cross-promotion arrays and book-ad values. Later calls read that shared state:
 * fn_공지사항보기 shows a one- or two-button alert once, GetCrossCursor picks an app from the unit
 * rotation that is not installed and stores it in m_iCrossID, and showCross then opens a
 * full-screen popup with that app's banner loaded by Glide. Until the listeners have run, readers
 * see the constructor defaults.
 */
package com.dalrilio.assist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalrilio.framework.NetworkStatus;
import com.dalrilio.framework.WebTask;

import kr.caramel.quiz_stickman.R;

public class AppSet {

	///////////////////////////////////////////////////////////////////////
	// 싱글톤 객체
	///////////////////////////////////////////////////////////////////////
	private static AppSet m_instance = null;
	
	/**
	 * Fixes both fetch addresses. The banner base URL is also the prefix of the cross settings
	 * file and of every banner path. All counts are reset to zero, so every cross check fails
	 * until settings arrive, and m_iCrossID -1 means no app is picked.
	 */
	private AppSet() {
		// 기본설정사항
		공지사항주소 = "https://notice.example/app_notice/847/notice.txt";
		
		sCrossImgUrl="https://notice.example/app_cross/casual/";
		크로스설정주소 = sCrossImgUrl+"cross_casual.txt";
		
		도서노출 = 0;
		m_b공지사항 = false;
		m_iCrossID = -1;
		m_iTotalApp = 0;
		m_iTotalUnit = 0;
		m_iCrossDsp = 0;
		m_iEventTotal = 0;
		
		m_bLoadCross=false;
	} // AppSet()
	
	/**
	 * The first call creates the instance, and every later caller shares its fields.
	 */
	public static AppSet GetInstance() {
		if(null==m_instance)
			m_instance = new AppSet();
		return m_instance;
	}
	
	///////////////////////////////////////////////////////////////////////
	// 멤버 변수
	///////////////////////////////////////////////////////////////////////

	Activity m_Activity;

	/**
	 * Banners load from this base plus the per-app name in m_sAppBanner.
	 */
	String sCrossImgUrl;

	String 공지사항주소, 크로스설정주소;
	/**
	 * Each field holds the raw text between its tags, or null when the tag pair is missing;
	 * fn_공지사항보기 turns the text into numbers.
	 */
	String 노출, 버전, 제목, 내용, 버튼개수, 버튼1, 버튼2, 버튼2링크;
	String 도서링크;
	/**
	 * A m_iCrossDsp value of 1 turns the cross popup off in GetCrossCursor; any nonzero 도서노출 makes
	 * isBookAD true.
	 */
	int 도서노출, m_iCrossDsp;
	/**
	 * Set once a notice dialog has been requested, so it is not requested again for this instance.
	 */
	boolean m_b공지사항;

	/**
	 * Parallel arrays indexed by app number 0..m_iTotalApp-1, rebuilt each time the cross settings
	 * parse past {AppTotal}.
	 */
	String m_sAppBanner[], m_sAppPackage[], m_sAppLink[], m_sAppEventName[];
    int m_iEventStart[], m_iEventEnd[], m_iEventTotal;
	/**
	 * m_iUnitList holds app indices in rotation order; m_iInstallList holds one flag per app (1
	 * installed, 0 not), filled by GetCrossCursor.
	 */
	int m_iUnitList[], m_iInstallList[];
	
	int m_iCrossID, m_iTotalApp, m_iTotalUnit;
	
	/**
	 * Set true by the Glide listener when the banner arrives; the banner button opens the store
	 * link only while this is true.
	 */
	boolean m_bLoadCross;
	
	public int GetCrossID() {
		return -1;
	}
	
	public int GetOXEventEndDate() {
		return 0;
	}

	///////////////////////////////////////////////////////////////////////
	// 인터페이스
	///////////////////////////////////////////////////////////////////////	
	public void onCreate(Activity activity) {
		// The activity is stored before fetching because both WebTask instances and the later
		// dialogs and popup use it.
		m_Activity = activity;
		fn_설정가져오기();
	}
	
	// 시작 키와 끝 키 사이의 문자열을 반환, 없으면 null
	private String FindKeyValue(String buffer, String key1, String key2) {
		int nPos1 = -1;
		int nPos2 = -1;

		nPos1 = buffer.indexOf(key1);
		if(nPos1 == -1) return null;
		// The end key is searched only after the end of the start key, and only the first start
		// key counts; with "{A}5{/A}" and keys "{A}","{/A}" the result is "5".
		nPos1 += key1.length();
		nPos2 = buffer.indexOf(key2, nPos1);
		if(nPos2 == -1) return null;

		return buffer.substring(nPos1, nPos2);
	}

	private int FindKeyIntValue(String buffer, String key1, String key2) {
		String str = FindKeyValue(buffer,key1,key2);
		// A missing tag pair (null) or non-integer text such as " 3" throws NumberFormatException,
		// and callers rely on their try block to stop parsing there.
		return Integer.parseInt(str);
	}
	
	private void fn_설정가져오기() {
		// With no connection nothing is fetched and all fields keep their current values.
		if(!NetworkStatus.isConnected())
			return;

        WebTask.StringListener WebListener = new WebTask.StringListener() {
            @Override
            public void onComplete(String str) {
                if (U.GetInstance().IsStringEmptyOrNull(str))
                    return;

                // The string fields are assigned first and survive a later failure; a missing or
                // non-numeric {Cross} or {북노출} tag throws and leaves the remaining book values
                // unchanged.
                try {
                    // 공지사항
                    노출 = FindKeyValue(str, "{노출}", "{/노출}");
                    버전 = FindKeyValue(str, "{버전}", "{/버전}");
                    제목 = FindKeyValue(str, "{제목}", "{/제목}");
                    내용 = FindKeyValue(str, "{내용}", "{/내용}");
                    버튼개수 = FindKeyValue(str, "{버튼개수}", "{/버튼개수}");
                    버튼1 = FindKeyValue(str, "{버튼1}", "{/버튼1}");
                    버튼2 = FindKeyValue(str, "{버튼2}", "{/버튼2}");
                    버튼2링크 = FindKeyValue(str, "{버튼2링크}", "{/버튼2링크}");

                    // CROSS
                    m_iCrossDsp = FindKeyIntValue(str, "{Cross}", "{/Cross}");
                    // 도서 노출
                    도서노출 = FindKeyIntValue(str, "{북노출}", "{/북노출}");
                    도서링크 = FindKeyValue(str, "{북링크}", "{/북링크}");

                    // 이벤트
                    m_iEventTotal = 0;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The notice request's listener writes only the notice, cross-display and book fields.
        new WebTask(m_Activity).Get(공지사항주소, WebListener);

        WebListener = new WebTask.StringListener() {
            @Override
            public void onComplete(String str) {
                if (U.GetInstance().IsStringEmptyOrNull(str))
                    return;

                try {
                    // A missing {AppTotal} throws here, so the app arrays keep their previous
                    // contents.
                    m_iTotalApp = FindKeyIntValue(str, "{AppTotal}", "{/AppTotal}");

                    // m_iTotalApp is now below 1, and that alone makes GetCrossCursor return -1.
                    if (m_iTotalApp < 1)
                        return;

                    //재정의
                    m_sAppBanner = new String[m_iTotalApp];
                    m_sAppPackage = new String[m_iTotalApp];
                    m_sAppLink = new String[m_iTotalApp];
                    m_sAppEventName = new String[m_iTotalApp];

                    // Per-app tags are numbered from 0; with {AppTotal}2{/AppTotal} the file needs
                    // {AppBanner_0} and {AppBanner_1}, and a missing one stores null instead of
                    // failing.
                    for (int i = 0; i < m_iTotalApp; i++) {
                        m_sAppBanner[i] = FindKeyValue(str,
                                String.format("{AppBanner_%d}", i), String.format("{/AppBanner_%d}", i));
                        m_sAppPackage[i] = FindKeyValue(str,
                                String.format("{AppPackage_%d}", i), String.format("{/AppPackage_%d}", i));
                        m_sAppLink[i] = FindKeyValue(str,
                                String.format("{AppLink_%d}", i), String.format("{/AppLink_%d}", i));
                        m_sAppEventName[i] = FindKeyValue(str,
                                String.format("{AppEventName_%d}", i), String.format("{/AppEventName_%d}", i));
                    }

                    // New install flags start at 0; GetCrossCursor fills them before reading them.
                    m_iInstallList = new int[m_iTotalApp];

                    m_iTotalUnit = FindKeyIntValue(str, "{UnitTotal}", "{/UnitTotal}");
                    // m_iUnitList is left as it was here, but m_iTotalUnit below 1 makes
                    // GetCrossCursor stop before reading it.
                    if (m_iTotalUnit < 1)
                        return;

                    // UnitList 재구성
                    m_iUnitList = new int[m_iTotalUnit];
                    // Each unit value is later used as an index into the app arrays, so it must
                    // lie in 0..m_iTotalApp-1. A missing {Unit_n} throws and leaves the rest of
                    // the entries at 0.
                    for (int i = 0; i < m_iTotalUnit; i++)
                        m_iUnitList[i] = FindKeyIntValue(str,
                                String.format("{Unit_%d}", i), String.format("{/Unit_%d}", i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The cross request is sent right after the notice request; the two listeners write
        // different fields.
        new WebTask(m_Activity).Get(크로스설정주소, WebListener);

    } // fn_설정가져오기()
	
	/**
	 * Shows the notice once, and only when every required field is present and numeric. Any parse
	 * or package lookup failure is printed and nothing is shown.
	 */
	public void fn_공지사항보기() {
		if(m_b공지사항)	return;

		if(U.GetInstance().IsStringEmptyOrNull(노출)) return;

		try {
			// 노출 must be 0 or 1, and 0 means hidden.
			int iExp = Integer.parseInt(노출);
			if(IntValueErrorCheck(iExp,0,1))	return;
			if(iExp==0)	return;

			if(U.GetInstance().IsStringEmptyOrNull(제목)) return;
			if(U.GetInstance().IsStringEmptyOrNull(내용)) return;
			if(U.GetInstance().IsStringEmptyOrNull(버튼개수)) return;
			if(U.GetInstance().IsStringEmptyOrNull(버튼1)) return;

			int iVersion = 0;
			// With no version every install sees the notice. Otherwise the version is an upper
			// bound: for 버전 "440", a versionCode of 440 or above skips it and 439 sees it.
			if(!U.GetInstance().IsStringEmptyOrNull(버전)) {
				iVersion = Integer.parseInt(버전);
			}

			int iBtnCnt = Integer.parseInt(버튼개수);
			// Only 1 or 2 buttons are accepted, and a two-button notice also needs the second
			// label and its link.
			if(IntValueErrorCheck(iBtnCnt,1,2))	return;

			if(iBtnCnt==2) {
				if(U.GetInstance().IsStringEmptyOrNull(버튼2)) return;
				if(U.GetInstance().IsStringEmptyOrNull(버튼2링크)) return;
			}

			if (iVersion > 0) {
				PackageManager pm = m_Activity.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(m_Activity.getPackageName(), PackageManager.GET_META_DATA);
				if (pi.versionCode >= iVersion)
					return;
			}

			// The dialogs are posted to the UI thread, so the flag below can be set before the
			// dialog appears.
			if (iBtnCnt == 2)
				ShowDialog2();
			else
				ShowDialog1();

			m_b공지사항 = true;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	} // fn_공지사항보기()
	
	//
	// 크로스 관련
	//
	public boolean isBookAD() {
		// Any nonzero value from {북노출} enables the book ad.
		if(도서노출 == 0)
			return false;
		
		return true;
	} // isBookAD()
	
	public void CallBookAD() {
		U.GetInstance().CallWebBrowser(도서링크);
	}
	
	/**
	 * Returns the rotation position for the next call and sets m_iCrossID to the app to show, or
	 * returns -1 and leaves m_iCrossID at -1.
	 */
	public int GetCrossCursor(int iCheckScr) {
		// Reset first, so every early return leaves showCross with nothing to show.
		m_iCrossID = -1;
		
		if(m_iCrossDsp == 1)
			return -1;
		
		if(m_iTotalApp < 1)
			return -1;

		if(m_iTotalUnit < 1)
			return -1;
		
		// 설치앱 확인, 미설치앱 개수 세기
		int iHide = 0;
		// The flags are recomputed from U.CheckInstallPackage on every call instead of being kept
		// from an earlier one.
		for(int i=0; i<m_iTotalApp; ++i) {
			String sPackage = m_sAppPackage[i];
			if(U.GetInstance().CheckInstallPackage(sPackage)) {
				m_iInstallList[i] = 1;
			}
			else {
				m_iInstallList[i] = 0;
				++iHide;
			}
		}

		// When every app is flagged installed, there is nothing to promote.
		if(iHide < 1)
			return -1;
		
		if(iCheckScr<0)
			iCheckScr = 0;
		for(int i=0; i<m_iTotalUnit; ++i) {
			// Walks the rotation once from iCheckScr modulo the unit count. With units [2,0,1],
			// flags [1,0,1] and iCheckScr 4: index 1 gives app 0, which is not installed, so
			// m_iCrossID becomes 0 and the method returns 2.
			int iIndex = (iCheckScr+i) % m_iTotalUnit;
			int iID = m_iUnitList[iIndex];
			if(m_iInstallList[iID] == 0) {
				m_iCrossID = iID;
				
				// The next cursor is the following position, wrapped to 0 past the end.
				int iNext = iIndex + 1;
				if(iNext >= m_iTotalUnit) iNext = 0;
				
				return iNext;
			}
		}
		
		// Reached when every app named in the rotation is flagged installed, even if an
		// uninstalled app lies outside the rotation.
		return -1;
	} // GetCrossCursor()
	
	/**
	 * Needs GetCrossCursor to have picked an app first; the popup is built on the UI thread.
	 */
	public void showCross() {
		if(!NetworkStatus.isConnected(m_Activity))
			return;

		if(m_iCrossID < 0)
			return;
		
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				makePopupView();
			}
		});
	} // showCross()
	
	PopupWindow m_popupWindow;
	
	/**
	 * Builds a full-screen focusable popup over the activity's root view, wires the close and
	 * banner buttons, then loads the banner into the banner button.
	 */
	private void makePopupView() {
		String sUrl = m_sAppBanner[m_iCrossID];
		
		LinearLayout viewGroup = (LinearLayout) ((LayoutInflater) m_Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cross_portrait, null);
		
		View container = viewGroup.findViewById(R.id.linear_layout);
		m_popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		
		View rootview = m_Activity.findViewById(android.R.id.content).getRootView();
		m_popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
		
		ImageButton btnTop = viewGroup.findViewById(R.id.image_top);
		btnTop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				m_popupWindow.dismiss();
			}
		});
		
		ImageButton btnImage = viewGroup.findViewById(R.id.image);
		btnImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Clicking the banner opens m_sAppLink only after the image has loaded; otherwise
				// it just closes the popup.
				if(m_bLoadCross) {
					String sUrl = m_sAppLink[m_iCrossID];
					
					m_popupWindow.dismiss();
					// Blocks the click handler's thread for 500 ms between dismissing and opening
					// the browser.
					SystemClock.sleep(500);
					U.GetInstance().CallWebBrowser(sUrl);
				}
				else
					m_popupWindow.dismiss();
			}
		});
		
		// A load failure closes the popup; success sets the flag and calls G.fbEvent with "Cross"
		// and with the app's event name. Returning false lets Glide go on with its normal
		// handling.
		Glide.with(m_Activity).load(sCrossImgUrl+sUrl).placeholder(R.drawable.loading).listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				m_bLoadCross = false;
				m_popupWindow.dismiss();
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				m_bLoadCross = true;
				G.fbEvent("Cross", null);
				G.fbEvent(m_sAppEventName[m_iCrossID], null);
				return false;
			}
		}).into(btnImage);

		// Must run after showAtLocation, because the popup only has window-level layout params
		// once it is attached.
		dimBehind(m_popupWindow);
	}
	
	 /**
	  * Dims the activity behind the popup to 0.3. The view attached to the window sits one level
	  * above the content view when a background wraps the content, and one more level up from API
	  * 23. The method takes that view's WindowManager.LayoutParams, adds FLAG_DIM_BEHIND and
	  * reapplies them.
	  */
	 private static void dimBehind(PopupWindow popupWindow) {
		 View container;
	     if (popupWindow.getBackground() == null) {
	    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
	             container = (View) popupWindow.getContentView().getParent();
	         } else {
	             container = popupWindow.getContentView();
	         }
	     } else {
	    	 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
	             container = (View) popupWindow.getContentView().getParent().getParent();
	         } else {
	             container = (View) popupWindow.getContentView().getParent();
	         }
	     }
	     WindowManager wm = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
	     WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
	     p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	     p.dimAmount = 0.3f;
	     wm.updateViewLayout(container, p);
	 }
	
	/**
	 * One-button notice: 버튼1 only closes it.
	 */
	private void ShowDialog1() {
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Activity)
						.setTitle(제목).setMessage(내용)
						.setPositiveButton(버튼1, null);
				builder.show();
			}
		});	
	} // ShowDialog1()
	
	/**
	 * Two-button notice: 버튼2 is the positive button and opens 버튼2링크 through U.CallWebBrowser; 버튼1
	 * is negative and closes.
	 */
	private void ShowDialog2() {
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Activity)
						.setTitle(제목).setMessage(내용)
						.setPositiveButton(버튼2, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								U.GetInstance().CallWebBrowser(버튼2링크);
							}
						})
						.setNegativeButton(버튼1, null);
				builder.show();
			}
		});	
	} // ShowDialog2()
	
	/**
	 * Returns true when the value lies outside the inclusive range iMin..iMax; (2,0,1) gives true
	 * and (1,1,2) gives false.
	 */
	private boolean IntValueErrorCheck(int iValue, int iMin, int iMax) {
		if(iValue < iMin)
			return true;
		else if(iValue > iMax)
			return true;

		return false;
	} // IntValueErrorCheck()
	
} // class AppSet
