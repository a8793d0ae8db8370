/*
 * Shows several layouts of one shared dialog fragment: each show method fills a new DialogEntity
 * with texts and a click callback, hands it to the lazily created singleton fragment, and shows
 * that fragment only if it is not already added. Because every call reuses the same fragment, a
 * later call replaces the entity instead of opening a second dialog. dismissDialog closes the
 * fragment and clears its edit box, so the next edit dialog starts empty.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

public class GeneralDialogFactory {

	/**
	 * Holds the single fragment; dismissDialog reads it directly, so the getter must have run
	 * first.
	 */
	public static GeneralDialogFragment mGeneralDialogFragment;

	/**
	 * 获取dialog，单例
	 */
	public synchronized static GeneralDialogFragment getmGeneralDialogFragment() {
		// Created on first use; the method is synchronized on the class, so concurrent first calls
		// through this getter create one instance.
		if (mGeneralDialogFragment == null) {
			mGeneralDialogFragment = new GeneralDialogFragment();
		}
		return mGeneralDialogFragment;
	}

	/**
	 * 显示简单的dialog。
	 */
	public static void showSimpleDialog(FragmentManager fm,
			String dialogContent, String leftButton, String rightButton,
			DialogEntity.NormalButtonClickEvent normalButtonClickEvent) {
		// The entity is bound to the fragment at construction; only the fields set below are
		// filled, and the rest keep whatever DialogEntity gives them by default.
		DialogEntity simpleDialogEntity = new DialogEntity(
				getmGeneralDialogFragment());
		simpleDialogEntity.dialogContent = dialogContent;
		simpleDialogEntity.leftButton = leftButton;
		simpleDialogEntity.rightButton = rightButton;
		simpleDialogEntity.setNormalButtonClickEvent(normalButtonClickEvent);

		getmGeneralDialogFragment().setDialogEntity(simpleDialogEntity);
		// If the fragment is already added, show is skipped so the same fragment is not added
		// twice; the entity was still replaced above.
		if (!getmGeneralDialogFragment().isAdded()) getmGeneralDialogFragment().show(fm, "tag123");
	}

	/**
	 * 显示简单的dialog。带title
	 */
	public static void showSimpleDialogWithTitle(FragmentManager fm,
			String title, String content, String leftButton,
			String rightButton, DialogEntity.NormalButtonClickEvent nbcEvent) {
		DialogEntity simpleDialogEntity = new DialogEntity(
				getmGeneralDialogFragment());
		simpleDialogEntity.dialogTitle = title;
		simpleDialogEntity.dialogContent = content;
		simpleDialogEntity.leftButton = leftButton;
		simpleDialogEntity.rightButton = rightButton;
		simpleDialogEntity.setNormalButtonClickEvent(nbcEvent);

		getmGeneralDialogFragment().setDialogEntity(simpleDialogEntity);
		// Same flow as showSimpleDialog, but with a title and the tag "ThirdLogin" instead of
		// "tag123".
		if (!getmGeneralDialogFragment().isAdded()) getmGeneralDialogFragment().show(fm, "ThirdLogin");
	}

	/**
	 * 显示一个长按钮的dialog。
	 */
	public static void showSingleButtonDialog(FragmentManager fm,
			String content, String btn, DialogEntity.SingLongButtonClickEvent event) {
		DialogEntity singleButtonDialogEntity = new DialogEntity(
				getmGeneralDialogFragment());
		singleButtonDialogEntity.dialogContent = content;
		singleButtonDialogEntity.longButton1 = btn;
		singleButtonDialogEntity.setSingLongButtonClickEvent(event);

		getmGeneralDialogFragment().setDialogEntity(singleButtonDialogEntity);
		if (!getmGeneralDialogFragment().isAdded()) getmGeneralDialogFragment().show(fm, "tag123");
	}

	/**
	 * 显示一个带编辑框的dialog
	 */
	public static void showEditText(FragmentManager fm, String title,
			String dialogContent, String withEditTextHint, String leftButton,
			String rightButton, DialogEntity.NormalButtonClickEventForEdit event) {
		DialogEntity editTextDialogEntity = new DialogEntity(
				getmGeneralDialogFragment());
		editTextDialogEntity.dialogTitle = title;
		editTextDialogEntity.dialogContent = dialogContent;
		editTextDialogEntity.leftButton = leftButton;
		editTextDialogEntity.rightButton = rightButton;

		// This flag and the hint mark the entity as needing the input box, and its callback is the
		// edit-specific event type.
		editTextDialogEntity.withEditText = true;
		editTextDialogEntity.editTextHint = withEditTextHint;
		editTextDialogEntity.setNormalButtonClickEventForEdit(event);

		getmGeneralDialogFragment().setDialogEntity(editTextDialogEntity);
		if (!getmGeneralDialogFragment().isAdded()) getmGeneralDialogFragment().show(fm, "tag123");
	}

	/**
	 * 显示两个长按钮的dialog
	 */
	public static void showDoubleLongBtn(FragmentManager fm,
			String dialogContent, String longButton1, String longButton2,
			DialogEntity.DoubleLongButtonClickEvent event) {
		DialogEntity doubleLongBtn = new DialogEntity(
				getmGeneralDialogFragment());
		doubleLongBtn.dialogContent = dialogContent;
		doubleLongBtn.longButton1 = longButton1;
		doubleLongBtn.longButton2 = longButton2;
		doubleLongBtn.setDoubleLongButtonClickEvent(event);

		getmGeneralDialogFragment().setDialogEntity(doubleLongBtn);
		if (!getmGeneralDialogFragment().isAdded()) getmGeneralDialogFragment().show(fm, "tag123");
	}

	public static void dismissDialog() {

		getmGeneralDialogFragment().dismissAllowingStateLoss();
		// The getter call above guarantees the field is non-null here; the text is cleared only
		// when it is non-empty.
		if (!TextUtils.isEmpty(mGeneralDialogFragment.input_ET.getText()
				.toString())) {
			getmGeneralDialogFragment().input_ET.setText("");
		}
	}
}
