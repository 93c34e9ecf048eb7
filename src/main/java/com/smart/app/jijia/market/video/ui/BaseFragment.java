/*
 * Base fragment that logs its lifecycle callbacks under the subclass's simple class name. It keeps
 * the latest user-visible hint in visibleToUser for subclasses to read.
 */
package com.smart.app.jijia.market.video.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.smart.app.jijia.market.video.DebugLogUtil;

public class BaseFragment extends Fragment {
	protected final String tag;
	/**
	 * Only setUserVisibleHint updates this. It starts false and is printed in the onPause and
	 * onResume logs.
	 */
	protected boolean visibleToUser = false;

	public BaseFragment() {
		// getClass() returns the runtime subclass, so each subclass logs under its own name
		// without passing one in.
		tag = getClass().getSimpleName();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLogUtil.debug(tag, "onCreate");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		DebugLogUtil.debug(tag, "onHiddenChanged " + "onHiddenChanged:" + hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLogUtil.debug(tag, "onPause " + "mIsVisibleToUser:" + visibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLogUtil.debug(tag, "onResume " + "mIsVisibleToUser:" + visibleToUser);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		DebugLogUtil.debug(tag, "onViewCreated" + " view:" + view);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// super runs first, so the framework's hint is stored before the local copy is updated and
		// logged.
		super.setUserVisibleHint(isVisibleToUser);
		this.visibleToUser = isVisibleToUser;
		DebugLogUtil.debug(tag, "setUserVisibleHint " + "isVisibleToUser:" + isVisibleToUser);
	}
}
