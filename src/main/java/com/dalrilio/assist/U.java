/*
 * Gathers small UI and locale helpers behind a lazily created singleton. Each method that touches
 * Android reaches the activity through AppManager, so AppActivity.onCreate must have registered it
 * first.
 */
package com.dalrilio.assist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dalrilio.framework.AppManager;

import java.util.Locale;

/**
 * Small helpers on the running activity: strings, the browser, installed packages, toasts and
 * the country and language codes sent to the game (0 for Korea / Korean, 1 otherwise).
 */
public class U
{
	private static U m_instance = null;

	public static U GetInstance()
	{
		if(null == m_instance)
			m_instance = new U();
		return m_instance;
	}

	private U()
	{
	}

	public boolean IsStringEmptyOrNull(String str)
	{
		return str == null || str.isEmpty();
	}

	public void CallWebBrowser(String url)
	{
		// Uri.parse does not check the address; if no app can handle the URL, startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		AppManager.GetMainActivity().startActivity(intent);
	}

	public boolean CheckInstallPackage(String pkg)
	{
		try {
			// Flag 0 requests no extra package details, because only whether the lookup succeeds
			// matters.
			AppManager.GetMainContext().getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void ToastMessage(String str)
	{
		Toast.makeText(AppManager.GetMainContext(), str, Toast.LENGTH_SHORT).show();
	}

	public int getCountry()
	{
		// Example: a default locale of ko_KR gives 0 here and from getLanguage, while en_US gives
		// 1 from both.
		return "KR".equals(Locale.getDefault().getCountry()) ? 0 : 1;
	}

	public int getLanguage()
	{
		return "ko".equals(Locale.getDefault().getLanguage()) ? 0 : 1;
	}
}
