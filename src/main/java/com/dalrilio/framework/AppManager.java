/*
 * Keeps a static reference to the running AppActivity so that static code can reach it as an
 * activity or a context. It also checks and requests the storage-write permission against that
 * activity. Every accessor returns null until onCreate has run.
 */
package com.dalrilio.framework;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.cocos2dx.cpp.AppActivity;

/**
 * Holds the running AppActivity for the static callers (G, U, NetworkStatus). AppActivity.onCreate
 * hands itself in before anything else runs.
 */
public class AppManager
{
	/**
	 * Read once, when the class loads.
	 */
	public static String MODEL = Build.MODEL;

	private static AppActivity m_MainActivity = null;

	public static void onCreate(AppActivity activity)
	{
		m_MainActivity = activity;
	}

	public static AppActivity GetMainActivity()
	{
		return m_MainActivity;
	}

	public static Context GetMainContext()
	{
		return m_MainActivity;
	}

	// 캡처 저장 권한 요청
	public static void setPermissionCheck()
	{
		if(!isPermissionCheck())
			ActivityCompat.requestPermissions(m_MainActivity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
	}

	public static boolean isPermissionCheck()
	{
		return ContextCompat.checkSelfPermission(m_MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
}
